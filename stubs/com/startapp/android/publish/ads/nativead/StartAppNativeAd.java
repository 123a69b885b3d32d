// Stand-in for the StartApp SDK's com.startapp.android.publish.ads.nativead.StartAppNativeAd (not served).
// It loads no ad: loadAd reports onFailedToReceiveAd and the ad list stays empty.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {

    public StartAppNativeAd(Context context) {
    }

    public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        if (listener != null) {
            listener.onFailedToReceiveAd(this);
        }
        return false;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return new ArrayList<>();
    }
}
