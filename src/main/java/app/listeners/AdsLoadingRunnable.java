package app.listeners;

import app.ui.AdsLoadingActivity;

/**
 * Ends the ads loading screen once its timer has run out.
 */
public class AdsLoadingRunnable implements Runnable {

    public final AdsLoadingActivity activity;

    public AdsLoadingRunnable(AdsLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
