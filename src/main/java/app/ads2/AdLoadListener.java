/*
 * Handles the result of an AppLovin interstitial load: a received ad becomes the provider's
 * currentAd, and the event handler is reset or told of a failure only when notifyListener is true.
 */
package app.ads2;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import app.ads.listeners.EventHandler;
import app.types.AdProvider;

public class AdLoadListener implements AppLovinAdLoadListener {

    public final AppLovinAdsProvider owner;
    public final boolean notifyListener;
    public final EventHandler listener;

    public AdLoadListener(AppLovinAdsProvider owner, boolean notifyListener, EventHandler listener) {
        this.owner = owner;
        this.notifyListener = notifyListener;
        this.listener = listener;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        try {

            owner.currentAd = appLovinAd;

            if (notifyListener) {
                listener.reset();
            }

            System.out.println( "AppLovinAdsProvider.adReceived");

        } catch (Exception e) {

            // Any exception while storing or resetting is dispatched with its message, even on a
            // silent load.
            listener.dispatch(AdProvider.FULL_ADS_APPLOVIN, e.getMessage());
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        System.out.println( "AppLovinAdsProvider.failedToReceiveAd");

        if (!notifyListener) {
            return;
        }

        // A notifying load sends the error code as decimal text, so error code 5 arrives as "5".
        listener.dispatch(AdProvider.FULL_ADS_APPLOVIN, String.valueOf(errorCode));

    }
}
