/*
 * Receives events while full-screen ads are shown. reset and dispose only log. dispatch, which
 * logs as a failure, moves the shared position forward and calls showFullAds again so the next
 * position is tried.
 */
package app.engine;

import android.app.Activity;
import android.util.Log;
import app.ads.listeners.EventHandler;
import app.types.AdProvider;
import app.model.AdState;

public class FullAdLogListener implements EventHandler {

    private final AdManager adManager;
    private final AdState adState;
    private final Activity context;

    public FullAdLogListener(AdManager adManager, AdState adState, Activity context) {
        this.adManager = adManager;
        this.adState = adState;
        this.context = context;
    }

    @Override
    public void reset() {
        Log.d("AHandler", "NewEngine  showFullAds onFullAdLoaded");
    }

    @Override
    public void dispatch(AdProvider provider, String s) {
        // The increment happens in place before showFullAds, so that call sees the next position.
        // The log reads adState.position after the call returns, so it prints whatever value the
        // call left there.
        adState.position++;
        adManager.showFullAds(context, adState);
        Log.d("AHandler", "NewEngine  showFullAds onFullAdFailed " + adState.position + " " + provider.name() + " msg " + s);
    }

    @Override
    public void dispose() {
        Log.d("AHandler", "NewEngine  showFullAds onFullAdClosed");
    }
}
