/*
 * Shows the saved downloads list with pull-to-refresh and a paste-link field. Each resume or
 * refresh runs LoadDownloadsTask, which reads the stored list under "progress_key_pref", sorts it
 * newest first and passes it to updateDownloads. updateDownloads copies the list into items and
 * redraws through refreshList. While started, the fragment is registered in
 * ClipBoardService.progressFragment. Pause, cancel and resume find an item by list position and
 * pass its status value to the downloader as the request id.
 */
package app.download.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.downloader.PRDownloader;
import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.core.DefaultExecutorSupplier;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.internal.DownloadRunnable;
import com.downloader.request.DownloadRequest;

import app.adapter.DownloadAdapter;
import app.download.events.CallbackMarker;
import app.download.events.TypeMarker;
import app.download.media.DownloadItem;
import app.engine.AdManager;
import app.fragment.ActivityBridgeFragment;
import app.prefs.AppPrefs;
import app.ui.listener.ActivityCallback;

import com.telnevia.service.ClipBoardService;
import com.drasator.sharenow.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

public class ProgressFragment extends            ActivityBridgeFragment
        implements CallbackMarker,
        TypeMarker,
        SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public TextView txt_nodata;
    public SwipeRefreshLayout swipeRefreshLayout;

    public DownloadAdapter mAdapter;
    public List<DownloadItem> items;
    public Button goButton;
    public EditText pasteText;

    public AppPrefs preference;
    public TextView tutorialView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not taken from the
        // container.
        View rootView= inflater.inflate(R.layout.download_list, null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloads on every resume on the shared thread pool. The weak reference does not keep
            // the fragment alive, and errors from starting the task are swallowed.
            new LoadDownloadsTask(new WeakReference(this), null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        } catch (Exception ex) {
             }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("ProgressFragment", "Test onStart..");
        // Set in onStart and cleared in onStop, so the service sees this fragment only while it is
        // started.
        ClipBoardService.progressFragment =this;
    }

    @Override
    public void onStop() {
        super.onStop();
        ClipBoardService.progressFragment = null;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        preference = new AppPrefs(getActivity());
        recyclerView = view.findViewById(R.id.recyclerView);
        txt_nodata = view.findViewById(R.id.txt_nodata);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);

        AdManager.getInstance().showAd(getActivity(),false);


        final LinearLayout adsbanner=view.findViewById(R.id.adsbanner);

        tutorialView = view.findViewById(R.id.tutorial);
        tutorialView.setOnClickListener(new TutorialClickListener(this));
        //for browser
        ImageView icbrowser=view.findViewById(R.id.ic_browser);
        icbrowser.setOnClickListener(new BrowserClickListener(this));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.preference = new AppPrefs(getActivity());



        ImageView closeView = view.findViewById(R.id.home_icon);
        closeView.setOnClickListener(new CloseClickListener(this));

        //paste link
        pasteText = view.findViewById(R.id.pasteText1);
        pasteText.addTextChangedListener(new SearchTextWatcher(this));
        goButton= view.findViewById(R.id.go);
        goButton.setOnClickListener(new PasteLinkClickListener(this));

        // items is still null on first creation. Each refreshList points the adapter at the
        // current list.
        mAdapter = new DownloadAdapter(items,this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Static, so it holds no implicit fragment reference; it reaches the fragment only through the
     * weak reference. The second constructor argument is ignored.
     */
    static class LoadDownloadsTask extends AsyncTask {
        public final  WeakReference<ProgressFragment> fragmentRef;

        public LoadDownloadsTask(WeakReference<ProgressFragment> fragmentRef, TutorialClickListener o) {
            this.fragmentRef = fragmentRef;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the refresh spinner before loading begins.
            startRefresh(fragmentRef.get());
        }

        @Override
        public Object doInBackground(Object[] params) {
            List<DownloadItem> items = null;
            ProgressFragment fragment = fragmentRef.get();
            // A collected or detached fragment yields no context. In that case null is returned
            // and updateDownloads clears the list.
            Context context = fragment != null ? fragment.getContext() : null;
            if (context != null) {
                items = AppPrefs.getList(context, "progress_key_pref", DownloadItem.class);

                // Sorting is skipped for zero or one items, since the order cannot change.
                if (items != null && items.size() > 1) {
                    Collections.sort(items, new DateDescComparator(this));
                }
            }
            return items;
        }

        @Override
        public void onPostExecute(Object result) {
            List<DownloadItem> items = (List<DownloadItem>) result;
            super.onPostExecute(items);
            // Results are delivered only if the fragment is still reachable.
            if (fragmentRef.get() != null) {
                updateDownloads(fragmentRef.get(), items);
            }
        }


    }

    // Accessors used by the fragment's listener classes
    public static AppPrefs getPreference(ProgressFragment fragment) {
        // These static accessors let the separate listener classes in this package reach the
        // fragment's fields and its base-class openLink.
        return fragment.preference;
    }

    public static EditText getPasteText(ProgressFragment fragment) {
        return fragment.pasteText;
    }

    public static void navigateHome(ProgressFragment fragment) {
        ((ActivityCallback) fragment.getActivity()).navigateHome();
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(ProgressFragment fragment) {
        return fragment.swipeRefreshLayout;
    }

    public static void openLink(ProgressFragment fragment, String link) {
        // Static code cannot call super, so this goes through the private superOpenLink bridge.
        fragment.superOpenLink(link);
    }

    /**
     * The spinner is stopped on every result. A null or empty result clears the previous items.
     */
    public static void updateDownloads(ProgressFragment fragment, List<DownloadItem> downloads) {
        // Posted to the view's queue, so the spinner stops on the UI thread after work already
        // queued there.
        fragment.swipeRefreshLayout.post(new RefreshStopper(fragment));
        // The same list object is reused. For example, three stored items replace the old contents
        // with those three, and an empty result leaves items empty. items stays null if it was
        // never set.
        if (downloads != null && downloads.size()> 0) {
            if (fragment.items == null) {
                fragment.items = new ArrayList<>();
            }
            else {
                fragment.items.clear();
            }
            fragment.items.addAll(downloads);
        } else if (fragment.items != null) {
            fragment.items.clear();
        }
        fragment.refreshList();

    }

    public static void startRefresh(ProgressFragment fragment) {
        // Posted so the spinner starts on the UI thread.
        fragment.swipeRefreshLayout.post(new RefreshRunnable(fragment));
    }


    @Override
    public void onRefresh() {
        try {
            new LoadDownloadsTask(new WeakReference(this), null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
        catch (Exception ex) {
             }
    }

    public void pauseDownload(int position) {
        // A position at or beyond the list size is ignored.
        if (this.items != null && position < this.items.size()) {
            DownloadItem downloadItem = this.items.get(position);
            Log.d("ProgressFragment", "Test onPauseDownload.." +downloadItem.status);
            // The item's status value is used as the PRDownloader download id.
            PRDownloader.pause(downloadItem.status);
        }
    }

    public void cancelDownload(int position) {
        if (this.items != null && position < this.items.size()) {
            DownloadItem downloadItem = this.items.get(position);
            // A selected item is only removed from the stored list; an unselected one is cancelled
            // in the downloader instead.
            if (downloadItem.selected) {
                List<DownloadItem> downloadItems = AppPrefs.getList(getContext(), "progress_key_pref", DownloadItem.class);
                if (downloadItems == null) {
                    downloadItems = new ArrayList<>();
                }
                // Removal depends on DownloadItem's equals, because the stored list holds
                // separately loaded objects.
                downloadItems.remove(downloadItem);
                AppPrefs.saveList(getContext(), "progress_key_pref", downloadItems);
            }
            else {
                PRDownloader.cancel(downloadItem.status);
            }
            // Follow-up steps run only if the item was in the in-memory list. The service is
            // stopped once its set of active downloads becomes empty.
            if (this.items.remove(downloadItem)) {
                Context context = getContext();
                if (ClipBoardService.activeDownloads != null) {
                    ClipBoardService.activeDownloads.remove(downloadItem);
                    if (ClipBoardService.activeDownloads.size() == 0) {
                        context.stopService(new Intent(context, ClipBoardService.class));
                    }
                }
                refreshList();
            }
        }
    }

    public void resumeDownload(int position) {
        if (this.items != null && position < this.items.size()) {
            DownloadItem item = this.items.get(position);
            Log.d("ProgressFragment", "Test onPauseDownload resume.." +item.status);
            // Looks up the queued request by id. Nothing happens if the request is no longer in
            // the queue's map.
            DownloadRequest downloadTask = DownloadRequestQueue.getInstance().currentRequestMap.get(item.status);
            if (downloadTask != null) {
                // Marks the request as queued, submits a new DownloadRunnable to the download
                // executor, and stores the returned Future on the request.
                downloadTask.setStatus(Status.QUEUED);
                Future future = ((DefaultExecutorSupplier) Core.getInstance().getExecutorSupplier()).forDownloadTasks().submit(new DownloadRunnable(downloadTask));
                downloadTask.setFuture(future);
            }

        }
    }

    /**
     * Tells the user the pasted link is on its way to the download service.
     */
    public void notifyActivity() {
        showMessage("Fetching media from the link...");
    }

    public void clearInput() {
        // Runs the base class refresh before emptying the paste field.
        super.refreshActivity();
        if (this.pasteText != null) {
            this.pasteText.setText("");
        }
    }

    public final void refreshList() {
        updateEmptyView();
        if (this.mAdapter != null) {
            // The adapter receives the same list object, not a copy, so later changes to items
            // reach it directly.
            this.mAdapter.downloads = this.items;
            this.mAdapter.notifyDataSetChanged();
        }
    }

    public final void updateEmptyView() {
        // The "no data" view is shown when items is null or empty.
        txt_nodata.setVisibility(items != null && items.size() > 0 ? View.GONE : View.VISIBLE);
}

    private void superOpenLink(String link) {
        super.openLink(link);
    }
}
