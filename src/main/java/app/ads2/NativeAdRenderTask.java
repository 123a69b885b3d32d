/*
 * Builds the loaded native ad's view on the UI thread: the first ad is stored on the provider and
 * prepared, and the full ad view is wrapped in a new LinearLayout for the listener.
 */
package app.ads2;

import android.view.View;
import android.widget.LinearLayout;

import com.applovin.nativeAds.AppLovinNativeAd;

import java.util.List;

import app.types.AdProvider;

public class NativeAdRenderTask implements Runnable {

    public final NativeAdLoadListener outer;
    public final List ads;

    public NativeAdRenderTask(NativeAdLoadListener outer, List ads) {
        this.outer = outer;
        this.ads = ads;
    }

    @Override
    public void run() {
        try {
            outer.owner.nativeAd = (AppLovinNativeAd) ads.get( 0 );

            AppLovinAdsProvider.prepareNativeAd(outer.owner);

            LinearLayout layout = new LinearLayout( outer.context );

            View view = outer.owner.createNativeAdView(outer.context);

            layout.addView( view );

            outer.listener.onAdLoaded(layout);

        } catch (Exception e) {
            // An empty list throws from get(0) and ends here too, reported with the exception's
            // message.
            outer.listener.onAdFailed(AdProvider.ADS_APPLOVIN, e.getMessage());
        }
    }
}
