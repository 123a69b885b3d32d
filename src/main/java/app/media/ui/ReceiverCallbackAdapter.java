package app.media.ui;

import com.evdadex.share.activity.ReceiverShareActivity;

import app.share.util.ScanListener;

/**
 * ShareCallback bound to one ReceiverShareActivity; ReceiverDelayedRunnable reads its activity
 * field.
 */
public class ReceiverCallbackAdapter implements ScanListener {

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
