/*
 * Builds one row per product in BillingHolder, with its description, price, optional offer text
 * and buy button. The owned flags are loaded from PremiumStore and shown before billing setup
 * starts, so the screen first reflects the stored state. SetupFinishedListener, InventoryListener
 * and PurchaseFinishedListener get this activity, and they reach the helper and store through the
 * static getters. refreshUi pairs shownProducts and buyButtons by index, so both lists must grow
 * together. Without products, only a closing message is shown and billing is never set up.
 */
package app.inapp;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasator.sharenow.R;

import java.util.ArrayList;

import app.ads.BillingHolder;
import app.ads.BillingProduct;
import app.billing.DismissAndFinishListener;
import app.billing.InventoryListener;
import app.billing.PurchaseFinishedListener;
import app.billing.SetupFinishedListener;
import app.billing.SubscriptionClickListener;
import iab.BillingHelper;
import iab.Purchase;

/**
 * The billing screen: lists the products of {@link BillingHolder} with a buy button each, sets up
 * billing, reads what is owned (InventoryListener) and applies purchases (PurchaseFinishedListener).
 * Owned plans are kept by {@link PremiumStore} in the default preferences that AppState reads.
 */
public class BillingDetailActivity extends AppCompatActivity {

    /** Payload sent with every purchase; a purchase must carry it back to count. */
    public static final String DEVELOPER_PAYLOAD = "";

    /**
     * Cached owned-plan flags, read from PremiumStore in onCreate and looked up by isOwned.
     */
    public boolean proPremium;
    public boolean weeklyPremium;
    public boolean monthlyPremium;
    public boolean halfYearPremium;
    public boolean yearlyPremium;

    /**
     * Stays null when there are no products, and is set back to null after dispose in onDestroy.
     */
    public BillingHelper billingHelper;
    public PremiumStore premiumStore;
    public final InventoryListener inventoryListener = new InventoryListener(this);
    /**
     * Both listeners are created with the activity, so they exist before billing setup starts.
     */
    public final PurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener(this);

    /** Buy buttons with their product, refreshed by {@link #refreshUi}. */
    public final ArrayList<Button> buyButtons = new ArrayList<>();
    /**
     * Same index as buyButtons: entry i is the product behind button i.
     */
    public final ArrayList<BillingProduct> shownProducts = new ArrayList<>();
    public TextView statusText;

    /**
     * Static getters for the billing listener classes, which get only the activity.
     */
    public static BillingHelper getBillingHelper(BillingDetailActivity activity) {
        return activity.billingHelper;
    }

    public static PremiumStore getPremiumStore(BillingDetailActivity activity) {
        return activity.premiumStore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_detail);
        setTitle(R.string.billing_title);

        premiumStore = new PremiumStore(this);
        // The flags must be loaded before refreshUi runs below, or every product would show as not
        // owned.
        proPremium = premiumStore.getProPremium();
        weeklyPremium = premiumStore.getWeeklyPremium();
        monthlyPremium = premiumStore.getMonthlyPremium();
        halfYearPremium = premiumStore.getHalfYearPremium();
        yearlyPremium = premiumStore.getYearlyPremium();

        statusText = findViewById(R.id.billing_status);
        LinearLayout list = findViewById(R.id.billing_products);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (BillingProduct product : BillingHolder.instance.billingProducts) {
            View row = inflater.inflate(R.layout.billing_product_item, list, false);
            ((TextView) row.findViewById(R.id.product_description)).setText(product.productDescription);
            ((TextView) row.findViewById(R.id.product_price)).setText(product.productPrice);
            TextView offer = row.findViewById(R.id.product_offer);
            offer.setText(product.productOfferText);
            // The offer line is only shown when the product's offer status is set.
            offer.setVisibility(product.productOfferStatus ? View.VISIBLE : View.GONE);
            Button buy = row.findViewById(R.id.product_buy);
            buy.setOnClickListener(new SubscriptionClickListener(this, product));
            buyButtons.add(buy);
            shownProducts.add(product);
            list.addView(row);
        }
        findViewById(R.id.billing_close).setOnClickListener(v -> finish());
        // Shows the stored ownership at once, before any billing result arrives.
        refreshUi(this);

