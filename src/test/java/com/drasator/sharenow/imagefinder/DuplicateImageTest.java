/*
 * Robolectric tests for the duplicate-photo finder. Each test writes small JPEG files with an EXIF
 * date into DCIM/Camera, opens the screen and waits until the progress bar is gone. It then checks
 * the time-based groups, the default selection that spares the largest photo of each group, and
 * deletion through the confirm dialog. It also checks the listener classes behind check boxes,
 * group removal and group deletion, and the gallery that a photo opens.
 */
package com.drasator.sharenow.imagefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import app.duplicate.DuplicateImageAdapter;
import app.duplicate.DuplicateImageFindTask;
import app.duplicate.OpenGalleryListener;
import app.duplicate.PhotoCheckListener;
import app.duplicate.SectionDeleteClickListener;
import app.duplicate.SectionRemoveListener;

import com.drasator.sharenow.ManifestProviders;
import com.drasator.sharenow.R;
import com.drasator.sharenow.imagefinder.gallery.GalleryActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 11: DuplicateImageActivity groups the photos of a DCIM folder taken within five seconds of
 * each other, keeps the largest of each group selected-out, deletes the rest, and GalleryActivity
 * shows a group.
 */
@RunWith(RobolectricTestRunner.class)
public class DuplicateImageTest {

    /**
     * Created again in setUp, which has to run before photo() writes into it.
     */
    private File camera;

    /** A JPEG that holds only an EXIF DateTime (null: none), padded to size bytes. */
    private File photo(String name, String dateTime, int size) throws Exception {
        // The image bytes come first and zero padding follows, so the file is exactly size bytes
        // long. size must be at least the header length, or new byte[] gets a negative size.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8});
        if (dateTime != null) {
            ByteArrayOutputStream tiff = new ByteArrayOutputStream();
            tiff.write(new byte[]{'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1});
            tiff.write(new byte[]{0x01, 0x32, 0, 2, 0, 0, 0, 20, 0, 0, 0, 26});
            tiff.write(new byte[]{0, 0, 0, 0});
            // The date string is written as ASCII with a trailing NUL.
            tiff.write((dateTime + "\0").getBytes(StandardCharsets.US_ASCII));
            byte[] body = tiff.toByteArray();
            // The segment length counts its own two length bytes, the six-byte "Exif\0\0" header
            // and the TIFF body.
            int length = 2 + 6 + body.length;
            // The length is written high byte first, and only its low 16 bits are kept.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xE1, (byte) (length >> 8), (byte) length});
            out.write("Exif\0\0".getBytes(StandardCharsets.US_ASCII));
            out.write(body);
        }
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD9});
        out.write(new byte[size - out.size()]);
        File file = new File(camera, name);
        FileOutputStream stream = new FileOutputStream(file);
        stream.write(out.toByteArray());
        stream.close();
        return file;
    }

    @Before
    public void setUp() {
        camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        ManifestProviders.create();
    }

