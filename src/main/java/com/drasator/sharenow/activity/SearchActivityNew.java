/*
 * Runs a storage search for the query passed in the launching intent and shows the hits in a
 * three-column grid where the user can pick files to hand back. onCreate saves the query as a
 * recent suggestion, shows a progress dialog, and then either asks for storage permission or
 * starts a FileLoadTask with a SearchCallback. A permission result with request code 199 starts
 * the search or offers to ask again. The adapter is stored through the static setAdapter, and the
 * search callbacks reach the grid through the other static accessors. Selection lives in two
 * parallel lists; send broadcasts the chosen MediaInfo list locally and finishes, while cancel and
 * back clear it.
 */
package com.drasator.sharenow.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.engine.AdManager;

import com.google.android.material.snackbar.Snackbar;
import com.drasator.sharenow.R;

import app.config.Config;
import app.permission.BaseActivity;
import app.ui.listeners.SearchCallback;
import app.ui.listeners.SearchResultDialogListener;
import app.media.adapter2.SearchResultsAdapter;
import app.media.FileLoadTask;
import app.media.MediaInfo;
import app.gallery.sections.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class SearchActivityNew extends BaseActivity implements View.OnClickListener {
    /**
     * Search text from the "query" extra; startSearch reads this field, not the local copy made
     * later in onCreate.
     */
    public String query;
    public GridLayoutManager layoutManager;

    public FileLoadTask searchTask;
    public SearchResultsAdapter mAdapter;

    public RecyclerView list;
    /**
     * Kept in step with selectedItems by toggleSelection and cleared together with it, so the same
     * entry index refers to the same pick in both lists.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    public ArrayList<MediaInfo> selectedItems = new ArrayList<>();

    public Button btn_cancel;
    public Button btn_send;
    public LinearLayout ll_send;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        query = getIntent().getStringExtra("query");

        // Fixed at three columns; it is attached to the list only if the layout has a list view.
        layoutManager = new GridLayoutManager(this, 3);

        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Shadows the field with the same extra; this copy feeds the recent-suggestions store and
        // the title.
        String query = getIntent().getStringExtra("query");
        // Mode 3 combines DATABASE_MODE_QUERIES and DATABASE_MODE_2LINES; saveRecentQuery is given
        // null for the second line.
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                "com.drasator.sharenow.MySuggestionProvider", 3);
        suggestions.saveRecentQuery(query, null);

        setTitle(query);


        btn_cancel = findViewById(R.id.btn_cancel);
        btn_send = findViewById(R.id.btn_send);
        ll_send = findViewById(R.id.ll_send);
        btn_send.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        list = findViewById(R.id.list);


        if (list != null) {
            list.setVisibility(View.VISIBLE);
            list.setLayoutManager(layoutManager);
        }

        // Shown before either branch below, so it is up while a permission answer is pending as
        // well as while searching.
        showProgressDialog();

        if (!hasStoragePermission()) {
            requestStoragePermission();
        } else {
            startSearch();
        }

        // The banner is added only when ads are enabled, FileUtils.canShowBanner allows it and the
        // layout has an adsbanner container.
        if (Config.showAds) {
            AdManager.getInstance();
            LinearLayout adContainer = findViewById(R.id.adsbanner);
            if (FileUtils.canShowBanner(SearchActivityNew.this) && adContainer != null) {
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(getBannerAdView());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 199 is handled here, and an empty result array is ignored.
        if (requestCode == 199 && grantResults.length > 0) {
            // Only the first result is checked, which is the first permission in the requested
            // array.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startSearch();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivityNew.this);
                builder.setTitle("Permission Denied");
                builder.setMessage("You must grant storage permission in order for app to work properly.");
                builder.setPositiveButton("Yes", (dialog, which) -> {
                    // Asks again with the same code 199, so the answer comes back through this
                    // method and can reopen this dialog.
                    ActivityCompat.requestPermissions(SearchActivityNew.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 199);
                });
                builder.setNegativeButton("No", (dialog, which) -> {
                    dialog.cancel();
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onClick(View view) {
        // Cancel drops every selection and redraws the grid so selection marks disappear, but
        // keeps the activity open.
        if (view == btn_cancel) {
            selectedFiles.clear();
            selectedItems.clear();
            ll_send.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        } else if (view == btn_send) {
            // With nothing selected a snackbar is shown and the activity stays open.
            if (selectedFiles.size() == 0) Snackbar.make(view, "Please add files to send.", Snackbar.LENGTH_LONG).setAction("Action", null).show();
            else {
                ArrayList<MediaInfo> list = selectedItems;
                Intent intent = new Intent("custom-event-name");
                // The ArrayList goes in through the Serializable overload of putExtra under this
                // key; the activity closes right after sending.
                intent.putExtra("boradcast_searchActivity_search_list", list);
                System.out.println("Check share prompt CustomPromptForDataDisplay.listenerEvent" + list.size());
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
            }

        }
    }

    /**
     * Wraps the path in a File so lookup uses File.equals, which compares path names rather than
     * the files on disk.
     */
    public boolean isPathSelected(String path) {
        return isFileSelected(new File(path));
    }

    public boolean isFileSelected(File file) {
        return selectedFiles.contains(file);
    }

    public final void startSearch() {
        // A new task is made only when none exists or the last one has finished, so a running
        // search is never doubled.
        if (searchTask == null || searchTask.getStatus() == AsyncTask.Status.FINISHED) {
            searchTask = new FileLoadTask(this, new SearchCallback(this), query, true);
            searchTask.start(1001);
        }
    }

    public SearchResultsAdapter getAdapter() {
        return mAdapter;
    }

    // Static accessors used by the search callbacks.
    public static SearchResultsAdapter adapterOf(SearchActivityNew activity) {
        return activity.mAdapter;
    }

    public static GridLayoutManager layoutManagerOf(SearchActivityNew activity) {
        return activity.layoutManager;
    }

    public static RecyclerView recyclerViewOf(SearchActivityNew activity) {
        return activity.list;
    }

    public static SearchResultsAdapter setAdapter(SearchActivityNew activity, SearchResultsAdapter adapter) {
        activity.mAdapter = adapter;
        return adapter;
    }

    /**
     * Path form of toggleSelection for callers that hold only a string path.
     */
    public void toggleSelectionByPath(String path,MediaInfo mediaInfo) {
        toggleSelection(new File(path),mediaInfo);
    }

    /**
     * The file decides whether this is an add or a remove; the MediaInfo is then added or removed
     * by equals in the parallel list.
     */
    public void toggleSelection(File file, MediaInfo mediaInfo) {
        if (selectedFiles.contains(file)) {
            selectedFiles.remove(file);
            selectedItems.remove(mediaInfo);
        } else {
            selectedFiles.add(file);
            selectedItems.add(mediaInfo);
        }

        // The label shows the count, e.g. after picking a third file it reads the add string
        // followed by " (3) ".
        btn_send.setText(getResources().getString(R.string.add) + " (" + selectedFiles.size() + ") ");

        // The send bar appears on the first pick and hides again once the count drops back to
        // zero.
        if (ll_send.getVisibility() == View.GONE && selectedFiles.size() > 0)
            ll_send.setVisibility(View.VISIBLE);
        if (selectedFiles.size() == 0)
            ll_send.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // A back press with a selection only clears it; a second back press leaves the activity.
        if (selectedFiles.size() > 0) {
            selectedFiles.clear();
            selectedItems.clear();
            ll_send.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes the activity and still passes the item to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }



        return super.onOptionsItemSelected(item);
    }

    /**
     * Static entry point that lets callers holding the activity open the per-item options dialog.
     */
    public static void openItemOptions(SearchActivityNew fragment, MediaInfo fileInfo) {
        fragment.showItemOptions(fileInfo);

    }

    public final void showItemOptions(MediaInfo fileInfo) {
        androidx.appcompat.app.AlertDialog.Builder ab = new androidx.appcompat.app.AlertDialog.Builder(this);
        // The order of this array decides which index SearchResultDialogListener receives when an
        // option is tapped.
        CharSequence[] options = new CharSequence[]{getString(R.string.option_open),
                getString(R.string.option_details)};
        DialogInterface.OnClickListener optionHandler = new SearchResultDialogListener(this, fileInfo);
        ab.setItems(options, optionHandler);
        ab.show();
    }

    /**
     * Static entry point to the details dialog for a given search hit.
     */
    public static void openDetails(SearchActivityNew fragment, MediaInfo fileInfo) {
        fragment.showDetails(fileInfo);
    }

    public static boolean isPackageInstalled(SearchActivityNew fragment, String packagename) {
        PackageManager pm = fragment.getPackageManager();
        // Starts as true and turns false only when the package manager throws
        // NameNotFoundException for the name.
        boolean installed = true;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * The message holds the size, path and last-modified date, split by blank lines, under a title
     * of the file name; the OK button has no listener and just closes it.
     */
    public final void showDetails(MediaInfo fileInfo) {
        StringBuilder message = new StringBuilder();
        File file = new File(fileInfo.path);
        String name = file.getName();

        message.append(getString(R.string.size_s, FileUtils.formatSize(file))).append(
                "\n\n");
        message.append(getString(R.string.path_s, fileInfo.path)).append("\n\n");
        message.append(getString(R.string.date_s, FileUtils.formatDate(file.lastModified())))
                .append("\n");

        androidx.appcompat.app.AlertDialog.Builder ab = new androidx.appcompat.app.AlertDialog.Builder(this);
        ab.setTitle(name);
        ab.setMessage(message);
        ab.setPositiveButton(android.R.string.ok, null);
        ab.show();
    }


}
