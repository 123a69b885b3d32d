/*
 * Runs a sender screen and a receiver screen in the same Robolectric run and joins them. Shadowed
 * scan results put the receiver's hotspot on the sender's radar, and shadowed Wi-Fi and
 * connectivity state play the system joining it. The sender's server socket must be bound before
 * the receiver starts connecting. The helpers build each side in that order. The tests check that
 * files arrive byte for byte in their type folders, that cancelling from the sender ends both
 * sides, and that the hotspot dialog refuses bad passwords and codes. waitFor pumps the main
 * looper while the socket threads run for real.
 */
package com.evdadex.share.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.drasator.sharenow.ManifestProviders;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import app.media.ui.HotspotStateCallback;
import app.net.ReceivingThread;
import app.resources.IdRes;
import app.resources.StringResources;
import app.share.ui.ScanHotspotFragment;
import app.share.util.BackupPrefs;
import app.share.util.DateFormats;
import app.share.util.WifiApManager;

/**
 * Jobs 2 and 3: a sender and a receiver screen in one run, joined over the hotspot shadows, the
 * radar's label, the hotspot dialog and real sockets on 127.0.0.1:32988.
 */
@RunWith(RobolectricTestRunner.class)
public class SendReceiveJobTest {

    private Application app;
    private ActivityController<SenderDeviceActivity> senderController;
    private ActivityController<ReceiverShareActivity> receiverController;

    @Before
    public void setUp() {
        // This is set before any screen is built and cleared in tearDown, so it holds only within
        // each test.
        System.setProperty("share.hotspot.loopback", "true");
        app = RuntimeEnvironment.getApplication();
        // Wi-Fi and storage are granted; fine location is not, so the Play-services location
        // check is never reached and its answer comes in through onActivityResult below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Clears the static instance left by an earlier test before getInstance is called with
        // this test's application.
        BackupPrefs.instance = null;
        // commit() stores the user name synchronously before either screen reads it.
        BackupPrefs.getInstance(app).share.edit().putString("user_name", "Phone").commit();
        // Resets static state that a previous transfer may have left behind.
        ReceivingThread.lastListBundle = null;
        ManifestProviders.create();
    }

