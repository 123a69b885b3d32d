package app.media.ui;

import com.evdadex.share.activity.ReceiverShareActivity;

import app.share.util.ShareCallback;

/**
 * ShareCallback bound to one ReceiverShareActivity; ReceiverDelayedRunnable reads its activity
 * field.
 */
public class ReceiverCallbackAdapter implements ShareCallback {

  /** The owning ReceiverShareActivity */
  public final ReceiverShareActivity activity;

  /**
   * Constructor
   *
   * @param activity The owning ReceiverShareActivity
   */
  public ReceiverCallbackAdapter(ReceiverShareActivity activity) {
    this.activity = activity;
  }

}
