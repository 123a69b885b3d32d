/*
 * Receives events for loading cached rewarded ads. reset and dispose only print a message.
 * dispatch, which logs as a failure, advances the shared position and asks the ad manager to load
 * again from the next position.
 */
package app.engine;

import android.app.Activity;
import android.util.Log;
import app.ads.listeners.EventHandler;
import app.types.AdProvider;
import app.model.AdState;

public class FullAdLoadListener implements EventHandler{

    private final AdManager adManager;
    private final AdState adState;
    private final Activity context;

    public FullAdLoadListener(AdManager adManager, AdState adState, Activity context) {
        this.adManager = adManager;
        this.adState = adState;
        this.context = context;
    }

    @Override
    public void reset() {
        System.out.println("AHandler.loadNavigationCacheRewardedAds");
    }

    @Override
    public void dispatch(AdProvider provider, String s) {
        // The pre-increment stores the new value in AdState before the reload, so position 3
        // becomes 4 for that call. The log line runs only after loadNavigationCacheRewardedAds
        // returns.
        int position = ++adState.position;
        adManager.loadNavigationCacheRewardedAds(context, adState);

        Log.d("AHandler", "NewEngine loadNavigationCacheRewardedAds onAdFailed " + position + " " + provider + " msg " + s);
    }

    @Override
    public void dispose() {
        System.out.println("AHandler.onFullAdClosed");
    }
}
