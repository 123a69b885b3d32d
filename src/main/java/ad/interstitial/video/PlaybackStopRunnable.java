/*
 * Stops playback of the activity's video view when run, so the stop can be posted as a task.
 */
package ad.interstitial.video;

public class PlaybackStopRunnable implements Runnable {
    public final NativeAdProvider activity;

    public PlaybackStopRunnable(NativeAdProvider activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.videoView.stopPlayback();
    }
}
