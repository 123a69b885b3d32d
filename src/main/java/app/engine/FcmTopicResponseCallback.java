/*
 * Handles the server reply to the topic-list upload from EngineHandler.sendTopicList. A success
 * reply is parsed as an EncryptedPayload, its data field is decrypted with Cipher, and the plain
 * text goes through TopicDataCallback to EngineHandler.handleTopicResponse. A failure clears the
 * _register_all_topics flag in the handler's topic preferences.
 */
package app.engine;

import app.ads.AdsRequestClient;

import app.crypto.Cipher;

import app.model.response.EncryptedPayload;

import sdk.network.ResponseListener;

import com.google.gson.Gson;

public class FcmTopicResponseCallback implements ResponseListener {

    public final EngineHandler handler;

    public FcmTopicResponseCallback(EngineHandler engineHandler) {
        this.handler = engineHandler;
    }

    @Override
    public void onSuccess(Object object, int category, boolean isBackup) {
        System.out.println("response FCM topic " + object);
        final Gson gson = new Gson();
        Cipher cipher = new Cipher();
        String response = object.toString();
        AdsRequestClient.ResponseDataListener responseDataListener = new TopicDataCallback(this);
        if (response != null) {
            EncryptedPayload encryptedResponse = gson.fromJson(response, EncryptedPayload.class);
            String log = new StringBuilder("parsing FCMTopicData data encrypt ").append(encryptedResponse.data).toString();
            System.out.println(log);
            try {
                // Any exception from decryption or from the later handling is only logged here,
                // and the register flag is left unchanged on that path.
                String dData = new String(cipher.decrypt(encryptedResponse.data));
                String log2 = "parsing FCMTopicData data decrypt value " + dData;
                System.out.println(log2);
                responseDataListener.onDecrypted(dData);
            } catch (Exception e) {
                String log1 = new StringBuilder("parsing FCMTopicData Exception  ").append(e.getMessage()).toString();
                System.out.println(log1);
            }

        }
    }

    @Override
    public void onFailure(String error, int category) {
        String log = new StringBuilder("response FCM topic Failed receiver ").append(error).toString();
        System.out.println(log);
        // The flag is set to false so it reflects the failed upload; commit writes it at once.
        handler.topicPrefs.editor.putBoolean("_register_all_topics", false);
        handler.topicPrefs.editor.commit();

    }
}
