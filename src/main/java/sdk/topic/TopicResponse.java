package sdk.topic;

import com.google.gson.annotations.SerializedName;

/**
 * Decoded reply to a topic list; status "0" means the list was registered.
 */
public class TopicResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("payload")
    public TopicPayload payload;
}
