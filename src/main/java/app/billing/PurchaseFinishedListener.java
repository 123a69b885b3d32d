/*
 * Handles the end of a purchase flow: after checking that billing is still set up, that the result
 * succeeded and that the purchase is valid, it finds the product whose id equals the purchased sku
 * and marks that plan as owned. The plan type selects which activity flag, premium store setter
 * and AppState ad flag are set to true, and the activity UI is refreshed afterwards. It is the
 * listener passed to launchPurchaseFlow by the subscription click handler.
 */
package app.billing;

import app.inapp.BillingDetailActivity;
import app.ads.AppState;
import app.ads.BillingHolder;

import iab.BillingHelper;
import iab.BillingResult;
import iab.Purchase;

public class PurchaseFinishedListener implements BillingHelper.OnPurchaseFinishedListener {

	public final BillingDetailActivity billingActivity;
	public PurchaseFinishedListener(BillingDetailActivity billingActivity) {
		this.billingActivity = billingActivity;
	}

	// Callback for when a purchase is finished
    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
    	System.out.println("inside iab purchase finish 01");
    	// Returns early without changes when the billing helper is gone, matching the check done
    	// after an inventory query.
    	if (BillingDetailActivity.getBillingHelper(billingActivity) == null) return;

        if (result.isFailure()) {
            System.out.println("Error purchasing: " + result);
            return;
        }

        // A null purchase, or one the activity rejects, leaves every flag untouched even though
        // the result reported success.
        if (purchase == null || !billingActivity.isPurchaseValid(purchase)) {
            System.out.println("Error purchasing. Authenticity verification failed.");
            return;
        }

        System.out.println("purchase successful");
        
        int i = 0;
        // The loop does not stop at the first match, so each product entry with the purchased sku
        // is handled in turn.
        for(;i<BillingHolder.instance.billingProducts.size();i++)
        {
        	if(purchase.sku.equals(BillingHolder.instance.billingProducts.get(i).productId))
        	{
		        // Unlike the inventory check, this switch compares type strings exactly, so a type
		        // stored as Weekly or halfyear falls to the default branch and nothing is marked
		        // owned.
		        switch(BillingHolder.instance.billingProducts.get(i).billingType)
		        {
				    case "pro":
	        	 		System.out.println("Thank you for upgrading to premium!");
	        	 		billingActivity.proPremium = true;
	        	 		BillingDetailActivity.getPremiumStore(billingActivity).setProPremium(billingActivity.proPremium);
	        	 		// The AppState flag takes the value read back from the store after true is
	        	 		// written.
	        	 		AppState.exitAdEnabled = BillingDetailActivity.getPremiumStore(billingActivity).getProPremium();
	        	 		System.out.println("INAPP CHECKS HANDLER 02 "+billingActivity.proPremium+" "+AppState.exitAdEnabled);
	        	 		// The refresh only happens in a matched branch; the default case, or a sku
	        	 		// with no matching product, leaves the UI as it was.
	        	 		BillingDetailActivity.refreshUi(billingActivity);
	        	 		break;
	        	 	case "weekly":
	        	 		System.out.println("Thank you for upgrading to weekly premium membership");
	        	 		billingActivity.weeklyPremium = true;
	        	 		BillingDetailActivity.getPremiumStore(billingActivity).setWeeklyPremium(billingActivity.weeklyPremium);
	        	 		AppState.fullAdEnabled = BillingDetailActivity.getPremiumStore(billingActivity).getWeeklyPremium();
	        	 		System.out.println("INAPP CHECKS HANDLER 04 "+billingActivity.weeklyPremium+" "+AppState.fullAdEnabled);
	        	 		BillingDetailActivity.refreshUi(billingActivity);
	        	 		break;
	        	 	case "monthly":
	        	 		System.out.println("Thank you for upgrading to monthly premium membership");
	        	 		billingActivity.monthlyPremium = true;
	        	 		BillingDetailActivity.getPremiumStore(billingActivity).setMonthlyPremium(billingActivity.monthlyPremium);
	        	 		AppState.bannerAdEnabled = BillingDetailActivity.getPremiumStore(billingActivity).getMonthlyPremium();
	        	 		System.out.println("INAPP CHECKS HANDLER 05 "+billingActivity.monthlyPremium+" "+AppState.bannerAdEnabled);
	        	 		BillingDetailActivity.refreshUi(billingActivity);
	        	 		break;
	        	 	case "halfYear":
	        	 		System.out.println("Thank you for upgrading to premium!");
	        	 		billingActivity.halfYearPremium = true;
	        	 		BillingDetailActivity.getPremiumStore(billingActivity).setHalfYearPremium(billingActivity.halfYearPremium);
	        	 		AppState.nativeAdEnabled = BillingDetailActivity.getPremiumStore(billingActivity).getHalfYearPremium();
	        	 		System.out.println("INAPP CHECKS HANDLER 06 "+billingActivity.halfYearPremium+" "+AppState.nativeAdEnabled);
	        	 		BillingDetailActivity.refreshUi(billingActivity);
	        	 		break;
	        	 	case "yearly":
	        	 		System.out.println("Thank you for upgrading to premium!");
	        	 		billingActivity.yearlyPremium = true;
	        	 		BillingDetailActivity.getPremiumStore(billingActivity).setYearlyPremium(billingActivity.yearlyPremium);
	        	 		AppState.removeAdsEnabled = BillingDetailActivity.getPremiumStore(billingActivity).getYearlyPremium();
	        	 		System.out.println("INAPP CHECKS HANDLER 07 "+billingActivity.yearlyPremium+" "+AppState.removeAdsEnabled);
	        	 		BillingDetailActivity.refreshUi(billingActivity);
	        	 		break;
	        	 	default:
	        	 		System.out.println("INAPP CHECKIS HANDLER dafault case");
	        	 		break;	 		
		        }
        	}
        }
     
        
    }
}
