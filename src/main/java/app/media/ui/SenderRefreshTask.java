/*
 * Runnable that calls SenderDeviceActivity's static showWifiEnableDialog for the held activity on
 * whichever thread runs it.
 */
package app.media.ui;

import com.evdadex.share.activity.SenderDeviceActivity;

public class SenderRefreshTask implements Runnable {
   public final SenderDeviceActivity activity;

   public SenderRefreshTask(SenderDeviceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      SenderDeviceActivity.showWifiEnableDialog(this.activity);
   }
}
