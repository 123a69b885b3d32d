/*
 * Stamps the activity's start time from the elapsed-realtime clock, which wall-clock changes do
 * not affect.
 */
package ad.interstitial.video;

import android.os.SystemClock;

public class StartTimeRecorder implements Runnable {
  public final NativeAdProvider activity;


  public StartTimeRecorder(NativeAdProvider activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    this.activity.startTimeMillis = SystemClock.elapsedRealtime();
  }
}
