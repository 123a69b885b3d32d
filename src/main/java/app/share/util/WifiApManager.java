/*
 * Sets up the Wi-Fi link between two devices for sharing. The receiving side turns on an open
 * hotspot under a fixed app SSID, using hidden WifiManager methods reached by reflection. The
 * other side scans, picks the fixed SSID or one containing "AndroidShare_", and joins it. It uses
 * the saved-network API, or a WifiNetworkSpecifier request when DateFormats.isAndroidQ() is true.
 * Scans are throttled through nextScanTime and scanPending, with retries posted on workHandler.
 * Devices on the link are then read from /proc/net/arp or "ip neigh", and each reachable host is
 * posted to a listener on the main thread, ending with a null item.
 */
package app.share.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.common.text.StringUtils;
import app.media.ui.BaseActivity;
import app.net.TransferItem;

import com.evdadex.share.activity.ReceiverShareActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;

public class WifiApManager {

    public final BaseActivity context;
    public final WifiManager wifiManager;
    /**
     * Captured in the constructor only for a ReceiverShareActivity context; otherwise it stays
     * false.
     */
    public boolean wifiEnabledAtStart;
    /**
     * Hotspot configuration read by reflection below API O so enableHotspot(false) can write it
     * back; null on O and above, when reflection fails, or for other activities.
     */
    public WifiConfiguration savedApConfig;
    /**
     * True while a retry is queued, so requestWifiScan posts at most one ScanRestarter until a
     * scan succeeds; here it is reset only by a successful startScan.
     */
    public boolean scanPending = false;
    /**
     * Epoch millis before which requestWifiScan won't call startScan; the initial 0 lets the first
     * request through.
     */
    public long nextScanTime = 0;
    /**
     * Created only for contexts that aren't ReceiverShareActivity; while it is null,
     * requestWifiScan queues no retry.
     */
    public Handler workHandler;
    public ApStateReceiver receiver;
    /**
     * Holds the id passed to the last successful connectToWifi, or -1 after a failed one; it stays
     * 0 until connectToWifi runs.
     */
    public int connectedNetworkId;

