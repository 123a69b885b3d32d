/*
 * Builds the loaded native ad's panel on the UI thread: the first ad is stored on the provider and
 * prepared, and the panel view is wrapped in a new LinearLayout for the listener.
 */
package app.ads2;

import android.view.View;
import android.widget.LinearLayout;

import com.applovin.nativeAds.AppLovinNativeAd;

import java.util.List;

import app.types.AdProvider;

public class NativeAdRenderTaskC implements Runnable {

    public final NativeAdLoadListenerC outer;
    public final List ads;

    public NativeAdRenderTaskC(NativeAdLoadListenerC outer, List ads) {
        this.outer = outer;
        this.ads = ads;
    }

    @Override
    public void run() {
        try {
            outer.owner.nativeAd = (AppLovinNativeAd) ads.get( 0 );

            AppLovinAdsProvider.prepareNativeAd(outer.owner);

            LinearLayout layout = new LinearLayout( outer.context );

            View view = outer.owner.createNativeAdPanel(outer.context);

            layout.addView( view );

            outer.listener.onAdLoaded(layout);

        } catch (Exception e) {
            // An empty list throws from get(0) and lands here too, reported to the listener with
            // the exception's message.
            outer.listener.onAdFailed(AdProvider.ADS_APPLOVIN, e.getMessage());
        }
    }
}
