/*
 * Keeps one shared, mutable list of BillingProduct entries, reached through the static instance.
 */
package app.ads;

import java.util.ArrayList;

public class BillingHolder {

    public static final BillingHolder instance = new BillingHolder();


    public ArrayList<BillingProduct> billingProducts = new ArrayList<>();
}
