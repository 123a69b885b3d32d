/*
 * Resets Wi-Fi in the background: it disconnects, removes the network the manager recorded, and
 * switches Wi-Fi off if it was off at start.
 */
package app.share.util;

import android.os.AsyncTask;

public class WifiResetTask extends AsyncTask<String, Void, Boolean> {
    private final WifiApManager wifiApManager;

    public WifiResetTask(WifiApManager wifiApManager) {
        this.wifiApManager = wifiApManager;
    }

    @Override
    public Boolean doInBackground(String... params) {
        this.wifiApManager.wifiManager.disconnect();
        // -1 means no network id was recorded, so there is nothing to disable or remove.
        if (this.wifiApManager.connectedNetworkId != -1) {
            this.wifiApManager.wifiManager.disableNetwork(wifiApManager.connectedNetworkId);
            this.wifiApManager.wifiManager.removeNetwork(this.wifiApManager.connectedNetworkId);
        }

        if (!this.wifiApManager.wifiEnabledAtStart) {
            this.wifiApManager.wifiManager.setWifiEnabled(this.wifiApManager.wifiEnabledAtStart);
        }
        // The result is always true.
        return true;
    }
}
