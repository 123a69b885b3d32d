/*
 * Builds DashboardActivity over a download folder holding three files, modified at 1000, 2000 and
 * 3000 seconds. It then drives DownloadFragment through filtering via the sort dialog, long-press
 * selection into an action mode, delete with confirmation, rename, and the file information
 * screen. The list loads after setup returns, so each step waits on the adapter's count or
 * contents. Rows are newest first, so index 0 is notes.pdf until it is deleted, and 200fb.mp4
 * after that.
 */
package com.telnevia.fragment;

import static com.telnevia.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;
import com.telnevia.DashboardActivity;
import com.telnevia.activity.FileInformationActivity;

import com.drasator.sharenow.ManifestProviders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.prefs.AppPrefs;
import app.storage.MediaStorage;

/**
 * Job 8, the download manager: DownloadFragment in DashboardActivity lists the download folder,
 * filters it by kind, renames and deletes (after a confirmation), and FileInformationActivity
 * shows a file's details.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private File folder;
    private DownloadFragment fragment;

    @Before
    public void setUp() throws Exception {
        // Points the static media folder at a path in test storage before the dashboard is built.
        MediaStorage.mediaFolder = Environment.getExternalStorageDirectory() + "/Video Downloader/";
        // Robolectric does not create the manifest's providers at start; Picasso.get() needs its own.
        ManifestProviders.create();
        folder = new File(MediaStorage.mediaFolder);
        folder.mkdirs();
        // The three names cover the kinds the filter tells apart: an image, a video and a PDF.
        file("100insta.jpg", 1000);
        file("200fb.mp4", 2000);
        file("notes.pdf", 3000);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        fragment = (DownloadFragment) activity.getSupportFragmentManager().findFragmentById(R.id.dashboard_container);
        // The adapter fills asynchronously, so setup waits for all three rows.
        waitFor("the list", () -> count() == 3);
    }

    private void file(String name, long modified) throws Exception {
        File file = new File(folder, name);
        Files.write(file.toPath(), name.getBytes());
        // setLastModified takes milliseconds, so 3000 becomes 3,000,000 ms; only the resulting
        // order matters.
        file.setLastModified(modified * 1000);
    }

    private int count() {
        return DownloadFragment.getAdapter(fragment).getItemCount();
    }

    /** Long-presses a row, as the user starts a selection. */
    private void select(int position) {
        RecyclerView list = fragment.recyclerView;
        // The list needs an explicit measure and layout before it has view holders; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The long press starts the fragment's action mode with that row selected.
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
    }

    private void filter(int which) throws Exception {
        fragment.getView().findViewById(R.id.sort_button).performClick();
        // The sort button opens a list dialog, and the item index picks the filter: 0 for all
        // downloads, 2 for videos.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    @Test
    public void filtersByKindNewestFirstAndKeepsTheChoice() throws Exception {
        assertEquals("notes.pdf", DownloadFragment.getAdapter(fragment).items.get(0).Name);
        assertEquals("All Downloads", fragment.mFilterText.getText().toString());

        filter(2);
        waitFor("the videos", () -> count() == 1);
        assertEquals("200fb.mp4", DownloadFragment.getAdapter(fragment).items.get(0).Name);
        assertEquals("Videos", fragment.mFilterText.getText().toString());
        // The chosen filter is saved as the sort position, so it is kept for the next visit.
        assertEquals(2, new AppPrefs(RuntimeEnvironment.getApplication()).getSortPosition());

        filter(0);
        waitFor("everything", () -> count() == 3);
    }

    @Test
    public void deleteAsksFirstAndRenameKeepsTheFolder() throws Exception {
        select(0);
        assertNotNull(fragment.actionMode);
        // The menu handler is called directly with an item carrying the delete id, instead of
        // through a toolbar.
        fragment.onActionItemClicked(fragment.actionMode, new RoboMenuItem(R.id.action_delete));
        // The flag is set as soon as delete is requested, before the user confirms.
        assertTrue(DownloadFragment.deletePending);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes notes.pdf from both the disk and the list, and clears the flag.
        waitFor("the deletion", () -> count() == 2);
        assertFalse(new File(folder, "notes.pdf").exists());
        assertFalse(DownloadFragment.deletePending);

        select(0);
        // Row 0 is now 200fb.mp4, the newest file left.
        fragment.onActionItemClicked(fragment.actionMode, new RoboMenuItem(R.id.action_rename));
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("holiday.mp4");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the new name", () -> DownloadFragment.getAdapter(fragment).items.get(0).Name.equals("holiday.mp4"));
        assertEquals("File renamed", ShadowToast.getTextOfLatestToast());
        // The rename stays in the same folder: the new name exists there and the old one is gone.
        assertTrue(new File(folder, "holiday.mp4").exists());
        assertFalse(new File(folder, "200fb.mp4").exists());
    }

    @Test
    public void fileInformationShowsTheDetailsOfTheSelectedFile() throws Exception {
        select(0);
        fragment.onActionItemClicked(fragment.actionMode, new RoboMenuItem(R.id.action_info));
        // The info action starts FileInformationActivity from the fragment's activity, and the
        // test builds it from that intent.
        Intent info = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(FileInformationActivity.class.getName(), info.getComponent().getClassName());

        FileInformationActivity details = Robolectric.buildActivity(FileInformationActivity.class, info).setup().get();
        assertEquals(new File(folder, "notes.pdf").getAbsolutePath(), ((TextView) details.findViewById(R.id.filepath)).getText().toString());
        // The extension is shown without its dot.
        assertEquals("pdf", ((TextView) details.findViewById(R.id.file_extension)).getText().toString());
        assertFalse(((TextView) details.findViewById(R.id.file_size)).getText().toString().isEmpty());
        details.findViewById(R.id.pri_back).performClick();
        assertTrue(details.isFinishing());
        // ButterKnife takes further clicks again once the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
