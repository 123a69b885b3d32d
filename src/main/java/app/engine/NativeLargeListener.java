/*
 * Passes loaded large native ads to the ad manager to place in the container. On failure, it
 * advances the shared AdState position and calls getNewNativeLarge again with the same activity
 * and container, so the next position is tried.
 */
package app.engine;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import app.ads.listeners.AdsListener;
import app.types.AdProvider;
import app.model.AdState;

public class NativeLargeListener implements AdsListener {

    private final AdManager adManager;
    private final ViewGroup bannerContainer;
    private final AdState adState;
    private final Activity context;

    public NativeLargeListener(AdManager adManager, ViewGroup bannerContainer, AdState adState, Activity context) {
        this.adManager = adManager;
        this.bannerContainer = bannerContainer;
        this.adState = adState;
        this.context = context;
    }

    @Override
    public void onAdLoaded(View adView) {
        // Unlike the banner listeners, this does no clearing or null check itself. The container,
        // which may be null, goes straight to addNativeAdView.
        adManager.addNativeAdView(bannerContainer, adView);
    }

    @Override
    public void onAdFailed(AdProvider adProvider, String s) {
        // The incremented position is saved in the shared state before the retry, so a failure at
        // position 0 makes the next request use 1.
        int position = adState.position + 1;
        Log.d("AHandler ", "NewEngine getNewNativeLarge onAdFailed " + position + " " + adProvider + " msg " + s);
        adState.position = position;
        adManager.getNewNativeLarge(context, adState, bannerContainer );
    }
}
