/*
 * Reports grid native ad load failures to an AdsListener, passing the numeric error code as text
 * under ADS_ADMOB.
 */
package app.ads2;

import app.ads.listeners.AdsListener;
import app.types.AdProvider;

public class NativeGridAdListener extends com.google.android.gms.ads.AdListener {

    public final AdsListener listener;

    /**
     * The provider argument is not kept.
     */
    public NativeGridAdListener(NativeAdProvider nativeAdsProvider, AdsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        System.out.println("AdmobNativeAdvanced.onAdFailedToLoad getNativeAdvancedAds_GridView_Ads" + i);
        // A null listener leaves the failure only printed.
        if(listener != null) {
            listener.onAdFailed(AdProvider.ADS_ADMOB, String.valueOf(i));
        }
    }
}
