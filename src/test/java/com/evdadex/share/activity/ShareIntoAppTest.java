/*
 * Checks that a share intent from another app resolves to SenderDeviceActivity and that the
 * activity queues each shared file. open() first proves the manifest routes the intent, then
 * launches the activity with it. file() writes real files whose content is their own name.
 * waitFor() keeps running the main looper because the queue fills only after setup returns. A
 * shared file that does not exist must instead raise the not-exist dialog and leave the queue
 * empty.
 */
package com.evdadex.share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.resources.StringResources;
import app.share.util.BackupPrefs;
import app.share.util.DateFormats;

/** Job 4: another app's share sheet opens the sender screen with the shared files queued. */
@RunWith(RobolectricTestRunner.class)
public class ShareIntoAppTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears the static preferences instance so it is built again for this test's application
        // instead of being reused from an earlier test.
        BackupPrefs.instance = null;
    }

    /**
     * Runs pending main-looper work and then sleeps 20 ms, for up to 250 rounds (roughly five
     * seconds). If the condition still does not hold, the final assertion fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static File file(String name) throws Exception {
        File file = new File(new File(DateFormats.ROOT_DIRECTORY, "Download"), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is the name's UTF-8 bytes, so "photo.jpg" is 9 bytes long, which is the
            // length the single-share check expects.
            out.write(name.getBytes("UTF-8"));
        }
        return file;
    }

    private SenderDeviceActivity open(Intent share) {
        // Resolving through the package manager checks the manifest's intent filter. With no match
        // the list is empty, get(0) throws and the test fails.
        List<ResolveInfo> targets = app.getPackageManager().queryIntentActivities(share, 0);
        assertEquals(SenderDeviceActivity.class.getName(), targets.get(0).activityInfo.name);
        // Makes the intent explicit before building the activity with it, so the screen that
        // launches is the one that resolved.
        share.setClassName(app, targets.get(0).activityInfo.name);
        return Robolectric.buildActivity(SenderDeviceActivity.class, share).setup().get();
    }

    @Test
    public void sendAndSendMultipleQueueTheSharedFiles() throws Exception {
        File photo = file("photo.jpg");
        File song = file("song.mp3");

        SenderDeviceActivity single = open(new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo)));
        waitFor(() -> single.transferItems.size() == 1);
        assertEquals(photo.getAbsolutePath(), single.transferItems.get(0).title);
        // The queued item holds the file's byte length in createTime, which is 9 for this photo.
        assertEquals(photo.length(), single.transferItems.get(0).createTime);

        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(photo));
        uris.add(Uri.fromFile(song));
        SenderDeviceActivity multiple = open(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris));
        waitFor(() -> multiple.transferItems.size() == 2);
        // Order is kept: the second URI in the extra becomes the item at index 1.
        assertEquals(song.getAbsolutePath(), multiple.transferItems.get(1).title);
        assertEquals(2, multiple.selectedFiles.size());
    }

    @Test
    public void aSharedFileThatIsGoneIsReported() throws Exception {
        SenderDeviceActivity activity = open(new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(DateFormats.ROOT_DIRECTORY, "gone.jpg"))));
        // A single looper pass is enough here for the missing-file check to show its dialog.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(StringResources.file_not_exist), shadowOf(dialog).getMessage().toString());
        assertTrue(activity.transferItems.isEmpty());
    }
}
