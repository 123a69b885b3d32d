// Stand-in for AppLovin's legacy com.applovin.nativeAds.AppLovinNativeAdService (not in SDK 13.1.0).
// The legacy SDK handed it out through AppLovinSdk.getNativeAdService(), which 13.1.0 lacks, so here it is
// made from a Context. It loads no ad: every load and precache reports failure with NO_FILL.
package com.applovin.nativeAds;

import android.content.Context;

import com.applovin.sdk.AppLovinErrorCodes;

public class AppLovinNativeAdService {

    public AppLovinNativeAdService(Context context) {
    }

    public void loadNativeAds(int count, AppLovinNativeAdLoadListener listener) {
        if (listener != null) {
            listener.onNativeAdsFailedToLoad(AppLovinErrorCodes.NO_FILL);
        }
    }

    public void precacheResources(AppLovinNativeAd ad, AppLovinNativeAdPrecacheListener listener) {
        if (listener != null) {
            listener.onNativeAdImagePrecachingFailed(ad, AppLovinErrorCodes.NO_FILL);
        }
    }
}
