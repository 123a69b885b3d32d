/*
 * Drives the cache cleaner screen. It binds to CleanerService, receives its scan and clean
 * callbacks through CleanerService.ScanListener, and mirrors them in a progress bar, a percentage
 * label, a spinner dialog and a list backed by CacheAdapter. Storage totals are read with StatFs
 * and pushed into the adapter and the header text on resume, after a scan and after a clean. A
 * clean requested from here goes through ensureScanPermission, which checks write access to
 * external storage first; the answer comes back in onRequestPermissionsResult, or in
 * onActivityResult when awaitingStorageSettings is set. The static accessors give the separate
 * listener, timer and runnable classes access to the fragment's fields and methods.
 */
package com.drasator.sharenow.cachecleaner.fragment;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.engine.AdManager;

import com.drasator.sharenow.R;
import com.drasator.sharenow.cachecleaner.model.CleanerService;
import com.drasator.sharenow.cachecleaner.widget.RecyclerView;

import app.common.base.data.format.size.BytesFormatter;
import app.cleaner.base.cache.fragment.CancelListener;
import app.cleaner.base.cache.fragment.CleanerDismissRunnable;
import app.cleaner.base.cache.fragment.CleanerServiceConnection;
import app.cleaner.base.cache.fragment.CleanerTimer;
import app.cleaner.base.cache.fragment.RationaleClickListener;
import app.cleaner.base.cache.fragment.ScanStarter;
import app.cleaner.base.cache.fragment.SortChoiceListener;
import app.cleaner.base.cache.model.CacheItem;
import app.cleaner.base.cache.model.adapter.CacheAdapter;
import app.cleaner.base.cache.widget.CleanerItemDecoration;

import in.ishankhanna.tinglingsquares.TinglingSquaresView;

import java.util.ArrayList;
import java.util.List;

