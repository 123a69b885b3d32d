/*
 * Receives the result of the version request. On success, the response text goes to the version
 * handler with a callback that later triggers the master request. On error, the master step is
 * skipped and the handler gets the saved master response, or the default one if the stored value
 * is NO_DATA.
 */
package app.engine;

import app.ads.InhouseConstants;
import app.network.ResponseListener;

public class VersionResponseListener implements ResponseListener {

    /**
     * Package-private so VersionCheckCallback can reach the engine and call requestMasterConfig.
     */
    final EngineHandler engine;

    public VersionResponseListener(EngineHandler engine) {
        this.engine = engine;
    }

    @Override
    public void onResponse(Object s, int responseCode, boolean authFailed) {

        String message = "response version OK " + s;
        System.out.println(message);
        // Passing this listener inside the callback lets the handler continue to the master
        // request after it finishes with the version data.
        engine.mHandler.handleVersionResponse(engine.mContext,
                s.toString(),
                new VersionCheckCallback(this));
    }

    @Override
    public void onError(String reason, int errorType) {
        String message = "response version ERROR " + reason;
        System.out.println(message);

        // Uses the same fallback as a failed master request: a stored response unless it equals
        // NO_DATA ignoring case, otherwise the built-in default.
        if (!engine.preference.getMasterResponse().equalsIgnoreCase(InhouseConstants.NO_DATA)) {
            engine.mHandler.handleMasterResponse(engine.mContext, engine.preference.getMasterResponse());
        } else {
            engine.mHandler.handleMasterResponse(engine.mContext, engine.defaults.getDefaultMasterResponse());
        }
    }
}
