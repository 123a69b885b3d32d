/*
 * Handles the result of an inventory query by checking each known billing product against the
 * returned purchases and recording which plans are owned. For every product whose type matches one
 * of five plan names, ignoring case, it sets the activity's matching flag, writes that flag to the
 * premium store and copies the stored value into the matching AppState ad flag. It is passed to
 * queryInventoryAsync once billing setup succeeds, and it reads the shared product list from
 * BillingHolder.instance.
 */
package app.billing;

import app.inapp.BillingDetailActivity;
import app.ads.AppState;
import app.ads.BillingHolder;
import app.ads.BillingProduct;

import iab.BillingHelper;
import iab.BillingResult;
import iab.Inventory;
import iab.Purchase;

import java.util.ArrayList;

public class InventoryListener implements BillingHelper.OnInventoryListener {
    
    public final BillingDetailActivity billingActivity;

    public InventoryListener(BillingDetailActivity billingActivity) {
        this.billingActivity = billingActivity;
    }
    
    @Override
    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        System.out.println("Query inventory finished.");
        
        // Have we been disposed of in the meantime? If so, quit.
        if (BillingDetailActivity.getBillingHelper(billingActivity) == null) return;
        
        // Is it a failure?
        if (result.isFailure()) {
            // On failure nothing is changed, so the activity flags, the store and AppState keep
            // their previous values.
            System.out.println("Failed to query inventory: " + result);
            return;
        }
        
        System.out.println("Query inventory was successful.");

        // Check which of the known products have been purchased
        ArrayList<BillingProduct> products = BillingHolder.instance.billingProducts;
        System.out.println("ding ming ping 01");
        
         // A null or empty product list skips all checks and leaves every flag as it was.
         if(products != null && products.size() > 0)
         {
            for(int i=0;i< products.size();i++)
            {
	            // A product whose type matches none of the five names is ignored, and if two
	            // products share a type, the later one in the list decides the final value because
	            // each pass overwrites the same flag.
	            if(products.get(i).billingType.equalsIgnoreCase("pro"))
	            {	 
		        	Purchase proPurchase = inventory.getPurchase(products.get(i).productId);
		        	
		        	// A plan counts as owned only when the inventory holds a purchase for this
		        	// product id and the activity accepts it as valid; a missing purchase sets the
		        	// flag to false, so an earlier true is cleared.
		        	billingActivity.proPremium = (proPurchase != null && billingActivity.isPurchaseValid(proPurchase));
		        	
		        	System.out.println("User is "+(billingActivity.proPremium ? "PREMIUM" : "NOT PREMIUM"));
		        	
		            BillingDetailActivity.getPremiumStore(billingActivity).setProPremium(billingActivity.proPremium);
		        	// The AppState flag is read back from the store rather than taken from the
		        	// local result, so it reflects what the store returns after the write.
		        	AppState.exitAdEnabled = BillingDetailActivity.getPremiumStore(billingActivity).getProPremium();
		        	System.out.println("ding ming ping 02 "+BillingDetailActivity.getPremiumStore(billingActivity).getProPremium());  
	            }
	            else if(products.get(i).billingType.equalsIgnoreCase("weekly"))
	            {	
	            	System.out.println("ding ming ping 03");
	            	Purchase weeklyPurchase = inventory.getPurchase(products.get(i).productId);

	            	billingActivity.weeklyPremium = (weeklyPurchase != null && billingActivity.isPurchaseValid(weeklyPurchase));

	            	BillingDetailActivity.getPremiumStore(billingActivity).setWeeklyPremium(billingActivity.weeklyPremium);
		        	// The weekly plan drives fullAdEnabled, and each other plan maps to its own
		        	// AppState flag in the same way.
		        	AppState.fullAdEnabled = BillingDetailActivity.getPremiumStore(billingActivity).getWeeklyPremium();
		        	System.out.println("ding ming ping 03 "+BillingDetailActivity.getPremiumStore(billingActivity).getWeeklyPremium());	
	            }
	            else if(products.get(i).billingType.equalsIgnoreCase("monthly"))
	            {		
	            	Purchase monthlyPurchase = inventory.getPurchase(products.get(i).productId);
	            	
	            	billingActivity.monthlyPremium = (monthlyPurchase != null && billingActivity.isPurchaseValid(monthlyPurchase));

	            	BillingDetailActivity.getPremiumStore(billingActivity).setMonthlyPremium(billingActivity.monthlyPremium);
		        	AppState.bannerAdEnabled = BillingDetailActivity.getPremiumStore(billingActivity).getMonthlyPremium();	
		        	System.out.println("ding ming ping 04 "+BillingDetailActivity.getPremiumStore(billingActivity).getMonthlyPremium());	
	            } 
	            else if(products.get(i).billingType.equalsIgnoreCase("halfYear"))
	            {		  
	            	Purchase halfYearPremiumPurchase = inventory.getPurchase(products.get(i).productId); 

	            	billingActivity.halfYearPremium = (halfYearPremiumPurchase != null && billingActivity.isPurchaseValid(halfYearPremiumPurchase));

	            	BillingDetailActivity.getPremiumStore(billingActivity).setHalfYearPremium(billingActivity.halfYearPremium);
		        	AppState.nativeAdEnabled = BillingDetailActivity.getPremiumStore(billingActivity).getHalfYearPremium();
		        	 System.out.println("ding ming ping 05 "+BillingDetailActivity.getPremiumStore(billingActivity).getHalfYearPremium());	  
	            }
	            else if(products.get(i).billingType.equalsIgnoreCase("yearly"))
	            {		           
	            	Purchase yearlyPremiumPurchase = inventory.getPurchase(products.get(i).productId);  

	            	billingActivity.yearlyPremium = (yearlyPremiumPurchase != null && billingActivity.isPurchaseValid(yearlyPremiumPurchase));

	            	BillingDetailActivity.getPremiumStore(billingActivity).setYearlyPremium(billingActivity.yearlyPremium);
		        	AppState.removeAdsEnabled = BillingDetailActivity.getPremiumStore(billingActivity).getYearlyPremium();
		        	 System.out.println("ding ming ping 06 "+BillingDetailActivity.getPremiumStore(billingActivity).getYearlyPremium());
	            }
            }
        }
    }
}
