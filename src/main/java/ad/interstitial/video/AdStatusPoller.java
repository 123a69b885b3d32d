/*
 * Shows the activity's resume indicator, if it has one, and queues a runnable on the activity's
 * handler that hides it again.
 */
package ad.interstitial.video;

import com.applovin.sdk.AppLovinSdkUtils;

public class AdStatusPoller implements Runnable {
  public final NativeAdProvider activity;

  public AdStatusPoller(final NativeAdProvider activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Nothing is scheduled when there is no indicator.
    if (activity.resumeIndicator != null) {
      activity.resumeIndicator.show();

      // Hide it again two seconds later
      AppLovinSdkUtils.runOnUiThreadDelayed(new DelayedAdUpdateRunnable(this),
              2000L,
              ((BaseAdProvider) activity).handler);
    }
  }

}
