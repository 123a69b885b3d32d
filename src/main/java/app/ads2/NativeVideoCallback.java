package app.ads2;

/**
 * Keeps no reference to its argument. Video end takes no action.
 */
public class NativeVideoCallback extends f.j.b.d.a.v.a_2 {

    public NativeVideoCallback(NativeAdProvider nativeAdsProvider) {

    }

    @Override
    public void onVideoEnd() {
        /* end of video */
    }
}
