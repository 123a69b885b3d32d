/*
 * Saves a profile through ProfileActivity and checks what lands in BackupPrefs and the stored
 * avatar. It then connects two DeviceConnections over a real loopback socket and sends device info
 * from one to the other, checking that the name and picture arrive. setUp clears the BackupPrefs
 * singleton so getInstance builds a fresh one for this test. On the peer side a ReceivingThread
 * reads for its ShareClient, and a Handler on a background HandlerThread puts each message's
 * Bundle on a queue the test waits on.
 */
package com.drasator.sharenow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.drasator.sharenow.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.net.DeviceConnection;
import app.net.ReceivingThread;
import app.net.ShareClient;
import app.share.util.BackupPrefs;
import app.share.util.DateFormats;

/** Job 6: the profile screen saves a name and a picture, and the device info sent to a peer carries them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The singleton lives in a static field, so a cached instance from an earlier test is
        // dropped here.
        BackupPrefs.instance = null;
    }

    @Test
    public void aSavedNameAndPictureReachThePeerInTheDeviceInfo() throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(context, ProfileActivity.class).putExtra("_btn_txt", "Save")).setup().get();
        ((EditText) activity.findViewById(R.id.ed_username)).setText("Alice");
        // a camera picture comes back as the "data" bitmap
        Intent picture = new Intent().putExtra("data", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        // The 400x300 bitmap is handed to the activity as a request-101 result with RESULT_OK.
        activity.onActivityResult(101, Activity.RESULT_OK, picture);
        activity.findViewById(R.id.btn_save).performClick();

        assertTrue(activity.isFinishing());
        BackupPrefs prefs = BackupPrefs.getInstance(context);
        assertEquals("Alice", prefs.getUserName());
        // A taken picture is recorded as "database", while a built-in icon is stored as its
        // number, "3" in the next test.
        assertEquals("database", prefs.getProfileIcon());
        assertTrue(prefs.isProfileSetup());
        Bitmap avatar = DateFormats.getUserImage(context);
        // The saved avatar is scaled: a 400-wide input comes back 180 wide.
        assertEquals(180, avatar.getWidth());

        // the sender side takes name and avatar from these settings (HotspotSenderService.UserInfoTask)
        LinkedBlockingQueue<Bundle> received = new LinkedBlockingQueue<>();
        HandlerThread thread = new HandlerThread("peer");
        thread.start();
        // Runs on the HandlerThread, so each Bundle reaches the queue while the test thread waits
        // in poll.
        DeviceConnection peer = new DeviceConnection(new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(msg.getData());
            }
        });
        DeviceConnection sender = new DeviceConnection(new Handler(thread.getLooper()));
        sender.deviceName = prefs.getUserName();
        sender.avatar = avatar;
        // Port 0 picks a free port. The client connects before accept is called, which works
        // because the listening socket queues the connection. Closing the server socket leaves the
        // accepted socket open.
        try (ServerSocket server = new ServerSocket(0)) {
            sender.setSocket(new Socket("127.0.0.1", server.getLocalPort()));
            peer.setSocket(server.accept());
        }
        // The peer's client is stored on its connection and read by a ReceivingThread of its own.
        ShareClient peerClient = new ShareClient(peer, null, 0);
        peer.connectThread = peerClient;
        new ReceivingThread(peerClient).start();

        new ShareClient(sender, null, 0).sendDeviceInfo();

        // poll waits up to ten seconds and returns null on timeout, which makes the next line
        // fail.
        Bundle info = received.poll(10, TimeUnit.SECONDS);
        assertEquals("DEVICE_INFO", info.getString("TYPE"));
        assertEquals("Alice", info.getString("name"));
        // "pic" holds a file path on the receiving side, and the decoded file keeps the 180 width.
        assertEquals(180, BitmapFactory.decodeFile(info.getString("pic")).getWidth());
    }

    @Test
    public void aBuiltInIconIsSavedByNumberAndAnEmptyNameIsRefused() {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.ed_username);
        activity.findViewById(R.id.image_three).performClick();
        name.setText("");
        activity.findViewById(R.id.btn_save).performClick();

        // An empty name gets the "Required" error and the screen stays open.
        assertEquals("Required", name.getError().toString());
        assertTrue(!activity.isFinishing());

        name.setText("Bob");
        activity.findViewById(R.id.btn_save).performClick();
        // The icon picked before the failed save is still the one stored by number.
        assertEquals("3", BackupPrefs.getInstance(context).getProfileIcon());
        assertEquals("Bob", BackupPrefs.getInstance(context).getUserName());
    }
}
