/*
 * Puts an asynchronous billing API in front of a StoreConnection. startSetup connects and sets
 * setupDone; only after that may queryInventoryAsync and launchPurchaseFlow run, and both throw
 * BillingException otherwise. dispose turns them off again. Every listener call is posted to the
 * main-thread handler, so it arrives after the method that caused it has returned.
 */
package iab;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * The app's in-app billing helper: set up, query what is owned, buy a product. Results come back
 * on the main thread through the listeners. The store side is {@link StoreConnection}, the
 * billing stand-in (no real store: it answers unpaid).
 */
public class BillingHelper {

    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    /** Thrown when the helper is used before setup finished or after dispose. */
    public static class BillingException extends Exception {
        public BillingException(String message) {
            super(message);
        }
    }

    public interface OnSetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface OnInventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    /**
     * Set by checkSubscriptionSupport; it gates both subscription queries and subscription
     * purchases.
     */
    public boolean subscriptionsSupported = false;
    public boolean setupDone = false;
    public boolean disposed = false;

    public final Context context;
    public final StoreConnection store = new StoreConnection();
    /**
     * Uses the main looper, so results arrive on the main thread even when a method is called from
     * another thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BillingHelper(Context context) {
        // Keeps the application context, so a helper that outlives an activity does not hold on to
        // it.
        this.context = context.getApplicationContext();
    }

    public void startSetup(final OnSetupFinishedListener listener) {
        // Setup runs in a posted task; if dispose is called before that task runs, the listener is
        // never called.
        handler.post(() -> {
            if (disposed) return;
            // A failed connection or missing in-app billing ends setup with setupDone still false,
            // so later calls keep throwing.
            if (!store.connect() || !store.isBillingSupported(ITEM_TYPE_INAPP)) {
                listener.onSetupFinished(new BillingResult(BillingResult.RESULT_BILLING_UNAVAILABLE,
                        "Billing service unavailable on device."));
                return;
            }
            setupDone = true;
            // Must come after setupDone = true, because the check reads setupDone.
            checkSubscriptionSupport();
            listener.onSetupFinished(new BillingResult(BillingResult.RESULT_OK, "Setup successful."));
        });
    }

    /** Refreshes {@link #subscriptionsSupported} from the store. */
    public void checkSubscriptionSupport() {
        subscriptionsSupported = setupDone && !disposed && store.isBillingSupported(ITEM_TYPE_SUBS);
    }

    public void queryInventoryAsync(final OnInventoryListener listener) throws BillingException {
        checkSetupDone("queryInventory");
        handler.post(() -> {
            Inventory inventory = new Inventory();
            // In-app purchases are added first; subscriptions follow only when they are supported.
            for (Purchase p : store.getPurchases(ITEM_TYPE_INAPP)) inventory.addPurchase(p);
            if (subscriptionsSupported) {
                for (Purchase p : store.getPurchases(ITEM_TYPE_SUBS)) inventory.addPurchase(p);
            }
            listener.onQueryInventoryFinished(
                    new BillingResult(BillingResult.RESULT_OK, "Inventory refresh successful."), inventory);
        });
    }

    /**
     * Asks the store to buy sku. oldSkus and requestCode belong to the store's own purchase screen,
     * which the stand-in does not show; the answer goes to listener.
     */
    public void launchPurchaseFlow(Activity activity, final String sku, final String itemType, List<String> oldSkus,
                                   int requestCode, final OnPurchaseFinishedListener listener,
                                   final String developerPayload) throws BillingException {
        checkSetupDone("launchPurchaseFlow");
        // An unsupported subscription is refused without asking the store, and the answer still
        // goes through the handler.
        if (ITEM_TYPE_SUBS.equals(itemType) && !subscriptionsSupported) {
            handler.post(() -> listener.onPurchaseFinished(new BillingResult(
                    BillingResult.RESULT_BILLING_UNAVAILABLE, "Subscriptions are not available."), null));
            return;
        }
        // The store is asked synchronously on the caller's thread; only the answer is posted.
        final Purchase purchase = store.buy(sku, itemType, developerPayload);
        handler.post(() -> {
            // A null purchase means the store refused, so the listener gets item-unavailable with
            // no purchase.
            if (purchase == null) {
                listener.onPurchaseFinished(new BillingResult(BillingResult.RESULT_ITEM_UNAVAILABLE,
                        "The store refused the purchase of " + sku + "."), null);
            } else {
                listener.onPurchaseFinished(new BillingResult(BillingResult.RESULT_OK, "Success"), purchase);
            }
        });
    }

    public void dispose() {
        // Nothing is released here; the flags make later calls throw and make a pending setup skip
        // its work.
        disposed = true;
        setupDone = false;
    }

    private void checkSetupDone(String operation) throws BillingException {
        // Throws when the helper is disposed or setup never succeeded, for example when a call
        // comes before the posted setup task has run.
        if (disposed || !setupDone) {
            throw new BillingException("Billing helper is not set up. Can't perform operation: " + operation);
        }
    }
}
