/*
 * Click handler that finishes the DeleteDataActivity without setting a result, so its caller
 * receives the default RESULT_CANCELED.
 */
package app.media.ui;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {
   public final DeleteDataActivity activity;

   public FinishClickListener(DeleteDataActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
