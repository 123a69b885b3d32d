/*
 * Gson model of a short status reply with status, app_status and message strings, each null when
 * its key is absent.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("app_status")
    @Expose
    public String appStatus;

    @SerializedName("message")
    @Expose
    public String message;
}
