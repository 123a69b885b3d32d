/*
 * Shows a vertical list of media items loaded in the background, and on a long press opens an
 * item's detail screen with a shared-element transition. onAttach creates the adapter and links it
 * to this fragment. onCreateView reads the loadBucket argument and wires up the list and its
 * listeners. onViewCreated starts a FileLoader, whose result VideoLoadCallback places into the
 * adapter. onDetach cancels a running load and drops the adapter.
 */
package app.share.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import app.resources.LayoutRes;
import app.media.ui.AppDetailActivity;
import app.media.adapter.GridSpacingDecoration;
import app.media.adapter.MediaListAdapter;
import app.share.util.AppInfoHolder;
import app.share.util.FileLoader;
import app.share.util.MediaItem;

import java.util.List;

public class VideoGridFragment extends Fragment {
    // Media list adapter
    public MediaListAdapter mAdapter;
    /**
     * Passed to the adapter when it is created in onAttach.
     */
    public List<MediaItem> data;
    protected RecyclerView recyclerView;
    /**
     * The current background load. It is kept so that onViewCreated does not start a second load
     * while one runs, and so that onDetach can cancel it.
     */
    FileLoader loadTask;
    /**
     * Read from the loadBucket argument. onViewCreated uses it to pick the load code.
     */
    boolean loadBucket;
    private ProgressBar progressBar;

    /**
     * Lets VideoLongClickListener reach the private transition method.
     */
    public static void handleItemLongClick(VideoGridFragment fragment, int position, View imgView) {
        fragment.openItemWithTransition(position, imgView);
    }

    private TextView txt_nodata;

    public VideoGridFragment() {
    }

    private void openItemWithTransition(int position, View view) {
        // The position indexes the adapter's current list, which is the one set by the last load.
        MediaItem item = mAdapter.list.get(position);

        //Find the shared element to transition

        Activity activity = getActivity();

        // The image view and the name view are paired with the transition names "tImage" and
        // "tNameHolder". The pairs returned here are what the animation options are built from.
        Pair[] pairs = f.j.b.d.e.e.b_2.b(
                activity,
                false,
                new Pair[]{
                        new Pair<View, String>(view.findViewById(IdRes.img_category), "tImage"),
                        new Pair<View, String>(view.findViewById(IdRes.txt_medianame), "tNameHolder")
                });
        // The item is handed over through the shared holder, not as an intent extra.
        AppInfoHolder.instance.appInfo = item;
        Intent intent = new Intent(activity, AppDetailActivity.class);
        // Shared-element options built from the pairs let the two views animate into the detail
        // screen.
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                pairs).toBundle();
        intent.putExtra("isTextAttached", true);
        activity.startActivity(
                intent,
                bundle);
    }

    public MediaListAdapter getAdapter() {
        if (mAdapter != null) {
            return mAdapter;
        }
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each fragment keeps its own adapter; its listeners and load callback read it through the
        // fragment.
        mAdapter = new MediaListAdapter(getActivity(), data);
        mAdapter.fragment = this;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // cancel(false) does not interrupt a load that is already running. Clearing the field lets
        // a later onViewCreated start a new load.
        if (loadTask != null) {
            loadTask.cancel(false);
            loadTask = null;
        }
        mAdapter = null;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Read here, before onViewCreated uses it to choose the load code. With no arguments it
        // stays false.
        if (getArguments() != null) {
            loadBucket = getArguments().getBoolean("loadBucket");
        }
        View view = inflater.inflate(LayoutRes.tabfragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(IdRes.recycler_view);
        progressBar = view.findViewById(IdRes.progressBar);
        txt_nodata = view.findViewById(IdRes.txt_nodata);
        // A single-column vertical list.
        RecyclerView.LayoutManager mLayoutManager =
                new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridSpacingDecoration(10));
        recyclerView.setAdapter(mAdapter);
        // Long presses open the detail screen, and taps go to VideoItemClickListener.
        mAdapter.itemLongClickListener = new VideoLongClickListener(this);
        mAdapter.itemClickListener = new VideoItemClickListener(this);
        return view;
    }

    TextView getNoDataText(VideoGridFragment fragment) {
        return fragment.txt_nodata;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A new load starts only when none exists or the last one has finished, so recreating the
        // view while a load is running reuses that load.
        if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new FileLoader(getActivity(), new VideoLoadCallback(this));
            int code = 3;
            // 16 when buckets are requested, 3 otherwise
            if (loadBucket) {
                code = 16;
            }
            loadTask.load(code);
        }
    }

    /**
     * VideoLoadCallback calls this after every load, whether or not any items were found.
     */
    public void onNoItems(VideoGridFragment fragment) {
        //Do Nothing
    }
}
