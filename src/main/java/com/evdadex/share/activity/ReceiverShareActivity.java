/*
 * Runs the receiving side of a Wi-Fi file share: it brings up a hotspot, scans its clients for
 * senders, connects to each address it finds, and swaps the radar screen for a transfer fragment
 * once a file list arrives. On API 26 and up the hotspot is a local-only reservation whose name
 * and password are shown as text and as a QR code; below that, WifiApManager enables the access
 * point on a background task. Network threads report back through a MessageHandler, and
 * handleMessage dispatches on the "TYPE" string each message bundle carries. Shared state
 * (handler, wifiApManager, the connection map and the retry timer) is set up by startHotspot and
 * onHotspotCreated and torn down by stopHotspot and releaseResources. The static accessors at the
 * end let the listener and task classes reach that state.
 */
package com.evdadex.share.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evdadex.share.views.RippleView;

import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringResources;
import app.media.ui.BaseActivity;
import app.media.ui.DataDialogCheckListener;
import app.media.ui.HotspotCloseRunnable;
import app.media.ui.HotspotStateCallback;
import app.media.ui.ReceiverBackCallback;
import app.media.ui.ReceiverBackDialogCallback;
import app.media.ui.ReceiverCallbackAdapter;
import app.media.ui.ReceiverCancelCallback;
import app.share.core.activity.ReceiverCloseDataClickListener;
import app.media.ui.ReceiverDismissClickListener;
import app.media.ui.ReceiverRecreateOrBackCallback;
import app.media.ui.ReceiverResetCallback;
import app.media.ui.ReceiverRetryTimer;
import app.media.ui.ReceiverStartTask;
import app.share.callback.ViewCallback;
import app.share.model.FileTransferInfo;
import app.net.DeviceConnection;
import app.net.ReceivingThread;
import app.net.ShareClient;
import app.net.TransferItem;
import app.share.ui.ReceiverShareFragment;
import app.share.util.BackupPrefs;
import app.share.util.DateFormats;
import app.share.util.WifiApManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements ViewCallback through onBack and onInfo; on API 26 and up startHotspot registers this
 * activity as that callback instead of starting anything itself.
 */
