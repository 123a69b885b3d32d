/*
 * Connects this device, as the sender, to a receiver's Wi-Fi hotspot and opens a socket link to
 * it. startScan queues a WifiScanTask, which registers a scan-results receiver and requests a
 * scan. Each scan result calls connectToHotSpot, which registers a network callback and a Wi-Fi
 * state receiver, then joins through ConnectWifiTask; the join's result is handled in
 * onWifiConnectResult. When the app hotspot link comes up, obtainIpAddress runs IpAddressTask, and
 * a valid IP makes it create a DeviceConnection whose messages return through handleMessage. The
 * flags isConnecting and isConnected are shared by all these paths and gate new scans and joins,
 * while clearConnection tears the whole session down.
 */
package app.sender.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import app.share.callback.MediaCallback;
import app.net.DeviceConnection;
import app.net.TransferItem;
import app.media.ui.BaseActivity;
import app.share.util.BackupPrefs;
import app.share.util.ConnectionState;
import app.share.util.DateFormats;
import app.share.util.WifiApManager;

import java.lang.ref.WeakReference;

public class HotspotSenderService {

    /**
     * Activity used to register and unregister receivers and to load the user's name and image;
     * WifiScanTask also checks whether it is destroyed.
     */
    public final BaseActivity context;

    public final MediaCallback callback;

    /**
     * Created by WifiScanTask when missing and nulled by clearConnection; many paths return early
     * on null, so a null helper means no session is active.
     */
    public WifiApManager wifiHelper;

    /**
     * Socket link to the receiver, created by IpAddressTask once a valid IP is seen;
     * clearConnection tears down its server and connect threads.
     */
    public DeviceConnection client;

    /**
     * Set to true only by IpAddressTask after a valid IP; while true, connectToHotSpot,
     * obtainIpAddress, startScan and onAvailable all do nothing.
     */
    public boolean isConnected = false;

    /**
     * Routes DeviceConnection messages back to handleMessage; a new one is made for each new
     * client.
     */
    public ServiceMessageHandler messageHandler;

    /**
     * Asks connectToHotSpot to join on every scan-results broadcast; removed once a join succeeds
     * or the session is cleared.
     */
    public ScanResultReceiver scanReceiver;
    public BroadcastReceiver wifiStateReceiver;

    /**
     * Registered with wifiHelper by the first connectToHotSpot and released in clearConnection, so
     * one callback exists per session.
     */
    public WifiNetworkCallback networkCallback;

    /**
     * True while a join or IP lookup is running; it blocks startScan and new joins, and failure
     * handlers skip rescanning while it is set.
     */
    public boolean isConnecting = false;

    /**
     * While true, startScan never queues a scan.
     */
    public boolean isStopped;

    /**
     * Progress text built by appending lines and shown through updateStatus; resetConnectionState
     * replaces it with the first line.
     */
    public String status;

    /**
     * Filled in by UserInfoTask and copied to the client as its device name.
     */
    public String userName;

    public Bitmap userImage;

    /**
     * App-share hotspot seen after a join; its priority counts the failed joins still allowed
     * before it is dropped.
     */
    public TransferItem pendingDevice;

    public TransferItem currentDevice;

    /**
     * Holds only a weak reference for the result step, while doInBackground works on the service
     * passed to execute.
     */
    private static class IpAddressTask extends AsyncTask<HotspotSenderService, Void, String> {

        public final WeakReference<HotspotSenderService> service;

        IpAddressTask(WeakReference<HotspotSenderService> service) {
            this.service = service;
        }

        public String doInBackground(HotspotSenderService... senderService) {
            HotspotSenderService service = senderService[0];
            // The result is checked below as an IP address string.
            return DateFormats.isConnectedToHotSpot(service.context, service.wifiHelper);
        }

