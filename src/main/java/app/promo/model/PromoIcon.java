package app.promo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-annotated POJO for a single promo icon entry under
 * {@code icons} in the server response. The {@code subtype}
 * (URL / DEEPLINK) decides what a click on the promo dialog opens.
 */
public class PromoIcon {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("src")
    @Expose
    public String src;
    @SerializedName("srctext")
    @Expose
    public String srcText;
    @SerializedName("bgcolor")
    @Expose
    public String bgColor;
    @SerializedName("textcolor")
    @Expose
    public String textColor;
    @SerializedName("headertext")
    @Expose
    public String headerText;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * priority is kept as a string.
     */
    @SerializedName("priority")
    @Expose
    public String priority;
    /**
     * Click handling matches "URL" or "DEEPLINK" ignoring case; any other value makes a click do
     * nothing.
     */
    @SerializedName("subtype")
    @Expose
    public String subtype;
    /**
     * Forwarded only when it starts with "http:".
     */
    @SerializedName("clickurl")
    @Expose
    public String clickUrl;
    /**
     * Target page for the DEEPLINK subtype.
     */
    @SerializedName("page_id")
    @Expose
    public String pageId;
}
