package app.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Outer form of the server replies that carry encoded data: {"data": "..."}. The text of data is
 * decoded with Cipher.
 */
public class EncryptedPayload {

    @SerializedName("data")
    public String data;
}