        public void onPostExecute(String ip) {
            super.onPostExecute(ip);
            HotspotSenderService service = this.service.get();
            // A helper cleared by clearConnection, or a link already made, makes this late result
            // moot.
            if (service.wifiHelper == null || service.isConnected) {
                return;
            }
            service.isConnecting = false;
            if (TextUtils.isEmpty(ip) || !Patterns.IP_ADDRESS.matcher(ip).matches()) {
                service.resetConnectionState();
                service.status += "\nScanning HotSpot...";
                service.updateStatus();
                service.startScan();
                if (service.pendingDevice != null) {
                    service.callback.enqueueFile(ConnectionState.UNABLE_TO_CONNECT);
                }
                return;
            }
            service.status += "\nConnected to HotSpot.";
            service.updateStatus();
            service.unregisterScanReceiver();
            if (!service.isConnected) {
                service.unregisterScanReceiver();
                service.isConnected = true;
                Log.d("SenderService", "Hello callSenderService " + ip);
                // The handler must exist before DeviceConnection, which takes it; name and avatar
                // are set before createServer so the server starts with them.
                service.messageHandler = new ServiceMessageHandler(service);
                service.client = new DeviceConnection(service.messageHandler);
                service.client.deviceName = service.userName;
                service.client.avatar = service.userImage;
                service.client.createServer();
                Toast.makeText(service.context, "Connected to hotspot", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads the user's image and name off the main thread, then clears the callback's pending
     * state on the main thread. If this has not finished, a client made by IpAddressTask gets a
     * null name and avatar.
     */
    public static class UserInfoTask extends AsyncTask<HotspotSenderService, Void, HotspotSenderService> {

        public HotspotSenderService doInBackground(HotspotSenderService... senderService) {
            HotspotSenderService service = senderService[0];
            service.userImage = DateFormats.getUserImage(service.context);
            service.userName = BackupPrefs.getInstance(service.context).getUserName();
            return service;
        }

        public void onPostExecute(HotspotSenderService service) {
            super.onPostExecute(service);
            service.callback.clearPending();
        }
    }

    private static class ScanResultReceiver extends BroadcastReceiver {
        public final HotspotSenderService service;
        ScanResultReceiver(HotspotSenderService service) {
            this.service = service;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Joins the fixed hotspot SSID with no password; connectToHotSpot ignores repeats
            // while a join is running or done.
            service.connectToHotSpot("SHAREnow_app", null);
        }
    }

    private static class WifiScanTask extends AsyncTask<HotspotSenderService, Void, Void> {
        public Void doInBackground(HotspotSenderService... senderService) {
            HotspotSenderService service = senderService[0];
            // Clearing the flag first lets a later valid IP create a fresh client.
            service.isConnected = false;
            try {
                if (service.context == null) {
                    return null;
                }
                // isDestroyed exists only from API 17, so the check is version-gated; any
                // exception ends the task without a scan.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (service.context.isDestroyed()) {
                        return null;
                    }
                }
            }
            catch (Exception ignored) {
                return null;
            }
            // Synchronized on the service, the same lock startScan holds, so two scan tasks on the
            // thread pool cannot both register a receiver.
            synchronized (service) {
                if (service.getScanReceiver() == null) {
                    service.scanReceiver = new ScanResultReceiver(service);
                    service.context.registerReceiver(
                                    service.getScanReceiver(),
                                    new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
                }
            }

            if (service.wifiHelper == null) {
                service.wifiHelper = new WifiApManager(service.context);
            }
            try {
                // Checked again because the activity may have been destroyed while this background
                // thread was registering the receiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (service.context.isDestroyed()) {
                        return null;
                    }
                }
            }
            catch (Exception ignored) {
                return null;
            }
            // When isAndroidQ is true and Wi-Fi is off, no scan is requested and the callback is
            // asked to refresh instead.
            if (DateFormats.isAndroidQ()) {
                if (!service.wifiHelper.isWifiEnabled()) {
                    service.callback.refresh();
                    return null;
                }
            }
            service.wifiHelper.requestWifiScan();
            return null;
        }
    }

    private static class ConnectWifiTask extends AsyncTask<String, Void, String> {
        public final HotspotSenderService service;

        public ConnectWifiTask(HotspotSenderService service) {
            this.service = service;
        }

        public String doInBackground(String... param) {
            // param[0] is the SSID and param[1] the password, which may be null.
            String ssid = param[0];
            String pass = param[1];
            String networkInfo = null;
            if (service != null && service.wifiHelper != null) {
                Log.e("ConnectToWifiAsyncTask", "Hello Error in doInBackground " + ssid);
                try {
                    // With a null or empty password the SSID is not passed on, and
                    // connectToNetwork gets only the callback. An exception or a missing helper
                    // leaves null, which onWifiConnectResult treats as a failure.
                    if (pass == null || pass.length() == 0) {
                        networkInfo = service.wifiHelper.connectToNetwork(service.getNetworkCallback());
                    } else {
                        networkInfo = service.wifiHelper.connectToSecuredNetwork(ssid, pass, service.getNetworkCallback());
                    }
                } catch (Exception ignored) {
                    Log.e("ConnectToWifiAsyncTask", "Error in doInBackground ");
                }
            }
            return networkInfo;
        }

        public void onPostExecute(String connectionInfo) {
            super.onPostExecute(connectionInfo);
            service.onWifiConnectResult(connectionInfo);
        }
    }

