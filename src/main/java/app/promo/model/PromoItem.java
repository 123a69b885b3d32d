package app.promo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-annotated POJO for a single promo entry under {@code response}
 * in the server payload. Colours / layout / format hints come from the
 * server; {@code type} (URL / DEEPLINK) decides what a click opens.
 */
public class PromoItem {
    /**
     * Target for the DEEPLINK type.
     */
    @SerializedName("pageId")
    @Expose
    public String pageId;
    @SerializedName("priority")
    @Expose
    public String priority;
    /**
     * Listeners match "URL" or "DEEPLINK" ignoring case; other values trigger nothing.
     */
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("clickurl")
    @Expose
    public String clickUrl;
    @SerializedName("imageUrl")
    @Expose
    public String imageUrl;
    /**
     * A primitive boolean stays false when the key is absent.
     */
    @SerializedName("is_large")
    @Expose
    public boolean isLarge;
    @SerializedName("footer_text")
    @Expose
    public String footerText;
    @SerializedName("header_text")
    @Expose
    public String headerText;
    @SerializedName("header_text_color")
    @Expose
    public String headerTextColor;
    @SerializedName("footer_text_color")
    @Expose
    public String footerTextColor;
    @SerializedName("button_text")
    @Expose
    public String buttonText;
    /**
     * These keys must match the payload exactly. Editing "btton_text_color" or "btton_color"
     * leaves these fields unfilled.
     */
    @SerializedName("btton_text_color")
    @Expose
    public String button_text_color;
    @SerializedName("btton_color")
    @Expose
    public String buttonColor;
    @SerializedName("layout_bgcolor")
    @Expose
    public String layoutBgColor;
    /**
     * The JSON key "addId" fills adId.
     */
    @SerializedName("addId")
    @Expose
    public String adId;
    @SerializedName("format")
    @Expose
    public String format;
}
