/*
 * Gson model of one purchasable product from AdConfig's "billing" array. It holds the product's
 * type, id, price text, offer texts and image, button texts, details page data and priority. It
 * implements Serializable, so it can be passed in an Android Intent or Bundle.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillingProduct implements Serializable {
    @SerializedName("billing_type")
    @Expose
    public String billingType;

    @SerializedName("product_id")
    @Expose
    public String productId;
    @SerializedName("product_price")
    @Expose
    public String productPrice;
    @SerializedName("product_description")
    @Expose
    public String productDescription;
    /**
     * This is the only boolean field, so a missing key yields false rather than null.
     */
    @SerializedName("product_offer_status")
    @Expose
    public boolean productOfferStatus;
    @SerializedName("product_offer_text")
    @Expose
    public String productOfferText;
    @SerializedName("product_offer_sub_text")
    @Expose
    public String productOfferSubText;
    @SerializedName("product_offer_src")
    @Expose
    public String productOfferSrc;
    @SerializedName("button_sub_text")
    @Expose
    public String buttonSubText;
    @SerializedName("button_text")
    @Expose
    public String buttonText;
    @SerializedName("feature_src")
    @Expose
    public String featureSrc;
    @SerializedName("details_page_type")
    @Expose
    public String detailsPageType;
    /**
     * details_description and details_src keep snake_case Java names. Their JSON keys come from
     * the annotations either way.
     */
    @SerializedName("details_description")
    @Expose
    public String details_description;
    @SerializedName("details_src")
    @Expose
    public String details_src;
    /**
     * priority is a String, so sorting on it compares text: "10" sorts before "9" unless the value
     * is parsed to a number first.
     */
    @SerializedName("priority")
    @Expose
    public String priority;
}
