package app.ads2;

import android.content.Context;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import app.ads.listeners.AdsListener;
import app.ads.listeners.EventHandler;
import app.types.AdProvider;

/**
 * StartApp video ads (loaded ahead, shown on demand) and native ads built by StartAppViewBuilder.
 */
public class StartAppProvider {

    /** The native ad the built views register their clicks with. */
    public static NativeAdDetails nativeAd;

    public StartAppAd videoAd;

    /**
     * Load failures go to the listener through StartAppEventListener.
     */
    public void loadVideoAd(Context context, EventHandler listener) {
        videoAd = new StartAppAd(context);
        videoAd.setVideoListener(new StartAppVideoListener(this));
        videoAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new StartAppEventListener(this, listener));
    }

    /**
     * Shows the loaded video ad; the listener is disposed when it is hidden. Without a ready ad the
     * failure goes to the listener.
     */
    public void showVideoAd(EventHandler listener) {
        if (videoAd != null && videoAd.isReady()) {
            videoAd.showAd(new StartAppDisplayListener(this, listener));
        } else {
            listener.dispatch(AdProvider.FULL_ADS_STARTUP, "Video Ads Not Ready");
        }
    }

    /**
     * Loads one native ad; the built view or the failure goes to the listener.
     */
    public void loadNativeAd(Context context, AdsListener listener) {
        StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
        startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true),
                new StartAppViewBuilder(startAppNativeAd, context, listener));
    }
}
