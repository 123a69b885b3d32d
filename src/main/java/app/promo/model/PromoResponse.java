package app.promo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response shape for the promo configuration endpoint: the promo items
 * under {@code response}, the {@code icons}, the per-page
 * {@code pageconfig} entries, the {@code features} block and the
 * status / message fields.
 */
public class PromoResponse {
    /**
     * Lists start empty, so a key missing from the payload leaves an empty list instead of null.
     */
    @SerializedName("response")
    @Expose
    public List<PromoItem> responses = new ArrayList<PromoItem>();
    @SerializedName("icons")
    @Expose
    public List<PromoIcon> icons = new ArrayList<PromoIcon>();
    @SerializedName("pageconfig")
    @Expose
    public List<PromoPage> pageConfigs = new ArrayList<PromoPage>();
    @SerializedName("isStatic")
    public String isStatic;
    @SerializedName("features")
    @Expose
    public PromoFeatures features = new PromoFeatures();
    /**
     * A primitive int stays 0 when the key is absent.
     */
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("message")
    @Expose
    public String message;
}
