// Stand-in for the StartApp SDK's com.startapp.android.publish.ads.nativead.NativeAdPreferences (not served).
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {

    public int adsNumber = 1;

    public boolean autoBitmapDownload;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        this.autoBitmapDownload = autoBitmapDownload;
        return this;
    }
}
