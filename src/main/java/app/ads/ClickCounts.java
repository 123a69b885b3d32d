/*
 * Gson model of one entry in the config's "counts" array. It holds rate, exit, removeads and full
 * as unparsed strings, each null when its key is absent.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClickCounts {
    @SerializedName("rate")
    @Expose
    public String rate;

    @SerializedName("exit")
    @Expose
    public String exit;

    @SerializedName("removeads")
    @Expose
    public String removeAds;

    @SerializedName("full")
    @Expose
    public String full;
}
