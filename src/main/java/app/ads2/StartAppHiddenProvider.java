package app.ads2;

import android.app.Activity;

import com.startapp.android.publish.adsCommon.StartAppAd;

import app.ads.listeners.EventHandler;
import app.types.AdProvider;

/**
 * Shows a StartApp full-screen ad straight away (no separate load); the listener is disposed when
 * it is hidden.
 */
public class StartAppHiddenProvider {

    /** The listener of the ad being shown. */
    public EventHandler listener;

    public void showAd(Activity activity, EventHandler listener) {
        this.listener = listener;
        StartAppAd startAppAd = new StartAppAd(activity);
        if (!startAppAd.showAd(new StartAppHiddenListener(this))) {
            listener.dispatch(AdProvider.FULL_ADS_STARTUP, "Ad Not Displayed");
        }
    }
}
