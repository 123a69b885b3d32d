/*
 * Gson model of one "launch_counts" entry, holding launch_rate, launch_exit, launch_full and
 * launch_removeads as strings. AdConfig also carries these same keys as top-level fields.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LaunchCounts {

    @SerializedName("launch_rate")
    @Expose
    public String launchRate;


    @SerializedName("launch_exit")
    @Expose
    public String launchExit;


    @SerializedName("launch_full")
    @Expose
    public String launchFull;


    @SerializedName("launch_removeads")
    @Expose
    public String launchRemoveAds;
}
