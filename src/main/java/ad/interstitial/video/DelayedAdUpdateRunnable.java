/*
 * Hides the resume indicator of the poller's activity when the delayed task runs.
 */
package ad.interstitial.video;

public class DelayedAdUpdateRunnable implements Runnable {
  public final AdStatusPoller poller;

  public DelayedAdUpdateRunnable(final AdStatusPoller poller) {
    this.poller = poller;
  }

  @Override
  public void run() {
    poller.activity.resumeIndicator.hide();
  }
}
