/*
 * Describes the top-level JSON reply for Gson. It holds a status, a message and an update key, the
 * AdConfig entries under "adsresponse", game providers, a cross-promotion block and a free-form
 * "more_feature" list.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdsResponse {

    @SerializedName("adsresponse")
    @Expose
    public List<AdConfig> ads = new ArrayList<>();

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("update_key")
    @Expose
    public String updateKey;


    @SerializedName("game_providers")
    @Expose
    public List<GameProvider> gameProviders = new ArrayList<>();

    /**
     * This starts as an empty CrossPromo, so when "cp" is absent the object exists and only its
     * fields are null.
     */
    @SerializedName("cp")
    @Expose
    public CrossPromo crossPromo = new CrossPromo();

    /**
     * Because the element type is Object, Gson fills this list with maps, lists, strings, doubles
     * or booleans rather than model objects.
     */
    @SerializedName("more_feature")
    @Expose
    public List<Object> moreFeatures = new ArrayList<>();
}
