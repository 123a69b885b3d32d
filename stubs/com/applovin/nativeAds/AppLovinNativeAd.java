// Stand-in for AppLovin's legacy native-ads API com.applovin.nativeAds.AppLovinNativeAd, which the served
// AppLovin SDK 13.1.0 no longer has. Only the members the app calls; the stand-in never produces an ad.
package com.applovin.nativeAds;

import android.content.Context;

public interface AppLovinNativeAd {
    String getTitle();

    String getDescriptionText();

    String getIconUrl();

    String getImageUrl();

    String getCtaText();

    /** Opens the ad's click target. */
    void launchClickTarget(Context context);
}
