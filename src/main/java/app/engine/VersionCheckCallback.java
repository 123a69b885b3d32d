/*
 * Callback given to the version handler that starts the master configuration request once the
 * version check reports it is done.
 */
package app.engine;

import app.ads.AdsRequestClient;

public class VersionCheckCallback implements AdsRequestClient.VersionCheckCallback {

    private final VersionResponseListener versionListener;

    public VersionCheckCallback(VersionResponseListener versionListener) {
        this.versionListener = versionListener;
    }

    public void onVersionChecked() {
        System.out.println("checking version flow domasterRequest");
        // Reaches the engine through the version listener's package-private field, so the master
        // request runs on the same engine that issued the version request.
        versionListener.engine.requestMasterConfig();
    }
}
