/*
 * Native ad precache callbacks for images and video whose four handlers are all empty, so precache
 * success and failure, with their result codes, change nothing here.
 */
package app.ads2;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdPrecacheListener;

public class NativePrecacheListener implements AppLovinNativeAdPrecacheListener {

    public NativePrecacheListener(AppLovinAdsProvider outer) {

    }

    @Override
    public void onNativeAdImagePrecachingFailed(AppLovinNativeAd nativeAd, int resultCode) {

    }

    @Override
    public void onNativeAdImagesPrecached(AppLovinNativeAd nativeAd) {

    }

    @Override
    public void onNativeAdVideoPrecachingFailed(AppLovinNativeAd nativeAd, int resultCode) {

    }

    @Override
    public void onNativeAdVideoPreceached(AppLovinNativeAd nativeAd) {

    }


}
