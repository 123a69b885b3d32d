package app.crypto;

import android.util.Base64;

/**
 * Encoding of the data field of the server replies: plain Base64 of the JSON text.
 */
public class Cipher {

    /** Returns the bytes that data stands for; throws IllegalArgumentException on bad Base64. */
    public byte[] decrypt(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
