package app.ads2;

/**
 * Keeps no reference to its argument. Completion takes no action.
 */
public class NativeAdInitListener implements f.j.b.d.a.e.c_2 {

    public NativeAdInitListener(NativeAdProvider nativeAdsProvider) {

    }

    // Initialization complete
    @Override
    public void a(f.j.b.d.a.e.b_2 initializationStatus) {
    }
}
