/*
 * Defers the activity's stall handling to a task by calling the static onVideoStalled with the
 * activity.
 */
package ad.interstitial.video;

public class VideoStallRunnable implements Runnable {
    public final NativeAdProvider activity;

    public VideoStallRunnable(final NativeAdProvider activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NativeAdProvider.onVideoStalled(activity);
    }
}
