/*
 * TaskCallback that calls finishSelf on the sender activity for both onConfirm and onCancel, so
 * either outcome ends that activity.
 */
package app.media.ui;

import com.evdadex.share.activity.SenderDeviceActivity;

import app.share.callback.TaskCallback;

public class SenderFinishListener implements TaskCallback {
   public final SenderDeviceActivity activity;

   public SenderFinishListener(SenderDeviceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onConfirm() {
      this.activity.finishSelf();
   }

   @Override
   public void onCancel() {
      this.activity.finishSelf();
   }
}
