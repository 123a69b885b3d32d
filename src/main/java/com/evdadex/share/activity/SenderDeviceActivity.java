/*
 * Runs the sending side of a hotspot file share: it turns the files named by the launching intent
 * into FileTransferInfo rows, looks for receivers and sends the files one at a time.
 * createTransferList builds the rows off the UI thread, and startDeviceScan starts a
 * HotspotSenderService that reports devices through enqueueItem and connection changes through
 * enqueueFile. onDeviceClick either opens a ScanHotspotFragment to join a hotspot or, once
 * connected, sends the list; handleMessage then sends each next file as the previous one
 * completes. Most methods check transferItems, the visibility of transferLayout and transferDone
 * before they act.
 */
package com.evdadex.share.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdadex.share.views.RadarScanView;
import com.evdadex.share.views.RandomTextView;

import app.media.ui.SenderCancelListener;
import app.media.ui.SenderItemClickListener;
import app.media.ui.SenderCancelListenerA;
import app.media.ui.SenderCancelListenerB;
import app.media.ui.SenderDismissListener;
import app.media.ui.WifiSettingsClickListener;
import app.media.ui.TransferCancelListener;
import app.media.ui.RandomTextListener;
import app.media.ui.SenderClickListener;
import app.media.ui.SenderCountDownTimer;
import app.media.ui.SenderCancelListenerC;
import app.media.ui.SenderCancelListenerD;
import app.media.ui.BaseActivity;
import app.media.ui.SenderFinishListener;
import app.media.ui.SenderTextUpdater;
import app.media.ui.SenderRefreshTask;
import app.share.ui.DialogActionCallback;
import app.share.ui.DialogDismissCallback;
import app.share.ui.ScanHotspotFragment;
import app.share.callback.MediaCallback;
import app.share.callback.ViewCallback;
import app.sender.wifi.HotspotSenderService;
import app.share.util.DateFormats;
import app.share.util.BackupPrefs;
import app.share.util.FileConstants;
import app.share.util.FileUtils;
import app.share.util.ConnectionState;
import app.share.model.FileTransferInfo;
import app.net.TransferItem;
import app.media.adapter.TransferAdapter;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.share.MenuRes;
import app.resources.StringResources;