    /**
     * A no-argument Handler uses the looper of the thread that builds it; here that is the main
     * thread, since it is built in onPostExecute.
     */
    private static class ServiceMessageHandler extends Handler {

        public HotspotSenderService service;

        public ServiceMessageHandler(HotspotSenderService service) {
            this.service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            service.handleMessage(msg);
        }
    }

    public HotspotSenderService(BaseActivity activity, MediaCallback callback) {
        this.context = activity;
        this.callback = callback;
    }

    private ScanResultReceiver getScanReceiver() {
        return scanReceiver;
    }

    private WifiNetworkCallback getNetworkCallback() {
        return networkCallback;
    }

    /**
     * Relies on wifiHelper being set, which WifiScanTask does before it requests the scan that
     * leads here. The flag check means repeated scan broadcasts start at most one attempt.
     */
    public void connectToHotSpot(String ssid, String pass) {
        Log.e("SenderService", "Hello connectToHotSpot isConnecting = " + isConnecting + " isConntected = " + isConnected);
        if (isConnecting || isConnected) {
            return;
        }
        isConnecting = true;
        status = "Connecting to HotSpot(" + ssid + ")...";
        updateStatus();
        DateFormats.isLollipop();
        // The callback and state receiver are registered once and kept until clearConnection.
        if (networkCallback == null) {
            networkCallback = new WifiNetworkCallback(this);
            wifiHelper.registerCallback(networkCallback);
        }
        if (wifiStateReceiver == null) {
            wifiStateReceiver = new WifiStateReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.wifi.STATE_CHANGE");
            context.registerReceiver(wifiStateReceiver, intentFilter);
        }
        Log.e("SenderService", "Hello Error in connectToHotSpot " + ssid);
        ConnectWifiTask connectWifiTask = new ConnectWifiTask(this);
        // Runs on the thread pool so the join is not queued behind other AsyncTasks on the serial
        // executor.
        connectWifiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ssid, pass);
    }

