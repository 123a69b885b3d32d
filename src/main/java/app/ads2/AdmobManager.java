/*
 * Holds one shared manager that starts the Google Mobile Ads SDK when it is built and then loads
 * rewarded ads. The first call to getInstance builds the manager, and that constructor calls
 * MobileAds.initialize with a MobileAdsInitListener. loadRewardedAd then builds a RewardedAd,
 * stores it in rewardedAd and hands a RewardedAdCallback to the SDK. Load failures reach the
 * caller through EventHandler.dispatch.
 */
package app.ads2;

import android.content.Context;

import app.ads.listeners.EventHandler;
import app.types.AdProvider;

public class AdmobManager {

    public static AdmobManager instance;

    public com.google.android.gms.ads.rewarded.RewardedAd rewardedAd;

    public AdmobManager(Context context) {
        com.google.android.gms.ads.MobileAds.initialize(context, new MobileAdsInitListener(this));
    }

    public static AdmobManager getInstance(Context context) {
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test keeps two threads that both saw null from each building one. Only the first
        // caller's context is used; later contexts are ignored.
        if(instance == null) {
            synchronized (AdmobManager.class) {
                if(instance == null) {
                    instance = new AdmobManager(context);
                }
            }
        }
        return instance;
    }

    public void loadRewardedAd(Context context, String adUnitId, EventHandler listener) {
        // A null or empty id ends here with a dispatch and no SDK request. A whitespace-only id
        // passes this check, because trimming happens only in the branch below.
        if(adUnitId == null || adUnitId.equals("")) {
            listener.dispatch(AdProvider.ADS_REWARDED_ADMOB, "Rewarded Video Id null");
        } else {
            adUnitId = adUnitId.trim();
            // rewardedAd is replaced on every call, so the object from an earlier load is dropped
            // before the new one starts.
            this.rewardedAd = new com.google.android.gms.ads.rewarded.RewardedAd(context, adUnitId);
            RewardedAdCallback callback = new RewardedAdCallback(this, listener);
            com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder().build();
            // Only exceptions that loadAd throws while it is being called land in this catch.
            // Failures that happen later during loading arrive through
            // RewardedAdCallback.onRewardedAdFailedToLoad.
            try {
                this.rewardedAd.loadAd(request, callback);
            } catch (Exception e) {
                listener.dispatch(AdProvider.ADS_REWARDED_ADMOB, e.getMessage());
            }
        }
    }
}
