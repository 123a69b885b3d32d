package app.share.util;

/**
 * Starts the scan of the WifiApManager again if one is pending.
 */
public class ScanRestarter implements Runnable {
    private final WifiApManager wifiApManager;

    public ScanRestarter(WifiApManager wifiApManager) {
        this.wifiApManager = wifiApManager;
    }

    @Override
    public void run() {
        // The flag is cleared before restarting, so one pending request starts only one scan.
        if (wifiApManager.scanPending) {
            wifiApManager.scanPending = false;
            wifiApManager.startScan();
        }
    }
}
