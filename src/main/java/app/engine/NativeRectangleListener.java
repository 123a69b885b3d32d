/*
 * Passes loaded rectangle native ads to the ad manager's addNativeAdView. On failure, it advances
 * the shared position and requests the next rectangle native ad with the same container and
 * activity, so successive failures step through positions one by one.
 */
package app.engine;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import app.ads.listeners.AdsListener;
import app.types.AdProvider;
import app.model.AdState;

public class NativeRectangleListener implements AdsListener {


    private final AdManager adManager;
    private final ViewGroup bannerContainer;
    private final AdState adState;
    private final Activity context;

    public NativeRectangleListener(AdManager adManager, ViewGroup bannerContainer, AdState adState, Activity context) {
        this.adManager = adManager;
        this.bannerContainer = bannerContainer;
        this.adState = adState;
        this.context = context;
    }

    @Override
    public void onAdLoaded(View adView) {
        // Placement is left to the ad manager, and the container is passed as is.
        adManager.addNativeAdView(bannerContainer, adView);
    }

    @Override
    public void onAdFailed(AdProvider adProvider, String s) {
        // The position is read, incremented and written back as separate steps, so a failure at 5
        // leads to a request at 6.
        int position = adState.position + 1;
        Log.d("AHandler ", "NewEngine getNewNativeRectangle onAdFailed " + position + " " + adProvider + " msg " + s);
        adState.position = position;
        adManager.getNewNativeRectangle(context, adState, bannerContainer );
    }
}
