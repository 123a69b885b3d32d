/*
 * A Runnable that asks the ad manager to refresh ads for the stored activity each time it runs, so
 * a refresh can be deferred or repeated.
 */
package app.engine;

import android.app.Activity;

public class RefreshRunnable implements Runnable {

    private final  AdManager adManager;
    private final Activity context;

    public RefreshRunnable(AdManager  adManager, Activity context) {
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public void run() {
        adManager.refreshAds(context);
    }
}