import common.util.DeviceNameFormatter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SenderDeviceActivity extends BaseActivity implements MediaCallback, ViewCallback {
    /**
     * Button in the transfer view; its click is handled by SenderClickListener, set in onCreate.
     */
    public TextView cancel_transfer;
    /**
     * Timeout timer from startTimeoutTimer; it is non-null only while a countdown runs, and
     * enqueueItem cancels it and sets it back to null.
     */
    public CountDownTimer countDownTimer;
    public ImageView centerImage;
    public RandomTextView randomTextView;
    public TextView textView;
    /**
     * Files chosen for sending; removeItem rebuilds the transfer list from these.
     */
    public ArrayList<File> selectedFiles;
    public RadarScanView radarScanView;
    public HotspotSenderService deviceScanner;
    public ScanHotspotFragment connectDialog;
    public RecyclerView recyclerView;
    public TextView tv_profile_name, tv_time, tv_transfered_size, tv_total_size;
    public RelativeLayout transferLayout;
    public TransferAdapter transferAdapter;
    public Toolbar toolbar;
    public ProgressBar progressBar2;
    /**
     * Rows being sent, in send order; the createTime of item 0 holds the total byte count of all
     * rows (see buildTransferList).
     */
    public ArrayList<FileTransferInfo> transferItems;
    /**
     * One "title:size" entry per completed file; it stays null until the first completion and is
     * saved and cleared in onDestroy.
     */
    public List<String> transferHistory;
    /**
     * Receiver path and mimeType taken from the device the list was sent to; onDestroy saves them
     * with the history.
     */
    public String deviceName;
    public String deviceKey;
    /**
     * Bytes sent so far across all files, from the last progress message.
     */
    public long transferredTotal;

    /**
     * Set through setPendingScan; onResume turns it into a scan.
     */
    public boolean pendingScan = false;

    /**
     * Whether enqueueItem vibrates for each device found; onSetContentView sets it to true.
     */
    public boolean vibrateOnFound = true;

    /**
     * Set once the last file completes and cleared by startDeviceScan; it stops a finished
     * transfer from asking to cancel or showing the canceled dialog.
     */
    public boolean transferDone = false;
    /**
     * Turned on by createTransferList; startTimeoutTimer does nothing until then.
     */
    public boolean timeoutEnabled = false;

    public Vibrator vibrator;
    /**
     * Wall-clock time of the first per-file progress message; 0 means no file has started yet.
     */
    public long startTime = 0L;
    /**
     * From the "webshare" intent extra; when true, onBack and checkPermissionsAndScan do not start
     * a device scan.
     */
    public boolean webShare = false;


    /**
     * Wi-Fi prompt from showWifiEnableDialog; while it is non-null, no second prompt is built.
     */
    public AlertDialog wifiDialog;


    /**
     * The list exists from construction, so buildTransferList and handleMessage can use it before
     * onCreate has run.
     */
    public SenderDeviceActivity() {
        transferItems = new ArrayList<>();
    }

    /**
     * ViewCallback hook. On API 23 and up this is the path that starts the scan, because
     * checkPermissionsAndScan only registers the callback there.
     */
    @Override
    public void onBack() {
        if (!webShare) {
            startDeviceScan();
        }
    }

    /**
     * Static bridges like this one let the listener classes in app.media.ui reach members of this
     * activity.
     */
    public static void confirmCancelBridge(SenderDeviceActivity sdActivity) {
        sdActivity.confirmCancelOrExit();
    }

    public static void accessOnDeviceClick(SenderDeviceActivity sdActivity, TransferItem device) {
        sdActivity.onDeviceClick(device);
    }

    public static void accessShowFileNotFoundError(SenderDeviceActivity sdActivity) {
        sdActivity.showFileNotFoundError();
    }

    public static void stopActivityScanning(SenderDeviceActivity sdActivity) {
        sdActivity.stopScanning();
    }

    public static RelativeLayout getTransferLayout(SenderDeviceActivity sdActivity) {
        return sdActivity.transferLayout;
    }

    public static void showReceiverNotFoundBridge(SenderDeviceActivity sdActivity) {
        sdActivity.showReceiverNotFoundError();
    }

    public static void startScanBridge(SenderDeviceActivity sdActivity) {
        sdActivity.checkPermissionsAndScan();
    }

    public static TextView getStatusTextView(SenderDeviceActivity sdActivity) {
        return sdActivity.textView;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static AlertDialog setWifiDialog(SenderDeviceActivity sdActivity, AlertDialog wifiDialog) {
        sdActivity.wifiDialog = wifiDialog;
        return wifiDialog;
    }

    /**
     * Stores the flag that onResume checks and returns the same value.
     */
    public static boolean setPendingScan(SenderDeviceActivity sdActivity, boolean pendingScan) {
        sdActivity.pendingScan = pendingScan;
        return pendingScan;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A visibility of 0 is View.VISIBLE. The radar restarts only while the device search is on
        // screen, not during a transfer.
        if (this.transferLayout.getVisibility() != 0) {
            this.radarScanView.start();
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        // The radar animates only while the activity is visible; onStart restarts it.
        this.radarScanView.stopScan();
    }

    @Override
    public void showMessage(final String message) {
        // runOnUiThread lets this be called from any thread; SenderTextUpdater does the view work
        // on the UI thread.
        runOnUiThread(new SenderTextUpdater(this, message));
    }

    @Override
    public void refresh() {
        runOnUiThread(new SenderRefreshTask(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("SenderDeviceActivity", "Hello Error in onDestroy");
        // Setting isStopped before clearConnection has the same effect here as in stopScanning.
        if (this.deviceScanner != null) {
            this.deviceScanner.isStopped = true;
            this.deviceScanner.clearConnection();
        }
        // History is saved only if at least one file completed, and setting it to null keeps it
        // from being saved twice.
        if (this.transferHistory != null) {
            DateFormats.saveTransferHistory(this, true, this.deviceName, this.deviceKey, this.transferredTotal, this.transferHistory);
            this.transferHistory = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuRes.menu_search, menu);
        // Only the retry action is shown in this activity.
        MenuItem menuItem = menu.findItem(IdRes.search);
        menuItem.setVisible(false);
        menu.findItem(IdRes.retry_scan).setVisible(true);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before scanning, so one request starts at most one scan.
        if (this.pendingScan) {
            this.pendingScan = false;
            checkPermissionsAndScan();
        }
    }

    @Override
    public void onBackPressed() {
        Log.e("SenderDeviceActivity", "Hello Error in onBackPressed");
        confirmCancelOrExit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == IdRes.retry_scan) {
            // While a transfer is shown, retrying is refused and the action is hidden for good,
            // since onCreateOptionsMenu is not run again.
            if (this.transferLayout.getVisibility() == 0) {
                showToast("Sharing is In-Progress");
                item.setVisible(false);
                return true;
            }
            // The old scan and any connect dialog are torn down before a new scan starts.
            stopScanning();
            checkPermissionsAndScan();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void connectToDevice(String ssid, String wifiKey) {
        // The progress shown here is dismissed by enqueueFile or stopScanning, both of which call
        // dismissProgress.
        showProgress(new SenderCancelListener(this));
        // Connection state is reset before connecting, so enqueueFile reports the new attempt and
        // not a stale result.
        this.deviceScanner.resetConnectionState();
        this.deviceScanner.connectToHotSpot(ssid, wifiKey);
    }

    @Override
    public void finishSelf() {
        finish();
    }

    /**
     * The "device got disconnected" alert was answered: the connect dialog closes and the scan,
     * which the disconnect restarted, goes on.
     */
    public void onScanDialogClosed() {
        dismissConnectDialog();
    }

    /**
     * Closes the connect fragment and its nested password and scan alerts, if any. The field is
     * always set to null, even if a dismiss throws, so later callbacks skip the old fragment.
     */
    public void dismissConnectDialog() {
        try {
            if (this.connectDialog != null) {
                ScanHotspotFragment dialog = this.connectDialog;
                dialog.dismiss();
                if (dialog.passwordDialog != null) {
                    dialog.passwordDialog.dismiss();
                }
                if (dialog.scanDialog != null) {
                    dialog.scanDialog.dismiss();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.connectDialog = null;
    }

    /**
     * Stops in this order: progress spinner, radar, scanner connection, then connect dialog. Any
     * exception is printed and not rethrown, so callers such as the end-of-transfer path always go
     * on.
     */
    public final void stopScanning() {
        try {
            dismissProgress();

            this.radarScanView.stopScan();

            if (this.deviceScanner != null) {
                this.deviceScanner.isStopped = true;
                this.deviceScanner.clearConnection();
            }
            dismissConnectDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the device list again and arms the timeout timer if none is running.
     */
    public void showSearchingState() {
        hideKeyboard();
        startTimeoutTimer();
        if (this.randomTextView != null) {
            this.randomTextView.show();
        }
    }

    public final void confirmCancelOrExit() {
        if (this.transferLayout != null) {
            // The prompt appears only during a running transfer that has not finished and whose
            // link is still up; in every other case the activity just closes.
            if (this.transferLayout.getVisibility() == 0 && !this.transferDone && this.deviceScanner.isConnected()) {
                showConfirmDialog(StringResources.cancel_transfer, StringResources.yes, android.R.string.no, new TransferCancelListener(this));
                return;
            }
        }
        finishSelf();
    }

    /**
     * A non-null device is a new receiver; null means the list of found devices was reset.
     */
    @Override
    public void enqueueItem(TransferItem device) {
        if (device != null) {
            this.randomTextView.addDevice(device);
            this.randomTextView.show();
            if (this.vibrator == null) {
                this.vibrator = (Vibrator) getSystemService("vibrator");
            }
            if (this.vibrateOnFound) {
                // API 26 and up need a VibrationEffect; -1 is VibrationEffect.DEFAULT_AMPLITUDE.
                // Both branches vibrate for 100 ms.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.vibrator.vibrate(VibrationEffect.createOneShot(100L, -1));
                } else {
                    this.vibrator.vibrate(100L);
                }
            }
            // A device was found, so the search timeout is cancelled; the field is set to null so
            // startTimeoutTimer can arm a new one later.
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }
            this.countDownTimer = null;
            return;
        }
        // With no devices, the list is cleared and the timeout starts again.
        this.randomTextView.clear();
        this.randomTextView.show();
        startTimeoutTimer();
    }

    @Override
    public void removeItem(TransferItem device) {

        showSearchingState();
        createTransferList(this.selectedFiles);
        onDeviceClick(device);
    }

    @Override
    public void clearPending() {
        // Shows the remote user's name and image that the scanner fetched; an empty name keeps the
        // current text.
        if (!TextUtils.isEmpty(deviceScanner.userName)) {
            tv_profile_name.setText(deviceScanner.userName);

        }
        centerImage.setImageBitmap(deviceScanner.userImage);

    }

    @Override
    public boolean hasPending() {
        // True while the transfer view is shown, meaning the radar has given way to the file list.
        return this.transferLayout.getVisibility() == 0;
    }

    /**
     * A timer is armed only when timeouts are enabled and no timer is running, and never once a
     * finished transfer is on screen. Example: transferDone true with the layout visible gives no
     * timer; transferDone false with timeoutEnabled true and no timer gives a 120000 ms countdown
     * with a tick every 30000 ms.
     */
    public final void startTimeoutTimer() {
        if (!(this.transferDone && (this.transferLayout == null || this.transferLayout.getVisibility() == 0)) && this.timeoutEnabled && this.countDownTimer == null) {
            this.countDownTimer = new SenderCountDownTimer(this, 120000L, 30000L);
            this.countDownTimer.start();
        }
    }

    public void openTransferFile(int index) {
        // title holds the path set by buildTransferList; for installed-app rows it is "/" followed
        // by the whole app entry string.
        FileUtils.openFile(this, (this.transferItems.get(index)).title);
    }

    @Override
    public void onInfo() {
        finishSelf();
    }

    public final void showFileNotFoundError() {
        // Both errors offer a Retry button; what retry does is up to the listener passed.
        showMessageDialog(StringResources.file_not_exist, StringResources.retry, new SenderCancelListenerB(this));
    }

    public final void showReceiverNotFoundError() {
        showMessageDialog(StringResources.receiver_device_not_found, StringResources.retry, new SenderCancelListenerC(this));
    }

    public final void checkPermissionsAndScan() {
        // On API 23 and up the activity is only registered as the ViewCallback here, and the scan
        // waits for onBack. Below 23 it starts at once unless this is a web share.
        if (Build.VERSION.SDK_INT >= 23) {
            setCallback((ViewCallback) this);
            return;
        }
        if (!this.webShare) {
            startDeviceScan();
        }
    }

    public final void startDeviceScan() {

        // No rescans while a transfer is shown.
        if (this.transferLayout.getVisibility() == 0) {
            return;
        }
        this.transferDone = false;
        // One scanner is created lazily and reused by later scans; isStopped is cleared because
        // stopScanning and onDestroy set it.
        if (this.deviceScanner == null) {
            this.deviceScanner = new HotspotSenderService(this, this);
        }
        this.deviceScanner.isStopped = false;
        this.deviceScanner.startScan();
        // Fetches user info for the scanner on the shared thread pool, alongside the scan.
        new HotspotSenderService.UserInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this.deviceScanner);
        this.radarScanView.start();
    }

    public final void onDeviceClick(TransferItem device) {

        Log.e("SenderDeviceActivity", "Hello Error in onClickDevice ");
        dismissProgress();
        // Clicks are ignored once a transfer is shown. A selected device is a hotspot to join: its
        // path is passed as the SSID under "param1" to the connect fragment.
        if (this.transferLayout.getVisibility() == 0) {
            return;
        }
        if (device.selected) {
            String ssid = device.path;

            connectDialog = new ScanHotspotFragment();

            Bundle bundle = new Bundle();
            bundle.putString("param1", ssid);
            connectDialog.setArguments(bundle);

            FragmentManager fm = getSupportFragmentManager();
            connectDialog.show(fm, ScanHotspotFragment.class.getName());
            return;
        }
        Log.e("SenderDeviceActivity", "Hello Error in onClickDevice getIpAddr = " + device.name);
        // Otherwise the device is a reachable receiver. Once connected, the list file goes first;
        // handleMessage then sends the files one by one.
        if (device.name != null) {
            Log.e("SenderDeviceActivity", "Hello Error in onClickDevice isConnected = " + this.deviceScanner.isConnected());
            if (this.deviceScanner.isConnected()) {

                // The list file must be written first; if saving fails, nothing is sent. The lock
                // keeps a rebuild of the list (removeItem) from emptying it while it is written.
                File listFile;
                synchronized (SenderDeviceActivity.class) {
                    listFile = DateFormats.saveTransferList(this.transferItems, "transferList.txt");
                }
                if (listFile == null) {
                    return;
                }

                Bundle pData = new Bundle();
                pData.putString("TYPE", "LIST_TRANSFER");
                pData.putString("name", tv_profile_name.getText().toString());
                pData.putSerializable("FILE_PATH", listFile);
                if (this.deviceScanner.client != null) {
                    this.deviceScanner.client.sendBundle(pData);
                }
                // Kept for the history that onDestroy saves.
                this.deviceName = device.path;
                this.deviceKey = device.mimeType;

                showToast("Sharing Started");
            } else {
                showToast(getResources().getString(StringResources.device_disconnected));
            }
        }
    }

    /**
     * Enables the search timeout, then builds the rows on the thread pool. An empty or null
     * selection shows the missing-file error at once.
     */
    public void createTransferList(ArrayList<File> selectedFiles) {

        this.timeoutEnabled = true;
        if (selectedFiles == null || selectedFiles.size() == 0) {
            showFileNotFoundError();
            return;
        }
        System.out.println("SenderDeviceActivity.createTransferList" + selectedFiles);
        new TransferListTask(new WeakReference<>(this), selectedFiles, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /**
     * Static synchronized, so it holds the SenderDeviceActivity.class lock, the same lock
     * onDeviceClick takes while writing the list file. It clears and refills transferItems and
     * returns false if no file in the selection exists.
     */
    public static synchronized boolean buildTransferList(SenderDeviceActivity activity, ArrayList<File> selectedFiles) {
        activity.transferItems.clear();
        long totalSize = 0;
        for (File file : selectedFiles) {
            Log.d("SenderDeviceActivity", "Hello doInBackgroundTransferList exists = " + file.exists() + "  " + file.getAbsolutePath());
            FileTransferInfo fileTransferInfo = new FileTransferInfo();
            // By default the title is the absolute path, which is also what handleMessage later
            // opens as the file to send.
            fileTransferInfo.setTitle(file.getAbsolutePath());
            if (file.toString().startsWith("app:")) {
                // Installed app entries are "app:<name>:<apk path>:<package name>"
                fileTransferInfo.setTitle("/" + file);
                // Example: "app:Name:/p/base.apk:pkg.name" gives title
                // "/app:Name:/p/base.apk:pkg.name", fileName "Name", package "pkg.name", and the
                // size and existence checks below apply to /p/base.apk.
                String[] items = file.toString().split(":");
                fileTransferInfo.fileName = items[1];
                file = new File(items[2]);
                fileTransferInfo.packageName = items[3];
                System.out.println("SenderDeviceActivity.doInBackgroundTransferList001");
            } else if (file.toString().startsWith("app:") || !file.toString().endsWith(".apk")) {
                fileTransferInfo.fileName = file.getName();
                System.out.println("SenderDeviceActivity.doInBackgroundTransferList002");
            } else {
                // A plain .apk file is named after the label in its package archive. sourceDir
                // must point at the file for loadLabel to read it, so "x.apk" might become
                // "<label>.apk".
                PackageInfo packageInfo = activity.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
                packageInfo.applicationInfo.sourceDir = file.getPath();
                packageInfo.applicationInfo.publicSourceDir = file.getPath();
                fileTransferInfo.fileName = packageInfo.applicationInfo.loadLabel(activity.getPackageManager()) + ".apk";
                System.out.println("SenderDeviceActivity.doInBackgroundTransferList001");
            }
            // Files that do not exist are dropped, so they add nothing to the total.
            if (file.exists()) {
                fileTransferInfo.setCanceled(false);
                // status is the percent shown per row, and filePath later holds the progress text;
                // both start empty.
                fileTransferInfo.fileSize = file.length();
                fileTransferInfo.status = 0;
                fileTransferInfo.selected = false;
                fileTransferInfo.filePath = null;
                fileTransferInfo.mediaType = FileUtils.getMediaType(file);
                activity.transferItems.add(fileTransferInfo);
                totalSize += fileTransferInfo.fileSize;
                System.out.println("SenderDeviceActivity.doInBackgroundTransferList002" + activity.transferItems + fileTransferInfo.fileSize);
            }
        }

        if (activity.transferItems.size() != 0) {
            // The total is stored in item 0's createTime. Example: files of 100 and 300 bytes give
            // createTime 400 on the first row.
            activity.transferItems.get(0).createTime = totalSize;
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSetContentView();
        this.toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(DrawableRes.bg_btn_file_new));
        }

        // Files can arrive in three ways: the folder extra, a SEND or SEND_MULTIPLE share, or a
        // "files_list" extra. The list is built here only for the last two; a folder-extra
        // selection waits for removeItem.
        this.selectedFiles = new ArrayList<>();
        if (getIntent() != null && getIntent().hasExtra(FileConstants.folderName)) {
            this.selectedFiles = (ArrayList) getIntent().getSerializableExtra(FileConstants.folderName);
        }
        if (getIntent() != null) {
            // A web share never starts the device scan.
            this.webShare = getIntent().getBooleanExtra("webshare", false);
        }
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        intent.getScheme();
        if ("android.intent.action.SEND".equals(action) && type != null) {
            handleSingleFile(intent);
        } else if ("android.intent.action.SEND_MULTIPLE".equals(action) && type != null) {
            handleMultipleFiles(intent);
        } else {
            // A "files_list" extra replaces any folder selection, and the list is built from it.
            ArrayList<File> files = (ArrayList) getIntent().getSerializableExtra("files_list");
            if (files != null) {
                if (this.selectedFiles == null) {
                    this.selectedFiles = new ArrayList<>();
                } else {
                    this.selectedFiles.clear();
                }
                this.selectedFiles.addAll(files);
                createTransferList(this.selectedFiles);
            } else if (this.selectedFiles.size() == 0) {
                showFileNotFoundError();
            }

        }
        this.textView = (TextView) findViewById(IdRes.tv_text);

        this.cancel_transfer = findViewById(IdRes.cancel_transfer);
        this.centerImage = findViewById(IdRes.centerImage);
        this.tv_profile_name = findViewById(IdRes.tv_profile_name);
        this.tv_time = findViewById(IdRes.tv_time);
        this.radarScanView = (RadarScanView) findViewById(IdRes.radar_view);
        this.recyclerView = (RecyclerView) findViewById(IdRes.recycler_view);
        this.progressBar2 = findViewById(IdRes.progressBar2);
        this.tv_transfered_size = findViewById(IdRes.tv_transfered_size);
        this.tv_total_size = findViewById(IdRes.tv_total_size);
        this.transferLayout = findViewById(IdRes.ll_transfer_layout);
        this.randomTextView = findViewById(IdRes.random_textview);
        this.randomTextView.setMode(1);
        this.randomTextView.setOnRippleViewClickListener(new RandomTextListener(this));
        this.cancel_transfer.setOnClickListener(new SenderClickListener(this));
        // When no user name is stored, one is derived: if the model starts with the maker's name,
        // the model is formatted, otherwise the maker is. Example: maker "M" with model "M 5" uses
        // the model; with model "Z" it uses the maker. commit writes it before the scan begins.
        if (BackupPrefs.getInstance(this).getUserName() == null || BackupPrefs.getInstance(this).getUserName().equals("")) {
            // Default the user name to one derived from the device maker or model
            BackupPrefs prefs = BackupPrefs.getInstance(this);
            DeviceNameFormatter formatter = new DeviceNameFormatter();
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            String userName = model.startsWith(manufacturer) ? formatter.formatName(model) : formatter.formatName(manufacturer);
            SharedPreferences.Editor editor = prefs.share.edit();
            editor.putString("user_name", userName);
            editor.commit();
        }


        // Runs after all views are bound, since startDeviceScan reads transferLayout and
        // radarScanView.
        checkPermissionsAndScan();
    }

    /**
     * file: URIs map straight to their path. Other URIs are queried, and the "_data" column of the
     * first row is read; a null cursor, no rows, a missing column or an empty path all give null.
     */
    public final File resolveUriToFile(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        String path = null;
        if (cursor.moveToNext()) {
            try {
                path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            } catch (Exception e) {
                e.printStackTrace();
                path = null;
            }
        }
        cursor.close();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return new File(path);
    }

    public void handleMultipleFiles(Intent intent) {
        // URIs that do not resolve to an existing file are dropped. If all are dropped,
        // createTransferList gets an empty list and shows the missing-file error.
        ArrayList<Uri> uris = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
        if (uris == null || uris.size() == 0) {
            showFileNotFoundError();
            return;
        }

        ArrayList<File> files = new ArrayList<File>();
        for (Uri uri : uris) {
            File file = resolveUriToFile(this, uri);
            if (file != null && file.exists()) {
                files.add(file);
            }
        }
        this.selectedFiles = files;
        createTransferList(files);
    }

    public void handleSingleFile(Intent intent) {
        // Missing stream, unresolvable URI or a file that doesn't exist all end in the same error
        // dialog.
        Uri fileUri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
        System.out.println("SenderDeviceActivity.handleSingleFile" + fileUri);
        if (fileUri == null) {
            showFileNotFoundError();
            return;
        }
        File file = resolveUriToFile(this, fileUri);
        if (file == null || !file.exists()) {
            showFileNotFoundError();
            return;
        }
        ArrayList<File> files = new ArrayList<File>();
        files.add(file);
        this.selectedFiles = files;
        createTransferList(files);
    }

    /**
     * Builds the rows with buildTransferList in the background and shows the missing-file error on
     * the UI thread if nothing could be added. The activity is held only by a weak reference.
     */
    private static class TransferListTask extends AsyncTask<String, Void, Boolean> {
        public final WeakReference<SenderDeviceActivity> activityRef;
        public final ArrayList<File> fileList;

        public TransferListTask(WeakReference weakReference, ArrayList arrayList, RandomTextListener randomTextListener) {
            this.activityRef = weakReference;
            this.fileList = arrayList;
        }

        @Override
        public Boolean doInBackground(String... paths) {
            // Runs on a pool thread, so it touches transferItems under the class lock taken by
            // buildTransferList.
            return Boolean.valueOf(SenderDeviceActivity.buildTransferList((SenderDeviceActivity) this.activityRef.get(), this.fileList));
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            System.out.println("TransferListAsyncTask.onPostExecute" + success);
            if (!success) {
                SenderDeviceActivity.accessShowFileNotFoundError((SenderDeviceActivity) this.activityRef.get());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("SenderDeviceActivity", "Error in onActivityResult");
        // Results from activities started by the connect fragment are passed back to it while it
        // is open.
        if (this.connectDialog != null) {
            this.connectDialog.onScanResult(requestCode, resultCode, data);
        }
    }

    public void onSetContentView() {
        // Set before the layout is inflated, so the first device found already vibrates.
        this.vibrateOnFound = true;
        setContentView(LayoutRes.activity_search_device);

    }


    /**
     * Stops the radar and shows a non-cancelable prompt to enable Wi-Fi, with a button handled by
     * WifiSettingsClickListener. While wifiDialog is non-null, later calls only stop the radar.
     */
    public static void showWifiEnableDialog(SenderDeviceActivity activity) {
        activity.radarScanView.stopScan();
        if (activity.wifiDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getResources().getString(StringResources.wifi_enable_error_title));
            builder.setMessage(activity.getResources().getString(StringResources.wifi_enable_error_msg));
            builder.setPositiveButton(StringResources.wifi_enable, new WifiSettingsClickListener(activity));
            builder.setNegativeButton(StringResources.action_cancel, null);
            builder.setOnDismissListener(new SenderDismissListener(activity));
            activity.wifiDialog = builder.create();
            activity.wifiDialog.setCanceledOnTouchOutside(false);
            activity.wifiDialog.setCancelable(false);
            activity.wifiDialog.show();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages without a bundle or a "TYPE" string are ignored.
        Bundle messageBundle = msg.getData();
        if (messageBundle == null) {
            return;
        }
        String msgType = messageBundle.getString("TYPE");
        if (msgType == null) {
            return;
        }
        if (msgType.equals("FILE_TRANSFER_PROGRESS")) {
            // Any progress means the link is up, so it is handled like a connect (any connect
            // fragment closes).
            enqueueFile(ConnectionState.CONNECTED);
            // The first progress message swaps the radar for the transfer list. The visibility
            // check makes this setup run once, so decorations are not stacked.
            if (this.transferLayout.getVisibility() != 0) {
                this.radarScanView.stopScan();
                this.transferLayout.setVisibility(0);
                findViewById(IdRes.rl_radar).setVisibility(View.GONE);
                this.transferAdapter = new TransferAdapter(this, transferItems, true, new SenderItemClickListener(this));
                this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                this.recyclerView.setItemAnimator(new DefaultItemAnimator());
                this.recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
                this.recyclerView.setAdapter(this.transferAdapter);
                if (this.transferItems.size() > 0) {
                    this.tv_total_size.setText(FileUtils.formatFileSize(transferItems.get(0).createTime) + "\nTotal");
                }
            }
            // A negative position updates only the totals, not a single row.
            int position = messageBundle.getInt("POSITION");
            Log.e("SenderDeviceActivity", "Hello Error in onUpdateTransferList " + position);
            long fileProgress = messageBundle.getLong("FILE_PROGRESS");
            long fileProgressTotal = messageBundle.getLong("FILE_PROGRESS_TOTAL");
            String fileProgressTotalTxt = messageBundle.getString("FILE_PROGRESS_TOTAL_TXT");
            String fileProgressTxt = messageBundle.getString("FILE_PROGRESS_TXT");
            this.transferredTotal = fileProgressTotal;
            // Overall progress is based on item 0's createTime, the total size; a zero total shows
            // 100.
            int totalPercentage = transferItems.get(0).createTime == 0 ? 100 : (int) (fileProgressTotal / (transferItems.get(0).createTime));
            this.progressBar2.setProgress(totalPercentage);
            this.tv_transfered_size.setText(fileProgressTotalTxt);

            if (position >= 0) {
                if (startTime == 0) {
                    startTime = System.currentTimeMillis();
                }
                FileTransferInfo fileInfo = this.transferItems.get(position);
                int percentage = fileInfo.fileSize == 0 ? 100 : (int) (fileProgress / fileInfo.fileSize);
                // sessionId caches the formatted file size, so it is formatted only once per row.
                if (fileInfo.sessionId == null) {
                    fileInfo.setSessionId(FileUtils.formatFileSize(fileInfo.fileSize));
                }
                // filePath is used here as the row's "sent / total" text, and status as its
                // percent.
                fileInfo.filePath = fileProgressTxt + " / " + fileInfo.sessionId;
                fileInfo.status = percentage;
                // Animation is off during updates so frequent row refreshes don't animate.
                this.transferAdapter.animate = false;
                this.transferAdapter.notifyItemChanged(position);
                tv_time.setText(DateFormats.convertSecondsToHMmSs(System.currentTimeMillis() - startTime));
            }


        } else if (msgType.equals("FILE_TRANSFER_COMPLETE")) {
            // A missing position reads as -1: no row is marked and the send below starts at index
            // 0, so a complete message without a position starts the first file.
            int position = messageBundle.getInt("POSITION", -1);
            Log.d("SenderDeviceActivity", "Hello SenderDeviceActivity.onFileTransferComplete " + position);
            if (position > -1) {
                FileTransferInfo tinfo = this.transferItems.get(position);
                tinfo.selected = true;
                this.transferAdapter.notifyItemChanged(position);
                // Scrolls to the next row, or stays on the last one. Example: with 3 rows,
                // position 2 scrolls to 2.
                int scrollPosition = position + 1 >= this.transferItems.size() ? position : position + 1;
                recyclerView.smoothScrollToPosition(scrollPosition);
                final String histrecord = tinfo.title + ":" + tinfo.fileSize;
                if (this.transferHistory == null) {
                    this.transferHistory = new ArrayList<String>();
                }
                this.transferHistory.add(histrecord);
            }
            // Each completion sends the next file. Example: with 3 rows, completing position 1
            // sends position 2, and completing position 2 ends the transfer because 3 is not less
            // than 3.
            if (position + 1 < this.transferItems.size()) {
                if (this.deviceScanner.isConnected()) {
                    FileTransferInfo info = this.transferItems.get(position + 1);
                    File toSend = new File(info.title);
                    Bundle pData = new Bundle();
                    pData.putString("TYPE", "FILE_TRANSFER");
                    pData.putInt("POSITION", position + 1);
                    pData.putSerializable("FILE_PATH", toSend);
                    if (this.deviceScanner.client != null) {
                        this.deviceScanner.client.sendBundle(pData);
                    }
                } else {
                    showToast(getResources().getString(StringResources.device_disconnected));
                }
            } else {
                // After the last file the list animates again, the prompt opens with the row count
                // and scanning stops.
                transferDone = true;
                if (transferAdapter != null) {
                    transferAdapter.animate = true;
                    transferAdapter.notifyDataSetChanged();
                    int filesCount = 0;
                    if (transferAdapter.items != null) {
                        filesCount = transferAdapter.items.size();
                    }
                    startActivity(new Intent(this, ReceiveSharePrompt.class).putExtra("file_size", filesCount).putExtra("from_where", "from_sender"));
                }
                stopScanning();
            }

            if (startTime != 0) {
                tv_time.setText(DateFormats.convertSecondsToHMmSs(System.currentTimeMillis() - startTime));
            }

        } else if (msgType.equals("FILE_TRANSFER_CANCELED")) {
            // A cancel is reported only while an unfinished transfer is shown.
            if (this.transferLayout != null && this.transferLayout.getVisibility() == 0 && !this.transferDone) {
                showMessageDialog(StringResources.canceled_sender_msg, android.R.string.ok, new SenderCancelListenerA(this));
            }

        } else if (msgType.equals("DEVICE_LOW_MEMORY")) {
            showMessageDialog(StringResources.low_memory_sender, android.R.string.ok, new SenderCancelListenerD(this));

        } else if (msgType.equals("ERROR")) {
            // Scanning stops before the error is shown; its OK button goes to
            // SenderFinishListener.
            stopScanning();
            showAlertDialog(messageBundle.getString("message"), getString(android.R.string.ok), new SenderFinishListener(this));
        }
    }

    @Override
    public void enqueueFile(ConnectionState state) {
        // Any connection change ends the spinner from connectToDevice. Without a connect fragment
        // open, nothing else happens.
        this.dismissProgress();

        Log.d("SenderDeviceActivity", "Hello dismissScanOreoFragment " + state);
        if (this.connectDialog != null) {
            ScanHotspotFragment dialog = this.connectDialog;
            // 1: connected, 2: disconnected, 3: connection failed
            switch (state.ordinal()) {
                case 1: {
                    dismissConnectDialog();
                    break;
                }
                case 2: {
                    // The disconnected alert is shown once per fragment; an open password or retry
                    // alert is closed first so the two don't stack.
                    if (dialog.scanDialog == null) {
                        if (dialog.passwordDialog != null) {
                            dialog.passwordDialog.dismiss();
                        }
                        dialog.scanDialog = dialog.senderActivity.showAlertDialog("Device got disconnected", "Ok", new DialogActionCallback(dialog));
                    }
                    break;
                }
                case 3: {
                    // Only one "Unable to connect" alert is kept; its Retry is handled by
                    // DialogDismissCallback.
                    if (dialog.passwordDialog == null) {
                        dialog.passwordDialog = dialog.senderActivity.showAlertDialog("Unable to connect", "Retry", new DialogDismissCallback(dialog));
                    }
                    break;
                }
                default:
                    break;
            }

        }
    }

}
