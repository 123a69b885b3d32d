/*
 * Finds duplicate photos under the public DCIM folder, shows them in a three-column sectioned grid
 * and lets the user delete the selected ones. onCreate wires the adapter and starts
 * DuplicateImageFindTask on the thread pool. The task reports back through the ProgressListener
 * callbacks below, which sort each group and post it to the UI thread through AddSectionRunnable,
 * then post ScanDoneRunnable when the scan ends. The public fields and static accessors give the
 * helper listeners and runnables in app.duplicate access to the adapter, message view and group
 * list. Deletion runs in DeleteTask, which keeps a non-cancelable progress dialog up while the
 * adapter removes its selection.
 */
package com.drasator.sharenow.imagefinder;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import com.drasator.sharenow.R;

import app.duplicate.AddSectionRunnable;
import app.duplicate.DeleteAllClickListener;
import app.duplicate.DeleteSelectedClickListener;
import app.duplicate.DeleteTaskDoneRunnable;
import app.duplicate.DismissDialogListener;
import app.duplicate.DuplicateImageAdapter;
import app.duplicate.DuplicateImageFindTask;
import app.duplicate.GridSpacingDecoration;
import app.duplicate.ScanDoneRunnable;
import app.duplicate.SelectModeListener;
import app.engine.AdManager;
import app.common.base.data.format.size.BytesFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DuplicateImageActivity extends AppCompatActivity implements DuplicateImageFindTask.ProgressListener {
    public RecyclerView junkList;
    public DuplicateImageAdapter mAdapter;
    /**
     * Created empty in the constructor, so onDestroy can iterate it even when no group was ever
     * added.
     */
    public List<DuplicateImageFindTask.DuplicateGroup> duplicates;
    public int selectedCount;
    public TextView imageCountView, totalSizeView, messageView;
    public Button cleanButton ;
    public LinearLayout adsBannerLayout;
    private DuplicateImageFindTask mImageFinderTask;

    /**
     * Static accessors let code that holds only an activity reference reach its adapter, message
     * view and group list.
     */
    public static DuplicateImageAdapter getAdapter(DuplicateImageActivity activity){
        return activity.mAdapter;
    }

    public static TextView getMessageView(DuplicateImageActivity activity){
        return activity.messageView;
    }

    /**
     * Looks both views up by id, so it works even before cleanButton is assigned in onCreate.
     */
    public static void showNoDataState(DuplicateImageActivity activity) {
        activity.findViewById(R.id.txt_nodata).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.btn_clean).setVisibility(View.GONE);
    }

    /**
     * Returns the raw List type, so callers must cast each element to DuplicateGroup themselves.
     */
    public static List getDuplicates(DuplicateImageActivity activity){
        return activity.duplicates;
    }

    /**
     * Reads the totals from the adapter, not from this activity's selectedCount field. For
     * example, three selected images give the delete string followed by (3) on the button. The
     * three views must already be assigned by onCreate.
     */
    public void updateSummary(){
        imageCountView.setText(String.valueOf(mAdapter.selectedCount));
        totalSizeView.setText(BytesFormatter.formatSize(mAdapter.selectedSize).toString());
        cleanButton.setText(getResources().getString(R.string.delete)  + "(" +String.valueOf(mAdapter.selectedCount)+")");
    }

    public DuplicateImageActivity(){
        duplicates = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_images);

        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        toolbar.setTitle(getResources().getString(R.string.photo_cleaner_title));
        toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        setSupportActionBar(toolbar);

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
        junkList = (RecyclerView) findViewById(R.id.junk_list);
        mAdapter = new DuplicateImageAdapter(this);
        junkList.setAdapter(mAdapter);
        // Three columns. SectionedSpanSizeLookup asks the sectioned adapter which rows are
        // headers, so those rows span the full width while each image cell takes one column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(mAdapter, gridLayoutManager));
        junkList.setLayoutManager(gridLayoutManager);
        // The decoration repeats the column count of 3, so it must change together with the grid
        // manager's count.
        junkList.addItemDecoration(new GridSpacingDecoration(3, 10, false));
        junkList.setItemAnimator(new DefaultItemAnimator());

        // The task reports to this activity as its ProgressListener. THREAD_POOL_EXECUTOR lets it
        // run in parallel instead of queuing behind other AsyncTasks on the default serial
        // executor.
        mImageFinderTask = new DuplicateImageFindTask(this,this);
        mImageFinderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
        ((Switch)findViewById(R.id.enable)).setOnCheckedChangeListener(new SelectModeListener(this));
        // These views are looked up after the scan has started. UI work from the scan is posted
        // with runOnUiThread, and a post from another thread cannot run on the main thread until
        // onCreate has returned.
        imageCountView = findViewById(R.id.txt_image_count);
        totalSizeView = findViewById(R.id.txt_total_size);
        messageView = (TextView) findViewById(R.id.txt_message);
        cleanButton = findViewById(R.id.btn_clean);

        findViewById(R.id.img_delete).setOnClickListener(new DeleteAllClickListener(this));
        cleanButton.setOnClickListener(new DeleteSelectedClickListener(this));
        adsBannerLayout = (LinearLayout) findViewById(R.id.adsBannerPhoto);
        // The banner comes from the shared AdManager singleton and is released in onDestroy.
        adsBannerLayout.addView(AdManager.getInstance().getBannerView(this));
    }



    /**
     * Cancels the scan with interruption so it stops feeding a finished screen, then releases the
     * ad and clears the recycled view pool. Finally it evicts every listed image file from
     * Picasso's memory cache.
     */
    public void onDestroy() {
        if (mImageFinderTask != null) {
            mImageFinderTask.cancel(true);
        }
        AdManager.getInstance().release();
        super.onDestroy();
        if (junkList != null) {
            junkList.getRecycledViewPool().clear();
        }
        for (DuplicateImageFindTask.DuplicateGroup group : duplicates) {
            for (DuplicateImageFindTask.ImageItem item : group.items) Picasso.get().invalidate(new File(item.path));
        }
    }

    /**
     * The up arrow behaves like the back button, and the call still falls through to super.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The per-file, progress and directory callbacks only log to standard output and change no UI.
     */
    public void onFileScanned(String scanPath,long filesize){
        System.out.println("MainActivity.onDuplicateFindExecute " + scanPath + " " + filesize);
    }

    public void onPercentChanged(double percent){
        System.out.println("MainActivity.onDuplicateFindProgressUpdate " + percent);
    }

    /**
     * Sorts the items by ImageItem's natural order on the calling thread before the group is
     * posted, so the section is already ordered when the UI thread adds it.
     */
    public void onDuplicateGroupFound(DuplicateImageFindTask.DuplicateGroup group){
        System.out.println("MainActivity.onDuplicateSectionFind " + group.header + " " + group.items);
        Collections.sort(group.items);
        DuplicateImageActivity.this.runOnUiThread(new AddSectionRunnable(this,group));
    }

    /**
     * Hands the final image count and byte total to ScanDoneRunnable on the UI thread.
     */
    public void onScanFinished(int totalSize,long totalImageSizeFound){
        System.out.println("MainActivity.onDuplicateFindFinished "  + totalSize + " " + BytesFormatter.formatSize(totalImageSizeFound).toString());
        DuplicateImageActivity.this.runOnUiThread(new ScanDoneRunnable(this,totalSize,totalImageSizeFound));
    }

    public void onDirectoryEntered(String scanPath,int pathCount){
        System.out.println("MainActivity.onDuplicateFindStart " + scanPath + " " + pathCount);
    }

    /**
     * Inner task tied to this activity. The activity field exposes the outer instance to
     * DeleteTaskDoneRunnable, which receives the task itself.
     */
    public class DeleteTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressBar;
        public final DuplicateImageActivity activity = DuplicateImageActivity.this;
        public DeleteTask(){
            super();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Indeterminate and non-cancelable, so the user cannot interact with the grid while
            // the files are being removed.
            progressBar = ProgressDialog.show(DuplicateImageActivity.this, "",
                    getString(R.string.duplicate_deleting), true, false);
            progressBar.show();
        }

        @Override
        public Void doInBackground(final Void... args) {
            // The deletion itself is done by the adapter's deleteSelected. This task only adds the
            // dialog before it and the refresh after it.
            getAdapter(DuplicateImageActivity.this).deleteSelected();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Redraws the whole grid on the UI thread after deletion. The dialog is dismissed only
            // if it exists and is still showing.
            getAdapter(DuplicateImageActivity.this).notifyDataSetChanged();
            if (progressBar != null) {
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }
            // The Handler is created on the main thread here, so DeleteTaskDoneRunnable runs there
            // 450 ms after the refresh and the dismissal.
            new Handler().postDelayed(new DeleteTaskDoneRunnable(this), 450);
        }
    }

    /**
     * Non-cancelable confirm dialog. The title joins the delete label, the count and the photos
     * string, so a totalSelected of 4 reads as the delete string, then 4, then the photos string.
     * The positive button runs the caller's listener, and cancel goes to DismissDialogListener.
     */
    public void showDeleteConfirm(int totalSelected, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder deleteAlert = new AlertDialog.Builder(this);
        String message = this.getString(R.string.photo_delete) +" "+ totalSelected+" "+ this.getString(R.string.delete_photos);
        deleteAlert.setTitle(message);
        deleteAlert.setCancelable(false);
         String thirdline = this.getString(R.string.delete_msg);
        deleteAlert.setMessage(thirdline);
        deleteAlert.setPositiveButton(this.getString(R.string.photo_delete), onClickListener);
        deleteAlert.setNegativeButton(android.R.string.cancel, new DismissDialogListener(this));
        deleteAlert.show();
    }
}