public class CleanerFragment extends Fragment implements
        CleanerService.ScanListener,
        View.OnClickListener
{
    /**
     * Holds a single permission, so index 0 is the one checked for a rationale, and a granted
     * result has exactly one entry.
     */
    public static final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    public CleanerService cleanerService;
    public ServiceConnection serviceConnection = new CleanerServiceConnection(this);

    public CacheAdapter cacheAdapter;
    public LinearLayoutManager layoutManager;
    public TextView emptyView, subCleanText;
    public View progressBar;
    public TextView progressText;
    public TextView progressPercent;
    public LinearLayout cleanButton;
    public ImageView refreshButton, sortButton, image1, secondImage, thirdImage;
    public ProgressDialog progressDialog;
    public Menu menu;
    /**
     * listLoaded stops startScan from scheduling another delayed scan once results have arrived.
     * cleanRequested is true only for the automatic clean on startup, and onCleanFinished skips
     * exit-after-clean while it is set.
     */
    public boolean listLoaded = false, cleanRequested = false, awaitingStorageSettings;
    /**
     * Index into the sort_options string array, used as the checked item of the sort dialog.
     */
    public int sortOption = 1;

    public SharedPreferences preferences;
    public String sortKey, filterKey, cleanOnStartupKey, exitAfterCleanKey;
    public TinglingSquaresView tinglingView;
    /**
     * Field initializers run before the constructor body, so CleanerTimer receives 5000 here, not
     * a default of 0.
     */
    public int updateIntervalMs = 5000;
    /**
     * Filled by updateStorageUsage and shown in the info dialog. cachedSize keeps the last nonzero
     * cache size.
     */
    public long totalBytes, freeBytes, cacheBytes, usedBytes, cachedSize;

    public CleanerFragment() {
        // The timer is built with this fragment, a 120000 ms span and the update interval; the
        // reference is not kept in any field.
        new CleanerTimer(this, 120000L, updateIntervalMs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // A retained instance survives activity recreation, so onCreate and the service binding
        // happen once per fragment, not once per rotation.
        setRetainInstance(true);

        sortKey = getString(R.string.sort_by_key);
        cleanOnStartupKey = getString(R.string.clean_on_app_startup_key);
        exitAfterCleanKey = getString(R.string.exit_after_clean_key);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        cacheAdapter = new CacheAdapter();
        progressDialog = buildProgressDialog();

        Intent cleanerServiceIntent = new Intent(getActivity(), CleanerService.class);
        Application app = getActivity().getApplication();
        // Binding through the Application context ties the connection to the process rather than
        // to an activity that may be recreated; onDestroy unbinds it through the same context.
        app.bindService(cleanerServiceIntent, serviceConnection, AppCompatActivity.BIND_AUTO_CREATE);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cachecleaner_cleaner_fragment, container, false);
        // The retained instance outlives its activity, so the dialog is rebuilt for the current one.
        progressDialog = buildProgressDialog();
        Toolbar mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.setTitle(getActivity().getResources().getString(R.string.antivirus));
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        mToolbar.setPadding(0,getStatusBarHeight(),0,0);
        mToolbar.setTitleTextColor(Color.WHITE);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        image1 = view.findViewById(R.id.image1);
        secondImage = view.findViewById(R.id.image2);
        thirdImage = view.findViewById(R.id.image3);
        tinglingView = view.findViewById(R.id.tsv);
        progressPercent = view.findViewById(R.id.progressBarPercent);

        // Starts the square animation and shows 0% before any scan progress arrives.
        tinglingView.start(0);
        setProgressPercent(0);
        emptyView = view.findViewById(R.id.empty_view);
        layoutManager = new LinearLayoutManager(getActivity());

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cacheAdapter);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new CleanerItemDecoration(getActivity()));

        progressBar = view.findViewById(R.id.progressBar);
        progressText = view.findViewById(R.id.progressBarText);
        refreshButton = view.findViewById(R.id.ivRefresh);
        sortButton =  view.findViewById(R.id.ivSort);
        TextView textView = view.findViewById(R.id.clean);
        subCleanText = view.findViewById(R.id.subclean_txt);
        cleanButton = view.findViewById(R.id.clean_cache);
        cleanButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        return view;
    }

    // Accessors used by the helper classes of this fragment
    public static CleanerService getCleanerService(CleanerFragment fragment) {
        return fragment.cleanerService;
    }

    public static CleanerService setCleanerService(CleanerFragment fragment, CleanerService service) {
        fragment.cleanerService = service;
        return service;
    }

    public static void runStorageUpdate(CleanerFragment fragment) {
        fragment.updateStorageUsage();
    }

    public static void startScanFrom(CleanerFragment fragment) {
        fragment.startScan();
    }

    public static ImageView getFirstImage(CleanerFragment fragment) {
        return fragment.image1;
    }

    public static int getUpdateInterval(CleanerFragment fragment) {
        return fragment.updateIntervalMs;
    }

    public static ImageView getSecondImage(CleanerFragment fragment) {
        return fragment.secondImage;
    }

    public static ImageView getThirdImage(CleanerFragment fragment) {
        return fragment.thirdImage;
    }

    public static long getCachedSize(CleanerFragment fragment) {
        return fragment.cachedSize;
    }

    public static boolean setAwaitingStorageSettings(CleanerFragment fragment, boolean awaiting) {
        fragment.awaitingStorageSettings = awaiting;
        return awaiting;
    }

    public static int setSortOption(CleanerFragment fragment, int option) {
        fragment.sortOption = option;
        return option;
    }

    public static void applySort(CleanerFragment fragment, CacheAdapter.SortBy sortBy, boolean reverse) {
        // The choice is saved even while the service is busy or unbound; the list is only resorted
        // when the service exists and is neither scanning nor cleaning.
        fragment.preferences.edit().putString(fragment.sortKey, sortBy.toString()).apply();
        CleanerService service = fragment.cleanerService;
        if (service != null && !service.isScanning() && !fragment.cleanerService.isCleaning()) {
            fragment.cacheAdapter.sortItems(fragment.getActivity(), sortBy, fragment.filterKey, reverse);
            System.out.println("0433 sort filter 0 " + sortBy + " " + reverse);
        }
    }

    private ProgressDialog buildProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(R.string.cleaning_cache);
        dialog.setMessage(getString(R.string.cleaning_in_progress));
        dialog.setOnKeyListener(new CancelListener(this));
        return dialog;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, so the height then
        // stays 0 and no padding is added.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onResume() {
        // Scans and cleans keep running in the service while the fragment is paused, so on resume
        // the bar and dialog are brought back in line with the service's current state.
        updateStorageUsage();
        if (cleanerService != null) {
            if (cleanerService.isScanning() && !isProgressVisible()) {
                setProgressVisible(true);
            } else if (!cleanerService.isScanning() && isProgressVisible()) {
                setProgressVisible(false);
            }
            if (cleanerService.isCleaning() && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // The dialog belongs to the current activity window; onResume shows it again if the
        // service is still cleaning.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Application app = getActivity().getApplication();
        // Pairs with the bind in onCreate, which runs once for this retained fragment.
        app.unbindService(serviceConnection);
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only action_info and the home button are handled in onOptionsItemSelected; any other
        // item returns false.
        inflater.inflate(R.menu.sleepingappsmenu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }

    @Override
    public void onDestroyOptionsMenu() {
        this.menu = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_info) {
            AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(getContext());
            dlgAlert.setTitle(getString(R.string.cleaner_info));
            String message =getResources().getString(R.string.apps_list_header_used_prefix) + " " + BytesFormatter.formatSize(usedBytes) + "\n" +
                    getResources().getString(R.string.apps_list_header_cache_prefix) + " " + BytesFormatter.formatSize(cacheBytes) + "\n" +
                    getResources().getString(R.string.apps_list_header_free_prefix) + " " + BytesFormatter.formatSize(freeBytes);
            dlgAlert.setMessage(message);
            dlgAlert.setPositiveButton(getString(android.R.string.ok), null);
            dlgAlert.show();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 0 matches the one used by ensureScanPermission. A denial, or an empty
        // result, shows the rationale dialog again.
        if (requestCode == 0) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cleanerService.startClean();
            } else {
                showStoragePermissionRationale();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flag is cleared whatever the outcome, so a later result from an unrelated screen
        // does not trigger a scan.
        if (awaitingStorageSettings) {
            if (CleanerService.hasStoragePermission(getActivity())) {
                startScan();
            }
            awaitingStorageSettings = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean_cache:
                AdManager.getInstance().showInterstitial(getActivity(), false);
                if (cacheAdapter == null) { return; }
                // A clean starts only when the list has items and the service is bound, idle and
                // reports a cache size above zero.
                if (cacheAdapter.items.size() > 0) {
                    if (cleanerService == null
                            || cleanerService.isScanning()
                            || cleanerService.isCleaning()
                            || cleanerService.getCacheSize() <= 0) {
                        return;
                    }

                    // Marks this as a manual clean, so the exit-after-clean preference applies
                    // when it finishes.
                    cleanRequested = false;
                    ensureScanPermission();
                }
                break;
            case R.id.ivSort:
                AdManager.getInstance().showInterstitial(getActivity(), false);
                if (cacheAdapter != null && cacheAdapter.items.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    String[] options = getResources().getStringArray(R.array.sort_options);
                    int currentSort = sortOption;
                    // The current sortOption is preselected; SortChoiceListener receives the
                    // chosen index.
                    builder.setSingleChoiceItems(options, currentSort, new SortChoiceListener(this));
                    builder.create().show();
                }
                break;
            case R.id.ivRefresh:
                AdManager.getInstance().showInterstitial(getActivity(), false);
                if (cleanerService != null) {
                    // A refresh is ignored while a scan or clean is already running, so two
                    // operations never overlap.
                    if (!cleanerService.isScanning() && !cleanerService.isCleaning()) {
                        cleanerService.startScan();
                    }
                }
                break;
        }
    }

    public final void ensureScanPermission() {
        // Despite its name, the method ends in startClean. With permission already held it cleans
        // at once. Otherwise it explains first when the system asks for a rationale, or requests
        // the permission directly.
        if (!CleanerService.hasStoragePermission(getActivity())) {
            if (shouldShowRequestPermissionRationale(storagePermissions[0])) {
                showStoragePermissionRationale();
            } else
                requestPermissions(storagePermissions, 0);
        } else {
            cleanerService.startClean();
        }
    }

    @Override
    public void onScanStarted(Context c) {
        // Service callbacks can arrive while the fragment is detached, when its views and
        // resources are not usable.
        if (!isAdded()) {
            return;
        }

        // Closes a dialog left over from a clean before the scan bar takes over.
        if(progressDialog.isShowing())
            progressDialog.dismiss();
        progressText.setText(R.string.scanning);
        setProgressVisible(true);
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void onScanProgress(Context c, int progress, int total) {
        if (!isAdded()) {
            return;
        }
        progressText.setText(getString(R.string.scanning_m_of_n, progress, total) + " Apps");
        // The ratio is computed in float before scaling. For example, 3 of 12 gives 0.25 × 100 =
        // 25%. A total of 0 with progress 0 gives NaN, which casts to 0.
        setProgressPercent((int)(((float)progress/total)*100));
    }

    public final void setProgressPercent(int progressPer)
    {
        progressPercent.setText(String.valueOf(progressPer) + "%");
    }

    @Override
    public void onScanComplete(Context c, List<CacheItem> items) {
        CacheAdapter.SortBy sortBy;
        try {
            // getString throws ClassCastException when the stored preference is not a string; the
            // code then falls back to sorting by cache size.
            sortBy = CacheAdapter.SortBy.valueOf(preferences.getString(sortKey, CacheAdapter.SortBy.CACHE_SIZE.toString()));
        } catch (ClassCastException e) {
            sortBy = CacheAdapter.SortBy.CACHE_SIZE;
        }
        cacheAdapter.allItems = items;
        // A new result set drops any earlier filter before sorting.
        cacheAdapter.currentFilter = null;
        if (cacheAdapter.allItems.size() > 0) {
            cacheAdapter.sortItems(getActivity(), sortBy, filterKey, false);
        } else {
            // An empty result skips sorting but still gives the adapter a fresh list and
            // selection, so the empty view appears.
            cacheAdapter.items = new ArrayList<>(cacheAdapter.allItems);
            cacheAdapter.updateSelection(cacheAdapter.items);
            cacheAdapter.notifyDataSetChanged();
        }
        if (isAdded()) {
            updateStorageUsage();
            setProgressVisible(false);
        }
        // Set even when detached, so a pending ScanStarter posted later by startScan is not
        // scheduled again.
        listLoaded = true;
    }

    public final void updateStorageUsage() {
        if (cacheAdapter == null) {
            return;
        }

        StatFs stats = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        // The cast applies to getBlockCount, so the product is computed in long. For example,
        // 15,000,000 blocks × 4096 bytes is about 61 GB, far above the int limit.
        long internalTotal = (long) stats.getBlockCount() * stats.getBlockSize();
        long cacheSize = cleanerService != null ? cleanerService.getCacheSize() : 0;
        // noinspection deprecation
        long internalFree = (long) stats.getAvailableBlocks() * stats.getBlockSize();

        int currentapiVersion = Build.VERSION.SDK_INT;
        long externalFree = 0, externalTotal = 0;

        // Emulated external storage lives on the internal data partition, so it is added only when
        // it is a separate volume; otherwise the same space would be counted twice.
        boolean externalStorageSeparate = !Environment.isExternalStorageEmulated();

        if (externalStorageSeparate) {
            stats = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            externalTotal = (long) stats.getBlockCount() * stats.getBlockSize();
            // noinspection deprecation
            externalFree = (long) stats.getAvailableBlocks() * stats.getBlockSize();
        }
        long total = internalTotal + externalTotal;
        long free = internalFree + externalFree;
        // Used space is what is neither free nor cache. For example, a total of 64 GB with 20 GB
        // free and 1 GB of cache gives 43 GB used.
        long used = total - cacheSize - free;

        cacheAdapter.totalSize = total;
        cacheAdapter.freeSize = free;
        cacheAdapter.cacheSize = cacheSize;
        cacheAdapter.usedSize = used;
        cacheAdapter.notifyDataSetChanged();
        totalBytes = total; freeBytes = free; cacheBytes = cacheSize; usedBytes = used;
        System.out.println("CleanerFragment.updateStorageUsage " + totalBytes + " low " + freeBytes + " med " + cacheBytes+ " High " + usedBytes);
        // A service that is unbound or reports zero leaves cachedSize at the last nonzero value.
        if(cacheSize != 0)
            cachedSize = cacheSize ;
        System.out.println("CleanerFragment.updateStorageUsage " + cachedSize);
        subCleanText.setText(BytesFormatter.formatSize(cacheSize));
    }

    @Override
    public void onCleanStarted(Context c) {
        if (!isAdded()) {
            return;
        }

        // The scan bar is hidden so that only the cleaning dialog shows progress.
        if (isProgressVisible()) {
            setProgressVisible(false);
        }

        // Showing a dialog for an activity that is finishing would attach it to a window that is
        // going away.
        if (!getActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onCleanFinished(Context c, boolean success) {
        // Checked items are cleared only after a successful clean; a failed clean leaves the
        // selection for a retry.
        if (success) {
            cacheAdapter.clearChecked();
        }
        if (isAdded()) {
            updateStorageUsage();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // The exit preference is honoured only for manual cleans, because the startup clean sets
        // cleanRequested.
        if (success && getActivity() != null && !cleanRequested) {
            if (preferences.getBoolean(exitAfterCleanKey, false)) {
                getActivity().finish();
            }
        }
        // The runnable is posted on the calling thread's looper and runs after 450 ms, once the
        // dialog and storage figures have updated.
        new Handler().postDelayed(new CleanerDismissRunnable(this), 450);
    }

    public final boolean isProgressVisible() {
        return progressBar.getVisibility() == View.VISIBLE;
    }

    public final void setProgressVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // The fade-out is started before the view is set to GONE; showing the bar again has no
            // animation.
            Animation animation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
            progressBar.startAnimation(animation);
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void startScan() {
        // Ignored while the service is busy, so a timer tick or a return from settings cannot
        // start a second operation.
        if (cleanerService.isCleaning() || cleanerService.isScanning()) {
            return;
        }
        // On the first call with clean-on-startup enabled, a clean runs instead of a scan, and
        // cleanRequested keeps this from repeating.
        if (preferences.getBoolean(cleanOnStartupKey, false) && !cleanRequested) {
            cleanRequested = true;
            ensureScanPermission();
        } else if (!listLoaded) {
            // Without clean-on-startup, ScanStarter is posted after 3 seconds, and only until the
            // first scan result has loaded.
            new Handler().postDelayed(new ScanStarter(this), 3000);
        }
    }

    public final void showStoragePermissionRationale() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setTitle(R.string.rationale_title);
        dialog.setMessage(getString(R.string.rationale_storage));
        // The OK button is handled by RationaleClickListener, which has access to this fragment.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), new RationaleClickListener(this));
        dialog.show();
    }
}
