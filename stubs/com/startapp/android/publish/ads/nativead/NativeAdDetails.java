// Stand-in for the StartApp SDK's com.startapp.android.publish.ads.nativead.NativeAdDetails (not served).
package com.startapp.android.publish.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

/**
 * One native ad; the stand-in never produces one.
 */
public interface NativeAdDetails {
    String getTitle();

    String getDescription();

    Bitmap getImageBitmap();

    /** Lets the SDK track the view and open the ad when it is clicked. */
    void registerViewForInteraction(View view);
}
