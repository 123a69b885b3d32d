/*
 * Dialog callback in which confirming recreates the activity, running its lifecycle again from the
 * start, and cancelling goes back with onBackPressed.
 */
package app.media.ui;

import com.evdadex.share.activity.ReceiverShareActivity;

import app.share.callback.TaskCallback;

public class ReceiverRecreateOrBackCallback implements TaskCallback {

  /** The owning ReceiverShareActivity */
  public final ReceiverShareActivity activity;

  /**
   * Constructor
   *
   * @param activity The owning ReceiverShareActivity
   */
  public ReceiverRecreateOrBackCallback(ReceiverShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    activity.recreate();
  }

  @Override
  public void onCancel() {
    activity.onBackPressed();
  }

}