    /**
     * Same bounded wait as elsewhere: up to 300 × 10 ms, running main-looper work between tries.
     */
    private static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private DuplicateImageActivity openAndScan() throws Exception {
        final DuplicateImageActivity activity = Robolectric.buildActivity(DuplicateImageActivity.class).setup().get();
        // The progress bar is hidden once the scan has finished.
        waitUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void groupsPhotosTakenTogetherAndDeletesAllButTheLargestOfEach() throws Exception {
        // a1 and a2 share a time, so they form a group of two. b1, b2 and b3 fall within 4 s, so
        // they form a group of three. c.jpg has no partner and d.jpg has no date, so neither gets
        // a section.
        File a1 = photo("a1.jpg", "2020:01:01 10:00:00", 300);
        File a2 = photo("a2.jpg", "2020:01:01 10:00:00", 500);
        File b1 = photo("b1.jpg", "2020:01:01 11:00:00", 400);
        File b2 = photo("b2.jpg", "2020:01:01 11:00:03", 900);
        File b3 = photo("b3.jpg", "2020:01:01 11:00:04", 200);
        File single = photo("c.jpg", "2020:01:01 12:00:00", 300);
        File undated = photo("d.jpg", null, 300);

        DuplicateImageActivity activity = openAndScan();
        DuplicateImageAdapter adapter = DuplicateImageActivity.getAdapter(activity);
        assertEquals(2, adapter.sections.size());
        // The header turns the EXIF date 2020:01:01 into day-month-year form.
        assertEquals("01-01-2020", adapter.sections.get(0).header);
        assertEquals(2, adapter.sections.get(0).items.size());
        assertEquals(3, adapter.sections.get(1).items.size());
        // All seven files are counted: 300+500+400+900+200+300+300 = 2900 bytes, and 2900 / 1024 ≈
        // 2.83, shown as "2.8 KB".
        assertEquals("7 (2.8 KB) " + activity.getString(R.string.image_scanned), activity.messageView.getText().toString());
        // One kept per group: 5 photos, 3 selected (a1, b1, b3) of 300 + 400 + 200 bytes.
        assertEquals(3, adapter.selectedCount);
        assertEquals(900, adapter.selectedSize);
        // The count view shows selectedCount.
        assertEquals("3", activity.imageCountView.getText().toString());

        activity.cleanButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deletion starts only through the confirm dialog's positive button.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !a1.exists() && !b1.exists() && !b3.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The largest photo of each group survives (a2 at 500, b2 at 900), as do the ungrouped and
        // undated files.
        assertTrue(a2.exists() && b2.exists() && single.exists() && undated.exists());
        assertFalse(a1.exists() || b1.exists() || b3.exists());
        assertTrue(activity.isFinishing());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification result = shadowOf(manager).getAllNotifications().get(0);
        // The text starts with the number of photos deleted.
        assertEquals("3 " + activity.getString(R.string.duplicate_photo_cleaned_photos), result.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void selectionFollowsTheCheckBoxesTheModeAndRemovedGroups() throws Exception {
        // Groups (300, 500) and (400, 100). Sparing the largest of each leaves a1 and b2 selected:
        // 300 + 100 = 400 bytes.
        photo("a1.jpg", "2020:01:01 10:00:00", 300);
        photo("a2.jpg", "2020:01:01 10:00:02", 500);
        photo("b1.jpg", "2020:01:01 11:00:00", 400);
        File b2 = photo("b2.jpg", "2020:01:01 11:00:01", 100);
        DuplicateImageActivity activity = openAndScan();
        DuplicateImageAdapter adapter = DuplicateImageActivity.getAdapter(activity);
        assertEquals(2, adapter.selectedCount);
        assertEquals(400, adapter.selectedSize);

        // Ticking the kept (largest) photo of the first group selects it too.
        CheckBox box = new CheckBox(activity);
        box.setChecked(true);
        // The total rises by 500, to 400 + 500 = 900, so item 1 of section 0 is the 500-byte a2.
        new PhotoCheckListener(adapter, 0, 1).onClick(box);
        assertEquals(3, adapter.selectedCount);
        assertEquals(900, adapter.selectedSize);

        // Closing a group drops it from the list and the totals but deletes nothing.
        new SectionRemoveListener(adapter, 3, adapter.sections.get(1), 1).onClick(null);
        assertEquals(1, adapter.sections.size());
        // The removed group held the selected b2, so the count drops from 3 to 2.
        assertEquals(2, adapter.selectedCount);
        // Removing a group leaves its files on disk.
        assertTrue(b2.exists());

        // Manual mode starts from nothing selected.
        activity.<android.widget.Switch>findViewById(R.id.enable).setChecked(false);
        // Switching off the automatic mode clears the selection and the count view together.
        assertEquals(0, adapter.selectedCount);
        assertEquals("0", activity.imageCountView.getText().toString());

        // A photo ticked in manual mode leaves the totals with its deleted group, and only it.
        new PhotoCheckListener(adapter, 0, 0).onClick(box);
        // Opens a confirm dialog. The group is deleted only when the next line presses its
        // positive button.
        new SectionDeleteClickListener(adapter, adapter.sections.get(0)).onClick(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The only ticked photo went with its group, so the count returns to 0.
        assertEquals(0, adapter.selectedCount);
    }

    @Test
    public void aPhotoOpensItsGroupInTheGallery() throws Exception {
        photo("a1.jpg", "2020:01:01 10:00:00", 300);
        photo("a2.jpg", "2020:01:01 10:00:01", 500);
        photo("a3.jpg", "2020:01:01 10:00:02", 600);
        DuplicateImageActivity activity = openAndScan();
        DuplicateImageAdapter adapter = DuplicateImageActivity.getAdapter(activity);

        // With these arguments the gallery below opens at index 2 of the only section.
        new OpenGalleryListener(adapter, 2, 0).onClick(null);
        // Robolectric records the started intent without launching the activity, so the gallery is
        // built from this intent by hand.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), started.getComponent().getClassName());

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The pager holds every photo of the group, all three.
        assertEquals(3, gallery.itemPicker.getAdapter().getItemCount());
        assertEquals(2, gallery.itemPicker.getCurrentItem());
        DuplicateImageFindTask.ImageItem shown = adapter.sections.get(0).items.get(gallery.itemPicker.getCurrentItem());
        assertTrue(shown.path.endsWith(".jpg"));
    }
}
