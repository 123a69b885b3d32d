/*
 * Lists received files of one media type in a three-column grid grouped under date headers, and
 * lets the user multi-select them to delete, send to another device, or select and deselect all.
 * The Intent gives the media type, an optional directory, a file type label and the starting count
 * used in the title. Once storage permission is held, FileLoader runs in the background and
 * ReceivedFilesLoadCallback gets its result; the static accessors at the end expose the data,
 * adapter, layout manager and list. Selection lives in selectedFiles and drives a contextual
 * action mode titled with the count. The delete action launches DeleteDataActivity, and an OK
 * result for request code 1018 starts DeleteFilesTask.
 */
package com.evdadex.share.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shareapp.core.R;
import app.media.ui.DeleteDataActivity;
import app.media.ui.ReceivedFilesLoadCallback;
import app.media.ui.BaseActivity;
import app.media.adapter.GroupedMediaAdapter;
import app.share.util.FileLoader;
import app.share.util.MediaItem;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ReceivedFilesActivityNew extends BaseActivity implements ActionMode.Callback {
    /**
     * Action mode that was open when delete was chosen; DeleteFilesTask finishes it when deletion
     * ends.
     */
    public ActionMode deleteActionMode;
    /**
     * One list per date group, whose indexes line up with mAdapter.getHeaders(); DeleteFilesTask
     * removes from both by the same position.
     */
    public List<List<MediaItem>> data;
    /**
     * File equality compares paths, so selecting the same path twice removes it again.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    public RecyclerView list;
    public GridLayoutManager layoutManager;
    /**
     * Set by updateSelection on the first selection and cleared when the last one is removed or
     * the mode closes.
     */
    public ActionMode actionMode;
    public ProgressDialog progress;

    public FileLoader loadTask;
    /**
     * Count of files actually removed here, returned as "count" on exit and subtracted from the
     * starting count in the title.
     */
    public int deletedCount;
    public GroupedMediaAdapter mAdapter;
    /**
     * -1 means no type was passed, and onCreate then finishes the activity.
     */
    public int mediaType = -1;
    public String mediaDirectory =null;

    /**
     * Grid layout manager for the list, changed only by the guarded onLayoutChildren below.
     */
    public class WrapContentGridLayoutManager extends GridLayoutManager {

        public WrapContentGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        // Logs the RecyclerView index error during layout instead of crashing.
        @Override
        public void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State advance) {
            try {
                super.onLayoutChildren(recycler, advance);
            } catch (final IndexOutOfBoundsException exception) {
                Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
            }
        }

    }

    /**
     * Only drops the reference; callers that need the bar closed call finish() on it first, as
     * updateSelection does.
     */
    public void clearActionMode() {
        if (actionMode != null) {
            actionMode = null;
        }
    }

    public boolean isPathSelected(String path) {
        return isFileSelected(new File(path));
    }

    /**
     * Only whether the lookup succeeds matters, so flags are 0, and NameNotFoundException means
     * the package is absent.
     */
    public final boolean isPackageInstalled(String packagename) {
        try {
            getPackageManager().getPackageInfo(packagename, 0);
            return true;

        } catch (PackageManager.NameNotFoundException e) {

            return false;

        }

    }


    /**
     * Any exception from the lookup or the launch is caught and ignored, so nothing happens when
     * the launch fails.
     */
    public final void launchPackage(String packagename) {
        try {
            PackageManager pm = getPackageManager();
            startActivity(pm.getLaunchIntentForPackage(packagename));
        } catch (Exception e) {
        }
    }

    /**
     * Toggles rather than adds: a path that is already selected is removed.
     */
    public void add(String path) {
        Log.d("ReceivedFilvityNew", "Test doInBackground path Test add " + path);
        toggleSelectedFile(new File(path));
    }

    public GroupedMediaAdapter getAdapter() {
        return mAdapter;
    }

    public boolean isFileSelected(File file) {
        return selectedFiles.contains(file);
    }

    public void toggleSelectedFile(File file) {
        if (selectedFiles.contains(file)) {
            selectedFiles.remove(file);
        } else {
            selectedFiles.add(file);
        }
    }

    /**
     * A new FileLoader starts only when none has run or the last one finished, so calls made while
     * loading do nothing.
     */
    public final void loadMediaFiles() {
        if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new FileLoader(this, new ReceivedFilesLoadCallback(this), this.mediaType, this.mediaDirectory);
            loadTask.execute(new Integer[] { 1003, Integer.valueOf(this.mediaType) });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1018 is the request code checked for DeleteDataActivity's result, and deletion only
        // starts when it returns OK.
        if (requestCode == 1018 && resultCode == Activity.RESULT_OK) {

            // Non-cancelable, so the grid cannot be used while files are deleted;
            // DeleteFilesTask.onPostExecute dismisses it.
            progress = new ProgressDialog(this);
            progress.setCancelable(false);
            progress.setTitle(getString(R.string.moving_backups));
            progress.setIndeterminate(true);
            progress.show();
            // The constructor ignores its argument.
            DeleteFilesTask deleteFilesTask = new DeleteFilesTask(null);
            // The deletion runs in the background; onPostExecute updates the screen once it ends.
            deleteFilesTask.execute();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first clears an active selection; only with nothing selected does it leave,
        // returning RESULT_OK with deletedCount and mediaType.
        if (selectedFiles.size() > 0) {
            clearActionMode();
            selectedFiles.clear();
            mAdapter.notifyDataSetChanged();
        } else {
                Intent intent = new Intent();
                intent.putExtra("count", deletedCount);
                intent.putExtra("mediaType", mediaType);
                setResult(Activity.RESULT_OK, intent);
            super.onBackPressed();
            backgrounded = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        mediaType = getIntent().getIntExtra("mediaType", -1);
        mediaDirectory = getIntent().getStringExtra("mediaDirectory");
        setTitle(getString(R.string.file_count, new Object[]{getIntent().getStringExtra("fileType"), Integer.valueOf(getIntent().getIntExtra("fileCount", 0))}));
        // finish() only schedules closing, so the setup below still runs when the media type is
        // missing.
        if (mediaType == -1) {
            finish();
        }
        initLayout();
        list = findViewById(R.id.list);
        new WrapContentGridLayoutManager(this, 1);
        layoutManager = new WrapContentGridLayoutManager(this, 3);
        if (list != null) {
            list.setVisibility(View.VISIBLE);
            list.setLayoutManager(layoutManager);
        }
        initLayout();

        // If permission must be requested, onRequestPermissionsResult starts the load once it is
        // granted.
        if (hasStoragePermission()) {
            loadMediaFiles();
        } else {
            requestStoragePermission();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up acts like back, so it also clears a selection before leaving; the superclass handler
        // still runs afterwards.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted, so it is ignored.
        if ((requestCode == 199 || requestCode == 1001) && grantResults.length > 0) {
            // Only the first result is checked; on denial the dialog's Yes asks again with code
            // 1001, whose answer comes back to this method.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadMediaFiles();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Permission Denied");
                builder.setMessage("You must grant storage permission in order for app to work properly.").setPositiveButton("Yes", (dialogInterface, i) -> {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1001);
                }).setNegativeButton("No", (dialogInterface, i) -> {
                    dialogInterface.cancel();
                });
                builder.create().show();
            }
        }
    }

    /**
     * Toggles the tapped item and shows or hides its check mark to match, then starts the action
     * mode on the first selection and finishes it when the last is cleared. Example: selecting two
     * items and unselecting one leaves the mode open titled "1 selected".
     */
    public final void updateSelection(MediaItem item, View view) {
        add(item.mediaPath);
        View selectore = view.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
        if (isPathSelected(item.mediaPath)) {
            selectore.setVisibility(View.VISIBLE);
        } else {
            selectore.setVisibility(View.GONE);
        }
        boolean sizeDiff = selectedFiles.size() > 0;
        if (sizeDiff && actionMode == null) {
            actionMode = startSupportActionMode((ActionMode.Callback) this);
        } else if (!sizeDiff && actionMode != null) {
            actionMode.finish();
            clearActionMode();
        }
        if (actionMode != null) {
            actionMode.setTitle(String.valueOf(selectedFiles.size()) + " selected");
        }
    }

    /**
     * Deletes the selected files off the main thread and removes them from data and the adapter's
     * headers, reading and changing the activity's fields directly.
     */
    private class DeleteFilesTask extends AsyncTask<Void, Void, Boolean> {
        private DeleteFilesTask(ReceivedFilesLoadCallback receivedFilesLoadCallback) {
        }

        /**
         * Files whose delete() fails stay listed and are not counted. The task reports true
         * unless the deletion throws.
         */
        protected Boolean doInBackground(Void... unused) {
            try {
            for (File file : selectedFiles) {
                // Read before deleting, since lastModified() returns 0 for a file that no longer
                // exists.
                long mediaDate = file.lastModified();
                if (file.delete()) {
                    // Groups are scanned from last to first, so removing an empty group and its
                    // header keeps the positions of the groups still to visit valid.
                    int position = data.size() - 1;
                    while (position >= 0) {
                        List<MediaItem> group = (List) data.get(position);
                        boolean found = false;
                        Iterator it = group.iterator();
                        while (it.hasNext()) {
                            MediaItem item = (MediaItem) it.next();
                            if (item.mediaPath.equals(file.getAbsolutePath())) {
                                // The loop breaks right after this removal, so the iterator is
                                // never advanced over the changed list.
                                group.remove(item);
                                // Asks the media scanner to rescan the path so the media index can
                                // drop the deleted file.
                                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                mediaScanIntent.setData(Uri.fromFile(new File(item.mediaPath)));
                                sendBroadcast(mediaScanIntent);
                                found = true;
                                break;
                            }
                        }
                        // A group left empty loses both its list and its header, keeping the two
                        // lists the same length.
                        if (group.size() == 0) {
                            data.remove(group);
                            mAdapter.getHeaders().remove(position);
                        } else if (found) {
                            // Refresh the item count in the header of the group that held the file
                            List<String> headers = mAdapter.getHeaders();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE  MMM dd, yyyy");
                            try {
                                // The header becomes the file's date plus the group's new size, so
                                // a group of 5 turns into "... (4)".
                                headers.set(position, dateFormat.format(dateFormat.parse(dateFormat.format(new Date(mediaDate)))) + "  (" + group.size() + ")");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        position--;
                    }
                    // Counts only files whose delete() succeeded.
                    deletedCount++;
                }
            }
            } catch (RuntimeException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Runs on the main thread: clears the selection, points the adapter at the edited data
            // and redraws it.
            progress.dismiss();
            if (success) {
                Toast.makeText(ReceivedFilesActivityNew.this, "Files Deleted Successfully", Toast.LENGTH_SHORT).show();
            }
            clearActionMode();
            selectedFiles.clear();
            mAdapter.sections = data;
            mAdapter.notifyDataSetChanged();
            // Example: a starting fileCount of 10 with 3 deleted gives 7 in the title; at 0 the
            // screen closes through onBackPressed, which leaves at once because the selection is
            // already cleared.
            int fileCount = getIntent().getIntExtra("fileCount", 0) - deletedCount;
            setTitle(getString(R.string.file_count, new Object[]{getIntent().getStringExtra("fileType"), Integer.valueOf(fileCount)}));
            if (fileCount == 0) {
                onBackPressed();
            }
            if (deleteActionMode != null) {
                deleteActionMode.finish();
            }
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Colors the status bar while the action mode is shown, on API 21 and up.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(67108864);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        if (Build.VERSION.SDK_INT >= 11) {
            menu.findItem(R.id.action_delete).setShowAsAction(2);
            menu.findItem(R.id.action_copy).setShowAsAction(2);
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        clearActionMode();
        if (selectedFiles.size() > 0) {
            clearActionMode();
            selectedFiles.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_delete) {
            // Kept so DeleteFilesTask can close this mode once deletion ends.
            deleteActionMode = actionMode;
                DeleteDataActivity.launch(this);
        } else if (menuItem.getItemId() == R.id.action_copy) {
            Intent senderDevIntent = new Intent(this, SenderDeviceActivity.class);
            // Sends the selected files as "files_list", and finishing the mode then clears the
            // selection through onDestroyActionMode.
            senderDevIntent.putExtra("files_list", selectedFiles);
            startActivity(senderDevIntent);
            actionMode.finish();
        } else if (menuItem.getItemId() == R.id.action_select_all) {
            for (List<MediaItem> mediaItems : data) {
                for (int i = 0; i < mediaItems.size(); i++) {
                    MediaItem medItem = (MediaItem) mediaItems.get(i);
                    // add() toggles, so only unselected paths are passed to it; with no tracked
                    // action mode nothing changes.
                    if (this.actionMode != null && !isPathSelected(medItem.mediaPath)) {
                        add(medItem.mediaPath);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
            if (this.actionMode != null) {
                this.actionMode.setTitle(String.valueOf(selectedFiles.size()) + " selected");
            }
        } else if (menuItem.getItemId() == R.id.action_deselect_all) {
            for (List<MediaItem> mediaItems : data) {
                for (int i = 0; i < mediaItems.size(); i++) {
                    MediaItem medItem = (MediaItem) mediaItems.get(i);
                    // Only selected paths are toggled, which deselects each one.
                    if (this.actionMode != null && isPathSelected(medItem.mediaPath)) {
                        add(medItem.mediaPath);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
            if (this.actionMode != null) {
                this.actionMode.setTitle(String.valueOf(selectedFiles.size()) + " selected");
            }
        }
        return true;
    }

    /**
     * Shows the loading indicator until the grouped files arrive in ReceivedFilesLoadCallback.
     */
    public void initLayout() {
        showProgressDialog();
    }

    // Accessors used by the load callback and the adapters

    public static GroupedMediaAdapter getAdapterFrom(ReceivedFilesActivityNew activity) {
        return activity.mAdapter;
    }

    public static void setAdapter(ReceivedFilesActivityNew activity, GroupedMediaAdapter adapter) {
        activity.mAdapter = adapter;
    }

    public static GridLayoutManager getLayoutManager(ReceivedFilesActivityNew activity) {
        return activity.layoutManager;
    }

    public static RecyclerView getList(ReceivedFilesActivityNew activity) {
        return activity.list;
    }

    public static void setData(ReceivedFilesActivityNew activity, List<List<MediaItem>> data) {
        activity.data = data;
    }

    public static ActionMode getActionMode(ReceivedFilesActivityNew activity) {
        return activity.actionMode;
    }

    public static void handleItemClick(ReceivedFilesActivityNew activity, MediaItem item, View view) {
        activity.updateSelection(item, view);
    }

    public static boolean isPackageInstalledFor(ReceivedFilesActivityNew activity, String packageName) {
        return activity.isPackageInstalled(packageName);
    }

    public static void launchPackageFor(ReceivedFilesActivityNew activity, String packageName) {
        activity.launchPackage(packageName);
    }
}
