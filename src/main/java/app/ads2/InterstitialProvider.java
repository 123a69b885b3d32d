package app.ads2;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ads.listeners.EventHandler;
import app.types.AdProvider;

/**
 * AdMob full-screen ad: loaded ahead, shown on demand, and the next one loaded silently when it
 * is closed.
 */
public class InterstitialProvider {

    /** The loaded ad waiting to be shown; null when none. */
    public InterstitialAd appOpenAd;

    /**
     * With notifyOnLoad the listener hears of success (reset) or failure (dispatch); else the load
     * is a silent preload.
     */
    public void loadAd(Activity context, String adUnitId, EventHandler listener, boolean notifyOnLoad) {
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            if (notifyOnLoad) {
                listener.dispatch(AdProvider.FULL_OPEN_ADS_ADMOB, "Ad unit id null");
            }
            return;
        }
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId.trim());
        interstitialAd.setAdListener(new LoadListener(interstitialAd, context, adUnitId, listener, notifyOnLoad));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded ad; without one the failure goes to the listener.
     */
    public void showAd(Activity context, String adUnitId, EventHandler listener) {
        if (appOpenAd != null && appOpenAd.isLoaded()) {
            appOpenAd.show();
        } else {
            listener.dispatch(AdProvider.FULL_OPEN_ADS_ADMOB, "Ad not loaded");
        }
    }

    /**
     * Keeps the loaded ad, and on close clears it, disposes the listener and loads the next one.
     */
    public class LoadListener extends AdListener {

        public final InterstitialAd interstitialAd;
        public final Activity context;
        public final String adUnitId;
        public final EventHandler listener;
        public final boolean notifyOnLoad;

        public LoadListener(InterstitialAd interstitialAd, Activity context, String adUnitId, EventHandler listener, boolean notifyOnLoad) {
            this.interstitialAd = interstitialAd;
            this.context = context;
            this.adUnitId = adUnitId;
            this.listener = listener;
            this.notifyOnLoad = notifyOnLoad;
        }

        @Override
        public void onAdLoaded() {
            appOpenAd = interstitialAd;
            if (notifyOnLoad) {
                listener.reset();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            if (notifyOnLoad) {
                listener.dispatch(AdProvider.FULL_OPEN_ADS_ADMOB, String.valueOf(errorCode));
            }
        }

        @Override
        public void onAdClosed() {
            appOpenAd = null;
            listener.dispose();
            loadAd(context, adUnitId, listener, false);
        }
    }
}
