/*
 * Starts a select-all over the music list when clicked.
 */
package app.files.ui;

import android.os.AsyncTask;
import android.view.View;

/**
 * Select All Items In Audio Fragment
 */
public class ListSelectAllClickListener implements View.OnClickListener {
    private final MediaListFragment musicFragment;

    public ListSelectAllClickListener(MediaListFragment musicFragment) {
        this.musicFragment = musicFragment;
    }

    @Override
    public void onClick(View view) {
        // The task gets the adapter's list as it is at click time. It runs on the thread-pool
        // executor, so it does not wait behind other serially queued AsyncTasks.
        new MediaListFragment.ItemNotifyTask(MediaListFragment.getAdapterList(musicFragment),
                musicFragment.getActivity(), musicFragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
