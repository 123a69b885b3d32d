/*
 * Gson model for one ad record, mapping the JSON keys ad_id, provider_id, src and clicklink onto
 * public string fields.
 */
package app.ads.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdData {

    @Expose
    @SerializedName("ad_id")
    public String adId;

    @Expose
    @SerializedName("provider_id")
    public String providerId;

    @Expose
    @SerializedName("src")
    public String src;

    @Expose
    @SerializedName("clicklink")
    public String clickLink;
}
