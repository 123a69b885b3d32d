package app.ui.dashboard.base;

import android.app.Activity;

/**
 * Closes the story viewer, posted a moment after a save.
 */
public class FinishRunnable implements Runnable {

    public final Activity activity;

    public FinishRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
