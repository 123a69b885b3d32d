/*
 * Opens the image preview on a file made by PickerFixtures, passing its path and a video-gallery
 * flag as extras. It checks the header, the share chooser and the delete confirmation. setUp
 * registers the fixture providers before each test. open builds the activity for one file and runs
 * it through setup.
 */
package com.drasator.sharenow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drasator.sharenow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.files.ui.PickerFixtures;
import app.files.ui.ShadowFirebaseAnalytics;

/**
 * Job 18: a picked image opens in ImagePriview, which shares it and deletes it after a
 * confirmation; gallery videos get no delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseAnalytics.class, instrumentedPackages = "com.google.firebase.analytics")
public class ImagePriviewTest {

    @org.junit.Before
    public void setUp() {
        PickerFixtures.registerProviders();
    }

    private static ImagePriview open(File file, boolean videoGallery) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePriview.class)
                .putExtra("fileuri", file.getAbsolutePath()).putExtra("boolean_videogallery", videoGallery);
        return Robolectric.buildActivity(ImagePriview.class, intent).setup().get();
    }

    @Test
    public void sharesAndDeletesTheImage() throws Exception {
        File file = PickerFixtures.file("DCIM/Camera/sunset.jpg", 120);
        ImagePriview activity = open(file, false);
        // The header shows only the file name, not the DCIM/Camera folders.
        assertEquals("sunset.jpg", ((TextView) activity.findViewById(R.id.text_header)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.del_option).getVisibility());

        activity.findViewById(R.id.share).performClick();
        // The share is wrapped in a chooser, and the actual ACTION_SEND intent rides in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());

        // Declining keeps the file; confirming deletes it and closes the preview.
        activity.findViewById(R.id.delete).performClick();
        // The cast holds only if the activity shows an appcompat AlertDialog; a framework dialog
        // would fail here with ClassCastException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work the button posted before the file and finishing
        // state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(file.exists());
        assertFalse(activity.isFinishing());
        // The negative button closed the first dialog, so the delete is clicked again to get a new
        // one.
        activity.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void galleryVideosHideTheDelete() throws Exception {
        // The file is a .jpg, yet the delete is hidden, so only the extra decides it, not the file
        // type.
        File file = PickerFixtures.file("DCIM/Camera/frame.jpg", 120);
        ImagePriview activity = open(file, true);
        assertEquals(View.GONE, activity.findViewById(R.id.del_option).getVisibility());
    }
}
