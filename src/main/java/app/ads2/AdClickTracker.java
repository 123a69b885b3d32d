/*
 * AppLovin ad-click callback that only prints a trace line to standard output; it records nothing
 * and notifies no listener.
 */
package app.ads2;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

public class AdClickTracker implements AppLovinAdClickListener {

    public AdClickTracker(AppLovinAdsProvider outer) {
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        System.out.println( "AppLovinAdsProvider.adClicked");
    }

}
