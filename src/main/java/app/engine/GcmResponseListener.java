/*
 * Receives the outcome of the GCM registration request. A response is passed as text with the
 * engine's context to the engine's handler. An error marks GCM as not registered in the topic
 * preferences.
 */
package app.engine;

import app.network.ResponseListener;

public class GcmResponseListener implements ResponseListener {

    private final EngineHandler engine;

    public GcmResponseListener(EngineHandler engine) {
        this.engine = engine;
    }

    @Override
    public void onResponse(Object s, int responseCode, boolean authFailed) {

        // toString is called on s directly, so this relies on the response object being non-null.
        engine.mHandler.handleGcmResponse(engine.mContext,
                s.toString());
    }

    @Override
    public void onError(String reason, int errorType) {

        System.out.println("response GCM Failed " +
                "receiver " + reason);
        engine.topicPrefs.setGcmRegistered(false);
    }
}
