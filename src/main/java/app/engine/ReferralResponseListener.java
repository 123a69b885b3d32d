/*
 * Receives the result of the referral request. A response is passed as text to the engine's
 * handler with the engine's context. An error only prints a message and clears the referral-sent
 * flag in the topic preferences.
 */
package app.engine;

import app.network.ResponseListener;

public class ReferralResponseListener implements ResponseListener {


    private final EngineHandler engine;

    public ReferralResponseListener(EngineHandler engine) {
        this.engine = engine;
    }

    @Override
    public void onResponse(Object s, int responseCode, boolean authFailed) {

        System.out.println("response referal success ");
        engine.mHandler.handleReferralResponse(engine.mContext, s.toString());
    }

    @Override
    public void onError(String reason, int errorType) {
        System.out.println("response referal Failed " +
                "app launch 1 " + reason);

        // Clearing the flag records in preferences that the referral was not sent.
        engine.topicPrefs.setReferralSent(false);
    }
}
