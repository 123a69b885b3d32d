/*
 * Dialog callback that calls finishSelf on the activity for either button, so the dialog can only
 * end the activity.
 */
package app.media.ui;

import com.evdadex.share.activity.ReceiverShareActivity;

import app.share.callback.TaskCallback;

public class ReceiverResetCallback implements TaskCallback {

  /** The owning ReceiverShareActivity */
  public final ReceiverShareActivity activity;

  /**
   * Constructor
   *
   * @param activity The owning ReceiverShareActivity
   */
  public ReceiverResetCallback(ReceiverShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    activity.finishSelf();
  }

  @Override
  public void onCancel() {
    activity.finishSelf();
  }

}
