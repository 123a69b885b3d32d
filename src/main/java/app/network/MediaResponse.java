/*
 * Gson maps the reply's "media" and "downloadUrl" JSON fields into these fields; a field missing
 * from the reply stays null.
 */
package app.network;

import com.google.gson.annotations.SerializedName;

/**
 * @purpose (Model class for retrofit)
 */
public class MediaResponse {

    @SerializedName("media")
    public String media;

    @SerializedName("downloadUrl")
    public String downloadUrl;

    public String getMedia() {
        return media;
    }
    public String getUrl() {
        return downloadUrl;
    }
}
