/*
 * Lists media files in a RecyclerView, records the screen with Firebase Analytics and offers a
 * select-all control. The adapter is made in onAttach over an empty list, wired in onCreateView to
 * item, long-click and select-all listeners, and filled by a FileLoadTask started with 2 whose
 * result goes to MediaListLoadCallback. A long press opens a play/details dialog handled by
 * MenuClickListener. ItemNotifyTask feeds items to the UI thread one by one through
 * ListAddItemRunnable and then refreshes the adapter.
 */
package app.files.ui;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.FileLoadTask;
import app.media.MediaInfo;
import app.media.adapter2.MediaAdapter2;
import app.media.adapter2.SpaceItemDecoration;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasator.sharenow.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MediaListFragment extends Fragment {
    public MediaAdapter2 mAdapter;
    public List<MediaInfo> data;
    public FirebaseAnalytics analytics;
    public RecyclerView recyclerView;
    public TextView txt_nodata;
    public ProgressBar progressBar;
    public TextView totalFilesText;
    /**
     * Kept across view re-creation so onViewCreated can tell whether a load is still running.
     */
    public FileLoadTask loadTask;

    public MediaListFragment() {
        data = new ArrayList();
    }

    public static void showItemOptionsFor(MediaListFragment fragment, int position, View view) {
        fragment.showItemOptions(position, view);
    }

    /**
     * Calling this before onAttach throws a NullPointerException, since mAdapter is only created
     * there.
     */
    public static List getAdapterList(MediaListFragment fragment) {
        return fragment.mAdapter.list;
    }

    public static TextView getNoDataView(MediaListFragment fragment) {
        return fragment.txt_nodata;
    }

    public static ProgressBar getProgressBarView(MediaListFragment fragment) {
        return fragment.progressBar;
    }

    public static TextView getTotalFilesView(MediaListFragment fragment) {
        return fragment.totalFilesText;
    }

    public static MediaAdapter2 getAdapter(MediaListFragment fragment) {
        return fragment.mAdapter;
    }

    public void refreshList() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must precede onCreateView, which hands this adapter to the RecyclerView and sets its
        // listeners.
        mAdapter = new MediaAdapter2(getActivity(), data);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.tabmusicfragment, viewGroup, false);
        recyclerView = inflate.findViewById(R.id.recycler_view);
        txt_nodata = inflate.findViewById(R.id.txt_nodata);
        progressBar = inflate.findViewById(R.id.progressBar);
        totalFilesText = inflate.findViewById(R.id.tv_totalFiles);
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // Reports the same fixed name as both the screen name and the screen class.
        analytics.setCurrentScreen(getActivity(), "MusicFragment", "MusicFragment");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        recyclerView.setAdapter(mAdapter);
        mAdapter.longClickListener = new ItemLongClickListener(this);
        mAdapter.clickListener = new ItemClickListener(this);
        // The layout must contain cb_select_all, or this lookup yields null and the call throws.
        inflate.findViewById(R.id.cb_select_all).setOnClickListener(new ListSelectAllClickListener(this));
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle2) {
        // FileLoadTask is an AsyncTask, so its status can be read; if the view is recreated while
        // a load runs, no second one starts, and once the earlier one is finished a fresh load
        // begins.
        AsyncTask asyncTask = loadTask;
        // Start a new load only when none is running yet
        if (asyncTask == null || asyncTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new FileLoadTask(getActivity(), new MediaListLoadCallback(this));
            loadTask.start(2);
        }
    }

    /**
     * Index 0 is play and 1 is details; MenuClickListener receives the position and the pressed
     * row's view.
     */
    public final void showItemOptions(final int position, final View view) {
        new AlertDialog.Builder(getActivity())
                .setItems(new CharSequence[]{getString(R.string.option_play), getString(R.string.option_details)}, new MenuClickListener(this, position, view)).show();
    }


    /**
     * Holds only weak references to the activity and fragment so a pending task does not keep them
     * alive; the item list is held strongly.
     */
    static class ItemNotifyTask extends AsyncTask<Void, Void, Void> {
        public List<MediaInfo> items;
        public WeakReference<Activity> activityRef;
        public WeakReference<MediaListFragment> fragmentRef;

        public ItemNotifyTask(List<MediaInfo> items, Activity activity, MediaListFragment mediaListFragment) {
            this.items = items;
            this.activityRef = new WeakReference<>(activity);
            this.fragmentRef = new WeakReference<>(mediaListFragment);
        }

        public static WeakReference getActivityRef(ItemNotifyTask task) {
            return task.activityRef;
        }

        @Override
        public Void doInBackground(Void[] voids) {
            // Each item becomes a ListAddItemRunnable posted to the UI thread; if the activity has
            // been collected the loop stops and the rest are dropped, and an empty list posts
            // nothing.
            for (final MediaInfo media : items) {
                Activity activity = activityRef.get();
                if (activity == null) {
                    return null;
                }
                activity.runOnUiThread(new ListAddItemRunnable(this, media));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs once the loop is done and refreshes the whole adapter, skipping that if the
            // fragment or its adapter is gone.
            MediaListFragment fragment = fragmentRef.get();
            if (fragment != null && fragment.mAdapter != null) {
                fragment.mAdapter.notifyDataSetChanged();
            }
        }
    }
}
