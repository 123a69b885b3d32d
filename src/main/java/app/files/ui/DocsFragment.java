/*
 * Shows a list of documents in a RecyclerView and lets the user add them to the send selection.
 * onAttach builds the adapter over the shared data list. onViewCreated clears that list and starts
 * a chain of FileLoadTask loads whose callbacks append to it. The view wires the click, long-click
 * and select-all listeners. AddDocsTask posts each item to the host activity on the UI thread and
 * then refreshes the adapter. Each item's menu offers open and details, which ItemMenuListener
 * handles.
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
import java.util.Collections;
import java.util.List;

public class DocsFragment extends Fragment {

    public ProgressBar progressBar;
    public TextView txt_nodata;
    public TextView tv_totalFiles;

    /**
     * Handed to the adapter in onAttach; the load callbacks append to it and onViewCreated clears
     * it before a new load.
     */
    public List<MediaInfo> data = new ArrayList<MediaInfo>();

    public FileLoadTask loadTask;

    public FirebaseAnalytics analytics;
    public MediaAdapter2 mAdapter;
    public RecyclerView recyclerView;

    /**
     * Adds a list of items to the host activity from a background thread, with one UI-thread post
     * per item. The weak references let the activity and the fragment be collected while the task
     * runs.
     */
    static class AddDocsTask extends AsyncTask<Void, Void, Void> {
        public WeakReference<Activity> activityRef;
        public List<MediaInfo> files;
        public WeakReference<DocsFragment> fragmentRef;

        public AddDocsTask(List<MediaInfo> list, Activity activity, DocsFragment fragment) {
            this.files = list;
            this.activityRef = new WeakReference<Activity>(activity);
            this.fragmentRef = new WeakReference<DocsFragment>(fragment);
        }

        public static WeakReference getActivityRef(AddDocsTask addDocsTask) {
            return addDocsTask.activityRef;
        }

        @Override
        public Void doInBackground(Void... params) {
            // The activity is rechecked for each item, so if it is collected partway through, the
            // remaining items are dropped.
            for (MediaInfo item : this.files) {
                Activity activity = this.activityRef.get();
                if (activity == null) {
                    return null;
                }
                activity.runOnUiThread(new AddItemRunnable2(this, item));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The adapter is notified only if the fragment is still reachable and its adapter
            // exists.
            if (this.fragmentRef.get() == null) {
                return;
            }
            if (DocsFragment.getAdapter(this.fragmentRef.get()) != null) {
                DocsFragment.getAdapter(this.fragmentRef.get()).notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // A new load starts only when none exists or the previous one has finished, so recreating
        // the view during a load does not start a second chain. Clearing first keeps a reload from
        // appending the same items twice.
        if (this.loadTask == null || this.loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            this.data.clear();
            this.loadTask = new FileLoadTask(getActivity(), new LoadCallback(this));
            // Results arrive through LoadCallback, which chains further loads with 8 and then 10.
            this.loadTask.start(7);
        }
    }

    public static TextView getTotalFilesView(DocsFragment fragment) {
        return fragment.tv_totalFiles;
    }

    public static TextView getNoDataView(DocsFragment fragment) {
        return fragment.txt_nodata;
    }

    public static ProgressBar getProgressBar(DocsFragment fragment) {
        return fragment.progressBar;
    }

    public static List getData(DocsFragment fragment) {
        return fragment.data;
    }

    public void notifyAdapterChanged() {
        if (this.mAdapter != null) {
            this.mAdapter.notifyDataSetChanged();
        }
    }

    public static List getAdapterList(DocsFragment fragment) {
        return fragment.mAdapter.list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter is created here, before onCreateView, so it already exists when the view
        // attaches it and sets its listeners.
        this.mAdapter = new MediaAdapter2(getActivity(), this.data);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.tabdocsfragment, viewGroup, false);
        this.txt_nodata = (TextView) inflate.findViewById(R.id.txt_nodata);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        this.tv_totalFiles = (TextView) inflate.findViewById(R.id.tv_totalFiles);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        this.recyclerView.setAdapter(this.mAdapter);
        this.analytics = FirebaseAnalytics.getInstance(getActivity());
        this.analytics.setCurrentScreen(getActivity(), "DocsFragment", "DocsFragment");
        // The listeners hold this fragment so that taps can reach showItemMenu and the adapter.
        this.mAdapter.longClickListener = new DocsLongClickListener(this);
        this.mAdapter.clickListener = new DocsClickListener(this);
        inflate.findViewById(R.id.cb_select_all).setOnClickListener(new DocsSelectAllClickListener(this));
        return inflate;
    }

    public static MediaAdapter2 getAdapter(DocsFragment fragment) {
        return fragment.mAdapter;
    }

    public static void openItemMenu(DocsFragment fragment, int i, View view) {
        fragment.showItemMenu(i, view);
    }

    /**
     * The option order matters: ItemMenuListener maps index 0 to open and index 1 to details.
     */
    public final void showItemMenu(int i, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        CharSequence[] charSequenceArr = {getString(R.string.option_open), getString(R.string.option_details)};
        ItemMenuListener listener = new ItemMenuListener(this, i, view);
        builder.setItems(charSequenceArr, listener);
        builder.show();
    }

    public static void sortList(DocsFragment fragment, List list) {
        fragment.sort(list);
    }

    /**
     * Sorts in place by title through NameComparator; an empty list is left alone.
     * String.compareTo is case-sensitive, so for example "Zeta" sorts before "alpha".
     */
    public final void sort(List<MediaInfo> list) {
        if (list.size() > 0) {
            Collections.sort(list, new NameComparator(this));
        }
    }
}
