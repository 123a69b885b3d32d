/*
 * Logs StartApp ad receipt and reports a failed receipt to the EventHandler under
 * FULL_ADS_STARTUP. A successful receipt is only printed, and the provider argument is never
 * stored.
 */
package app.ads2;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import app.ads.listeners.EventHandler;
import app.types.AdProvider;

public class StartAppEventListener implements AdEventListener {

    public final EventHandler listener;

    public StartAppEventListener(StartAppProvider provider, EventHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        System.out.println("StartupAdsProvider.onReceiveAd ");
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        System.out.println("StartupAdsProvider.onFailedToReceiveAd ");
        // The message is the same fixed text for every failure, so nothing about the cause is
        // passed on.
        this.listener.dispatch(AdProvider.FULL_ADS_STARTUP, "Video Ads Failed");
    }
}
