/*
 * Both showInterstitial overloads dispatch to an EventHandler under FULL_ADS_UNITY, while showAd
 * goes through AdsListener.onAdFailed under ADS_UNITY; the activity, zone id and force flag are
 * ignored.
 */
package app.ads2;

import android.app.Activity;

import app.ads.listeners.AdsListener;
import app.ads.listeners.EventHandler;
import app.types.AdProvider;

/**
 * Singleton whose Unity ad calls only report that Unity is removed.
 */
public class AdManager {

    /**
     * Reference to the global singleton instance.
     */
    public static AdManager instance;

    /**
     * The null check outside the lock skips locking once the instance exists; the second check
     * inside it stops a thread that waited for the lock from creating another instance.
     */
    public static AdManager getInstance() {

        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }

        }

        return instance;
    }

    public void showInterstitial(final Activity activity, String zoneId, EventHandler eventHandler, boolean force) {
        eventHandler.dispatch(AdProvider.FULL_ADS_UNITY, "Unity Removed");
    }

    public void showAd(final Activity activity, String zoneId, AdsListener eventHandler) {
        eventHandler.onAdFailed(AdProvider.ADS_UNITY, "Unity Removed");
    }

    public void showInterstitial(final Activity activity, String zoneId, EventHandler eventHandler) {
        eventHandler.dispatch(AdProvider.FULL_ADS_UNITY, "Unity Removed");
    }

    public void clear() {
    }
}
