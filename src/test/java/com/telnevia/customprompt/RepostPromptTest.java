/*
 * Drives PostWA_Status, which sends a status image to the com.whatsapp package, and also
 * VideoCompletedPrompt. The image comes either from the "path" extra or from a gallery pick. The
 * pick is routed through Custum_Dialog_Pick_From and returned as an activity result. With neither,
 * submit only shows a toast. Each prompt finishes once a button is handled, and each case destroys
 * its controllers at the end.
 */
package com.telnevia.customprompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.drasator.sharenow.R;
import com.telnevia.whatsappstatus.helper.Custum_Dialog_Pick_From;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The repost prompt posts what it was given, or what is picked, to WhatsApp; cancel posts nothing. */
@RunWith(RobolectricTestRunner.class)
public class RepostPromptTest {

    @Test
    public void submitSendsTheGivenStatusToWhatsApp() {
        // The path need not exist; only the URI built from it is compared.
        String path = "/sdcard/SHAREnow/WhatsApp story /b.jpg";
        ActivityController<PostWA_Status> c = Robolectric.buildActivity(PostWA_Status.class,
                new Intent().putExtra("path", path)).setup();
        c.get().findViewById(R.id.post_submit).performClick();
        Intent send = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent is bound to that package rather than going through a chooser.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(c.get().isFinishing());
        c.destroy();
    }

    @Test
    public void withNothingChosenSubmitNeedsWhatsAppAndCancelPostsNothing() {
        // There is no "path" extra, and the test environment has no com.whatsapp package
        // installed, so submit can only show the toast.
        ActivityController<PostWA_Status> c = Robolectric.buildActivity(PostWA_Status.class).setup();
        c.get().findViewById(R.id.post_submit).performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        assertTrue(c.get().isFinishing());
        c.destroy();

        // A fresh controller, so the cancel check cannot see activities started by the previous
        // instance.
        c = Robolectric.buildActivity(PostWA_Status.class).setup();
        c.get().findViewById(R.id.post_cancel).performClick();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        assertTrue(c.get().isFinishing());
        c.destroy();
    }

    @Test
    public void galleryPickBecomesTheStatusToPost() {
        ActivityController<PostWA_Status> c = Robolectric.buildActivity(PostWA_Status.class).setup();
        PostWA_Status post = c.get();
        // Tapping the preview opens Custum_Dialog_Pick_From rather than a picker directly.
        post.findViewById(R.id.post_preview).performClick();
        Intent pickIntent = shadowOf(post).getNextStartedActivity();
        assertEquals(Custum_Dialog_Pick_From.class.getName(), pickIntent.getComponent().getClassName());

        Custum_Dialog_Pick_From pick = Robolectric.buildActivity(Custum_Dialog_Pick_From.class, pickIntent).setup().get();
        pick.findViewById(R.id.pick_from_gallery).performClick();
        assertTrue(pick.isFinishing());
        // The content picker shows up as the next started activity read through the post screen's
        // shadow.
        Intent gallery = shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());

        Uri picked = Uri.fromFile(new File(post.getCacheDir(), "picked.jpg"));
        // Delivers RESULT_OK for the gallery intent, as if the user had picked the file; the file
        // itself is never created.
        shadowOf(post).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        post.findViewById(R.id.post_submit).performClick();
        assertEquals(picked, shadowOf(post).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
        c.destroy();
    }

    @Test
    public void videoCompletedPromptReturnsWhichButtonWasPressed() {
        VideoCompletedPrompt ok = Robolectric.buildActivity(VideoCompletedPrompt.class).setup().get();
        // Reset after setup because the flag is static and may still hold a value from an earlier
        // case.
        VideoCompletedPrompt.okPressed = false;
        ok.findViewById(R.id.completed_card).performClick();
        // Clicking the card area leaves the prompt open.
        assertTrue(!ok.isFinishing());
        ok.findViewById(R.id.completed_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(ok).getResultCode());
        assertTrue(VideoCompletedPrompt.okPressed);

        VideoCompletedPrompt cancel = Robolectric.buildActivity(VideoCompletedPrompt.class).setup().get();
        cancel.findViewById(R.id.completed_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
        assertTrue(cancel.isFinishing());
    }
}
