/*
 * Lists a folder's contents off the main thread for the explorer fragment and installs a matching
 * adapter. doInBackground wraps either the file array or the caught exception in a TaskResult.
 * onPostExecute clears the fragment's listTask reference, then shows an error for empty or failed
 * results. Otherwise it chooses a grid or list adapter from the explorer depth setting and hands
 * that adapter to the fragment.
 */
package app.download.ui;

import android.os.AsyncTask;
import android.util.Log;

import com.telnevia.DashboardActivity;
import com.drasator.sharenow.R;

import app.file.list.FileBrowserFragment;
import app.file.list.FileGridAdapter;
import app.file.list.FileSorter;
import app.file.list.TaskResult;
import app.gallery.sections.FileInfo;
import app.gallery.sections.FileUtils;

import java.io.File;
import java.util.Arrays;

public class ListFilesTask extends AsyncTask {

    public final ExplorerFragment fragment;

    public ListFilesTask(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object doInBackground(Object[] file) {
        Object result;

        try {
            // The folder is the first element of the parameters. FileUtils.FILE_FILTER applies
            // unless the dashboard's showAllFiles flag is set, in which case every entry is
            // listed.
            final File[] files = ((File[])file)[0].listFiles(!DashboardActivity.showAllFiles ?
                    FileUtils.FILE_FILTER  : null);
            // listFiles returns null when the path cannot be listed. Throwing here turns that case
            // into a TaskResult error that carries a localized message with the folder name.
            if (files == null) throw new NullPointerException(this.fragment.getString(R.string
                            .cannot_read_directory_s, ((File[])file)[0].getName()));
            // Cancellation is checked only after listing finishes. A cancelled run delivers its
            // result to onCancelled instead of onPostExecute.
            if (this.isCancelled()) throw new Exception("Task cancelled");
            result = new TaskResult(files);

        } catch (final Exception p) {
            result = new TaskResult(p);
        }

        return result;
    }

    @Override
    public void onCancelled(Object result) {
        final TaskResult listTaskResult = (TaskResult)result;
        // Only the fragment's task reference is cleared. The result itself is ignored.
        this.fragment.listTask = null;
    }

    @Override
    public void onPostExecute(Object result) {
        final TaskResult taskResult = (TaskResult)result;
        Log.d("folder fragment", "Task finished");
        this.fragment.listTask = null;
        try {
            this.fragment.folderItems = Arrays.asList((Object[])taskResult.getResult());
            // An empty folder shows the "folder empty" message and returns early, which skips the
            // adapter setup and the menu invalidation below.
            if (this.fragment.folderItems.isEmpty()) {
                this.fragment.showError(this.fragment.getResources().getString(R.string.folder_empty));
                return;
            }
            FileBrowserFragment adapter =  new FileBrowserFragment(this.fragment.getActivity(), this.fragment.folderItems, this.fragment.getApplication().getDbHelper());
            FileInfo info = this.fragment.getApplication() != null ? this.fragment.getApplication().getExplorerPrefs() : null;
            int depth = info.getDepth();

            // && binds tighter than ||, so depth 1 always gives a grid, and depth 0 gives a grid
            // only when the current path is a grid folder. Any other depth gives a list.
            if (depth == 1 || depth == 0 && FileUtils.isGridFolder(this.fragment.currentPath)) {
                // The sorter is created once and then reused by later grid listings.
                if (this.fragment.fileSorter == null) {
                    this.fragment.fileSorter = new FileSorter();
                }
                adapter = new FileGridAdapter(this.fragment.getActivity(), this.fragment.folderItems, this.fragment.fileSorter, this.fragment.getApplication().getDbHelper());
            } else {
                adapter = new FileBrowserFragment(this.fragment.getActivity(), this.fragment.folderItems, this.fragment.getApplication().getDbHelper());
            }

            adapter.sorter = ExplorerFragment.getSorter(this.fragment);
            adapter.listener = this.fragment;
            ExplorerFragment.setFileAdapter(this.fragment, adapter);

        } catch (Exception p) {
            // Any exception, including a failed result or a missing application, ends here, and
            // its message is shown as the error.
            this.fragment.showError(p.getMessage());
            new FileBrowserFragment(this.fragment.getActivity(), this.fragment.getApplication().getDbHelper());

        }
        this.fragment.getActivity().invalidateOptionsMenu();

    }

}
