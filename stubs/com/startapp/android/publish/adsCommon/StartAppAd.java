// Stand-in for the StartApp SDK's com.startapp.android.publish.adsCommon.StartAppAd (not served).
// It loads no ad: loadAd reports onFailedToReceiveAd and showAd reports adNotDisplayed.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * The interstitial / video ad of the StartApp stand-in.
 */
public class StartAppAd extends Ad {

    /** The ad kinds loadAd takes. */
    public enum AdMode {
        REWARDED_VIDEO
    }

    public VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Reports at once that no ad was received.
     */
    public void loadAd(AdMode adMode, AdEventListener listener) {
        if (listener != null) {
            listener.onFailedToReceiveAd(this);
        }
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Shows nothing: reports adNotDisplayed and returns false.
     */
    public boolean showAd(AdDisplayListener listener) {
        if (listener != null) {
            listener.adNotDisplayed(this);
        }
        return false;
    }
}
