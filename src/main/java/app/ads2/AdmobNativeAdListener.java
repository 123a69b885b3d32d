/*
 * Reports native ad load failures from the Google ads SDK to an AdsListener, passing the numeric
 * error code as text under ADS_ADMOB.
 */
package app.ads2;

import app.ads.listeners.AdsListener;
import app.types.AdProvider;

public class AdmobNativeAdListener extends com.google.android.gms.ads.AdListener {

    public final boolean nativeAdvanced;

    public final AdsListener listener;

    /**
     * The NativeAdProvider argument is not kept, and nativeAdvanced is used only in the log line.
     */
    public AdmobNativeAdListener(NativeAdProvider nativeAdsProvider, boolean nativeAdvanced, AdsListener listener) {
        this.nativeAdvanced = nativeAdvanced;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        System.out.println("AdmobNativeAdvanced.onAdFailedToLoad getNativeAdvancedAds " + i + " " + this.nativeAdvanced);
        // When listener is null, the failure is only printed.
        if(listener != null) {
            listener.onAdFailed(AdProvider.ADS_ADMOB, String.valueOf(i));
        }
    }
}
