/*
 * Receives AppLovin native ad load results for one provider and reports to an AdsListener:
 * failures pass the numeric code as text, and a loaded list goes to a NativeAdRenderTaskB that
 * builds a banner-style view.
 */
package app.ads2;

import android.content.Context;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.List;

import app.ads.listeners.AdsListener;
import app.types.AdProvider;

public class NativeAdLoadListenerB implements AppLovinNativeAdLoadListener {

    public final AppLovinAdsProvider owner;
    public final Context context;
    public final AdsListener listener;

    public NativeAdLoadListenerB(AppLovinAdsProvider owner, Context context, AdsListener listener) {
        this.listener = listener;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onNativeAdsFailedToLoad(int i) {
        listener.onAdFailed(AdProvider.ADS_APPLOVIN, String.valueOf( i ));
    }

    /**
     * The list is passed unchanged to the render task, which uses only its first ad.
     */
    @Override
    public void onNativeAdsLoaded(final List<AppLovinNativeAd> list) {
        // Run UI code on UI Thread
        AppLovinSdkUtils.runOnUiThread(false, new NativeAdRenderTaskB(this, list));
    }
}
