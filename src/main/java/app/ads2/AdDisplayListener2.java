/*
 * Display callbacks for an AppLovin interstitial: showing it only logs, while hiding it releases
 * the event handler and loads the next interstitial through the owning provider.
 */
package app.ads2;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

import app.ads.listeners.EventHandler;

public class AdDisplayListener2 implements AppLovinAdDisplayListener {

    public final AppLovinAdsProvider owner;
    public final EventHandler listener;
    public final Context context;

    public AdDisplayListener2(AppLovinAdsProvider owner, EventHandler listener, Context context) {
        this.owner = owner;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        System.out.println( "AppLovinAdsProvider.adDisplayed");
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        System.out.println( "AppLovinAdsProvider.adHidden");

        // The reload reuses this handler and context with notify off, so a successful reload does
        // not reset the disposed handler and a failed one is not reported to it.
        listener.dispose();

        // Load the next interstitial without notifying the listener
        owner.loadInterstitial(context, listener, false);
    }
}
