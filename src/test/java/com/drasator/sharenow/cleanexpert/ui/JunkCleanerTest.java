/*
 * Robolectric tests for the junk-file cleaner. Before each test five real files are written under
 * external storage. The screen is opened and the test waits until the clean button is enabled,
 * which marks the end of the scan. The tests then check the group's count, kinds and sizes, how
 * unchecking files changes the clean amount, which files are deleted, that the activity finishes,
 * and the title and text of the posted notification.
 */
package com.drasator.sharenow.cleanexpert.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import app.mireria.model.JunkFile;
import app.mireria.model.JunkGroup;

import com.drasator.sharenow.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 10: MireRiaActivity scans external storage for the junk files laid down here, lists them by
 * kind with their sizes, deletes the checked ones and posts the "junkfile" notification.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanerTest {

    /**
     * Kept so the tests can check afterwards which files still exist.
     */
    private File apk, log, temp, thumbnail, photo;

    /**
     * Writes size zero bytes so that the file length equals size. The path is relative to external
     * storage, and parent directories are created first.
     */
    private static File file(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }

    @Before
    public void layDownFiles() throws Exception {
        // 3000 + 1000 + 500 + 200 = 4700 bytes of junk. The 400-byte photo under Pictures is not
        // counted, and the tests check that it survives.
        apk = file("Download/old.apk", 3000);
        log = file("logs/app.log", 1000);
        temp = file("tmp/x.tmp", 500);
        thumbnail = file("DCIM/.thumbnails/t1.jpg", 200);
        photo = file("Pictures/keep.jpg", 400);
    }

    /**
     * Tries at most 300 times at 10 ms each, about 3 s of sleep, and returns whether or not the
     * condition held. The asserts that follow catch a timeout.
     */
    private static void waitUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private MireRiaActivity openAndScan() throws Exception {
        final MireRiaActivity activity = Robolectric.buildActivity(MireRiaActivity.class).setup().get();
        // The clean button turns enabled once the scan has finished.
        waitUntil(() -> activity.cleanButton.isEnabled());
        return activity;
    }

    private String notificationText() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Title and text are joined with "|" so that a single assertEquals checks both.
        return notification.extras.getString(Notification.EXTRA_TITLE) + "|" + notification.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void scanListsJunkByKindAndCleanDeletesTheCheckedFiles() throws Exception {
        final MireRiaActivity activity = openAndScan();
        JunkGroup group = MireRiaActivity.getJunkGroups(activity).get(0);
        // Four children: the photo under Pictures is not taken as junk.
        assertEquals(4, group.childCount);
        assertEquals(4700, group.size);
        Map<String, Integer> kinds = new HashMap<>();
        for (JunkFile file : group.children) {
            kinds.put(file.name, file.kind);
        }
        assertEquals(R.string.junk_kind_apk, (int) kinds.get("old.apk"));
        assertEquals(R.string.junk_kind_log, (int) kinds.get("app.log"));
        assertEquals(R.string.junk_kind_temp, (int) kinds.get("x.tmp"));
        assertEquals(R.string.junk_kind_thumbnail, (int) kinds.get("t1.jpg"));
        // 4700 / 1024 ≈ 4.59, shown as "4.6 KB".
        assertEquals("4.6 KB", activity.headerView.totalSizeText.getText().toString());

        // The user keeps the APK.
        activity.onChildClick(activity.listView, null, 0, group.children.indexOf(findByName(group, "old.apk")), 0);
        // The APK's 3000 bytes leave 1000 + 500 + 200 = 1700. 1700 / 1024 ≈ 1.66, shown as "1.7
        // KB".
        assertEquals(activity.getString(R.string.clean_junk) + " 1.7 KB", activity.cleanButton.getText().toString());

        activity.cleanButton.performClick();
        assertTrue(MireRiaActivity.getDialog(activity).isShowing());
        // First wait for the three checked files to be deleted, then give the looper 1100 ms for
        // what follows, such as closing the dialog and finishing.
        waitUntil(() -> !log.exists() && !temp.exists() && !thumbnail.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        // The unchecked APK and the unlisted photo are both left on disk.
        assertTrue(apk.exists());
        assertTrue(photo.exists());
        assertFalse(log.exists() || temp.exists() || thumbnail.exists());
        assertTrue(activity.isFinishing());
        assertFalse(MireRiaActivity.getDialog(activity).isShowing());
        assertEquals(activity.getString(R.string.junk_cleaned) + "|" + activity.getString(R.string.clean_by) + " 1.7 KB", notificationText());
    }

    @Test
    public void cleanWithNothingCheckedDeletesNothingAndReportsZero() throws Exception {
        MireRiaActivity activity = openAndScan();
        JunkGroup group = MireRiaActivity.getJunkGroups(activity).get(0);
        // Every child starts out checked, as the first test shows, so one click on each unchecks
        // them all.
        for (int i = 0; i < group.children.size(); i++) {
            activity.onChildClick(activity.listView, null, 0, i, 0);
        }
        activity.cleanButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(apk.exists() && log.exists() && temp.exists() && thumbnail.exists());
        assertTrue(activity.isFinishing());
        // A notification is still posted when nothing is checked, reporting "0 B".
        assertEquals(activity.getString(R.string.junk_cleaned) + "|" + activity.getString(R.string.clean_by) + " 0 B", notificationText());
    }

    /**
     * Throws AssertionError with the missing name, so the failure says which file was not found.
     */
    private static JunkFile findByName(JunkGroup group, String name) {
        for (JunkFile file : group.children) {
            if (file.name.equals(name)) {
                return file;
            }
        }
        throw new AssertionError(name);
    }
}
