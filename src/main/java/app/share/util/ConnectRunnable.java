/*
 * Chooses how nearby devices are found and sends each result to the target through the manager:
 * one fixed loopback entry in loopback mode, or else a neighbour scan or an ARP-table read.
 */
package app.share.util;

public class ConnectRunnable implements Runnable {
    private final WifiApManager wifiApManager;
    private final ScanListener target;

    public ConnectRunnable(WifiApManager wifiApManager, ScanListener target) {
        this.wifiApManager = wifiApManager;
        this.target = target;
    }

    @Override
    public void run() {
        // Android Q and later scan the neighbours instead of reading the ARP table
        if (DateFormats.isLoopbackHotspot()) {
            this.wifiApManager.deliverDevice(target, new app.net.TransferItem("127.0.0.1", "NA", "NA", true));
            // A null item tells the listener that the search is over.
            this.wifiApManager.deliverDevice(target, null);
        } else if(DateFormats.isAndroidQ()){
            this.wifiApManager.scanIpNeighbours(target);
        }else {
            this.wifiApManager.readArpTable(target);
        }
    }
}
