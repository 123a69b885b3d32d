package app.media.ui;

import com.evdadex.share.activity.ReceiverShareActivity;

/**
 * Posted by ReceiverCallbackAdapter; when it runs, receiving starts on that adapter's activity.
 */
public class ReceiverDelayedRunnable implements Runnable {

  /** The ReceiverCallbackAdapter that posts this task */
  public final ReceiverCallbackAdapter adapter;

  /**
   * Constructor
   *
   * @param adapter The ReceiverCallbackAdapter that posts this task
   */
  public ReceiverDelayedRunnable(ReceiverCallbackAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void run() {
    ReceiverShareActivity.startReceiving(adapter.activity);
  }

}
