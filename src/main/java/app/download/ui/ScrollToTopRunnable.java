/*
 * Scrolls the explorer fragment's scroll view all the way in the FOCUS_RIGHT direction when run.
 */
package app.download.ui;

import android.view.View;

public class ScrollToTopRunnable implements Runnable {
    public final ExplorerFragment fragment;

    public ScrollToTopRunnable(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ExplorerFragment.getScrollView(fragment).fullScroll(View.FOCUS_RIGHT);
    }

}
