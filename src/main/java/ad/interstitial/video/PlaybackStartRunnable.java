/*
 * Wraps the activity's onPlaybackStarted call so it can be posted as a Runnable.
 */
package ad.interstitial.video;

public class PlaybackStartRunnable implements Runnable {
    public final NativeAdProvider activity;

    public PlaybackStartRunnable(NativeAdProvider activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.onPlaybackStarted();
    }
}
