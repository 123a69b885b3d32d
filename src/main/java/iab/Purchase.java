package iab;

/**
 * One owned product as the store reports it.
 */
public class Purchase {

    /** purchaseState of a completed purchase. */
    public static final int STATE_PURCHASED = 0;

    /** "inapp" or "subs". */
    public final String itemType;
    public final String sku;
    public final String developerPayload;
    public final int purchaseState;
    public final String token;

    public Purchase(String itemType, String sku, String developerPayload, int purchaseState, String token) {
        this.itemType = itemType;
        this.sku = sku;
        this.developerPayload = developerPayload;
        this.purchaseState = purchaseState;
        this.token = token;
    }

    @Override
    public String toString() {
        return "Purchase(type:" + itemType + "): " + sku + " state " + purchaseState;
    }
}
