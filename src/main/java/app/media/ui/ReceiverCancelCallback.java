/*
 * Confirming tells the sender the transfer was canceled, by sending a bundle through the
 * activity's sender marked as not a sender cancel, and then finishes the activity. Cancelling
 * changes nothing.
 */
package app.media.ui;

import android.os.Bundle;

import com.evdadex.share.activity.ReceiverShareActivity;

import app.share.callback.TaskCallback;

public class ReceiverCancelCallback implements TaskCallback {

  /** The owning ReceiverShareActivity */
  public final ReceiverShareActivity activity;

  /**
   * Constructor
   *
   * @param activity The owning ReceiverShareActivity
   */
  public ReceiverCancelCallback(ReceiverShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    Bundle msgBundle = new Bundle();
    msgBundle.putString("TYPE", "FILE_TRANSFER_CANCELED");
    msgBundle.putBoolean("SENDER_CANCEL", false);
    // The message is sent before finishSelf, while the activity and its sender are still in use.
    ReceiverShareActivity.getSender(activity).sendBundle(msgBundle);
    activity.finishSelf();
  }

  @Override
  public void onCancel() {
    //do nothing
  }

}
