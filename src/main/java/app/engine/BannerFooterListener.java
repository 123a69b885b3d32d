/*
 * Puts each loaded footer banner into its container. On a failure, it moves the shared ad position
 * forward by one and asks the ad manager for the next footer banner with the same container.
 * Failures therefore step through positions one at a time.
 */
package app.engine;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import app.ads.listeners.AdsListener;
import app.types.AdProvider;
import app.model.AdState;

public class BannerFooterListener implements AdsListener {

    private final AdManager adManager;
    private final ViewGroup bannerContainer;
    private final AdState adState;
    private final Activity context;

    public BannerFooterListener(AdManager adManager, ViewGroup bannerContainer, AdState adState, Activity context) {
        this.adManager = adManager;
        this.bannerContainer = bannerContainer;
        this.adState = adState;
        this.context = context;
    }

    @Override
    public void onAdLoaded(View adView) {
        // If the container is null, the loaded view is dropped. Otherwise any earlier banner is
        // removed first, so the container holds only the new view.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(adView);
        }
    }

    @Override
    public void onAdFailed(AdProvider adProvider, String s) {
        // AdState is shared with the ad manager. The new position, for example 0 to 1, is stored
        // before the next request reads it.
        int position = adState.position + 1;
        Log.d("AHandler", "NewEngine getNewBannerFooter onAdFailed " + position + " provider name " + adProvider + " msg " + s);
        adState.position = position;
        adManager.getNewBannerFooter(context, adState, bannerContainer);
    }
}
