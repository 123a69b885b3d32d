/*
 * Exercises EditImageActivity and ImagePreview on a real 40 by 20 image file whose left half is
 * red and right half blue. Native graphics mode makes the drawn pixels real, so meanRow can tell
 * from the saved copy which way the picture turned. Delete goes through ShowAdsDialog. When the
 * editor was opened from the insta page, it closes on a sticky ResultEvent, which tearDown clears.
 * waitFor covers the cases where the image loads, or the event arrives, after a click returns.
 */
package com.telnevia.activity;

import static com.telnevia.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;

import com.drasator.sharenow.R;
import com.telnevia.DashboardActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import com.drasator.sharenow.ManifestProviders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.core.model.event.ResultEvent;
import app.prefs.AppPrefs;

/**
 * Job 18: EditImageActivity turns, shares and deletes (through ShowAdsDialog) a downloaded image;
 * ImagePreview shows one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageTest {

    private Application app;
    private File folder;
    private File image;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Robolectric does not create the manifest's providers at start; Picasso.get() needs its own.
        ManifestProviders.create();
        // The editor reads and writes files in shared external storage, so both storage
        // permissions are granted up front.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        folder = new File(Environment.getExternalStorageDirectory(), "Video Downloader");
        folder.mkdirs();
        // The name ends in "insta.jpg", and the saved copy keeps that ending; the content is PNG
        // despite the extension.
        image = new File(folder, "1700000000000insta.jpg");
        // Red on the left, blue on the right.
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // Only columns 0 to 19 turn red; columns 20 to 39 stay blue.
        new Canvas(picture).drawRect(0, 0, 20, 20, paint(Color.RED));
        try (FileOutputStream out = new FileOutputStream(image)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide, so the sticky ResultEvent left by the insta-page
        // delete test is removed here and cannot reach another test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private ActivityController<EditImageActivity> edit(boolean fromInstaPage) {
        // The boolean selects the insta-page behaviour used by the delete-closes-editor test; the
        // last argument is a caller tag passed as is.
        Intent intent = EditImageActivity.newIntent(app, fromInstaPage, image.getAbsolutePath(), "download_manager");
        return Robolectric.buildActivity(EditImageActivity.class, intent).setup();
    }

    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    /** The mean row of the pixels of this colour (red or blue channel above 200, the others below 60). */
    private static double meanRow(Bitmap bitmap, boolean red) {
        // Counts the pixels whose chosen channel is above 200 while the other two are below 60,
        // and sums their row indices. In the unturned image each half has 400 such pixels and a
        // mean row of 9.5. An unscaled 20 by 40 copy turned clockwise would give 9.5 for red and
        // 29.5 for blue. The count check rejects a decode with too few matching pixels.
        long sum = 0;
        long count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                int main = red ? Color.red(c) : Color.blue(c);
                int other = red ? Color.blue(c) : Color.red(c);
                if (main > 200 && other < 60 && Color.green(c) < 60) {
                    sum += y;
                    count++;
                }
            }
        }
        assertTrue(count > 100);
        return (double) sum / count;
    }

    @Test
    public void aTurnedImageIsSavedAsACopyOnBackAndTheNextBackCloses() throws Exception {
        EditImageActivity activity = edit(false).get();
        // Rotating is only meaningful once the drawable has loaded.
        waitFor("the picture", () -> activity.editImage.getDrawable() != null);
        activity.findViewById(R.id.rotate_button).performClick();
        assertEquals(90f, activity.editImage.getRotation(), 0f);

        // The first back does not close the editor. It saves the turned picture as a new file and
        // stores that file's path in AppPrefs.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        File saved = new File(new AppPrefs(app).getSharePath());
        assertTrue(saved.getName().endsWith("insta.jpg"));
        // The copy is a different file from the source, so the original stays in place, as the
        // exists check below confirms.
        assertNotEquals(image, saved);
        // The picture turned a quarter clockwise: its red left half now lies above the blue one.
        byte[] png = Files.readAllBytes(saved.toPath());
        Bitmap snapshot = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertTrue(meanRow(snapshot, true) < meanRow(snapshot, false));
        assertTrue(image.exists());
        assertFalse(activity.isFinishing());
        // With the copy already saved, the next back finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheImageAndDeleteAsksInThePromptThenGoesHome() throws Exception {
        EditImageActivity activity = edit(false).get();
        activity.findViewById(R.id.share_button).performClick();
        // The share button starts a chooser; the actual send intent is wrapped in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.delete_button).performClick();
        // Delete does not remove the file itself. It starts ShowAdsDialog, which has to be built
        // from that intent and confirmed.
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowAdsDialog.class.getName(), prompt.getComponent().getClassName());
        ShowAdsDialog dialog = Robolectric.buildActivity(ShowAdsDialog.class, prompt).setup().get();
        dialog.findViewById(R.id.ok_btn).performClick();

        assertFalse(image.exists());
        assertEquals(app.getString(R.string.image_delete), ShadowToast.getTextOfLatestToast());
        // After deleting, the dialog sends the user to DashboardActivity and finishes.
        assertEquals(DashboardActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void deletingFromTheInstaPageClosesTheEditorThroughItsEvent() throws Exception {
        ActivityController<EditImageActivity> editor = edit(true);
        editor.get().findViewById(R.id.delete_button).performClick();
        Intent prompt = shadowOf(editor.get()).getNextStartedActivity();
        // Pausing and stopping the editor matches it being covered by the dialog.
        editor.pause().stop();
        ShowAdsDialog dialog = Robolectric.buildActivity(ShowAdsDialog.class, prompt).setup().get();
        dialog.findViewById(R.id.ok_btn).performClick();
        assertFalse(image.exists());

        // Restarting the editor lets it act on the result event and finish. The sticky event stays
        // on the bus, and its id is expected to be 111110.
        editor.start();
        waitFor("the editor to close", () -> editor.get().isFinishing());
        assertEquals(111110L, EventBus.getDefault().getStickyEvent(ResultEvent.class).id);
    }

    @Test
    public void imagePreviewShowsTheFileAndItsBackArrowCloses() {
        // ImagePreview reads the image path from the "filepath" extra.
        Intent intent = new Intent(app, ImagePreview.class).putExtra("filepath", image.getAbsolutePath());
        ImagePreview preview = Robolectric.buildActivity(ImagePreview.class, intent).setup().get();
        assertTrue(preview.image.getVisibility() == android.view.View.VISIBLE);
        preview.findViewById(R.id.pri_back).performClick();
        assertTrue(preview.isFinishing());
    }
}
