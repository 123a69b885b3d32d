/*
 * Video lifecycle callback for native ads that ignores its provider argument and does nothing when
 * a video ends.
 */
package app.ads2;

public class NativeVideoCallback extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {

    public NativeVideoCallback(NativeAdProvider nativeAdsProvider) {

    }

    @Override
    public void onVideoEnd() {
        /* end of video */
    }
}
