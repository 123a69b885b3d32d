package app.ads.listeners;

import android.view.View;

import app.types.AdProvider;

/**
 * Result of a request for an ad view (banner, native or in-house).
 */
public interface AdsListener {

    /** The provider has an ad; adView holds it, ready to be added to a layout. */
    void onAdLoaded(View adView);

    /** The provider has no ad; message says why. */
    void onAdFailed(AdProvider provider, String message);
}
