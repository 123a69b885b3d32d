package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * In-house ad reply: the status and message of AdsResponse plus the campaign to show.
 */
public class AdsResponse2 extends AdsResponse {

    @SerializedName("campaign")
    @Expose
    public CampaignAd campaignAd;
}