    /**
     * The bundle's TYPE string picks the action, and any message without a bundle or TYPE is
     * dropped.
     */
    public final void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle == null) {
            return;
        }

        String type = bundle.getString("TYPE");
        if (type == null) {
            return;
        }

        // Ignored while the callback has pending work; otherwise the session is cleared and
        // scanning restarts. There is no return here, so the message then also reaches
        // callback.handleMessage.
        if (type.equals("DEVICE_DISCONNECTED")) {
            if (callback != null && callback.hasPending()) {
                return;
            }
            Log.d("SenderService", "Hello handleMessage DEVICE_DISCONNECTED " + bundle.getString("ip"));
            clearConnection();
            startScan();
        }
        if (type.equals("DEVICE_INFO")) {
            // For example, the name "PixelOREO12" is shown as "Pixel", and a name without the
            // marker is kept whole.
            String ssid = bundle.getString("name");
            // The shown name is the part before "OREO"
            String rcvName = ssid.split("OREO")[0];
            Log.e("SenderService", "Hello Error in handleMessage DEVICE_INFO " + ssid);
            // The fields are filled as the code assigns them: name gets the ip, setName gets the
            // mac, path the shown name and mimeType the picture. An app-share SSID removes the
            // entry instead of adding it, and exceptions are only printed.
            currentDevice = new TransferItem();
            currentDevice.name = bundle.getString("ip");
            currentDevice.setName(bundle.getString("mac"));
            currentDevice.path = rcvName;
            currentDevice.mimeType = bundle.getString("pic");
            try {
                if (callback != null && wifiHelper != null) {
                    if (wifiHelper.isAndroidShareSsid(ssid)) {
                        callback.removeItem(currentDevice);
                    } else {
                        callback.enqueueItem(currentDevice);
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    public boolean isConnected() {
        // Reports the client's live state, unlike the isConnected field, which tracks the hotspot
        // join.
        return (client != null && !client.isDisconnected());
    }

    public final void onWifiConnectResult(String result) {
        Log.e("SenderService", "Hello Error in onPostConnectToWifi " + result);
        if (wifiHelper == null) {
            return;
        }

        // Null means the join failed, so scanning resumes. Once the pending device's priority has
        // been set to 5, five failures in a row take it to 0, and it is then dropped with a null
        // item and DISCONNECTED.
        if (result == null) {
            isConnecting = false;
            status += "\nScanning HotSpot...";
            startScan();
            if (pendingDevice != null) {
                pendingDevice.priority--;
                if (pendingDevice.priority <= 0) {
                    pendingDevice = null;
                    callback.enqueueItem(null);
                    callback.enqueueFile(ConnectionState.DISCONNECTED);
                }
            }
        } else {
            // A result containing a colon, such as "a:b", splits into two parts and only stops
            // scanning, leaving isConnecting as it is. A single part is an SSID: an app-share one
            // records or refreshes pendingDevice and keeps scanning, and any other stops scanning.
            String[] ret = result.split(":");
            if (ret.length > 1) {
                unregisterScanReceiver();
                return;
            }
            isConnecting = false;
            String SSID = ret[0];
            if (wifiHelper.isAndroidShareSsid(SSID)) {
                if (pendingDevice == null) {
                    pendingDevice = new TransferItem();
                    pendingDevice.path = SSID;
                    pendingDevice.selected = true;
                    callback.enqueueItem(pendingDevice);
                } else {
                    // Seeing the device again restores its full count, and it is re-sent only if
                    // its SSID changed.
                    pendingDevice.priority = 5;
                    if (!pendingDevice.path.equals(SSID)) {
                        pendingDevice.path = SSID;
                        callback.enqueueItem(pendingDevice);
                    }
                }
                startScan();
            } else {
                unregisterScanReceiver();
            }
        }
    }

    /**
     * Handles Wi-Fi network state broadcasts. pendingSsid remembers an app-share network seen
     * authenticating, so a later failure is reported once and then forgotten.
     */
    private static class WifiStateReceiver extends BroadcastReceiver {

        public final HotspotSenderService service;

        public String pendingSsid = null;

        WifiStateReceiver(HotspotSenderService service) {
            this.service = service;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String strAction = intent.getAction();
            if ("android.net.wifi.STATE_CHANGE".equals(strAction)) {
                NetworkInfo NetInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (NetInfo == null || NetInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                    return;
                }

                // The extra info may be null, so the SSID falls back to the current connection
                // info.
                String ssid = NetInfo.getExtraInfo();
                NetworkInfo.DetailedState state = NetInfo.getDetailedState();
                Log.d("MyWifiConnectedReceiver", "Hello onReceive NetworkInfo wifiName = " + ssid);

                if (ssid == null) {
                    ssid = service.wifiHelper.getConnectionInfo().getSSID();
                    Log.d("MyWifiConnectedReceiver", "Hello onReceive WifiInfo wifiName = " + ssid);
                }

                if (service.wifiHelper == null) {
                    return;
                }

                Log.d("MyWifiConnectedReceiver", "Hello onReceive NetworkInfo.DetailedState : " + state);
                // CONNECTED to the app hotspot starts the IP lookup. Any other network, or
                // DISCONNECTED from the app hotspot, rescans (CONNECTED does so only when no join
                // is running) and reports UNABLE_TO_CONNECT if a network was authenticating. Other
                // states are ignored.
                switch (state) {
                    case CONNECTED:
                        if (service.wifiHelper.isAppHotspot(ssid)) {
                            service.obtainIpAddress();
                        } else {
                            if (!service.isConnecting) {
                                service.resetConnectionState();
                                service.startScan();
                            }
                            if (pendingSsid != null) {
                                pendingSsid = null;
                                if (service.callback != null) {
                                    service.callback.enqueueFile(ConnectionState.UNABLE_TO_CONNECT);
                                }
                            }
                        }
                        break;
                    case DISCONNECTED:
                        if (service.wifiHelper.isAppHotspot(ssid)) {
                            service.resetConnectionState();
                            service.startScan();
                            if (pendingSsid != null) {
                                pendingSsid = null;
                                if (service.callback != null) {
                                    service.callback.enqueueFile(ConnectionState.UNABLE_TO_CONNECT);
                                }
                            }
                        }
                        break;
                    case AUTHENTICATING:
                        if (service.wifiHelper.isAndroidShareSsid(ssid)) {
                            pendingSsid = ssid;
                        }
                        break;
                }

            }
        }
    }

    /**
     * onAvailable checks the current SSID and either starts the IP lookup or reports failure.
     * onUnavailable reports failure, and the other overrides only log.
     */
    private static class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {

        public final HotspotSenderService service;

        WifiNetworkCallback(HotspotSenderService service) {
            this.service = service;
        }

        public void onAvailable(Network network) {
            super.onAvailable(network);
            if (service.isConnected) {
                return;
            }
            if (service.wifiHelper == null) {
                return;
            }
            Log.e("NetworkCallback", "Hello Error in onAvailable ");
            String ssid = service.wifiHelper.getConnectionInfo().getSSID();
            if (service.wifiHelper.isAppHotspot(ssid)) {
                service.obtainIpAddress();
            } else {
                onConnectionFailed();
            }
        }
        public void onBlockedStatusChanged(Network network, boolean b) {
            super.onBlockedStatusChanged(network, b);
            Log.e("NetworkCallback", "Hello Error in onBlockedStatusChanged ");
        }
        public void onCapabilitiesChanged(Network network, NetworkCapabilities nc) {
            super.onCapabilitiesChanged(network, nc);
            Log.e("NetworkCallback", "Hello Error in onCapabilitiesChanged " + nc.toString());
        }
        public void onLinkPropertiesChanged(Network network, LinkProperties lp) {
            super.onLinkPropertiesChanged(network, lp);
            Log.e("NetworkCallback", "Hello Error in onLinkPropertiesChanged " + lp.toString());
        }
        public void onLosing(Network network, int i) {
            super.onLosing(network, i);
            Log.e("NetworkCallback", "Hello Error in onLosing ");
        }
        public void onLost(Network network) {
            super.onLost(network);
            Log.e("NetworkCallback", "Hello Error in onLost " + network.toString());
        }
        public void onUnavailable() {
            super.onUnavailable();
            Log.e("NetworkCallback", "Hello Error in onUnavailable ");
            onConnectionFailed();
        }

        /**
         * Rescans only when no join is in progress, so a running ConnectWifiTask is not overtaken;
         * UNABLE_TO_CONNECT is sent whenever a callback exists.
         */
        public final void onConnectionFailed() {
            if (!service.isConnecting) {
                service.resetConnectionState();
                service.startScan();
            }
            if (service.callback != null) {
                service.callback.enqueueFile(ConnectionState.UNABLE_TO_CONNECT);
            }
        }
    }

    /**
     * Flags and status are reset first, then the client threads stop. The helper releases the
     * network callback before it is nulled, because the release needs the same references. A null
     * item is finally sent to the callback, as onWifiConnectResult also does when it drops the
     * pending device.
     */
    public final void clearConnection() {
        resetConnectionState();
        if (client != null) {
            if (client.serverThread != null) {
                client.serverThread.tearDown();
            }
            if (client.connectThread != null) {
                client.connectThread.tearDown();
            }
        }
        Log.d("SenderService", "Hello clearConnection");
        if (wifiHelper != null) {
            wifiHelper.runScanTask();
            wifiHelper.clearMemory();
            wifiHelper.releaseCallback(networkCallback);
            networkCallback = null;
        }
        Log.e("SenderService", "Hello Error in unRegisterWifiStateReceiver");
        // Unregistering may throw; the exception is printed and the reference is cleared anyway,
        // so the next connectToHotSpot registers a new receiver.
        if (wifiStateReceiver != null) {
            try {
                context.unregisterReceiver(wifiStateReceiver);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            wifiStateReceiver = null;
        }
        unregisterScanReceiver();
        wifiHelper = null;
        client = null;
        currentDevice = null;
        isConnected = false;
        isConnecting = false;
        if (callback != null) {
            callback.enqueueItem(null);
        }
    }

    /**
     * Marks work in progress so startScan and connectToHotSpot stay quiet while the lookup runs;
     * it is skipped once linked.
     */
    public final void obtainIpAddress() {
        Log.e("SenderService", "Error in obtainIPAddress isConntected = " + isConnected);
        if (isConnected) {
            return;
        }
        isConnecting = true;
        new IpAddressTask(new WeakReference<>(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
    }

    /**
     * Clears both flags and puts status back to its first line, which is shown right away.
     */
    public void resetConnectionState() {
        isConnecting = false;
        isConnected = false;
        status = "Connecting to HotSpot(SHAREnow_app)...";
        updateStatus();
    }

    public final void updateStatus() {
        if (callback != null) {
            callback.showMessage(status);
        }
    }

    /**
     * Does nothing once the receiver is gone; the field is cleared even if unregistering throws.
     */
    public final void unregisterScanReceiver() {
        Log.d("SenderService", "Hello Error in unRegisterWifiScanReceiver ");
        if (scanReceiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(scanReceiver);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        scanReceiver = null;
    }

    /**
     * Skipped when stopped, linked, joining or while the callback has pending work. Every call
     * that passes queues a new WifiScanTask, and holding the service lock orders it against the
     * task's receiver registration.
     */
    public final synchronized void startScan() {
        Log.d("SenderService", "Hello startScan isStopped = " + isStopped);
        Log.d("SenderService", "Hello startScan isConntected = " + isConnected);
        Log.d("SenderService", "Hello startScan isConnecting = " + isConnecting);
        if (isStopped || isConnected || isConnecting || callback.hasPending()) {
            return;
        }
        Log.d("SenderService", "Hello going to startScan ");
        new WifiScanTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
    }

}