        // The message dialog's button also finishes the screen, so no billing helper is created in
        // this case.
        if (shownProducts.isEmpty()) {
            showMessage(getString(R.string.billing_no_products));
            return;
        }
        billingHelper = new BillingHelper(this);
        // Ownership and purchase results arrive later through SetupFinishedListener and the
        // listener fields.
        billingHelper.startSetup(new SetupFinishedListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the no-products path, where no helper was created.
        if (billingHelper != null) {
            billingHelper.dispose();
            billingHelper = null;
        }
    }

    /** A purchase counts only when it is completed and carries the payload the app sent. */
    public boolean isPurchaseValid(Purchase purchase) {
        // Both conditions must hold: a purchased state alone is not enough if the payload differs
        // from DEVELOPER_PAYLOAD.
        return purchase.purchaseState == Purchase.STATE_PURCHASED
                && DEVELOPER_PAYLOAD.equals(purchase.developerPayload);
    }

    /** Marks owned products as bought and shows whether the user has a plan. */
    public static void refreshUi(BillingDetailActivity activity) {
        boolean any = false;
        // Walks the products by index and uses the button at the same index.
        for (int i = 0; i < activity.shownProducts.size(); i++) {
            BillingProduct product = activity.shownProducts.get(i);
            Button buy = activity.buyButtons.get(i);
            boolean owned = activity.isOwned(product.billingType);
            // The status shows premium when at least one shown product is owned.
            any |= owned;
            buy.setEnabled(!owned);
            if (owned) {
                buy.setText(R.string.billing_purchased);
            } else if (product.buttonText != null && !product.buttonText.isEmpty()) {
                buy.setText(product.buttonText);
            } else {
                buy.setText(R.string.billing_buy);
            }
        }
        activity.statusText.setText(any ? R.string.billing_status_premium : R.string.billing_status_free);
    }

    /**
     * Matching ignores case: "Weekly" and "WEEKLY" both read weeklyPremium. A null or unknown type
     * counts as not owned.
     */
    public boolean isOwned(String billingType) {
        if (billingType == null) return false;
        switch (billingType.toLowerCase()) {
            case "pro": return proPremium;
            case "weekly": return weeklyPremium;
            case "monthly": return monthlyPremium;
            case "halfyear": return halfYearPremium;
            case "yearly": return yearlyPremium;
            default: return false;
        }
    }

    /** A message with one button that closes it and this screen. */
    public void showMessage(String message) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_billing_message);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.billing_message)).setText(message);
        dialog.findViewById(R.id.billing_message_ok).setOnClickListener(new DismissAndFinishListener(this, dialog));
        // Not cancelable, so only the OK button, which also finishes the activity, closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The owned plans, kept in the default preferences under the keys AppState reads:
     * is_premium, is_weekly, is_monthly, is_halfyearly, is_yearly.
     */
    public static class PremiumStore {
        /**
         * The default preferences of the app, the same file AppState reads.
         */
        public final SharedPreferences prefs;

        public PremiumStore(Context context) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        /**
         * Each setter writes with apply, which saves in the background. Each getter defaults to
         * false when the key is absent.
         */
        public void setProPremium(boolean value) { prefs.edit().putBoolean("is_premium", value).apply(); }
        public boolean getProPremium() { return prefs.getBoolean("is_premium", false); }

        public void setWeeklyPremium(boolean value) { prefs.edit().putBoolean("is_weekly", value).apply(); }
        public boolean getWeeklyPremium() { return prefs.getBoolean("is_weekly", false); }

        public void setMonthlyPremium(boolean value) { prefs.edit().putBoolean("is_monthly", value).apply(); }
        public boolean getMonthlyPremium() { return prefs.getBoolean("is_monthly", false); }

        public void setHalfYearPremium(boolean value) { prefs.edit().putBoolean("is_halfyearly", value).apply(); }
        public boolean getHalfYearPremium() { return prefs.getBoolean("is_halfyearly", false); }

        public void setYearlyPremium(boolean value) { prefs.edit().putBoolean("is_yearly", value).apply(); }
        public boolean getYearlyPremium() { return prefs.getBoolean("is_yearly", false); }
    }
}
