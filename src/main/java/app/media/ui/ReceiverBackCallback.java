/*
 * Dialog callback that sends the activity back whichever button is pressed, because confirm and
 * cancel both call onBackPressed.
 */
package app.media.ui;

import com.evdadex.share.activity.ReceiverShareActivity;

import app.share.callback.TaskCallback;

public class ReceiverBackCallback implements TaskCallback {

  /** The owning ReceiverShareActivity */
  public final ReceiverShareActivity activity;

  /**
   * Constructor
   *
   * @param activity The owning ReceiverShareActivity
   */
  public ReceiverBackCallback(ReceiverShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    activity.onBackPressed();
  }

  @Override
  public void onCancel() {
    activity.onBackPressed();
  }

}
