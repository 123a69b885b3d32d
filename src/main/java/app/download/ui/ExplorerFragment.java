/*
 * Shows one folder at a time. navigateTo adds a clickable crumb to the path bar and calls
 * openFolder, which cancels any running listing, records currentPath and starts a ListFilesTask,
 * while setFileAdapter installs the listed rows in the grid. The selection lives in the adapter's
 * selected set, and the options menu is rebuilt from its size and from the static clipboard. Every
 * instance shares that clipboard, so files copied or cut in one folder can be pasted in another.
 * The sort choice is kept both in the application's explorer preferences and in shared
 * preferences.
 */
package app.download.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drasator.sharenow.R;
import com.drasator.sharenow.ShareAllApplication;

import app.file.list.Callback;
import app.file.list.CopyJob;
import app.file.list.FileBrowserFragment;
import app.file.list.FileGridAdapter;
import app.file.list.FileSorter;
import app.gallery.sections.FileInfo;
import app.gallery.sections.FileUtils;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * The file explorer: lists a folder (argument "directory", else the saved start folder) with a
 * path bar of the folders opened, and creates folders, renames, deletes, copies, cuts and pastes
 * from its menu. In StorageActivity the folder shown is the one chosen.
 */
public class ExplorerFragment extends Fragment {

    /** Files copied or cut, kept across folders until they are pasted. */
    public static CopyJob clipboard;

    /**
     * Set by openFolder; refreshFiles lists this folder again, so it must be set before any
     * refresh.
     */
    public File currentPath;
    public List folderItems;
    public FileSorter fileSorter;
    /**
     * Kept so that a newer openFolder call or onDestroyView can cancel the listing still running.
     */
    public ListFilesTask listTask;

