/*
 * Starts a purchase for one billing product when its view is tapped, sending the outcome to the
 * activity's purchase listener.
 */
package app.billing;

import android.view.View;

import app.inapp.BillingDetailActivity;
import app.ads.BillingProduct;

import iab.BillingHelper;

public class SubscriptionClickListener implements View.OnClickListener {

	public final BillingDetailActivity billingActivity;
	public final BillingProduct product;

	
	
	public SubscriptionClickListener(BillingDetailActivity billingActivity, BillingProduct product) {
		this.billingActivity = billingActivity;
		this.product = product;
	}

	@Override
	public void onClick(View arg0) 
	{
		// The pro type is bought as a one-time inapp item with no subscription check, and every
		// other type goes through the subs flow.
		if(product.billingType.equalsIgnoreCase("pro"))
		{
			try { BillingDetailActivity.getBillingHelper(billingActivity).launchPurchaseFlow(billingActivity, product.productId, "inapp", null, 74,
						billingActivity.purchaseFinishedListener, ""); 
			} catch (BillingHelper.BillingException e) {
				e.printStackTrace();
			}
		}
		else
		{
			BillingHelper mHelper = BillingDetailActivity.getBillingHelper(billingActivity);
		    // Support is checked on each tap before subscriptionsSupported is read, and an
		    // unsupported device returns without launching any flow.
		    mHelper.checkSubscriptionSupport();
		    if (!mHelper.subscriptionsSupported) 
		    {
		        System.out.println("Subscriptions not supported on your device yet. Sorry!");
		        return;
		    }
	    	
	        System.out.println("Launching purchase flow for monthly subscription.");
	        
	        try {
				BillingDetailActivity.getBillingHelper(billingActivity).launchPurchaseFlow(billingActivity, 
						product.productId, "subs",
						null, 74, billingActivity.purchaseFinishedListener, "");
			} catch (BillingHelper.BillingException e) {
				// Launch failures are only printed, so the tap ends with no purchase and no flags
				// changed.
				e.printStackTrace();
			}
		}
	}

}
