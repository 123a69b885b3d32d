/*
 * Click handler that cancels the given dialog and then finishes the billing activity, so a single
 * tap both closes the dialog and leaves the screen.
 */
package app.billing;

import android.app.Dialog;
import android.view.View;

import app.inapp.BillingDetailActivity;

public class DismissAndFinishListener implements View.OnClickListener 
{
	public final BillingDetailActivity billingActivity;
	public final Dialog dialog;
	
	public DismissAndFinishListener(BillingDetailActivity billingActivity, Dialog dialog) {
		this.billingActivity = billingActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) 
	{
		dialog.cancel();
		billingActivity.finish();
	}
	
}
