/*
 * Creates the activity's WifiApManager on the first run, then calls ensureStarted; later runs
 * reuse the existing manager instead of making another.
 */
package app.media.ui;

import com.evdadex.share.activity.ReceiverShareActivity;

import app.share.util.WifiApManager;

public class ReceiverStartTask implements Runnable {

  /** The owning ReceiverShareActivity */
  public final ReceiverShareActivity activity;

  /**
   * Constructor
   *
   * @param activity The owning ReceiverShareActivity
   */
  public ReceiverStartTask(ReceiverShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (ReceiverShareActivity.getWifiApManager(activity) == null) {
      ReceiverShareActivity.setWifiApManager(activity, new WifiApManager(activity));
    }
    ReceiverShareActivity.ensureStarted(activity);
  }

}
