/*
 * Shows loaded header banners in their container, and retries with the next position when loading
 * fails. AdState is the shared cursor between this listener and the ad manager's
 * getNewBannerHeader. Each failure bumps the cursor before calling back in.
 */
package app.engine;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import app.ads.listeners.AdsListener;
import app.types.AdProvider;
import app.model.AdState;

public class BannerHeaderListener implements AdsListener {

    private final AdManager adManager;
    private final ViewGroup bannerContainer;
    private final AdState adState;
    private final Activity context;

    public BannerHeaderListener(AdManager adManager, ViewGroup bannercontainer, AdState adState,Activity context) {
        this.adManager = adManager;
        this.bannerContainer = bannercontainer;
        this.adState = adState;
        this.context = context;
    }

    @Override
    public void onAdLoaded(View adView) {
        // Clearing the container before adding means repeated loads replace the header banner
        // instead of stacking views. A null container skips placement.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(adView);
        }
    }

    @Override
    public void onAdFailed(AdProvider adProvider, String s) {
        // The position is computed once and used for both the log and the stored value, so the log
        // shows the position about to be requested.
        int position = adState.position + 1;
        Log.d("AHandler", "NewEngine getNewBannerHeader onAdFailed " + position + " " + adProvider + " msg " + s);
        adState.position = position;
        adManager.getNewBannerHeader(context, adState, bannerContainer);
    }
}