    public WifiApManager(BaseActivity context) {
        this.context = context;

        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // The receiving side records hotspot config and Wi-Fi state for later restoring; the other
        // side instead gets a main-looper handler for scan retries.
        if (context instanceof ReceiverShareActivity) {

            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                WifiConfiguration value;
                try {
                    // getWifiApConfiguration is not public API, so any lookup or invoke failure is
                    // logged and leaves savedApConfig null.
                    Method method = wifiManager.getClass().getMethod("getWifiApConfiguration");
                    value = (WifiConfiguration) method.invoke(wifiManager);
                } catch (Exception e) {
                    Log.e(WifiApManager.class.toString(), "", e);
                    value = null;
                }
                savedApConfig = value;
            }
            wifiEnabledAtStart = isWifiEnabled();
        } else {

            workHandler = new Handler(context.getMainLooper());
        }
    }

    /**
     * Same as reading the field directly; a null manager throws NullPointerException.
     */
    public static boolean isWifiEnabledAtStart(WifiApManager manager) {
        return manager.wifiEnabledAtStart;
    }

    /**
     * After this, requestWifiScan can no longer queue retries and enableHotspot(false) no longer
     * restores the saved hotspot configuration.
     */
    public void clearMemory() {
        Log.e("WifiApManager", "Hello Error in clearMemory");
        receiver = null;
        savedApConfig = null;
        workHandler = null;
    }

    /**
     * Registers for every network with Wi-Fi transport; a null callback is ignored, and the caller
     * should pass the same object to releaseCallback later.
     */
    public void registerCallback(ConnectivityManager.NetworkCallback networkCallback) {
        if (networkCallback == null) return;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkRequest request = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
            cm.registerNetworkCallback(request, networkCallback);
        }
    }

    public void releaseCallback(ConnectivityManager.NetworkCallback networkCallback) {
        if (networkCallback == null) return;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            try {
                // Unregistering a callback that isn't registered throws, so an extra release only
                // prints a stack trace.
                cm.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Disables every saved network so the system can't fall back to one, then enables configureId
     * with disableOthers set, saves and reconnects. Example: ("\"X\"", 5) with all three calls
     * true returns "\"X\":CONNECTED" and sets connectedNetworkId to 5; any false returns null and
     * sets -1. True only means the requests were accepted, not that the link is up.
     */
    public final String connectToWifi(String configureSSID, int configureId) {
        wifiManager.disconnect();

        List<WifiConfiguration> arr = wifiManager.getConfiguredNetworks();
        if (arr != null) {
            for (WifiConfiguration i : arr) {
                wifiManager.disableNetwork(i.networkId);
            }
        }
        wifiManager.disconnect();
        Log.d("WifiApManager", "Hello WifiApManager.connectToWifi " + configureSSID);
        boolean enable = wifiManager.enableNetwork(configureId, true);
        boolean save = wifiManager.saveConfiguration();
        boolean re = wifiManager.reconnect();
        Log.e("WifiApManager", "Hello Error in connectToWifi " + enable + " " + save + " " + re);
        if (enable && save && re) {
            connectedNetworkId = configureId;
            return StringUtils.concat(configureSSID, ":CONNECTED");
        }
        connectedNetworkId = -1;
        return null;
    }

    /**
     * THREAD_POOL_EXECUTOR lets this task run in parallel instead of waiting behind other
     * AsyncTasks on the serial default executor.
     */
    public void runScanTask() {
        new WifiResetTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /**
     * Requests a Wi-Fi scan unless the activity is already destroyed
     */
    public synchronized void startScan() {
        // synchronized, so overlapping callers on this manager reach requestWifiScan one at a
        // time.
        if (context != null && !context.isDestroyed()) {
            Log.d("WifiApManager", "Hello startScan ");
            requestWifiScan();
        }
    }

    /**
     * @return Is the ap state valid and usable
     */
    public boolean isWifiApStateValid() {
        // getWifiApState is reached by reflection; the state value 14 counts as invalid, and any
        // reflection error also yields false.
        try {
            Method method = wifiManager.getClass().getMethod("getWifiApState");
            int tmp = ((Integer) method.invoke(wifiManager));
            return tmp != 14;
        } catch (Exception e) {
            Log.e(WifiApManager.class.toString(), "", e);
            return false;
        }
    }

    /**
     * Starts a wifi scan if allowed, otherwise schedules a retry
     */
    public boolean requestWifiScan() {
        // Enabling Wi-Fi is asynchronous, so isWifiEnabled can still be false below and the
        // request then falls through to queue a retry.
        if (!isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);

        }
        // Example: a successful scan at t=1000 sets nextScanTime to 1500; a request at t=1200
        // skips startScan and queues a retry 500 ms later.
        if (nextScanTime < System.currentTimeMillis()) {
            Log.e("WifiApManager", StringUtils.newBuilder("Hello Error in requestWiFiScan isWifiEnabled = ").append(isWifiEnabled()).toString());
            if (isWifiEnabled() && wifiManager.startScan()) {
                // Space scans out by half a second
                nextScanTime = System.currentTimeMillis() + 500;
                scanPending = false;
                return true;
            }

        }

        // While a retry is already queued, further failed requests post nothing and just return
        // false.
        if (!scanPending) {
            scanPending = true;
            if (workHandler != null) {
                workHandler.postDelayed(new ScanRestarter(this), 500);
            }
        }

        return false;
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    /**
     * Turns the open app hotspot on or off; when turning it off, restores the saved hotspot configuration
     */
    @SuppressWarnings("JavaReflectionMemberAccess")
    public boolean enableHotspot(boolean enable) {

        // Turn Wi-Fi off before enabling the hotspot
        if (enable && isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }

        try {
            // setWifiApEnabled is not public API; where the lookup or call fails, the catch
            // returns false.
            Method method = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);

            // An open network with no key management, so joining devices need no password.
            WifiConfiguration netConfig = new WifiConfiguration();
            netConfig.SSID = "SHAREnow_app";
            netConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            netConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            netConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            netConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

            // When enabling, the hotspot is switched off first with the same config so the new
            // settings take effect on the following call.
            if (enable) {
                method.invoke(wifiManager, netConfig, false);
            }

            // This result is what the method returns; restoring the saved configuration afterwards
            // doesn't change it.
            boolean result = (Boolean) method.invoke(wifiManager, netConfig, enable);

            // Runs only when disabling and a configuration was saved in the constructor; the
            // restore result is just logged.
            if (!(enable || savedApConfig == null)) {
                Log.d("WifiApManager", "Hello WifiApManager.setWifiApEnabled default set :" + setApConfiguration(savedApConfig));
            }

            return result;
        } catch (Exception e) {
            System.out.println(StringUtils.newBuilder("exception inside wifiapmanager ").append(e.getCause()).toString());
            e.printStackTrace();
            return false;
        }
    }

    @SuppressWarnings("JavaReflectionMemberAccess")
    public final boolean setApConfiguration(WifiConfiguration configuration) {
        try {
            Method method = wifiManager.getClass().getMethod("setWifiApConfiguration", WifiConfiguration.class);

            // Returns false instead of throwing when the method is missing or the call fails.
            return (Boolean) method.invoke(wifiManager, configuration);
        } catch (Exception e) {
            Log.e(WifiApManager.class.toString(), "", e);
            return false;
        }
    }

    public boolean isAppHotspot(String ssid) {
        // True for either the fixed app SSID or any SSID containing "AndroidShare_".
        return isSharenowSsid(ssid) || isAndroidShareSsid(ssid);
    }

    public final boolean isSharenowSsid(String ssid) {
        // Scan results give SSIDs bare while WifiConfiguration.SSID holds them in double quotes,
        // so both forms are accepted.
        return ssid != null && (ssid.equals("SHAREnow_app") || ssid.equals("\"SHAREnow_app\""));
    }

    public boolean isAndroidShareSsid(String ssid) {
        // contains, not startsWith, so the marker may appear anywhere in the SSID.
        return ssid != null && ssid.contains("AndroidShare_");
    }

    public boolean isWifiEnabled() {
        // Without ACCESS_WIFI_STATE on M and above, Wi-Fi is reported off even when it is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED)
            return false;

        return wifiManager.isWifiEnabled();
    }

    /**
     * Finds an app hotspot in the scan results; an AndroidShare_ hotspot is returned as it is,
     * otherwise connects to the SHAREnow_app network
     *
     * @return null if no app hotspot is found or the connection fails, else the hotspot id
     */
    public String connectToNetwork(ConnectivityManager.NetworkCallback callback) {
        String connectedShareId = null;
        List<ScanResult> scanResults = wifiManager.getScanResults();

        if (scanResults != null && scanResults.size() != 0) {
            String foundID = null;
            // The first match in scan-result order wins, even if several app hotspots are visible.
            for (ScanResult i : scanResults) {
                if (isAppHotspot(i.SSID)) {
                    foundID = i.SSID;
                    break;
                }
            }

            if (foundID == null) {
                Log.e("WifiApManager", "Hello Error in connectToNetwork No App hotSpot ");
                return null;
            }

            // An "AndroidShare_" hotspot is returned without connecting; joining it is left to the
            // caller.
            if (isAndroidShareSsid(foundID))
                return foundID;

            // This path returns before any saved network is touched; the connection outcome
            // arrives through the callback.
            if (DateFormats.isAndroidQ()) {
                return connectToAndroidQ("SHAREnow_app", "", callback);
            }

            int appHotSpotNetworkId = -1;
            String appHotSpotId = null;

            // Disables every saved network while remembering the first saved entry with the app
            // SSID, so an existing entry is reused instead of adding a duplicate.
            List<WifiConfiguration> arr = wifiManager.getConfiguredNetworks();
            if (arr != null) {
                for (WifiConfiguration i : arr) {
                    if (appHotSpotNetworkId == -1) {
                        String ssid = i.SSID;
                        if (isSharenowSsid(ssid)) {
                            appHotSpotId = ssid;
                            appHotSpotNetworkId = i.networkId;
                        }
                    }
                    wifiManager.disableNetwork(i.networkId);
                }
            }

            // No saved entry was found, so an open config is added; addNetwork returns -1 on
            // failure, and that id is passed on to connectToWifi.
            if (appHotSpotNetworkId == -1) {
                WifiConfiguration config = new WifiConfiguration();
                config.SSID = "\"SHAREnow_app\"";
                config.priority = 40;
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                appHotSpotId = config.SSID;
                appHotSpotNetworkId = wifiManager.addNetwork(config);
            }

            connectedShareId = connectToWifi(appHotSpotId, appHotSpotNetworkId);

        } else {
            // Null or empty scan results give null without touching saved networks.
            Log.e("WifiApManager", "Hello Error in connectToNetwork scan result Zero ");
        }

        return connectedShareId;
    }

    public String connectToSecuredNetwork(String SSID, String password, ConnectivityManager.NetworkCallback callback) {
        android.util.Log.d("WifiApManager", "Hello connectToOreoConfig " + SSID);
        String connectedShareId = null;
        List<ScanResult> scanResults = wifiManager.getScanResults();

        if (scanResults != null && scanResults.size() != 0) {
            boolean is_Connected = false;
            for (ScanResult i : scanResults) {
                // Substring match: SSID "AB" also matches a scan result "XABY". Only presence is
                // checked; the scan result itself isn't used afterwards.
                if (i.SSID.contains(SSID)) {
                    is_Connected = true;
                    break;
                }
            }
            if (!is_Connected)
                return null;
            if (DateFormats.isAndroidQ()) {
                return connectToAndroidQ(SSID, password, callback);
            }
            // The initial 0 is always overwritten by addNetwork below.
            int SharenowNetworkID = 0;
            List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
            if (configuredNetworks != null) {
                // Disables every saved network, and removes those whose SSID contains both
                // "AndroidShare_" and the requested SSID so an old passphrase isn't reused.
                for (WifiConfiguration i : configuredNetworks) {
                    wifiManager.disableNetwork(i.networkId);
                    String ssid = i.SSID;
                    if (isAndroidShareSsid(ssid) && ssid.contains(SSID)) {
                        wifiManager.removeNetwork(i.networkId);
                    }
                }
            }
            WifiConfiguration conf = new WifiConfiguration();
            // WifiConfiguration expects a text SSID and passphrase in double quotes;
            // "AndroidShare_1" becomes "\"AndroidShare_1\"".
            conf.SSID = StringUtils.concatThree("\"", SSID, "\"");
            conf.preSharedKey = StringUtils.concatThree("\"", password, "\"");
            conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            conf.status = WifiConfiguration.Status.ENABLED;
            conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            SharenowNetworkID = wifiManager.addNetwork(conf);
            connectedShareId = connectToWifi(conf.SSID, SharenowNetworkID);
        }
        return connectedShareId;
    }

    /**
     * Asks the system to join SSID through a network request and returns SSID +
     * ":WAITING_FOR_CONNECTION" at once; the result comes later through callback. password must be
     * non-null, and an empty one requests an open network. Returns null when no
     * ConnectivityManager is available.
     */
    public final String connectToAndroidQ(String SSID, String password, ConnectivityManager.NetworkCallback callback) {
        Log.e("WifiApManager", "Hello Error in connectToAndroidQ " + SSID);
        String connectedShareId;
        WifiNetworkSpecifier.Builder specifierBuilder =
                new WifiNetworkSpecifier.Builder()
                        .setSsid(SSID);
        if (!password.isEmpty()) {
            specifierBuilder.setWpa2Passphrase(password);
        }
        WifiNetworkSpecifier specifier = specifierBuilder.build();

        NetworkRequest request =
                new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .setNetworkSpecifier(specifier)
                        .build();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {

            connectivityManager.requestNetwork(request, callback);
            connectedShareId = SSID + ":WAITING_FOR_CONNECTION";
        } else {

            connectedShareId = null;
        }
        return connectedShareId;
    }

    /**
     * Discover machines connected to hotspot
     */
    public void startDeviceScan(boolean isHotspot, ScanListener networkDeviceFoundListener) {
        // Each call starts a new thread running ConnectRunnable.
        new Thread(new ConnectRunnable(this, networkDeviceFoundListener)).start();
    }

    /**
     * Reads the neighbour table from "ip neigh" and reports reachable hosts
     */
    public final void scanIpNeighbours(ScanListener networkDeviceFoundListener) {
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            process = Runtime.getRuntime().exec("ip neigh");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            while ((line = bufferedReader.readLine()) != null) {

                // Neighbours the kernel marks FAILED are skipped before any reachability probe.
                if (!line.contains("FAILED")) {

                    String[] split = line.split("\\s+");

                    // The length check guards split[4], and the pattern keeps only IPv4 lines, so
                    // IPv6 neighbours are dropped.
                    if (split.length > 4 && split[0].matches("([0-9]{1,3}\\.){3}[0-9]{1,3}")) {

                        String device = split[0];
                        String macAddress = split[4];
                        InetAddress byName = InetAddress.getByName(device);

                        // Each probe blocks for up to 300 ms, so this method must run off the main
                        // thread.
                        if (byName.isReachable(300)) {
                            deliverDevice(networkDeviceFoundListener, new TransferItem(device, macAddress, split[2], true));
                        }
                    }
                }

            }

        } catch (Exception e) {
            // Any failure ends the loop; hosts already delivered stay delivered.
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }

        // The listener gets a final null after the scan, even when reading failed.
        deliverDevice(networkDeviceFoundListener, null);
    }

    /**
     * Created lazily on the first delivery and bound to the main looper, so every result reaches
     * the listener on the UI thread in posting order.
     */
    public Handler mHandler;

    public final void deliverDevice(ScanListener networkDeviceFoundListener, TransferItem transferItem) {
        if (context != null) {
            if (mHandler == null)
                mHandler = new Handler(Looper.getMainLooper());
            // A null transferItem is posted the same way as a device.
            mHandler.post(new ShareStatusRunnable(this, transferItem, networkDeviceFoundListener));
        }
    }

    /**
     * Read the arp table for devices connected to the network,
     * falling back to the neighbour table when it can't be opened
     */
    public final void readArpTable(ScanListener networkDeviceFoundListener) {
        BufferedReader bufferedReader = null;

        try {
            // When /proc/net/arp can't be opened, the reader stays null and the neighbour table is
            // used instead.
            bufferedReader = new BufferedReader(new FileReader("/proc/net/arp"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bufferedReader == null) {

            scanIpNeighbours(networkDeviceFoundListener);
            return;
        }

        try {

            String line;
            while ((line = bufferedReader.readLine()) != null) {

                // Columns are IP address, HW type, Flags, HW address, Mask and Device, so split[0]
                // is the IP, split[3] the MAC and split[5] the interface. The header line fails
                // the MAC pattern and is skipped.
                String[] split = line.split(" +");

                // Basic sanity checks
                if (split.length < 4 || !split[3].matches("..:..:..:..:..:..") || !InetAddress.getByName(split[0]).isReachable(300)) {
                    continue;
                }
                deliverDevice(networkDeviceFoundListener, new TransferItem(split[0], split[3], split[5], true));
            }

        } catch (UnknownHostException u) {
            u.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            try {

                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // As in scanIpNeighbours, a final null follows the table read.
        deliverDevice(networkDeviceFoundListener, null);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static class HotspotCallback extends WifiManager.LocalOnlyHotspotCallback {

        // Subclasses override this
        public void hotspotStopped() {
            throw null;
        }

        // Subclasses override this
        public void hotspotFailed() {
            throw null;
        }

    }

    /**
     * Reacts only to WIFI_AP_STATE_CHANGED broadcasts; states other than the two handled ones are
     * logged and ignored.
     */
    public static class ApStateReceiver extends BroadcastReceiver {

        public final HotspotCallback callback;

        public ApStateReceiver(HotspotCallback callback, WifiResetTask wifiResetTask) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(intent.getAction())) {

                // A missing extra defaults to 0, which reaches the default branch and does
                // nothing.
                int state = intent.getIntExtra("wifi_state", 0);
                int previous = intent.getIntExtra("previous_wifi_state", 0);

                Log.e("WifiAPReceiver", "Hello in onReceive " + previous + " " + state);
                switch (state) {
                    case 11: // disabled

                        callback.hotspotStopped();
                        break;
                    case 14: // failed

                        callback.hotspotFailed();
                        break;
                    default:
                        break;
                }
            }
        }

    }
}
