/*
 * Click handler that finishes the DeleteDataActivity with result -1 (RESULT_OK), so its caller's
 * onActivityResult sees success.
 */
package app.media.ui;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
   public final DeleteDataActivity activity;

   public ConfirmClickListener(DeleteDataActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.setResult(-1);
      this.activity.finish();
   }
}
