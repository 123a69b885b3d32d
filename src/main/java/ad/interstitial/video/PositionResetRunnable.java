/*
 * Clears the activity's last known position to -1 and records when that reset happened.
 */
package ad.interstitial.video;

import android.os.SystemClock;

public class PositionResetRunnable implements Runnable {
  public final NativeAdProvider activity;


  public PositionResetRunnable(final NativeAdProvider activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    this.activity.lastPositionMillis = -1;
    // Elapsed realtime keeps counting through deep sleep.
    this.activity.positionResetTimeMillis = SystemClock.elapsedRealtime();
  }
}