    private LinearLayout pathLayout;
    private HorizontalScrollView scrollView;
    private GridView fileGrid;
    private TextView messageView;
    private ProgressBar progressBar;
    /**
     * Null until the first listing is installed; getSelectedFiles and clearSelection treat null as
     * no selection.
     */
    private FileBrowserFragment fileAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explorer, container, false);
        pathLayout = view.findViewById(R.id.path_layout);
        scrollView = view.findViewById(R.id.path_scroll);
        fileGrid = view.findViewById(R.id.file_grid);
        messageView = view.findViewById(R.id.explorer_message);
        progressBar = view.findViewById(R.id.explorer_progress);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A "directory" argument wins; otherwise the start folder comes from the application's
        // explorer preferences. Both go through navigateTo, so the path bar starts with one crumb.
        String directory = getArguments() == null ? null : getArguments().getString("directory");
        navigateTo(directory != null ? new File(directory) : getApplication().getExplorerPrefs().file);
    }

    @Override
    public void onDestroyView() {
        // The listing is cancelled before the views go, so it is not left running for a view that
        // no longer exists.
        if (listTask != null) {
            listTask.cancel(true);
        }
        super.onDestroyView();
    }

    public ShareAllApplication getApplication() {
        // Null once the fragment is detached. getSorter and saveSortBy use the result without a
        // check, so they must run while the fragment is attached.
        return getActivity() == null ? null : (ShareAllApplication) getActivity().getApplication();
    }

    /** Opens a folder below the one shown: it gets its place on the path bar. */
    public void navigateTo(File folder) {
        // This method only appends crumbs, so the bar grows by one for each folder opened through
        // navigateTo.
        TextView crumb = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_path_crumb, pathLayout, false);
        // A root such as "/" has an empty name, so its path is shown instead. The tag holds the
        // File the crumb leads back to.
        crumb.setText(folder.getName().isEmpty() ? folder.getPath() : folder.getName());
        crumb.setTag(folder);
        crumb.setOnClickListener(new BreadcrumbClickListener(this));
        pathLayout.addView(crumb);
        // Posted so that it runs after layout, once the new crumb has been measured.
        scrollView.post(new ScrollToTopRunnable(this));
        openFolder(folder);
    }

    /** Lists a folder in the background; the path bar is left as it is. */
    public void openFolder(File folder) {
        // At most one listing is tracked; the earlier task is cancelled before its reference is
        // replaced.
        if (listTask != null) {
            listTask.cancel(true);
        }
        currentPath = folder;
        // StorageActivity's path follows every listing, including refreshes.
        if (getActivity() instanceof StorageActivity) {
            ((StorageActivity) getActivity()).path = folder.getAbsolutePath();
        }
        progressBar.setVisibility(View.VISIBLE);
        listTask = new ListFilesTask(this);
        listTask.execute(new File[]{folder});
    }

    public void refreshFiles() {
        openFolder(currentPath);
    }

    /** A tap on a row: picks it while rows are picked, else opens the folder or the file. */
    public void openFile(File file) {
        // While any row is picked, a tap only changes the selection, even on a folder.
        if (!getSelectedFiles().isEmpty()) {
            fileAdapter.toggle(file);
        } else if (file.isDirectory()) {
            navigateTo(file);
        } else {
            FileUtils.openFile(getActivity(), file.getAbsolutePath(), null);
        }
    }

    /** Background work has ended: the progress goes away and the folder is listed again. */
    public void dismissProgress() {
        // Re-listing currentPath makes pasted or deleted files appear or disappear.
        progressBar.setVisibility(View.GONE);
        refreshFiles();
    }

    public void showError(String message) {
        progressBar.setVisibility(View.GONE);
        // The grid is hidden so the message takes its place; setFileAdapter shows the grid again
        // on the next listing.
        fileGrid.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    public Set<File> getSelectedFiles() {
        // The adapter's own set is returned, so clearing it changes what the adapter shows. The
        // empty set used when there is no adapter is immutable and must not be added to.
        return fileAdapter == null ? Collections.<File>emptySet() : fileAdapter.selected;
    }

    /**
     * refresh false skips redrawing the rows, for callers that list the folder again anyway. The
     * menu is invalidated either way so its items follow the emptied selection.
     */
    public void clearSelection(boolean refresh) {
        if (fileAdapter != null) {
            fileAdapter.selected.clear();
            if (refresh) {
                fileAdapter.notifyDataSetChanged();
            }
        }
        getActivity().invalidateOptionsMenu();
    }

    public static LinearLayout getPathLayout(ExplorerFragment fragment) {
        return fragment.pathLayout;
    }

    public static HorizontalScrollView getScrollView(ExplorerFragment fragment) {
        return fragment.scrollView;
    }

    /** The order the saved "sort_by" choice gives: 0 newest first, 1 largest first, else by name. */
    public static Comparator<File> getSorter(ExplorerFragment fragment) {
        // The codes are those saveSortBy stores: 0 date, 1 size, 2 name. Any other value also
        // falls through to name.
        int sortBy = fragment.getApplication().getExplorerPrefs().position;
        if (sortBy == 0) {
            return new FileUtils.SortByDate();
        } else if (sortBy == 1) {
            return new FileUtils.SortBySize();
        }
        return new FileUtils.SortByName();
    }

    /** Shows the rows of the folder just listed. */
    public static void setFileAdapter(ExplorerFragment fragment, FileBrowserFragment adapter) {
        fragment.fileAdapter = adapter;
        // When the adapter carries a sorter, the rows are put in that order before the grid
        // receives them.
        if (adapter.sorter != null) {
            adapter.sort(adapter.sorter);
        }
        // A FileGridAdapter gets three columns; any other adapter shows as a one-column list.
        fragment.fileGrid.setNumColumns(adapter instanceof FileGridAdapter ? 3 : 1);
        fragment.fileGrid.setAdapter(adapter);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.messageView.setVisibility(View.GONE);
        fragment.fileGrid.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_explorer, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        int selected = getSelectedFiles().size();
        // Paste is offered whenever a clipboard exists, even with nothing picked. Rename needs
        // exactly one picked file.
        menu.findItem(R.id.action_paste).setVisible(clipboard != null);
        menu.findItem(R.id.action_rename).setVisible(selected == 1);
        menu.findItem(R.id.action_copy).setVisible(selected > 0);
        menu.findItem(R.id.action_cut).setVisible(selected > 0);
        menu.findItem(R.id.action_delete).setVisible(selected > 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_new_folder) {
            askName(R.string.dl_create_folder, "", new CreateFolderCallback2(this));
        } else if (id == R.id.action_rename) {
            // Rename is visible only with exactly one pick, so the iterator's first element is
            // that file.
            File file = getSelectedFiles().iterator().next();
            askName(R.string.dl_rename, file.getName(), new RenameFileCallback(this, file));
        } else if (id == R.id.action_delete) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(getString(R.string.dl_delete_selected, getSelectedFiles().size()))
                    .setPositiveButton(R.string.dl_delete, new FileDeleteConfirmListener(this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setOnDismissListener(dialog -> {
                        // Runs on any dismissal, confirmed or cancelled. The rows are not redrawn
                        // here because refreshFiles lists the folder again straight after.
                        clearSelection(false);
                        refreshFiles();
                    })
                    .show();
        } else if (id == R.id.action_copy || id == R.id.action_cut) {
            // Cut is only a flag on the job; no file moves until paste.
            clipboard = new CopyJob(getSelectedFiles(), id == R.id.action_cut);
            clearSelection(true);
        } else if (id == R.id.action_paste) {
            CopyJob job = clipboard;
            // Cleared before the task starts, so Paste disappears on the next menu preparation and
            // one clipboard is pasted at most once.
            clipboard = null;
            progressBar.setVisibility(View.VISIBLE);
            new PasteFilesTask(this).execute(new CopyJob[]{job});
        } else if (id == R.id.action_sort_name || id == R.id.action_sort_date || id == R.id.action_sort_size) {
            // Maps the menu items to the stored codes: date 0, size 1, everything else 2 (name),
            // matching getSorter.
            saveSortBy(id == R.id.action_sort_date ? 0 : id == R.id.action_sort_size ? 1 : 2);
            refreshFiles();
        } else {
            // Items not handled here go to the default handling; handled ones return true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** A prompt with a text field; OK hands the text to the callback. */
    private void askName(int title, String name, Callback<CharSequence> callback) {
        // A single line keeps Enter from putting a newline into the name. Rename prefills the
        // current name; a new folder starts empty.
        EditText input = new EditText(getActivity());
        input.setSingleLine(true);
        input.setText(name);
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new CreateFolderConfirmListener(this, callback, input))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Keeps the order for this and later visits ("sort_by" of FileExplorerPreferences). */
    private void saveSortBy(int sortBy) {
        FileInfo prefs = getApplication().getExplorerPrefs();
        // The in-memory value that getSorter reads changes at once, and the same code is written
        // under "sort_by" for later launches; apply() writes in the background.
        prefs.position = sortBy;
        getActivity().getSharedPreferences("FileExplorerPreferences", Context.MODE_PRIVATE)
                .edit().putInt("sort_by", sortBy).apply();
    }
}
