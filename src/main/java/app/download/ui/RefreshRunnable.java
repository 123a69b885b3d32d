/*
 * Runnable that turns on the swipe-refresh spinner of the given progress fragment when it runs.
 */
package app.download.ui;

public    class RefreshRunnable implements Runnable {

    private final ProgressFragment progressFragment;

    public RefreshRunnable(ProgressFragment progressFragment) {
        this.progressFragment = progressFragment;
    }

    @Override
    public void run() {
        ProgressFragment.getSwipeRefreshLayout(progressFragment).setRefreshing(true);
    }
}
