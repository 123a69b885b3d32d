package iab;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the store reported, by sku.
 */
public class Inventory {

    public final Map<String, Purchase> purchases = new HashMap<>();

    /** Returns the purchase of the given sku, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public void addPurchase(Purchase purchase) {
        purchases.put(purchase.sku, purchase);
    }
}
