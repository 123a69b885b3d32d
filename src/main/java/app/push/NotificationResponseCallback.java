/*
 * Handles the notification request reply for MyFirebaseMessagingService. The raw reply is parsed
 * as an EncryptedPayload, its data field is decrypted with Cipher into a string, and the text is
 * handed through NotificationDataCallback to the service. Failures are only logged.
 */
package app.push;

import app.MyFirebaseMessagingService;

import app.ads.AdsRequestClient;

import app.crypto.Cipher;

import app.model.response.EncryptedPayload;

import sdk.network.ResponseListener;

import com.google.gson.Gson;

public class NotificationResponseCallback implements ResponseListener {

    public final MyFirebaseMessagingService service;

    public NotificationResponseCallback(MyFirebaseMessagingService myFirebaseMessagingService) {
        this.service = myFirebaseMessagingService;
    }


    @Override
    public void onSuccess(Object object, int i, boolean b) {
        final Gson gson = new Gson();
        Cipher cipher = new Cipher();
        String response = object.toString();
        AdsRequestClient.ResponseDataListener responseDataListener = new NotificationDataCallback(this);
        if (response != null) {
            EncryptedPayload encryptedResponse = gson.fromJson(response, EncryptedPayload.class);
            String log = new StringBuilder("parsing Notification data encrypt ").append(encryptedResponse.data).toString();
            System.out.println(log);
            try {
                // Exceptions from decryption or from the service's handling are caught here and
                // printed, so a bad payload ends the work without a retry.
                String decryptResponse = new String(cipher.decrypt(encryptedResponse.data));
                String log2 = "parsing Notification data decrypt value " + decryptResponse;
                System.out.println(log2);
                responseDataListener.onDecrypted(decryptResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(String s, int i) {
        // Unlike the topic callback, a failure here changes no stored state.
        String log =  new StringBuilder("response on notification ERROR ").append(s).toString();
        System.out.println(log);
    }
}
