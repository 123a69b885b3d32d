/*
 * Restarts the paused video and its progress scheduler from the activity's saved position, unless
 * the postitial is up or the app is paused.
 */
package ad.interstitial.video;

import com.applovin.sdk.AppLovinSdkUtils;

public class VideoResumeRunnable implements Runnable {
  public final NativeAdProvider activity;


  public VideoResumeRunnable(final NativeAdProvider activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.postitialShown) {
      activity.logger.warn("InterActivityV2",
              "Skip video resume - postitial shown",
              null);

      return;
    }

    if (activity.sdk.appStateTracker.isPaused()) {
      activity.logger.warn("InterActivityV2",
              "Skip video resume - app paused",
              null);

      return;
    }

    // A saved position of zero or below, such as the -1 set after each resume, means no resume is
    // pending, so a second run does nothing.
    if (activity.lastVideoPosition > 0) {
      activity.logger.debug("InterActivityV2", "Resuming video at position "
              + activity.lastVideoPosition
              + "ms for MediaPlayer: " + activity.mediaPlayer);
      activity.videoView.start();
      activity.progressScheduler.start();

      activity.lastVideoPosition = -1;

      // After 250 ms the status poller briefly shows the resume indicator.
      AppLovinSdkUtils.runOnUiThreadDelayed(new AdStatusPoller(activity),
              250, ((BaseAdProvider) activity).handler);
    } else {
      activity.logger.debug("InterActivityV2", "Invalid last video position");
    }
  }

}
