/*
 * Gathers device facts into fields whose JSON names are fixed by @SerializedName, ready for Gson
 * to write as a request body.
 */
package app.ads;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.SerializedName;

import app.util.DeviceInfo;

public class AdRequest {

    /**
     * This defaults to InhouseConstants.APP_ID, and the constructor does not change it.
     */
    @SerializedName("app_id")
    public String appId = InhouseConstants.APP_ID;


    @SerializedName("country")
    public String country;

    @SerializedName("type")
    public String type;

    @SerializedName("osversion")
    public String osVersion;

    @SerializedName("screen")
    public String screen;

    @SerializedName("version")
    public String version;

    @SerializedName("launchcount")
    public String launchCount;


    public AdRequest(Context context, String requestType) {


        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimCountryIso returns the SIM's ISO country code in lowercase, or an empty string
        // when no SIM is present.
        country = telephonyManager.getSimCountryIso();
        screen = DeviceInfo.getScreen(context);
        launchCount = DeviceInfo.getLaunchCount();
        version = DeviceInfo.getVersion(context);
        osVersion = DeviceInfo.getOsVersion();
        // The caller's requestType is stored unchanged, so it becomes the "type" value in the
        // JSON.
        type = requestType;
    }
}
