/*
 * Receives the result of the master configuration request and always ends by passing a master
 * response string to the engine's handler. On success it prints the response in full and in
 * 1000-character chunks, then hands it on. On error it falls back to the master response saved in
 * preferences. If that is the NO_DATA marker, it uses the built-in default response instead.
 */
package app.engine;

import android.util.Log;
import app.ads.InhouseConstants;
import app.network.ResponseListener;

public class MasterResponseListener implements ResponseListener {

    private final EngineHandler engine;

    public MasterResponseListener(EngineHandler engine) {
        this.engine = engine;
    }

    @Override
    public void onResponse(Object s, int responseCode, boolean authFailed) {

        String message = "response master OK " + s.toString() + " :" + responseCode;

        System.out.println(message);

        // getLongPrint logs every chunk itself; only the last chunk it returns is added to this
        // printed message.
        message = "response master OK long " + getLongPrint(s.toString());

        System.out.println(message);
        engine.mHandler.handleMasterResponse(engine.mContext, s.toString());
    }

    @Override
    public void onError(String reason, int errorType) {
        String message = "response master Failed " + reason + " :type " + errorType;
        System.out.println(message);

        // The comparison ignores case, so any stored value equal to NO_DATA counts as empty and
        // the default response is used. This way the handler receives some master data even when
        // the request fails.
        if (!engine.preference.getMasterResponse().equalsIgnoreCase(InhouseConstants.NO_DATA)) {
            engine.mHandler.handleMasterResponse(engine.mContext, engine.preference.getMasterResponse());
        } else {
            engine.mHandler.handleMasterResponse(engine.mContext, engine.defaults.getDefaultMasterResponse());
        }
    }


    // Logs the text in chunks of 1000 characters and returns the last chunk
    private String getLongPrint(String s) {
        String partValue = "";
        // The loop runs length/1000 + 1 times. For 2500 characters, i = 0, 1, 2 give the slices
        // 0–1000, 1000–2000 and 2000–2500. For exactly 2000 characters, the third pass takes the
        // empty slice 2000–2000, so an empty string is returned. An empty input also returns an
        // empty string.
        for (int i = 0; i <= s.length() / 1000; i++) {
            int max = 1000 * (i + 1);
            if (max > s.length()) {
                max = s.length();
            }
            partValue = s.substring(1000 * i, max);
            Log.d("EngineConstant", "Hello getLongPrint engine data " + s.substring(1000 * i, max));
        }
        return partValue;
    }
}
