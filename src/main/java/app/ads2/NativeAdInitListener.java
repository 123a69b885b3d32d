/*
 * Receives the Google Mobile Ads initialization result for NativeAdProvider; the provider argument
 * and the status are both ignored, so completion triggers nothing.
 */
package app.ads2;

public class NativeAdInitListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {

    public NativeAdInitListener(NativeAdProvider nativeAdsProvider) {

    }

    // Initialization complete
    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
    }
}
