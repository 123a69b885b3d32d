package iab;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * BILLING STAND-IN. Stands for the store's in-app billing service, which this build has no way to
 * reach (no real store). It answers as the store would for a user who has paid for nothing:
 * billing is available, nothing is owned and every purchase is refused. Only a test's own call to
 * setPaidForTest(...) makes a product owned; nothing in the app calls it.
 */
public final class StoreConnection {

    /** sku -> item type ("inapp"/"subs") of the products a test has marked as paid. */
    private static final Map<String, String> paidForTest = new LinkedHashMap<>();

    /** Test hook: the store reports sku as owned and lets it be bought. Not called by the app. */
    public static synchronized void setPaidForTest(String itemType, String sku) {
        paidForTest.put(sku, itemType);
    }

    /** Test hook: back to a user who owns nothing. */
    public static synchronized void clearPaidForTest() {
        paidForTest.clear();
    }

    /** Binding to the store's billing service; the stand-in is always reachable. */
    boolean connect() {
        return true;
    }

    boolean isBillingSupported(String itemType) {
        return true;
    }

    /** The owned purchases of one item type: none, unless a test marked some as paid. */
    synchronized List<Purchase> getPurchases(String itemType) {
        List<Purchase> owned = new ArrayList<>();
        for (Map.Entry<String, String> e : paidForTest.entrySet()) {
            if (e.getValue().equals(itemType)) {
                owned.add(new Purchase(itemType, e.getKey(), "", Purchase.STATE_PURCHASED, "token-" + e.getKey()));
            }
        }
        return owned;
    }

    /** A purchase request: refused (null) unless a test marked the sku as paid. */
    synchronized Purchase buy(String sku, String itemType, String developerPayload) {
        if (!paidForTest.containsKey(sku)) {
            return null;
        }
        return new Purchase(itemType, sku, developerPayload, Purchase.STATE_PURCHASED, "token-" + sku);
    }
}
