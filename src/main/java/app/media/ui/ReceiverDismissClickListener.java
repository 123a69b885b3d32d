/*
 * Click handler that dismisses the activity's data dialog when one exists and then starts the
 * flow; the flow starts even when there is no dialog.
 */
package app.media.ui;

import android.view.View;

import com.evdadex.share.activity.ReceiverShareActivity;

public class ReceiverDismissClickListener implements View.OnClickListener {

  /** The owning ReceiverShareActivity */
  public final ReceiverShareActivity activity;

  /**
   * Constructor
   *
   * @param activity The owning ReceiverShareActivity
   */
  public ReceiverDismissClickListener(ReceiverShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (ReceiverShareActivity.getDataDialog(activity) != null) {
      ReceiverShareActivity.getDataDialog(activity).dismiss();
    }
    ReceiverShareActivity.startFlow(activity);
  }

}
