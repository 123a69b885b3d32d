/*
 * Runnable posted by ProgressFragment.updateDownloads that turns off the swipe layout's refresh
 * spinner when it runs.
 */
package app.download.ui;

public class RefreshStopper implements Runnable {
    public final ProgressFragment fragment;

    public RefreshStopper(ProgressFragment progressFragment) {
        this.fragment = progressFragment;
    }

    @Override
    public void run() {
        ProgressFragment.getSwipeRefreshLayout(fragment).setRefreshing(false);
    }
}
