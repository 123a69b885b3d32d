/*
 * Gson model of one campaign creative: its campaign type, media source, content type, HTML body
 * and click link, each a string that is null when its key is absent.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CampaignAd {
    @SerializedName("campType")
    @Expose
    public String campType;

    @SerializedName("src")
    @Expose
    public String src;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("html")
    @Expose
    public String html;

    @SerializedName("clicklink")
    @Expose
    public String clickLink;
}
