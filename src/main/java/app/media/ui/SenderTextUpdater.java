/*
 * Runnable that writes a fixed message into the sender activity's status TextView on whichever
 * thread runs it, and does nothing when the static accessor returns null.
 */
package app.media.ui;

import com.evdadex.share.activity.SenderDeviceActivity;

public class SenderTextUpdater implements Runnable {
   public final SenderDeviceActivity activity;
   public final String message;

   public SenderTextUpdater(SenderDeviceActivity activity, String message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public void run() {
      if (SenderDeviceActivity.getStatusTextView(this.activity) != null) {
         SenderDeviceActivity.getStatusTextView(this.activity).setText(this.message);
      }

   }
}
