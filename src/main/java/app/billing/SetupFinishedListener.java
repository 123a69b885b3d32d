/*
 * Runs when billing setup completes and, if setup succeeded and the helper is still present,
 * starts an asynchronous inventory query whose results go to the activity's inventory listener.
 */
package app.billing;

import app.inapp.BillingDetailActivity;

import iab.BillingHelper;
import iab.BillingResult;

public class SetupFinishedListener implements BillingHelper.OnSetupFinishedListener {

	public final BillingDetailActivity billingActivity;


	public SetupFinishedListener(BillingDetailActivity billingActivity) {
		this.billingActivity = billingActivity;
	}

	@Override
	public void onSetupFinished(BillingResult result) 
	{
		System.out.println("Setup finished.");

		if (!result.isSuccess()) 
		{
			System.out.println("Problem setting up in-app billing: " + result);
			return;
		}

		// Checked after the success test, so a helper released during setup stops the query before
		// any call is made on it.
		if (BillingDetailActivity.getBillingHelper(billingActivity) == null) return;

		System.out.println("Setup successful. Querying inventory.");
		try 
		{
			BillingDetailActivity.getBillingHelper(billingActivity).queryInventoryAsync(billingActivity.inventoryListener);
		}
		catch (BillingHelper.BillingException e) 
		{
			System.out.println("Exception onTABSetupFinised " + e);
			e.printStackTrace();
		}
	}
}
