/*
 * A Runnable that, when run, asks the ad manager to show an ad for the stored context and hands
 * over the Flushable listener. This lets showing be deferred.
 */
package app.engine;

import android.app.Activity;
import android.content.Context;
import app.ads.listeners.Flushable;

public class ShowAdRunnable implements Runnable{

    private final  AdManager adManager;
    private final  Context context;
    private final Flushable listener;

    public ShowAdRunnable(AdManager  adManager,Context context, Flushable listener) {
        this.adManager = adManager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The context is cast to Activity only when run, so a non-Activity context fails here with
        // a ClassCastException, not at construction.
        adManager.showAd((Activity) context, listener);
    }
}
