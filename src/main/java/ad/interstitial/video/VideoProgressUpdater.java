/*
 * Tick listener that keeps the video progress bar in step with playback until the postitial is
 * shown, then hides the bar.
 */
package ad.interstitial.video;

import android.view.View;

import ad.sdk.impl.adview.TickScheduler;

public class VideoProgressUpdater implements TickScheduler.Listener {
  public final NativeAdProvider activity;

  public VideoProgressUpdater(NativeAdProvider activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldContinue() {
    return !this.activity.postitialShown;
  }

  @Override
  public void onTick() {
    if (this.activity.postitialShown) {
      this.activity.videoProgressBar.setVisibility(View.GONE);
    }
    else {
      // Position over duration, scaled by 10000: 1500 ms into a 3000 ms video gives 5000.
      float videoPercentViewed = (float) this.activity.videoView.getCurrentPosition() / (float) this.activity.videoDurationMillis * 10000.0F;
      this.activity.videoProgressBar.setProgress((int) videoPercentViewed);
    }
  }
}
