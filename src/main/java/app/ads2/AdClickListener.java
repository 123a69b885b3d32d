/*
 * Click handler that opens a loaded AppLovin native ad's click target, using the context captured
 * at construction rather than the clicked view's.
 */
package app.ads2;

import android.content.Context;
import android.view.View;

import com.applovin.nativeAds.AppLovinNativeAd;

public class AdClickListener implements View.OnClickListener {

    public final AppLovinNativeAd ad;

    public final Context context;

    public AdClickListener(AppLovinAdsProvider outer, AppLovinNativeAd ad, Context context) {
        this.ad = ad;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ad.launchClickTarget(context);
    }
}
