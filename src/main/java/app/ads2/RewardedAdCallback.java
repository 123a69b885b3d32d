/*
 * Relays rewarded ad load failures to the EventHandler as the numeric error code under
 * ADS_REWARDED_ADMOB. A successful load triggers nothing here, and the manager argument is not
 * kept.
 */
package app.ads2;

import app.ads.listeners.EventHandler;
import app.types.AdProvider;

public class RewardedAdCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {

    public final EventHandler listener;

    public RewardedAdCallback(AdmobManager admobManager, EventHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onRewardedAdLoaded() {
    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
        listener.dispatch(AdProvider.ADS_REWARDED_ADMOB, String.valueOf(errorCode));
    }
}
