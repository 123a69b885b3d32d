/*
 * When a unified native ad loads for the medium slot, stores it on NativeAdProvider.nativeAd and
 * inflates ad_admob_native_medium. It fills that layout with populateMediumAdView and hands it,
 * wrapped in a new LinearLayout, to the AdsListener.
 */
package app.ads2;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.ads.listeners.AdsListener;
import app.res.ads.LayoutResources;

public class NativeMediumAdCallback implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final NativeAdProvider provider;

    public final Activity context;

    public final AdsListener listener;

    public NativeMediumAdCallback(NativeAdProvider provider, Activity context, AdsListener listener) {
        this.provider = provider;
        this.context = context;
        this.listener = listener;
    }

    // Native ad loaded
    @Override
    public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd unifiedNativeAd) {
        // Overwrites the previously stored ad; the grid and large callbacks share this field.
        provider.nativeAd = unifiedNativeAd;
        LinearLayout adView = new LinearLayout(this.context);
        // The cast needs a UnifiedNativeAdView at the root of the layout. With attachToRoot false,
        // the view is added to the wrapper only once it has been populated.
        UnifiedNativeAdView unifiedAdView = (UnifiedNativeAdView) context.getLayoutInflater().inflate(LayoutResources.ad_admob_native_medium, adView, false);
        provider.populateMediumAdView(unifiedNativeAd, unifiedAdView);
        adView.addView(unifiedAdView);
        // If listener is null, the ad is populated and stored but never delivered.
        if(listener != null) {
            listener.onAdLoaded(adView);
        }
    }
}
