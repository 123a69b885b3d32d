/*
 * Drives the remove-ads flow through BillingDetailActivity under Robolectric. Each test seeds
 * BillingHolder with one "pro" product, and seeds AppState with ads on and a single inhouse banner
 * provider. It then builds the activity, idles the main looper and clicks buy. Whether the
 * purchase goes through depends only on StoreConnection's paid flag, which one test sets before
 * the activity exists and the @After method clears. Results are read back from AppState and from
 * the banner view that AdManager hands out.
 */
package app.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.drasator.sharenow.R;

import app.ads.model.AdData;
import app.ads.AppState;
import app.ads.BillingHolder;
import app.ads.BillingProduct;
import app.engine.AdManager;
import iab.StoreConnection;

/** Remove ads: the store stand-in refuses a purchase; paid only by the test's own call. */
@RunWith(RobolectricTestRunner.class)
public class BillingDetailActivityTest {

    /**
     * Runs before each test. The product list lives on a shared singleton, so it is cleared before
     * the single product is added; otherwise products from earlier tests would pile up.
     */
    @Before
    public void product() {
        BillingProduct product = new BillingProduct();
        product.billingType = "pro";
        // This id must match the one the paid test passes to StoreConnection.setPaidForTest.
        product.productId = "pro_id";
        product.productDescription = "Pro";
        product.productPrice = "$1";
        BillingHolder.instance.billingProducts.clear();
        BillingHolder.instance.billingProducts.add(product);
        AppState.adsEnabled = true;
        // Starting with the exit ad off lets the paid test show that a purchase turns it on.
        AppState.exitAdEnabled = false;
        AdData inhouse = new AdData();
        inhouse.providerId = "inhouse";
        // Wrapped in an ArrayList so the list stays mutable, unlike the bare List.of result.
        AppState.bannerAdProviders = new ArrayList<>(List.of(inhouse));
    }

    @After
    public void unpaid() {
        // Clears the static paid flag so the next test starts unpaid.
        StoreConnection.clearPaidForTest();
    }

    @Test
    public void removeAdsOpensTheBillingScreenAndAnUnpaidPurchaseIsRefused() {
        // A plain Activity hosts the call, so only the intent AdManager starts is checked here.
        // Robolectric records that intent but does not launch the screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().showRemoveAds(host);
        assertEquals(BillingDetailActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        BillingDetailActivity billing = Robolectric.buildActivity(BillingDetailActivity.class).setup().get();
        // Runs the work the activity posted during setup before the buy button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Button buy = billing.findViewById(R.id.product_buy);
        buy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no paid flag, the purchase is refused: no subscription, the button stays enabled
        // for another try, and the banner stays visible.
        assertFalse(AppState.isSubscribed(billing));
        assertTrue(buy.isEnabled());
        assertEquals(View.VISIBLE, AdManager.getInstance().getBannerView(billing).getVisibility());
    }

    @Test
    public void aPaidPurchaseSetsThePlanAndHidesTheAdSlots() {
        // Marks "pro_id" as paid under the "inapp" kind before the activity exists, so the click
        // below ends in a purchase.
        StoreConnection.setPaidForTest("inapp", "pro_id");
        BillingDetailActivity billing = Robolectric.buildActivity(BillingDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        billing.findViewById(R.id.product_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppState.isPremium(billing));
        assertTrue(AppState.exitAdEnabled);
        // GONE rather than INVISIBLE: the slot takes no space once the plan is set.
        assertEquals(View.GONE, AdManager.getInstance().getBannerView(billing).getVisibility());
    }

    @Test
    public void withNoProductsAMessageClosesTheScreen() {
        // Empties the list the @Before method filled, so the screen opens with nothing to sell.
        BillingHolder.instance.billingProducts.clear();
        BillingDetailActivity billing = Robolectric.buildActivity(BillingDetailActivity.class).setup().get();
        // The message is the latest dialog shown. Pressing its OK button is what finishes the
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.billing_message_ok).performClick();
        assertTrue(billing.isFinishing());
    }
}