    @After
    public void tearDown() throws Exception {
        // Tears both screens down through pause, stop and destroy, then idles so their posted work
        // runs before the property is cleared.
        if (senderController != null) senderController.pause().stop().destroy();
        if (receiverController != null) receiverController.pause().stop().destroy();
        idle();
        System.clearProperty("share.hotspot.loopback");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds, before the final assertion fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Like waitFor, but runs the main looper one message at a time, so it stops right when the condition holds. */
    private static void stepUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100000 && !condition.getAsBoolean(); i++) {
            // When the looper has nothing queued, it sleeps 5 ms so background threads can post;
            // otherwise it runs exactly one task and checks again.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The Random is seeded with the size, so the contents are repeatable: two files of the same
     * size get the same bytes.
     */
    private static File file(String name, int size) throws Exception {
        File dir = new File(DateFormats.ROOT_DIRECTORY, "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /**
     * Reads every pixel of the ImageView's bitmap and decodes it with the ZXing QRCodeReader,
     * which throws if no code is found.
     */
    private static String decodeQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** The sender screen with the chosen files, scanning after the location check said yes. */
    private SenderDeviceActivity startSender(ArrayList<File> files) throws Exception {
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // There is exactly one scan result, whose SSID is the one the receiver's hotspot uses
        // below.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("AndroidShare_1234", "02:00:00:00:00:01", "[WPA2-PSK]", -40, 2437)));
        Intent intent = new Intent(app, SenderDeviceActivity.class).putExtra("files_list", files);
        senderController = Robolectric.buildActivity(SenderDeviceActivity.class, intent).setup();
        SenderDeviceActivity sender = senderController.get();
        // Waits until every file from the intent has become a transfer item.
        waitFor(() -> sender.transferItems.size() == files.size());
        // Delivers the positive answer to the location check that setUp arranges to come through
        // onActivityResult.
        sender.onActivityResult(1001, Activity.RESULT_OK, null);
        waitFor(() -> sender.deviceScanner != null && sender.deviceScanner.scanReceiver != null
                && sender.deviceScanner.wifiHelper != null);
        // Sent only after scanReceiver exists, so the broadcast is not missed.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // the receiver's local-only hotspot shows up as a device on the radar
        waitFor(() -> sender.randomTextView.devices.size() == 1);
        return sender;
    }

    /**
     * The receiver screen with its local-only hotspot up, as the system reports it. It starts
     * connecting to the sender at once, so the sender listens first: a connect that keeps retrying
     * 127.0.0.1:32988 with nobody listening can be handed that port and connect to itself.
     */
    private ReceiverShareActivity startReceiver() throws Exception {
        receiverController = Robolectric.buildActivity(ReceiverShareActivity.class).setup();
        ReceiverShareActivity receiver = receiverController.get();
        // The avatar is drawn once the receiver screen has finished its setup.
        waitFor(() -> receiver.avatarView.getDrawable() != null);
        ReceiverShareActivity.setWifiApManager(receiver, new WifiApManager(receiver));
        // The passphrase type is WPA2-PSK, matching the scan result's security string.
        SoftApConfiguration config = new SoftApConfiguration.Builder().setSsid("AndroidShare_1234")
                .setPassphrase("pass1234", SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build();
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // Calls the receiver's callback directly with a reservation built through the inner-class
        // constructor, as the system would when the hotspot starts.
        new HotspotStateCallback(receiver).onStarted(wifi.new LocalOnlyHotspotReservation(config));
        idle();
        // The receiver's QR code holds "ssid:password".
        assertEquals("AndroidShare_1234:pass1234", decodeQr(receiver.findViewById(IdRes.iv_oreo_hotspot_barcode)));
        return receiver;
    }

    /** Taps the receiver's label on the radar, which opens the hotspot dialog. */
    private ScanHotspotFragment tapReceiver(SenderDeviceActivity sender) {
        // There is only one device on the radar, so its label is child 0.
        TextView label = (TextView) sender.randomTextView.getChildAt(0);
        assertEquals("AndroidShare_1234", label.getText().toString());
        label.performClick();
        idle();
        return sender.connectDialog;
    }

    /** The sender joins the tapped hotspot with the typed password, and its server listens. */
    private void joinByPassword(SenderDeviceActivity sender) throws Exception {
        ScanHotspotFragment dialog = tapReceiver(sender);
        ((EditText) dialog.getView().findViewById(IdRes.et_password)).setText("pass1234");
        dialog.getView().findViewById(IdRes.btn_connect).performClick();
        // The status prefix shows that the sender has accepted the password and begun joining.
        waitFor(() -> sender.deviceScanner.status.startsWith("Connecting to HotSpot(AndroidShare_1234)"));

        // the system joins the network
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // COMPLETED supplicant state, together with the SSID, reports the sender as associated
        // with the hotspot.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("AndroidShare_1234");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = 0x012ba8c0; // 192.168.43.1
        shadowOf(wifi).setDhcpInfo(dhcp);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        Network network = ShadowNetwork.newInstance(7);
        // Leaves network 7 as the only network the connectivity shadow knows.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Waits until the sender has registered a callback, then calls onAvailable on a copy of
        // the list, because a callback may unregister while the loop runs.
        waitFor(() -> !shadowOf(cm).getNetworkCallbacks().isEmpty());
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            callback.onAvailable(network);
        }
        waitFor(() -> sender.deviceScanner.client != null && sender.deviceScanner.client.serverThread.serverSocket != null
                && sender.deviceScanner.client.serverThread.serverSocket.isBound());
    }

    @Test
    public void filesChosenOnTheSenderArriveByteForByteOnTheReceiver() throws Exception {
        // Sizes: 300,000, 1,234 and 70,000 bytes.
        File photo = file("photo.jpg", 300000);
        File notes = file("notes.txt", 1234);
        File apk = file("base.apk", 70000);
        ArrayList<File> files = new ArrayList<>(Arrays.asList(photo, notes,
                new File("app:Maps:" + apk.getAbsolutePath() + ":com.example.maps")));
        SenderDeviceActivity sender = startSender(files);

        joinByPassword(sender);
        ReceiverShareActivity receiver = startReceiver();

        waitFor(() -> sender.transferDone);
        assertArrayEquals(Files.readAllBytes(photo.toPath()),
                Files.readAllBytes(new File(DateFormats.getDirectory("Images"), "photo.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(notes.toPath()),
                Files.readAllBytes(new File(DateFormats.getDirectory("Documents"), "notes.txt").toPath()));
        assertArrayEquals(Files.readAllBytes(apk.toPath()),
                Files.readAllBytes(new File(DateFormats.getDirectory("Apps"), "Maps.apk").toPath()));
        // both screens end on the completion prompt, in whichever order the two sides finish
        waitFor(() -> receiver.shareFragment != null && receiver.shareFragment.adapter != null
                && receiver.shareFragment.adapter.animate && receiver.shareFragment.fileList.get(2).selected);
        Map<String, Intent> prompts = new HashMap<>();
        // Drains all activities started on the application and keys them by from_where; a later
        // intent with the same key replaces an earlier one.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            prompts.put(next.getStringExtra("from_where"), next);
        }
        // file_size is the number of files sent, 3, not a byte count.
        assertEquals(3, prompts.get("from_sender").getIntExtra("file_size", 0));
        assertTrue(prompts.containsKey("from_receiver"));
        // A status of 100 marks the first item as complete.
        assertEquals(100, receiver.shareFragment.fileList.get(0).status);
    }

    @Test
    public void cancellingMidwayStopsBothScreens() throws Exception {
        File first = file("first.txt", 1000);
        // The movie is 20,000,000 bytes, large enough to still be in flight when the cancel comes.
        File big = file("movie.mp4", 20_000_000);
        // The receiver writes the movie into a pipe nobody reads yet, so the transfer stalls
        // half-way through it.
        File pipe = new File(DateFormats.getDirectory("Videos"), "movie.mp4");
        pipe.delete();
        // Needs the mkfifo command on the host; a nonzero exit code fails the test here.
        assertEquals(0, new ProcessBuilder("mkfifo", pipe.getAbsolutePath()).start().waitFor());
        SenderDeviceActivity sender = startSender(new ArrayList<>(Arrays.asList(first, big)));
        joinByPassword(sender);
        ReceiverShareActivity receiver = startReceiver();
        // Waits until the sender marks its first item, so the transfer is under way before the
        // cancel.
        waitFor(() -> sender.transferItems.get(0).selected);

        // Back shows a confirmation dialog, and its positive button confirms the cancel.
        sender.onBackPressed();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(sender::isFinishing);

        // the receiver goes on reading until the closed connection ends the file
        long[] received = new long[1];
        // Drains the pipe on its own thread and counts the bytes; read returns -1 once the writing
        // side closes it, and any exception just ends the count.
        Thread reader = new Thread(() -> {
            try (java.io.FileInputStream in = new java.io.FileInputStream(pipe)) {
                byte[] buffer = new byte[65536];
                for (int n; (n = in.read(buffer)) != -1; ) received[0] += n;
            } catch (Exception ignored) {
            }
        });
        reader.start();
        String canceled = app.getString(StringResources.canceled_receiver_msg);
        // The receiver must have started and must show the cancel message in its latest dialog.
        waitFor(() -> receiver.shareFragment.isStarted
                && canceled.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // Waits at most five seconds for the reader.
        reader.join(5000);
        // Fewer than 20,000,000 bytes arrived, so the transfer stopped partway.
        assertTrue(received[0] < big.length());
        // Removes the FIFO so it does not stay in the Videos folder.
        pipe.delete();
    }

    @Test
    public void aShortPasswordOrABadCodeIsRefusedWhileTheReceiversCodeConnects() throws Exception {
        SenderDeviceActivity sender = startSender(new ArrayList<>(Arrays.asList(file("a.txt", 10))));
        ScanHotspotFragment dialog = tapReceiver(sender);
        EditText password = dialog.getView().findViewById(IdRes.et_password);
        Button connect = dialog.getView().findViewById(IdRes.btn_connect);

        // Both an empty password and the five-character "short" leave the connect button disabled;
        // "pass1234" is eight characters.
        password.setText("");
        assertFalse(connect.isEnabled());
        password.setText("short");
        assertFalse(connect.isEnabled());
        // A scanned code with no colon cannot be split into SSID and password, so it is refused
        // with a toast.
        sender.onActivityResult(0x0000c0de, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "no-password"));
        assertEquals("Error in hotspot", ShadowToast.getTextOfLatestToast());

        // The same "ssid:password" text the receiver's QR code holds, marked as a QR_CODE scan,
        // starts the connection.
        Intent scan = new Intent().putExtra("SCAN_RESULT", "AndroidShare_1234:pass1234").putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        sender.onActivityResult(0x0000c0de, Activity.RESULT_OK, scan);
        waitFor(() -> sender.deviceScanner.status.startsWith("Connecting to HotSpot(AndroidShare_1234)"));
    }
}
