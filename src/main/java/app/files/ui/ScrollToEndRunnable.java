/*
 * Scrolls the host's scroll view fully to the right so that its rightmost content is in view.
 */
package app.files.ui;

import android.view.View;

public class ScrollToEndRunnable implements Runnable {
    public final DateFormats dateFormats;

    public ScrollToEndRunnable(DateFormats dateFormats) {
        this.dateFormats = dateFormats;
    }

    @Override
    public void run() {
        DateFormats.getScrollView(this.dateFormats).fullScroll(View.FOCUS_RIGHT);
    }
}
