/*
 * Saves transfer history the way a sender does, then opens the history and detail screens and
 * reads their texts. Saving and loading run off the main thread, so every step polls with waitFor,
 * which drains the main looper between short sleeps. setUp resets the static BackupPrefs singleton
 * and the needsRefresh flag, because they would otherwise carry over between tests. History is
 * kept in one preferences file with one key per peer, and the second test checks that file
 * directly.
 */
package com.app.share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.drasator.sharenow.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.share.core.fragment.HistoryActionHandler;
import app.share.model.DeviceInfo;
import app.share.model.ShareRecord;
import app.share.util.BackupPrefs;
import app.share.util.DateFormats;

/** Job 5: after a transfer the history screen lists the peer and its files; the detail screen shows them. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobTest {

    private Context context;
    /**
     * The preferences file that saveTransferHistory writes, with one JSON entry per peer.
     */
    private SharedPreferences history;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clearing the singleton makes getInstance rebuild it on this test's application, and the
        // user name "Me" then appears in the sent-by caption.
        BackupPrefs.instance = null;
        BackupPrefs.getInstance(context).share.edit().putString("user_name", "Me").commit();
        history = context.getSharedPreferences("prefs_local_share_transfer", Context.MODE_PRIVATE);
        HistoryActionHandler.needsRefresh = false;
    }

    /**
     * Tries up to 250 times, idling the main looper and sleeping 20 ms each time, so it waits
     * about 5 seconds, then asserts so that a condition that never holds fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Collects the text of every TextView under the view, depth first, hidden ones included.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Writes size zero bytes under the folder DateFormats gives for the type. For example,
     * ("Images", "photo.jpg", 300) makes a 300-byte photo.jpg.
     */
    private static File file(String type, String name, int size) throws Exception {
        File file = new File(DateFormats.getDirectory(type), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** What the sender screen saves when its transfer ends. */
    private void transfer(String peer, File... files) throws InterruptedException {
        // Each entry is "path:length". For photo, notes and game this gives lengths 300, 5 and 7,
        // so total is 312.
        List<String> entries = new ArrayList<>();
        long total = 0;
        for (File f : files) {
            entries.add(f.getAbsolutePath() + ":" + f.length());
            total += f.length();
        }
        // The peer's current entry is kept so that waitFor can tell when the save, which finishes
        // later, has changed it.
        String saved = history.getString(peer, "");
        DateFormats.saveTransferHistory(context, true, peer, null, total * 100, entries);
        waitFor(() -> !history.getString(peer, "").equals(saved));
    }

    @Test
    public void aTransferListsThePeerAndItsFilesAndTheDetailScreenShowsThem() throws Exception {
        File photo = file("Images", "photo.jpg", 300);
        File notes = file("Documents", "notes.txt", 5);
        // an app whose archive can't be read any more is listed under its file name
        File game = file("Apps", "game.apk", 7);
        transfer("Pixel", photo, notes, game);

        DeviceAndHistoryActivity activity = Robolectric.buildActivity(DeviceAndHistoryActivity.class).setup().get();
        // The pager and the device list appear only after loading, so the wait covers both before
        // reading the peer name.
        waitFor(() -> activity.devices != null && activity.findViewById(R.id.container) != null
                && texts(activity.findViewById(R.id.container)).contains("Pixel"));
        assertEquals(View.GONE, activity.findViewById(R.id.no_history).getVisibility());

        ViewPager pager = activity.findViewById(R.id.container);
        // Page 1 lists the files, captioned with the user name from setUp and the peer.
        pager.setCurrentItem(1);
        waitFor(() -> texts(pager).contains("photo.jpg"));
        assertTrue(texts(pager).contains("Me send to Pixel"));
        assertTrue(texts(pager).contains("notes.txt"));
        assertTrue(texts(pager).contains("game.apk"));

        // a tap on the device row opens its detail screen
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 0's first child is the device list, and its row 0 is the only peer here.
        RecyclerView devices = (RecyclerView) pager.getChildAt(0);
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A tap on the row starts DeviceDetailActivity and passes the peer's name as
        // "device_name".
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Pixel", detail.getStringExtra("device_name"));

        DeviceDetailActivity detailActivity = Robolectric.buildActivity(DeviceDetailActivity.class, detail).setup().get();
        waitFor(() -> texts(detailActivity.findViewById(R.id.fragment_container)).contains("notes.txt"));
        assertTrue(texts(detailActivity.findViewById(R.id.fragment_container)).contains("photo.jpg"));
    }

    @Test
    public void transfersWithOnePeerStayOneDeviceAndDeletingTheHistoryForgetsIt() throws Exception {
        transfer("Pixel", file("Images", "one.jpg", 10));
        // Two saves for the same peer land in different seconds, and the check below expects them
        // as two file groups in one entry.
        Thread.sleep(1100); // the next transfer falls in another second, so another date group
        transfer("Pixel", file("Images", "two.jpg", 20));
        Thread.sleep(1100);
        transfer("Tab", file("Images", "three.jpg", 30));

        // Two peers give two keys, because the second transfer to the same peer was merged into
        // that peer's entry.
        assertEquals(2, history.getAll().size());
        DeviceInfo pixel = new com.google.gson.Gson().fromJson(history.getString("Pixel", null), DeviceInfo.class);
        assertEquals(2, pixel.getFileGroups().size());

        DeviceAndHistoryActivity activity = Robolectric.buildActivity(DeviceAndHistoryActivity.class).setup().get();
        waitFor(() -> activity.devices != null);
        assertEquals(2, activity.devices.size());
        // newest first
        assertEquals("Tab", activity.devices.get(0).getDeviceName());

        // Flattens the devices into list rows. The first row has type 12, and the newest peer's
        // row follows at index 1.
        List<ShareRecord> rows = HistoryActionHandler.historyRows(activity.devices);
        assertEquals(12, rows.get(0).type);
        ShareRecord tab = rows.get(1);
        File three = new File(DateFormats.getDirectory("Images"), "three.jpg");
        HistoryActionHandler page = (HistoryActionHandler) activity.getSupportFragmentManager().getFragments().get(0);

        // "delete_both" removes the peer's file from disk and its history key, and leaves the
        // other peer's history alone.
        page.handleAction(tab, "delete_both");

        assertFalse(three.exists());
        assertFalse(history.contains("Tab"));
        assertTrue(history.contains("Pixel"));
        // The screen's device list drops to one entry only after an asynchronous reload.
        waitFor(() -> activity.devices.size() == 1);
    }
}
