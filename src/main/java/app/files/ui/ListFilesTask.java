/*
 * Lists one directory in the background and installs the result as a folder adapter on the
 * DateFormats host. doInBackground lists and sorts the children, wrapping any failure,
 * cancellation included, in a TaskResult instead of throwing it. onPostExecute runs on the UI
 * thread and clears the host's listTask. It then shows an empty-folder or error message, or builds
 * a plain or thumbnail adapter. onCancelled also clears listTask, so either way the task ends, the
 * host sees no running listing.
 */
package app.files.ui;

import android.os.AsyncTask;
import android.util.Log;

import app.media.folder.FolderAdapter;
import app.file.list.TaskResult;
import app.media.folder.ThumbnailCache;
import app.media.folder.ThumbnailFolderAdapter;
import app.gallery.sections.FileUtils;
import app.util.StringUtils;

import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.ChangeStorage;
import com.drasator.sharenow.activity.MainActivityV2;
import com.drasator.sharenow.activity.SendActivity;

import java.io.File;
import java.io.FileFilter;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Comparator;

public class ListFilesTask extends AsyncTask<File, Void, TaskResult<File[]>> {
    public final DateFormats dateFormats;

    public ListFilesTask(DateFormats dateFormats) {
        this.dateFormats = dateFormats;
    }

    @Override
    public TaskResult<File[]> doInBackground(File... dirs) {
        // A null filter lists every entry; the hidden-files filter is applied only while the
        // global setting hides such files.
        FileFilter fileFilter = null;
        TaskResult<File[]> result;
        try {
            if (!SendActivity.showHiddenFiles) {
                fileFilter = FileUtils.hiddenFilesFilter;
            }
            // Only the first directory argument is read.
            File[] listFiles = dirs[0].listFiles(fileFilter);
            // File.listFiles returns null when the path is not a readable directory. That case
            // becomes an exception whose message names the folder, and onPostExecute shows it.
            if (listFiles == null) {
                throw new NullPointerException(this.dateFormats.getString(R.string.cannot_read_directory_s, new Object[]{dirs[0].getName()}));
            } else if (!isCancelled()) {
                // The preference picks the sort: 1 sorts by date, 2 sorts by size, and any other
                // value sorts by name, so 0 and 5 both give name order.
                int preferences = this.dateFormats.getPreferences().position;
                Comparator comparator;
                if (preferences == 1) {
                    comparator = new FileUtils.SortByDate();
                } else if (preferences != 2) {
                    comparator = new FileUtils.SortByName();
                } else {
                    comparator = new FileUtils.SortBySize();
                }
                Arrays.sort(listFiles, comparator);
                result = new TaskResult<File[]>(listFiles);
                return result;
            } else {
                // A cancellation seen here is reported as an exception inside the result instead
                // of as a sorted list.
                throw new Exception("Task cancelled");
            }
        } catch (Exception e) {
            result = new TaskResult<File[]>(e);
            return result;
        }
    }

    @Override
    public void onCancelled(TaskResult<File[]> result) {
        this.dateFormats.listTask = null;
    }

    @Override
    public void onPostExecute(TaskResult<File[]> result) {
        Log.d("folder fragment", "Task finished");
        // listTask is cleared before anything can throw, so a failed listing still lets the host
        // start a new one.
        this.dateFormats.listTask = null;
        try {
            if (result.exception != null) {
                throw result.exception;
            }
            // Arrays.asList gives a fixed-size list view backed by the sorted array.
            this.dateFormats.files = Arrays.asList(result.result);
            if (this.dateFormats.files.isEmpty()) {
                this.dateFormats.showMessage(R.string.folder_empty);
                return;
            } else {
                new FolderAdapter(this.dateFormats.getActivity(), this.dateFormats.files, dateFormats.getApplication().getDbHelper());
                // A depth of 1 always uses thumbnails, and 0 uses them only for a media directory;
                // any other value gets the plain adapter.
                int viewType = this.dateFormats.getPreferences().getDepth();
                FolderAdapter adapter;
                if (viewType == 1 || (viewType == 0 && FileUtils.isMediaDirectory(this.dateFormats.currentDirectory))) {
                    // The thumbnail cache is made once and kept on the host, so later listings
                    // reuse it.
                    if (this.dateFormats.thumbnailCache == null) {
                        this.dateFormats.thumbnailCache = new ThumbnailCache();
                    }
                    adapter = new ThumbnailFolderAdapter(this.dateFormats.getActivity(), this.dateFormats.files, this.dateFormats.thumbnailCache, dateFormats.getApplication().getDbHelper());
                } else {
                    adapter = new FolderAdapter(this.dateFormats.getActivity(), this.dateFormats.files, dateFormats.getApplication().getDbHelper());
                }
                adapter.clickListener = DateFormats.getItemClickListener(this.dateFormats);
                adapter.callback = this.dateFormats;
                // The storage helper comes from whichever activity hosts the fragment, and every
                // other host is cast to ChangeStorage.
                if (this.dateFormats.getActivity() instanceof MainActivityV2) {
                    adapter.storageHelper = ((MainActivityV2) this.dateFormats.getActivity()).getStorageHelper();
                } else if (this.dateFormats.getActivity() instanceof SendActivity) {
                    adapter.storageHelper = ((SendActivity) this.dateFormats.getActivity()).getFontApplier();
                } else {
                    adapter.storageHelper = ((ChangeStorage) this.dateFormats.getActivity()).getStorageHelper();
                }
                DateFormats.setAdapter(this.dateFormats, adapter);
            }
        } catch (Exception e) {
            PrintStream printStream = System.out;
            StringUtils.printWithMessage("exception in fetching ", e, printStream);

            // For an unreadable folder, the message shown is the text built in doInBackground.
            this.dateFormats.showError(e.getMessage());
            new FolderAdapter(this.dateFormats.getActivity(), dateFormats.getApplication().getDbHelper());
        }
        // Reached after success or an error, but not on the empty-folder path, which returns
        // early.
        this.dateFormats.getActivity().invalidateOptionsMenu();
    }
}
