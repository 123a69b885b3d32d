/*
 * Gson model of the "cp" cross-promotion block: campaign name, start day, image, click link,
 * navigation count, and is_start and is_exit values, all as strings.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CrossPromo {

    @SerializedName("cpname")
    @Expose
    public String cpName;

    @SerializedName("startday")
    @Expose
    public String startDay;

    @SerializedName("camp_img")
    @Expose
    public String campImage;

    @SerializedName("camp_click_link")
    @Expose
    public String campClickLink;

    @SerializedName("navigation_count")
    @Expose
    public String navigationCount;

    @SerializedName("is_start")
    @Expose
    public String isStart;

    @SerializedName("is_exit")
    @Expose
    public String isExit;

    @SerializedName("package_name")
    public String packageName;

}
