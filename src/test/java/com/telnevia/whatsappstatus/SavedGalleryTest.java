/*
 * Checks the status saver's saved gallery. Statuses laid out by StatusFolder are saved from the
 * image viewer and the video player, and the copies must appear in the save folder and in
 * OwnGallary's image and video tabs. A delete from the gallery goes through ImagePreview and then
 * DeleteConfirmPrompt, and only the yes button removes the file. The "dummmydownload" preference
 * is set by a save and cleared again when the gallery opens.
 */
package com.telnevia.whatsappstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.ManifestProviders;
import com.drasator.sharenow.R;
import com.telnevia.customprompt.DeleteConfirmPrompt;
import com.telnevia.customprompt.ImagePreview;
import com.telnevia.whatsappstatus.activity.GalleryStoryCaseActivity;
import com.telnevia.whatsappstatus.activity.OwnGallary;
import com.telnevia.whatsappstatus.video.GalleryVideoPlayer;

import app.status.core.helper.AlarmSettings;
import app.ui.dashboard.fragments.ImagesFragment;
import app.ui.dashboard.fragments.VideosFragment;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Saving copies a status into the save folder; the saved gallery lists it and deletes it on a yes. */
@RunWith(RobolectricTestRunner.class)
public class SavedGalleryTest {

    @Before
    public void setUp() throws Exception {
        // Runs before the activities are built in each test.
        ManifestProviders.create();
        // Writes a.jpg, c.mp4, b.jpg and .nomedia into the status folder, so every test starts
        // from the same files.
        StatusFolder.fill();
    }

    /**
     * Finds the fragment whose class is exactly tab; the cast means that class must be
     * ImagesFragment or a subclass of it.
     */
    private static RecyclerView list(OwnGallary gallery, Class<? extends Fragment> tab) {
        for (Fragment f : gallery.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == tab) {
                RecyclerView list = ((ImagesFragment) f).list;
                // Measuring and laying out the list makes it create view holders, which
                // findViewHolderForAdapterPosition needs.
                list.measure(0, 0);
                list.layout(0, 0, 1000, 2000);
                return list;
            }
        }
        // Fails the test when no fragment of the requested class is attached.
        throw new AssertionError("no tab " + tab);
    }

    @Test
    public void savedImageAndVideoLandInTheSaveFolderAndTheGallery() {
        String image = new File(StatusFolder.dir(), "a.jpg").getAbsolutePath();
        GalleryStoryCaseActivity viewer = Robolectric.buildActivity(GalleryStoryCaseActivity.class,
                new Intent().putExtra("path", image)).setup().get();
        // Saving copies the file under its own name into StatusFolder.saved().
        viewer.fab_save.performClick();
        assertTrue(new File(StatusFolder.saved(), "a.jpg").isFile());
        assertEquals(View.VISIBLE, viewer.btnsaved.getVisibility());
        // The default is false, so this passes only if the save stored true.
        assertTrue(new AlarmSettings(viewer).preferences.getBoolean("dummmydownload", false));

        String video = new File(StatusFolder.dir(), "c.mp4").getAbsolutePath();
        // Registers the path with the shadow media player before the player activity is built.
        StatusFolder.playable(video);
        GalleryVideoPlayer player = Robolectric.buildActivity(GalleryVideoPlayer.class,
                new Intent().putExtra("video", video)).setup().get();
        player.findViewById(R.id.set_status_video).performClick();
        assertTrue(new File(StatusFolder.saved(), "c.mp4").isFile());

        OwnGallary gallery = Robolectric.buildActivity(OwnGallary.class).setup().get();
        // Each tab counts only its own kind, so the one saved image and the one saved video give a
        // count of 1 each.
        assertEquals(1, list(gallery, ImagesFragment.class).getAdapter().getItemCount());
        assertEquals(1, list(gallery, VideosFragment.class).getAdapter().getItemCount());
        // Opening the gallery puts the saved icon out again.
        assertFalse(new AlarmSettings(gallery).preferences.getBoolean("dummmydownload", true));
    }

    @Test
    public void deletingFromTheGalleryAsksThenRemovesOnlyOnYes() {
        String image = new File(StatusFolder.dir(), "b.jpg").getAbsolutePath();
        Robolectric.buildActivity(GalleryStoryCaseActivity.class, new Intent().putExtra("path", image))
                .setup().get().fab_save.performClick();
        File saved = new File(StatusFolder.saved(), "b.jpg");

        OwnGallary gallery = Robolectric.buildActivity(OwnGallary.class).setup().get();
        // Tapping the first image row must start ImagePreview.
        list(gallery, ImagesFragment.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImagePreview.class.getName(), preview.getComponent().getClassName());
        ActivityController<ImagePreview> previewController = Robolectric.buildActivity(ImagePreview.class, preview).setup();
        previewController.get().findViewById(R.id.preview_delete).performClick();
        // The delete button does not remove the file; it starts the confirmation prompt through
        // this intent.
        Intent ask = shadowOf(previewController.get()).getNextStartedActivity();

        DeleteConfirmPrompt no = Robolectric.buildActivity(DeleteConfirmPrompt.class, ask).setup().get();
        // The prompt's buttons belong to a dialog, so they are reached through the latest shown
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_no).performClick();
        assertTrue(no.isFinishing());
        // After no the prompt closes and the saved file is kept.
        assertTrue(saved.exists());

        // The same intent is replayed to open a second prompt, this time answered yes.
        DeleteConfirmPrompt yes = Robolectric.buildActivity(DeleteConfirmPrompt.class, ask).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.delete_yes).performClick();
        assertFalse(saved.exists());
        assertFalse(dialog.isShowing());
        // Yes deletes the file, dismisses the dialog and finishes the prompt.
        assertTrue(yes.isFinishing());

        // Back in the preview, the deleted image closes it; the gallery's list is read again.
        previewController.pause().resume();
        assertTrue(previewController.get().isFinishing());
        OwnGallary again = Robolectric.buildActivity(OwnGallary.class).setup().get();
        // A new gallery reads the save folder again and lists no image.
        assertEquals(0, list(again, ImagesFragment.class).getAdapter().getItemCount());
    }
}