public class ReceiverShareActivity extends BaseActivity implements ViewCallback {
    public TextView statusText;
    public TextView profileNameView;
    public ImageView avatarView;
    public RippleView rippleView;
    public android.app.AlertDialog dialog;
    public Handler handler;
    public WifiApManager wifiApManager;
    public CountDownTimer retryTimer;
    /**
     * Set by onTransferComplete and stopReceiving; once true, onHotspotCreated creates no new
     * retry timer and stopHotspotAndAskRestart shows no prompt.
     */
    public boolean stopping = false;
    public DeviceConnection deviceConnection;
    public ReceiverShareFragment shareFragment;
    public boolean deviceInfoReceived;
    /**
     * Keyed by sender IP and filled on DEVICE_INFO; each item stores the IP in name, the sender's
     * name in path and the sender's picture value in mimeType, and onStartListTransfer reads them
     * back under those fields.
     */
    public Map<String, TransferItem> transferItems;
    /**
     * Addresses the device scan has already connected to, read and replaced through getFoundNames
     * and setFoundNames; a disconnect removes the address so a later scan can connect to it again.
     */
    public Set<String> connectedIps;
    /**
     * Keyed by IP and filled by callReceiverService; onStartListTransfer picks the sender's
     * connection out of it.
     */
    public Map<String, DeviceConnection> connections;
    public boolean scanStarted;
    /**
     * Parsed from the file named in a LIST_TRANSFER bundle and exposed through getTransferList.
     */
    public List<FileTransferInfo> transferList;
    public View hotspotLayout;
    /**
     * Keeps scans from overlapping; scanDevices sets it, and only setScanning clears it.
     */
    public boolean scanning = false;
    /**
     * Set while a hotspot error dialog is showing, so repeated failures do not stack dialogs.
     */
    public boolean errorShown;
    /**
     * Non-null means a local-only hotspot already exists, so turnOnHotspotOreo returns without
     * asking for another.
     */
    public WifiManager.LocalOnlyHotspotReservation hotspotReservation;
    public Toolbar toolbar;
    private static final String TAG = "ReceiverShareActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_receive_share);
        toolbar = findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(DrawableRes.bg_btn_file_new));
        }

        rippleView = findViewById(IdRes.rippleView_receiver);
        avatarView = findViewById(IdRes.centerImage);
        statusText = findViewById(IdRes.tv_text);
        profileNameView = findViewById(IdRes.tv_profile_name);
        hotspotLayout = findViewById(IdRes.rl_oreo_hotspot);
        // The task holds the avatar view only weakly, so a slow image load does not keep the view
        // alive after the activity is gone.
        new ProfileImageTask(avatarView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);

        String name = BackupPrefs.getInstance(this).getUserName();
        if (!TextUtils.isEmpty(name)) {
            profileNameView.setText(name);
        }

        // On API 26 and up the hotspot starts at once. Below that, mobile data matters: with the
        // do-not-show preference set, the hotspot starts and a toast asks the user to turn data
        // off; with no internet it simply starts; otherwise a dialog asks first and its buttons
        // decide what happens.
        if (Build.VERSION.SDK_INT >= 26) {
            startHotspot();
        } else if (f.j.b.d.e.e.b_2.getBooleanPref(this, "TO_SHOW_DATA_DIALOG", false)) {
            startHotspot();
            if (DateFormats.isInternetConnected(this)) {
                showToast("Please disable mobile data");
            }
        } else if (!DateFormats.isInternetConnected(this)) {
            startHotspot();
        } else {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(LayoutRes.dialog_data, null, false);
            dialogBuilder.setView(view);
            CheckBox checkBox = view.findViewById(IdRes.cb_do_not_show_again);
            checkBox.setOnCheckedChangeListener(new DataDialogCheckListener(this));

            Button okBtn = view.findViewById(IdRes.btn_thats_ok);
            Button closeBtn = view.findViewById(IdRes.btn_close_data);
            okBtn.setOnClickListener(new ReceiverDismissClickListener(this));
            closeBtn.setOnClickListener(new ReceiverCloseDataClickListener(this));
            // The dialog is kept in a field so onRestart can dismiss it, and it cannot be
            // cancelled, so the user has to choose one of its two buttons.
            dialog = dialogBuilder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public List<FileTransferInfo> getTransferList() {
        return transferList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopHotspot();

        // stopHotspot runs before these fields are cleared because it reads them. Below API 26,
        // releaseResources runs later from StopHotspotTask, so the fields it reads are left set
        // for it.
        statusText = null;
        profileNameView = null;
        avatarView = null;
        rippleView = null;
        dialog = null;
        handler = null;
        if (Build.VERSION.SDK_INT >= 26) {
            wifiApManager = null;
        }
        retryTimer = null;

        if (Build.VERSION.SDK_INT >= 26) {
            deviceConnection = null;
        }
        shareFragment = null;
        transferItems = null;
        connectedIps = null;
        if (Build.VERSION.SDK_INT >= 26) {
            connections = null;
        }

        transferList = null;
        hotspotLayout = null;

        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.e(TAG, "Error in onTrimMemory " + level);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // dialog is only set by the mobile-data branch of onCreate. Coming back with internet off
        // while it still shows dismisses it and starts the hotspot.
        if (dialog != null && dialog.isShowing()) {
            if (!DateFormats.isInternetConnected(this)) {
                dialog.dismiss();
                dialog = null;
                startHotspot();
            }
        }
    }

    /**
     * The Up arrow goes through onBackPressed, so the cancel-transfer confirmation applies to it
     * as well.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * The timer is cancelled first so it cannot fire during teardown. On API 26 and up the close
     * is posted to the UI thread and resources are released at once; below that, StopHotspotTask
     * disables the access point off the main thread and releases resources in its onPostExecute.
     * The views are null-checked because this also runs from onDestroy and from message and timer
     * paths.
     */
    public void stopHotspot() {
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        retryTimer = null;
        if (statusText != null) {
            statusText.setText(getString(StringResources.disabling_hotspot));
        }
        if (rippleView != null) {
            rippleView.stopRipple();
        }
        if (Build.VERSION.SDK_INT >= 26) {
            runOnUiThread(new HotspotCloseRunnable(this));
            releaseResources();
        } else {
            new StopHotspotTask(wifiApManager, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
    }

    /**
     * Posts only the close; unlike stopHotspot it leaves the timer, ripple and resources alone.
     * stopTethering and cleanUpHotspot use it.
     */
    public final void stopHotspotOnUi() {
        runOnUiThread(new HotspotCloseRunnable(this));
    }

    /**
     * Unregisters the state receiver, tears down the connection threads of every connection and drops the handler.
     * With the handler null, scanDevices returns early and new connections get no handler.
     */
    public final void releaseResources() {
        if (wifiApManager != null) {
            if (wifiApManager.receiver != null) {
                unregisterReceiver(wifiApManager.receiver);
            }
            wifiApManager.clearMemory();
        }
        if (connections != null) {
            for (DeviceConnection connection : connections.values()) {
                // The sender's connection is skipped in this loop because it is torn down
                // separately below, which also covers it when it is not in the map.
                if (connection == null || connection == deviceConnection) {
                    continue;
                }
                if (connection.serverThread != null) {
                    connection.serverThread.tearDown();
                }
                if (connection.connectThread != null) {
                    connection.connectThread.tearDown();
                }
            }
        }
        if (deviceConnection != null) {
            if (deviceConnection.serverThread != null) {
                deviceConnection.serverThread.tearDown();
            }
            if (deviceConnection.connectThread != null) {
                deviceConnection.connectThread.tearDown();
            }
        }
        handler = null;
        wifiApManager = null;
        deviceConnection = null;
    }

    /**
     * The handler is created only once and kept across restarts, so connections made earlier still
     * post to it. The views switch to the radar state: avatar, name and ripple are shown and the
     * hotspot QR layout is hidden.
     */
    public final void startHotspot() {
        if (handler == null) {
            handler = new MessageHandler(this);
        }
        avatarView.setVisibility(View.VISIBLE);
        profileNameView.setVisibility(View.VISIBLE);
        rippleView.setVisibility(View.VISIBLE);
        hotspotLayout.setVisibility(View.GONE);
        rippleView.startRipple();
        statusText.setText(getString(StringResources.creating_hotspot) + "SHAREnow_app)");
        // Nothing is started here on API 26 and up: the local-only hotspot is requested later
        // through ensureStarted, which calls turnOnHotspotOreo.
        if (Build.VERSION.SDK_INT >= 26) {
            setCallback(this);
        } else {
            // An existing manager is reused, so a restart does not register a second one.
            if (wifiApManager == null) {
                wifiApManager = new WifiApManager(this);
            }
            new StartHotspotTask(wifiApManager, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
    }

    @Override
    public void onBackPressed() {
        // A confirmation is shown only while a transfer fragment exists, its adapter is not
        // animating, isStarted has not been set (handleMessage sets it on disconnect or error) and
        // the sender is still connected; in every other case the activity finishes directly.
        if (shareFragment != null && !shareFragment.adapter.animate && !shareFragment.isStarted && !deviceConnection.isDisconnected()) {
            showConfirmDialog(StringResources.cancel_transfer, StringResources.yes, StringResources.no, new ReceiverCancelCallback(this));
        } else {
            finishSelf();
        }
    }

    /**
     * When a transfer screen is up, a dialog with a reset callback is shown; otherwise a toast is
     * enough.
     */
    public void onTransferCanceled() {
        if (shareFragment != null && !shareFragment.adapter.animate) {
            showMessageDialog(StringResources.canceled_receiver_msg, android.R.string.ok, new ReceiverResetCallback(this));
        } else {
            showToastRes(StringResources.canceled_receiver_msg);
        }
    }

    /**
     * stopHotspot runs before finish, so teardown happens while the views and fields are still
     * set.
     */
    @Override
    public void finishSelf() {
        stopHotspot();
        finish();
    }

    /**
     * Created with the no-argument Handler constructor, so it delivers on the looper of the thread
     * that builds it, which is the main thread when startHotspot runs from onCreate or onRestart.
     * It holds the activity strongly.
     */
    private static class MessageHandler extends Handler {
        public ReceiverShareActivity activity;

        public MessageHandler(ReceiverShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            activity.handleMessage(msg);
        }
    }

    /**
     * A message without a bundle or a TYPE string is ignored. Each branch updates the fragment,
     * the connection collections or a dialog on the handler's thread.
     */
    public final void handleMessage(Message msg) {
        Log.d(TAG, "Hello in handleMessage");
        Bundle bundle = msg.getData();
        if (bundle == null) {
            return;
        }
        String data = bundle.getString("TYPE");
        if (data == null) {
            return;
        }
        Log.d(TAG, "Hello in handleMessage type = " + data + "  " + shareFragment);
        if (data.equals("FILE_TRANSFER_PROGRESS")) {
            // Progress can arrive before LIST_TRANSFER has built the fragment, so the fragment is
            // built first from the list bundle that ReceivingThread keeps in its static
            // lastListBundle.
            if (shareFragment == null) {
                onStartListTransfer(ReceivingThread.lastListBundle);
            }
            if (shareFragment != null) {
                shareFragment.onUpdateTransferList(bundle);
            }
        } else if (data.equals("FILE_TRANSFER_COMPLETE")) {
            if (shareFragment != null) {
                shareFragment.onFileTransferComplete(bundle);
            }
        } else if (data.equals("FILE_TRANSFER_CANCELED")) {
            onTransferCanceled();
        } else if (data.equals("LIST_TRANSFER")) {
            onStartListTransfer(bundle);
        } else if (data.equals("DEVICE_DISCONNECTED")) {
            // Marking the fragment as started lets onBackPressed finish without asking. The IP is
            // then removed from all three collections so that a new scan can find and connect to
            // it again.
            if (shareFragment != null) {
                shareFragment.isStarted = true;
            }
            String ip = bundle.getString("ip");
            Log.d(TAG, "Hello handleMessage DEVICE_DISCONNECTED " + ip);
            if (connections != null) {
                connections.remove(ip);
            }
            if (transferItems != null) {
                transferItems.remove(ip);
            }
            if (connectedIps != null) {
                connectedIps.remove(ip);
            }
        } else if (data.equals("DEVICE_INFO")) {
            // The bundle's ip key becomes the map key, and its name and pic values are kept for
            // the fragment header built in onStartListTransfer.
            deviceInfoReceived = true;
            TransferItem item = new TransferItem();
            item.name = bundle.getString("ip");
            bundle.getString("mac");
            item.path = bundle.getString("name");
            item.mimeType = bundle.getString("pic");
            Log.d(TAG, "Hello handleMessage  DEVICE_INFO = " + item.path);
            if (transferItems == null) {
                transferItems = new HashMap<>();
            }
            transferItems.put(item.name, item);
        } else if (data.equals("DEVICE_LOW_MEMORY")) {
            showMessageDialog(StringResources.low_memory, android.R.string.ok, new ReceiverBackCallback(this));
        } else if (data.equals("ERROR")) {
            // An error ends the session: the fragment skips the back confirmation, the hotspot
            // stops, and the sender's message is shown with a callback that leaves the screen.
            if (shareFragment != null) {
                shareFragment.isStarted = true;
            }
            stopHotspot();
            String error = bundle.getString("message");
            showAlertDialog(error, getString(android.R.string.ok), new ReceiverBackDialogCallback(this));
        }
    }

    /**
     * The bundle's pic key holds the path of the file with the transfer list, and its ip key
     * selects the sender. The screen switches only when DEVICE_INFO and callReceiverService have
     * already filled both maps. The sender's connection becomes deviceConnection, the radar and
     * timer stop, and a fragment headed with the sender's name and picture replaces the container.
     */
    public final void onStartListTransfer(Bundle bundle) {
        Log.e(TAG, "Hello Error in onStartListTransfer");
        if (bundle == null) {
            return;
        }
        String path = bundle.getString("pic");
        String ip = bundle.getString("ip");
        File file = new File(path);
        ArrayList<FileTransferInfo> copyList = DateFormats.readTransferList(file);
        Log.d(TAG, "Hello in handleMessage showTransferList");
        if (connections != null && transferItems != null) {
            deviceConnection = connections.get(ip);
            TransferItem item = transferItems.get(ip);
            findViewById(IdRes.rl_radar).setVisibility(View.GONE);
            findViewById(IdRes.scroll_view).setVisibility(View.GONE);
            transferList = copyList;
            cancelRetryTimer();
            rippleView.stopRipple();
            rippleView.setVisibility(View.GONE);
            shareFragment = new ReceiverShareFragment();
            shareFragment.historyName = item.path;
            shareFragment.historyPath = item.mimeType;
            replaceFragment(shareFragment, false, IdRes.fl_container);
        } else {
            Log.e(TAG, "Error in showTransferList Objects should not be null here");
        }
    }

    public final void cancelRetryTimer() {
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        retryTimer = null;
    }

    /**
     * Returns early once releaseResources has dropped the handler, or while a scan is still
     * running; wifiApManager must be set when it gets past these checks. ReceiverCallbackAdapter
     * receives the results.
     */
    public final void scanDevices() {
        if (handler == null) {
            return;
        }
        if (scanning) {
            return;
        }
        scanning = true;
        wifiApManager.startDeviceScan(true, new ReceiverCallbackAdapter(this));
    }

    @Override
    public void onBack() {
        // The callback may arrive off the main thread, so the start task is posted to the UI
        // thread.
        runOnUiThread(new ReceiverStartTask(this));
    }

    /**
     * Encodes a 400 by 400 QR code and copies the matrix into ARGB pixels row by row: row y starts
     * at index y * width, so with width 400 the module at x 5, y 2 lands at index 805. Set modules
     * become opaque black and all others opaque white. Any encoder exception other than
     * WriterException is wrapped, so callers need to catch only one type.
     */
    public final Bitmap createQrCode(String content) throws WriterException {
        Bitmap bitmap;
        BitMatrix result;
        try {
            int qrSize = 400;
            result = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, qrSize, qrSize, null);
        } catch (WriterException iae) {
            throw iae;
        } catch (Exception e) {
            throw new WriterException(e);
        }
        // The size is read back from the matrix rather than assumed to be 400.
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Override
    public void onInfo() {
        finishSelf();
    }

    /**
     * Loads the saved user image off the main thread and sets it only if the view is still
     * reachable; a null result clears the image.
     */
    private static class ProfileImageTask extends AsyncTask<Context, Object, Object> {
        public final WeakReference<ImageView> avatarRef;

        public ProfileImageTask(ImageView avatarView) {
            avatarRef = new WeakReference<>(avatarView);
        }

        @Override
        public Object doInBackground(Context... params) {
            return DateFormats.getUserImage(params[0]);
        }

        @Override
        public void onPostExecute(Object bitmap) {
            super.onPostExecute(bitmap);
            ImageView avatar = avatarRef.get();
            if (avatar != null) {
                avatar.setImageBitmap((Bitmap) bitmap);
            }
        }
    }

    /**
     * Both references are weak, so a running task does not keep the activity or the manager alive.
     */
    private static class StartHotspotTask extends AsyncTask<String, Object, Boolean> {
        public final WeakReference<WifiApManager> wifiApRef;
        public final WeakReference<ReceiverShareActivity> activityRef;

        public StartHotspotTask(WifiApManager wifiApManager, ReceiverShareActivity activity) {
            wifiApRef = new WeakReference<>(wifiApManager);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Boolean doInBackground(String... params) {
            // Short-circuit evaluation means the hotspot is enabled only when the access-point
            // state check passes.
            return wifiApRef.get().isWifiApStateValid() && wifiApRef.get().enableHotspot(true);
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // Success reports the fixed hotspot name. A failure is shown only while statusText is
            // still set, because onDestroy clears it.
            if (success) {
                activityRef.get().onHotspotCreated("SHAREnow_app");
            } else if (activityRef.get().statusText != null) {
                showHotspotFailure(activityRef.get());
            }
        }
    }

    /**
     * Returns early when a reservation already exists or when no WifiApManager has been set
     * through setWifiApManager. The AP state receiver is registered only once and shares its
     * callback object with the hotspot request, and both report on the main looper.
     */
    public final void turnOnHotspotOreo() {
        Log.d(TAG, "Hello in turnOnHotspotOreo");
        if (hotspotReservation != null) {
            Log.d(TAG, "Hello hot spot already created");
            return;
        }
        Log.d(TAG, "Hello creating HotspotOreo");
        if (wifiApManager == null) {
            Log.e(TAG, "Error in turnOnHotspotOreo");
            return;
        }
        HotspotStateCallback callback = new HotspotStateCallback(this);
        Handler handler = new Handler(Looper.getMainLooper());
        if (wifiApManager.receiver == null) {
            wifiApManager.receiver = new WifiApManager.ApStateReceiver(callback, null);
            wifiApManager.context.registerReceiver(wifiApManager.receiver,
                    new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"));
        }
        // A failed start is only logged and leaves hotspotReservation as it was, so a later call
        // asks again.
        try {
            wifiApManager.wifiManager.startLocalOnlyHotspot(callback, handler);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null name falls back to the default hotspot name. Scanning starts here on both API paths.
     * The retry timer is created only when none is running and the session has not stopped, so
     * repeated calls do not restart the two-minute window (120000 ms in total, with a 120000 ms
     * tick interval).
     */
    public final void onHotspotCreated(String hotSpotName) {
        if (hotSpotName == null) {
            hotSpotName = "SHAREnow_app";
        }
        if (statusText != null) {
            statusText.setText(getString(StringResources.creating_hotspot) + hotSpotName + ")");
            statusText.append(getString(StringResources.hotspot_created));
        }
        scanDevices();
        if (!stopping) {
            if (retryTimer == null) {
                retryTimer = new ReceiverRetryTimer(this, 120000L, 120000L);
                retryTimer.start();
            }
        }
    }

    /**
     * Returns false when the manager is already gone. releaseResources runs on the main thread
     * whatever the result.
     */
    private static class StopHotspotTask extends AsyncTask<String, Object, Boolean> {
        public final WeakReference<WifiApManager> wifiApRef;
        public final WeakReference<ReceiverShareActivity> activityRef;

        public StopHotspotTask(WifiApManager wifiApManager, ReceiverShareActivity activity) {
            wifiApRef = new WeakReference<>(wifiApManager);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Boolean doInBackground(String... params) {
            return wifiApRef.get() != null && wifiApRef.get().enableHotspot(false);
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            activityRef.get().releaseResources();
        }
    }

    /**
     * Reads the SSID and pre-shared key from the reservation, so it needs hotspotReservation to be
     * set. Calling onHotspotCreated starts scanning and the retry timer. The SSID is stored as the
     * tag of the name view, where callReceiverService picks it up.
     */
    public static void showHotspotBarcode(ReceiverShareActivity activity) {
        WifiConfiguration wifiConfig = activity.hotspotReservation.getWifiConfiguration();
        String hotspotName = wifiConfig.SSID;
        String password = wifiConfig.preSharedKey;
        activity.onHotspotCreated(hotspotName);
        Log.d(TAG, "Hello in showHotSpotBarCode");
        ImageView iv_qr_code = activity.findViewById(IdRes.iv_oreo_hotspot_barcode);
        ImageView img_icon = activity.findViewById(IdRes.centerImage_oreo);
        TextView tv_profile_name = activity.findViewById(IdRes.tv_profile_name_oreo);
        TextView tv_hotspot_name = activity.findViewById(IdRes.tv_hotspot_name);
        TextView tv_hotspot_password = activity.findViewById(IdRes.tv_hotspot_password);
        if (activity.profileNameView != null) {
            activity.profileNameView.setTag(hotspotName);
            activity.profileNameView.setVisibility(View.GONE);
        }
        if (activity.avatarView != null && activity.avatarView.getDrawable() != null) {
            img_icon.setImageDrawable(activity.avatarView.getDrawable());
        }
        if (activity.profileNameView != null) {
            if (activity.profileNameView.getText().toString() != null) {
                tv_profile_name.setText(activity.profileNameView.getText().toString());
            }
        }
        tv_hotspot_name.setText("HotSpot : " + hotspotName);
        tv_hotspot_password.setText("Password : " + password);
        // The QR content is the name and password joined by a colon; for example, SSID NET and
        // password pw123 give "NET:pw123". If encoding fails, the image is cleared instead.
        StringBuilder sb = new StringBuilder();
        sb.append(hotspotName).append(":").append(password);
        try {
            Bitmap result = activity.createQrCode(sb.toString());
            iv_qr_code.setImageBitmap(result);
        } catch (WriterException exception) {
            exception.printStackTrace();
            iv_qr_code.setImageBitmap(null);
        }
        // The radar views are hidden and the QR layout is shown, the reverse of what startHotspot
        // does.
        if (activity.avatarView != null) {
            activity.avatarView.setVisibility(View.GONE);
        }
        if (activity.rippleView != null) {
            activity.rippleView.setVisibility(View.GONE);
        }
        if (activity.hotspotLayout != null) {
            activity.hotspotLayout.setVisibility(View.VISIBLE);
        }
        if (activity.rippleView != null) {
            activity.rippleView.stopRipple();
        }
    }

    /**
     * The static form used by StartHotspotTask; like markHotspotFailed it requires statusText and
     * rippleView to be non-null.
     */
    public static void showHotspotFailure(ReceiverShareActivity activity) {
        activity.statusText.append(activity.getString(StringResources.hotspot_failure));
        activity.rippleView.stopRipple();
    }

    public final void markHotspotFailed() {
        statusText.append(getString(StringResources.hotspot_failure));
        rippleView.stopRipple();
    }

    /**
     * Prompts only while the session is still active, so a stop after completion or after the
     * timer runs out shows no restart dialog.
     */
    public static void stopHotspotAndAskRestart(ReceiverShareActivity activity) {
        if (!activity.stopping) {
            activity.stopHotspot();
            activity.showMessageDialog(StringResources.disable_hotspot, StringResources.restart,
                    new ReceiverRecreateOrBackCallback(activity));
        }
    }

    /**
     * Marks the failure and posts the close, then calls ConnectivityManager's stopTethering
     * through reflection. It needs wifiApManager to be set, because its context supplies the
     * ConnectivityManager. Reflection failures are only logged.
     */
    public static void stopTethering(ReceiverShareActivity activity) {
        activity.markHotspotFailed();
        activity.stopHotspotOnUi();
        ConnectivityManager connectivityManager = activity.wifiApManager.context.getApplicationContext()
                .getSystemService(ConnectivityManager.class);
        // stopTethering is a hidden API, so it is reached through reflection
        try {
            Method stopTetheringMethod = connectivityManager.getClass().getDeclaredMethod("stopTethering", int.class);
            if (stopTetheringMethod == null) {
                Log.e("WifiApManager", "stopTetheringMethod is null");
            } else {
                stopTetheringMethod.invoke(connectivityManager, 0);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects to a sender found by the scan. When the name view carries a hotspot tag, the name
     * sent is the profile name followed by "OREO" and the tag: "Phone" with tag "NET" gives
     * "PhoneOREONET". The avatar drawable must be a BitmapDrawable for the cast to work.
     */
    public final void callReceiverService(String ip) {
        Log.e(TAG, "Hello Error in callReceiverService " + ip);
        String tag = "OREO";
        String name = profileNameView.getText().toString();
        String hotSpot = (String) profileNameView.getTag();
        // on Oreo the hotspot name is sent along with the device name
        if (!TextUtils.isEmpty(hotSpot)) {
            name = name + tag + hotSpot;
        }
        // The connection posts to the current handler, which is null after releaseResources.
        DeviceConnection connection = new DeviceConnection(handler);
        connection.deviceName = name;
        connection.avatar = ((BitmapDrawable) avatarView.getDrawable()).getBitmap();
        Log.e("DeviceConnection", "Hello Error in connectToServer ip = " + ip);
        try {
            InetAddress address = InetAddress.getByName(ip);
            // The client thread connects to port 32988 and retries up to 10 times on its own
            // thread, so the main thread is not blocked.
            connection.connectThread = new ShareClient(connection, address, 32988);
            connection.connectThread.retryCount = 10;
            Thread connectThreadWRefresh = new Thread(connection.connectThread);
            connectThreadWRefresh.start();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // The connection is stored under its IP even when the address lookup failed and no client
        // thread exists.
        if (connections == null) {
            connections = new HashMap<>();
        }
        connections.put(ip, connection);
    }

    /**
     * The last file has arrived: the two-minute "sender not found" timer no longer applies and no
     * further device scans are reported.
     */
    public void onTransferComplete() {
        cancelRetryTimer();
        stopping = true;
    }

    /**
     * The retry timer ran out without a sender: scanning stops and the hotspot is closed.
     */
    public void stopReceiving() {
        stopping = true;
        stopHotspot();
    }

    // Accessors used by the listener and helper classes of app.media.ui and app.share.util

    public static Handler getHandler(ReceiverShareActivity activity) {
        // Null after releaseResources, which is what callers use to tell that the session is over.
        return activity.handler;
    }

    public static boolean isStopped(ReceiverShareActivity activity) {
        return activity.stopping;
    }

    /**
     * The addresses already found by the device scan, each connected to once.
     */
    public static Set<String> getFoundNames(ReceiverShareActivity activity) {
        return activity.connectedIps;
    }

    public static void setFoundNames(ReceiverShareActivity activity, Set<String> names) {
        activity.connectedIps = names;
    }

    /**
     * A newly found address on the hotspot is a sender: connect to it.
     */
    public static void onNameFound(ReceiverShareActivity activity, String ip) {
        activity.callReceiverService(ip);
    }

    public static void setScanning(ReceiverShareActivity activity, boolean scanning) {
        // Clearing this lets the next scanDevices call start a new scan.
        activity.scanning = scanning;
    }

    /**
     * Scans the hotspot's clients again.
     */
    public static void startReceiving(ReceiverShareActivity activity) {
        activity.scanDevices();
    }

    /**
     * Like stopTethering but without the reflective tethering call.
     */
    public static void cleanUpHotspot(ReceiverShareActivity activity) {
        activity.markHotspotFailed();
        activity.stopHotspotOnUi();
    }

    public static boolean isErrorShown(ReceiverShareActivity activity) {
        return activity.errorShown;
    }

    public static void setErrorShown(ReceiverShareActivity activity, boolean shown) {
        activity.errorShown = shown;
    }

    public static WifiManager.LocalOnlyHotspotReservation getHotspotReservation(ReceiverShareActivity activity) {
        return activity.hotspotReservation;
    }

    public static void setHotspotReservation(ReceiverShareActivity activity, WifiManager.LocalOnlyHotspotReservation reservation) {
        activity.hotspotReservation = reservation;
    }

    /**
     * The local-only hotspot is up: show its name, password and QR code.
     */
    public static void onHotspotReady(ReceiverShareActivity activity) {
        showHotspotBarcode(activity);
    }

    /**
     * Non-null only when onCreate built the mobile-data dialog and onRestart has not cleared it.
     */
    public static AlertDialog getDataDialog(ReceiverShareActivity activity) {
        return activity.dialog;
    }

    public static void startFlow(ReceiverShareActivity activity) {
        activity.startHotspot();
    }

    public static DeviceConnection getSender(ReceiverShareActivity activity) {
        // The sender's connection, set by onStartListTransfer and cleared by releaseResources.
        return activity.deviceConnection;
    }

    public static WifiApManager getWifiApManager(ReceiverShareActivity activity) {
        return activity.wifiApManager;
    }

    /**
     * On API 26 and up this is the only place in this class where the manager gets set, and
     * turnOnHotspotOreo returns early without it.
     */
    public static void setWifiApManager(ReceiverShareActivity activity, WifiApManager manager) {
        activity.wifiApManager = manager;
    }

    /**
     * Permissions are granted (API 26 and up): create the local-only hotspot.
     */
    public static void ensureStarted(ReceiverShareActivity activity) {
        activity.turnOnHotspotOreo();
    }

    public static void stopHotspot(ReceiverShareActivity activity) {
        activity.stopHotspot();
    }
}
