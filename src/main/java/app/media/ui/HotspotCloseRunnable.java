/*
 * Closes the activity's local-only hotspot reservation when one is held, then clears the stored
 * reference.
 */
package app.media.ui;

import android.net.wifi.WifiManager;

import com.evdadex.share.activity.ReceiverShareActivity;

public class HotspotCloseRunnable implements Runnable {

  /** The owning ReceiverShareActivity */
  public final ReceiverShareActivity activity;

  /**
   * Constructor
   *
   * @param activity The owning ReceiverShareActivity
   */
  public HotspotCloseRunnable(ReceiverShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (ReceiverShareActivity.getHotspotReservation(activity) != null) {
      ReceiverShareActivity.getHotspotReservation(activity).close();
    }
    // The reference is cleared even when it was already null, so afterwards the activity holds no
    // closed reservation.
    ReceiverShareActivity.setHotspotReservation(activity, (WifiManager.LocalOnlyHotspotReservation) null);
  }

}
