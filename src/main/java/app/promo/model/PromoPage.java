package app.promo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-annotated POJO for a single entry under {@code pageconfig} in the
 * server response.
 */
public class PromoPage {
    /**
     * The key is camel-case "pageId", unlike PromoIcon's "page_id".
     */
    @SerializedName("pageId")
    @Expose
    public String pageId;
    @SerializedName("pageName")
    @Expose
    public String pageName;
    /**
     * Kept as a raw string.
     */
    @SerializedName("adConfig")
    @Expose
    public String adConfig;
}
