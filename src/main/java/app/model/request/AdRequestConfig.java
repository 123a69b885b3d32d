package app.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Optional parts of a request body, added to the device fields of app.ads.AdRequest. Fields left
 * null are not sent.
 */
public class AdRequestConfig {

    /** Push registration token (GCM request). */
    @SerializedName("gcm_id")
    public String gcmId;

    /** Id of the notification whose content is asked for. */
    @SerializedName("notification_id")
    public String notificationId;

    /** Kind of in-house ad asked for, e.g. "banner" or "full". */
    @SerializedName("ad_type")
    public String adType;
}
