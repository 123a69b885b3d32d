/*
 * Loads the installed non-system apps off the UI thread and shows them in a four-column grid under
 * a single header that gives their count. onAttach builds the AppsAdapter over the headers and
 * appGroups lists and wires its click listeners. onCreateView attaches the adapter to the
 * RecyclerView. onViewCreated starts an AppsLoadTask unless one is still pending or running. That
 * task's onPostExecute calls showApps, which refills both lists in place and notifies the adapter.
 * The static appList keeps the last loaded list for lookups from other screens.
 */
package app.files.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.DetailsActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.gallery.sections.AppState;
import app.media.adapter2.AppsAdapter;
import app.media.adapter2.SpaceItemDecoration;
import app.media.backup.BackupItem;

/**
 * The apps page: the installed apps that did not come with the system, by name, under one header.
 * A tap selects an app for sending, a long press opens its details.
 */
public class AppsFragment extends Fragment {

    /** The apps of the last load, looked up when a search result names an app. */
    public static List<BackupItem> appList = new ArrayList<>();

    /**
     * Parallel lists: headers.get(i) titles appGroups.get(i). They are mutated in place, never
     * replaced, because these are the objects handed to the AppsAdapter in onAttach.
     */
    public List<String> headers = new ArrayList<>();
    public List<List<BackupItem>> appGroups = new ArrayList<>();
    public AppsAdapter mAdapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView txt_nodata;
    /**
     * Kept so that a recreated view does not start a second load while one is pending or running.
     */
    public AppsLoadTask loadTask;

    /** Reads the apps off the UI thread and hands them to the fragment. */
    static class AppsLoadTask extends AsyncTask<Void, Void, List<BackupItem>> {
        /**
         * Weak, so a running load does not hold on to a destroyed fragment; onPostExecute checks
         * it for null.
         */
        public final WeakReference<AppsFragment> fragmentRef;
        /**
         * Taken from the activity up front, so the background loop does not call getActivity().
         */
        public final PackageManager pm;
        public final String ownPackage;

        /**
         * The fragment must be attached when this is built, because getActivity() is dereferenced
         * here.
         */
        AppsLoadTask(AppsFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.pm = fragment.getActivity().getPackageManager();
            this.ownPackage = fragment.getActivity().getPackageName();
        }

        @Override
        public List<BackupItem> doInBackground(Void... params) {
            List<BackupItem> apps = new ArrayList<>();
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                // Skips apps with FLAG_SYSTEM (updated system apps keep that flag too), entries
                // with no APK path, and this app itself.
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.sourceDir == null || ownPackage.equals(info.packageName)) {
                    continue;
                }
                BackupItem item = new BackupItem();
                item.appName = String.valueOf(info.loadLabel(pm));
                item.packageName = info.packageName;
                item.path = info.sourceDir;
                // The size of the base APK file only; File.length() gives 0 when the file cannot
                // be read.
                item.size = new File(info.sourceDir).length();
                apps.add(item);
            }
            // Sorting happens here in the background, so showApps only has to display the result.
            Collections.sort(apps, new AppNameComparator(fragmentRef.get()));
            return apps;
        }

        @Override
        public void onPostExecute(List<BackupItem> apps) {
            AppsFragment fragment = fragmentRef.get();
            // isAdded guards against a fragment that was detached during the load, since getString
            // in showApps needs an attached context.
            if (fragment != null && fragment.isAdded()) {
                fragment.showApps(apps);
            }
        }
    }

    public static List getAppGroups(AppsFragment fragment) {
        return fragment.appGroups;
    }

    public static AppsAdapter getAdapter(AppsFragment fragment) {
        return fragment.mAdapter;
    }

    /** Opens the app's details, its icon moving over as a shared element. */
    public static void onAppLongClick(AppsFragment fragment, BackupItem item, View view) {
        Activity activity = fragment.getActivity();
        AppState.instance.settings = item;
        AppState.instance.listener = null;
        Intent intent = new Intent(activity, DetailsActivity.class);
        View icon = view.findViewById(R.id.img_category);
        // A scene transition needs a shared view; without img_category in the row, the activity
        // starts without animation. The name "tImage" must match the transitionName of the
        // receiving view.
        if (icon != null) {
            activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, icon, "tImage").toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /** Redraws the check marks after the selection changed elsewhere. */
    public void refreshList() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created in onAttach, before onCreateView, so the adapter exists when the view attaches
        // it.
        mAdapter = new AppsAdapter(getActivity(), headers, appGroups);
        mAdapter.clickListener = new AdapterListenerOne(this);
        mAdapter.longClickListener = new AdapterListenerTwo(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tabfragment, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progressBar);
        txt_nodata = view.findViewById(R.id.txt_nodata);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        mAdapter.attachLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A task that is pending or running will still reach this fragment through its weak
        // reference, so no new one is started.
        if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new AppsLoadTask(this);
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public final void showApps(List<BackupItem> apps) {
        appList = apps;
        headers.clear();
        appGroups.clear();
        // With no apps, both lists stay empty, so no header row appears and txt_nodata is shown.
        if (!apps.isEmpty()) {
            // For example, 12 apps give the frag_apps text followed by " (12)".
            headers.add(getString(R.string.frag_apps) + " (" + apps.size() + ")");
            appGroups.add(apps);
        }
        // progressBar is null before onCreateView; the lists are still filled so that the grid
        // shows them once it attaches.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            txt_nodata.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }
}
