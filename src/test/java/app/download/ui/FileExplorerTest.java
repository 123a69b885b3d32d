/*
 * Robolectric tests that build a small folder tree under external storage and store it as the
 * explorer's start folder. They then drive FileExplorerActivity and StorageActivity through the
 * ExplorerFragment each one hosts. The helpers wait for the fragment's background listing to end
 * (listTask null), find rows by file name, and pick menu items, typing into a name prompt when one
 * appears. Each step follows the order act, then wait for the new listing, because rows and
 * currentPath are only settled once the listing task has finished.
 */
package app.download.ui;

import static com.telnevia.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.drasator.sharenow.R;
import com.telnevia.DashboardActivity;
import com.telnevia.activity.FileExplorerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Job 17: the file explorer (FileExplorerActivity, ExplorerFragment) browses folders, creates a
 * folder (an empty or existing name is refused), renames, copies, pastes and deletes; in
 * StorageActivity the folder shown is the one chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerTest {

    private File root;

    @Before
    public void setUp() throws Exception {
        // The root of the tree is named "explore". The start_folder preference written below
        // points the explorer at this root.
        root = new File(Environment.getExternalStorageDirectory(), "explore");
        // The root ends up with three entries (Docs, Pictures, note.txt), and Pictures holds one
        // file, which gives the counts the tests expect.
        new File(root, "Docs").mkdirs();
        new File(root, "Pictures").mkdirs();
        Files.write(new File(root, "Pictures/a.jpg").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(root, "note.txt").toPath(), "hello".getBytes());
        // sort_by 2 is the order under which the first test expects Docs as the first row.
        RuntimeEnvironment.getApplication().getSharedPreferences("FileExplorerPreferences", Context.MODE_PRIVATE).edit()
                .putString("start_folder", root.getAbsolutePath()).putInt("sort_by", 2).commit();
    }

    /**
     * Takes the first fragment of the support fragment manager as the explorer. It returns only
     * after the first listing has finished, so rows can be read at once.
     */
    private static ExplorerFragment open(Activity activity) throws Exception {
        ExplorerFragment fragment = (ExplorerFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().getFragments().get(0);
        waitFor("the listing", () -> fragment.listTask == null);
        return fragment;
    }

    private static ListAdapter rows(ExplorerFragment fragment) {
        return ((GridView) fragment.getView().findViewById(R.id.file_grid)).getAdapter();
    }

    /** Taps (or long-presses) the row of this file. */
    private static void touch(ExplorerFragment fragment, String name, boolean longPress) {
        // A fresh row view is made with no convertView and clicked directly, so the row's own
        // click and long-click handlers run.
        ListAdapter adapter = rows(fragment);
        GridView grid = fragment.getView().findViewById(R.id.file_grid);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((File) adapter.getItem(i)).getName().equals(name)) {
                android.view.View row = adapter.getView(i, null, grid);
                if (longPress) {
                    row.performLongClick();
                } else {
                    row.performClick();
                }
                return;
            }
        }
        // Reached only when no listed file has this name, so a stale or wrong listing fails here
        // instead of clicking something else.
        throw new AssertionError(name + " is not listed");
    }

    /**
     * Waits until the listing has finished and currentPath is the folder. With count 0 the message
     * view must be visible; otherwise the grid must be visible with exactly count rows.
     */
    private static void listed(ExplorerFragment fragment, File folder, int count) throws Exception {
        // An empty folder shows a message instead of rows.
        waitFor(folder.getName() + " listed", () -> fragment.listTask == null && folder.equals(fragment.currentPath)
                && (count == 0 ? fragment.getView().findViewById(R.id.explorer_message).getVisibility() == android.view.View.VISIBLE
                : rows(fragment) != null && rows(fragment).getCount() == count
                && fragment.getView().findViewById(R.id.file_grid).getVisibility() == android.view.View.VISIBLE));
    }

    /** Picks a menu action; a name prompt gets the text and OK. */
    private static void menu(Activity activity, int item, String typed) {
        // When typed is given, the latest alert dialog is taken as the name prompt, and its view
        // as the EditText. The looper is idled last so the toast and the refreshed listing are
        // posted before the caller checks them.
        shadowOf(activity).clickMenuItem(item);
        if (typed != null) {
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(prompt).getView()).setText(typed);
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browsesFoldersAndCreatesOnlyANewNamedFolder() throws Exception {
        FileExplorerActivity activity = Robolectric.buildActivity(FileExplorerActivity.class).setup().get();
        ExplorerFragment fragment = open(activity);
        // Three entries are listed: Docs, Pictures and note.txt.
        listed(fragment, root, 3);
        assertEquals("Docs", ((File) rows(fragment).getItem(0)).getName());

        touch(fragment, "Pictures", false);
        listed(fragment, new File(root, "Pictures"), 1);
        // The path bar holds one view per level, here root and Pictures. Tapping child 0 goes back
        // to the root, which leaves a single view.
        assertEquals(2, ExplorerFragment.getPathLayout(fragment).getChildCount());
        ExplorerFragment.getPathLayout(fragment).getChildAt(0).performClick();
        listed(fragment, root, 3);
        assertEquals(1, ExplorerFragment.getPathLayout(fragment).getChildCount());

        // A newly created folder is also opened, which is why Music is then listed as empty.
        menu(activity, R.id.action_new_folder, "Music");
        assertEquals("Folder created successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(root, "Music").isDirectory());
        listed(fragment, new File(root, "Music"), 0);

        // The test returns to the root so the next names are checked against its entries.
        ExplorerFragment.getPathLayout(fragment).getChildAt(0).performClick();
        // Docs already exists, so creating it is refused. The empty name after it is refused as
        // well.
        menu(activity, R.id.action_new_folder, "Docs");
        assertEquals("Folder could not be created", ShadowToast.getTextOfLatestToast());
        menu(activity, R.id.action_new_folder, "");
        assertEquals("Folder could not be created", ShadowToast.getTextOfLatestToast());
        // Four entries remain (Docs, Pictures, note.txt, Music), which shows that neither refused
        // attempt created anything.
        assertEquals(4, root.list().length);
    }

    @Test
    public void renamesCopiesPastesAndDeletesTheSelection() throws Exception {
        FileExplorerActivity activity = Robolectric.buildActivity(FileExplorerActivity.class).setup().get();
        ExplorerFragment fragment = open(activity);
        listed(fragment, root, 3);

        // A long press selects the file instead of opening it. Rename then acts on this one
        // selected file.
        touch(fragment, "note.txt", true);
        assertEquals(1, fragment.getSelectedFiles().size());
        menu(activity, R.id.action_rename, "memo.txt");
        assertEquals("File renamed", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(root, "memo.txt").exists());
        // The root still lists three entries after the rename, since the name changed but the
        // count did not.
        listed(fragment, root, 3);

        touch(fragment, "memo.txt", true);
        // Copying empties the selection while keeping the file to paste.
        menu(activity, R.id.action_copy, null);
        assertTrue(fragment.getSelectedFiles().isEmpty());
        touch(fragment, "Docs", false);
        listed(fragment, new File(root, "Docs"), 0);
        menu(activity, R.id.action_paste, null);
        // Pasting into the open Docs folder adds one row. The original copy is still in the root,
        // so the action copied rather than moved.
        listed(fragment, new File(root, "Docs"), 1);
        assertEquals("Files pasted", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(root, "memo.txt").exists());

        touch(fragment, "memo.txt", true);
        // Delete asks for confirmation first, and the positive button confirms it.
        menu(activity, R.id.action_delete, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        listed(fragment, new File(root, "Docs"), 0);
        assertFalse(new File(root, "Docs/memo.txt").exists());
    }

    @Test
    public void storageChoiceReturnsTheFolderShown() throws Exception {
        // EXTRA_DIRECTORY sets the folder the storage chooser opens in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorageActivity.class)
                .putExtra(DashboardActivity.EXTRA_DIRECTORY, root.getAbsolutePath());
        StorageActivity activity = Robolectric.buildActivity(StorageActivity.class, intent).setup().get();
        ExplorerFragment fragment = open(activity);
        listed(fragment, root, 3);
        touch(fragment, "Docs", false);
        listed(fragment, new File(root, "Docs"), 0);

        // The set-path button returns the folder currently shown, here Docs, as the "path" extra
        // with RESULT_OK, and finishes the activity.
        activity.findViewById(R.id.btn_setpath).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(new File(root, "Docs").getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertTrue(activity.isFinishing());
    }
}
