package app.media.ui;

import com.evdadex.share.activity.ReceiverShareActivity;

import app.share.callback.TaskCallback;

/**
 * Retry-timer dialog: confirm recreates the receiver activity to try again; cancel finishes it.
 */
public class ReceiverRecreateCallback implements TaskCallback {

  /** The ReceiverRetryTimer that shows this dialog */
  public final ReceiverRetryTimer timer;

  /**
   * Constructor
   *
   * @param timer The ReceiverRetryTimer that shows this dialog
   */
  public ReceiverRecreateCallback(ReceiverRetryTimer timer) {
    this.timer = timer;
  }

  @Override
  public void onConfirm() {
    timer.activity.recreate();
  }

  @Override
  public void onCancel() {
    ReceiverShareActivity ra = timer.activity;
    ra.finishSelf();
  }

}
