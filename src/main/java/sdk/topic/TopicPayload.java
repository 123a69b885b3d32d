package sdk.topic;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of a topic reply; value is "onboardid#yes|no#delay".
 */
public class TopicPayload {

    @SerializedName("value")
    public String value;
}
