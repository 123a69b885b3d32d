/*
 * Receives the Google Mobile Ads initialization result for AdmobManager; the constructor argument
 * and the status are both ignored, so completion triggers nothing.
 */
package app.ads2;

public class MobileAdsInitListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {

    public MobileAdsInitListener(AdmobManager admobManager) {

    }

    // Initialization complete
    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
    }
}
