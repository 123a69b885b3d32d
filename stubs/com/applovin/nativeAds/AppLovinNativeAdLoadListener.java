// Stand-in for AppLovin's legacy com.applovin.nativeAds.AppLovinNativeAdLoadListener (not in SDK 13.1.0).
package com.applovin.nativeAds;

import java.util.List;

public interface AppLovinNativeAdLoadListener {
    void onNativeAdsLoaded(List<AppLovinNativeAd> ads);

    void onNativeAdsFailedToLoad(int errorCode);
}
