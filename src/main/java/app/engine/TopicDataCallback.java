/*
 * Passes decrypted topic reply text on to EngineHandler.handleTopicResponse through the handler
 * held by its FcmTopicResponseCallback, and drops null text.
 */
package app.engine;

import app.ads.AdsRequestClient;

public class TopicDataCallback implements AdsRequestClient.ResponseDataListener {

    public final FcmTopicResponseCallback callback;

    public TopicDataCallback(FcmTopicResponseCallback fcmTopicResponseCallback) {
        this.callback = fcmTopicResponseCallback;
    }

    @Override
    public void onDecrypted(String decryptedData) {
        if (decryptedData != null) {
            callback.handler.handleTopicResponse(decryptedData);
        }
    }
}
