/*
 * Shows files that match a search query in a three-column sectioned grid and lets the user pick
 * some to send back. On create it saves the query as a recent suggestion, wires the send and
 * cancel buttons, and starts a FileLoader scan once storage permission is held; ScanCallbackImpl
 * then installs the adapter. Taps toggle entries in two parallel lists, selectedFiles and
 * selectedItems, which drive the send bar. Sending broadcasts the chosen items locally and
 * finishes, while back or cancel first clears any selection.
 */
package app.media.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.snackbar.Snackbar;

import app.media.adapter.MediaGridAdapter;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringResources;
import app.share.util.FileLoader;
import app.share.util.MediaItem;

import java.io.File;
import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The current loader, kept so that startScan won't start a second scan while one is still
     * unfinished.
     */
    public FileLoader scanTask;

    public GridLayoutManager layoutManager;
    public MediaGridAdapter mAdapter;
    /**
     * Search text from the launching intent's query extra; it is handed to the loader.
     */
    public String query;
    public RecyclerView list;
    public Button btn_cancel;
    public Button btn_send;
    public LinearLayout ll_send;

    /**
     * Kept in step with selectedItems, since toggleSelection adds or removes both together.
     * Membership is tested by File equality, so two items with the same path count as one
     * selection.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    public ArrayList<MediaItem> selectedItems = new ArrayList<>();

    /**
     * Static accessors let ScanCallbackImpl reach the adapter, layout manager and list.
     */
    public static MediaGridAdapter adapterOf(SearchActivity activity) {
        return activity.mAdapter;
    }

    public static GridLayoutManager layoutManagerOf(SearchActivity activity) {
        return activity.layoutManager;
    }

    public static RecyclerView recyclerViewOf(SearchActivity activity) {
        return activity.list;
    }

    public final void startScan() {
        // A new scan starts only when there is none yet or the last one is FINISHED; a call while
        // one is pending or running does nothing.
        if (scanTask == null || scanTask.getStatus() == AsyncTask.Status.FINISHED) {
            scanTask = new FileLoader(this, new ScanCallbackImpl(this), query, true);
            scanTask.load(1001);
        }

    }

    /**
     * Wraps the path in a File so it compares the same way toggleSelectionPath stored it.
     */
    public boolean isSelectedPath(String path) {
        return isSelected(new File(path));
    }

    public boolean isSelected(File file) {
        return selectedFiles.contains(file);
    }

    public MediaGridAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onBackPressed() {
        // With files selected, back only clears the selection, hides the send bar and redraws the
        // check marks; with none, the screen closes as usual.
        if (selectedFiles.size() > 0) {
            selectedFiles.clear();
            selectedItems.clear();
            ll_send.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
            backgrounded = false;
        }
    }


    @Override
    public void onClick(View view) {
        // Cancel clears both lists and hides the send bar; notifyDataSetChanged rebinds the items
        // so their check marks go away.
        if (view == btn_cancel) {
            selectedFiles.clear();
            selectedItems.clear();
            ll_send.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        } else if (view == btn_send) {
            // With nothing selected, sending only shows a message and the screen stays open.
            if (selectedFiles.size() == 0) {
                Snackbar.make(view, "Please add files to send.", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                return;
            }
            Intent myIntent = new Intent("custom-event-name");
            // ArrayList is Serializable, so the item list travels as a Serializable extra;
            // receivers registered for this action on the local broadcast manager get it.
            myIntent.putExtra("boradcast_searchActivity_search_list", selectedItems);
            System.out.println("Check share prompt " + "CustomPromptForDataDisplay.listenerEvent" + selectedItems.size());

            LocalBroadcastManager.getInstance(this).sendBroadcast(myIntent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query = getIntent().getStringExtra("query");
        // Three columns; made before the view so it can be given to the list here and to the
        // adapter after the scan.
        layoutManager = new GridLayoutManager(this, 3);
        setContentView(LayoutRes.activity_search);
        this.setSupportActionBar((Toolbar) this.findViewById(IdRes.toolbar));
        ActionBar ab = this.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        String searchQuery = getIntent().getStringExtra("query");
        // Saves the query in recent search suggestions, then shows it as the screen title.
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, "com.evdadex.share.MySuggestionProvider", 3);
        suggestions.saveRecentQuery(searchQuery, null);
        this.setTitle(searchQuery);

        btn_cancel = (Button) findViewById(IdRes.btn_cancel);
        btn_send = (Button) findViewById(IdRes.btn_send);
        ll_send = findViewById(IdRes.ll_send);

        btn_send.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        this.list = this.findViewById(IdRes.list);
        // List setup is skipped if the layout has no list view.
        if (this.list != null) {
            this.list.setVisibility(View.VISIBLE);
            this.list.setLayoutManager(layoutManager);
        }
        setUpScreen();
        // Without permission the scan waits; a grant reported to onRequestPermissionsResult starts
        // it.
        if (this.hasStoragePermission()) {
            this.startScan();
        } else {
            this.requestStoragePermission();
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the event still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 199 with a non-empty result is handled, and only the first result
        // decides whether to scan or warn.
        if (requestCode == 199 && grantResults.length > 0) {
            boolean isPermitted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (isPermitted) {
                startScan();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Permission Denied");
                // Yes asks again for both storage permissions with the same code 199, so the
                // answer comes back here; No just closes the dialog.
                builder.setMessage("You must grant storage permission in order for app to work properly."
                ).setPositiveButton("Yes", (dialog, id) -> ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 199))
                        .setNegativeButton("No", (dialog, id) -> dialog.cancel());

                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    /** Places a banner at the bottom while the network is up. */
    public final void setUpScreen() {
        LinearLayout adContainer = findViewById(com.drasator.sharenow.R.id.adsbanner);
        // The banner goes in only when the container exists and a network connection is reported;
        // otherwise the container stays as laid out.
        if (adContainer != null && app.gallery.sections.FileUtils.isNetworkConnected(this)) {
            adContainer.setVisibility(View.VISIBLE);
            adContainer.addView(app.engine.AdManager.getInstance().getBannerAd(this));
        }
    }

    /**
     * Stores the adapter on the activity and returns it, for ScanCallbackImpl.
     */
    public static MediaGridAdapter setAdapterOf(SearchActivity activity, MediaGridAdapter mAdapter) {
        activity.mAdapter = mAdapter;
        return mAdapter;
    }

    public static void showItemOptionsFor(SearchActivity activity, MediaItem item) {
        activity.showItemOptions(item);
    }

    /**
     * Shows the open and details entries for a long-pressed item; picking either only closes the
     * dialog through DismissOnClickListener.
     */
    public final void showItemOptions(MediaItem item) {
        androidx.appcompat.app.AlertDialog.Builder aDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        CharSequence[] charSeq = new CharSequence[2];
        charSeq[0] = getString(StringResources.option_open);
        charSeq[1] = getString(StringResources.option_details);
        DismissOnClickListener listener = new DismissOnClickListener(this);
        // Sets the dialog's item list and its click listener
        aDialog.setItems(charSeq, listener);
        aDialog.show();
    }

    public void toggleSelectionPath(String path, MediaItem item) {
        toggleSelection(new File(path), item);
    }

    /**
     * Both lists change together; removing from selectedItems relies on MediaItem equality, while
     * selectedFiles compares by File.
     */
    public void toggleSelection(File file, MediaItem item) {
        if (selectedFiles.contains(file)) {
            selectedFiles.remove(file);
            selectedItems.remove(item);
        } else {
            selectedFiles.add(file);
            selectedItems.add(item);
        }

        // The label shows the count, for example the add string followed by " (2) " when two files
        // are selected.
        btn_send.setText(getResources().getString(StringResources.add) + " " + "(" + selectedFiles.size() + ") ");
        // The send bar appears with the first selection and hides again once the count drops to
        // zero.
        if (ll_send.getVisibility() == View.GONE && selectedFiles.size() > 0) {
            ll_send.setVisibility(View.VISIBLE);
        }
        if (selectedFiles.size() == 0) {
            ll_send.setVisibility(View.GONE);
        }
    }
}
