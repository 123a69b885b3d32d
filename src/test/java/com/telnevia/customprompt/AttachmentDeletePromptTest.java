/*
 * Opens AttachmentDeletePrompt with a caller tag and a file path. A small ContentProvider,
 * registered under the media store authority, records which index rows get removed. Cancel must
 * keep the file. Confirm must delete it and clear DownloadFragment's pending-delete flag. Only the
 * "mediafragment" caller also removes the media index row.
 */
package com.telnevia.customprompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.drasator.sharenow.R;
import com.telnevia.fragment.DownloadFragment;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The download delete prompt removes the file only on confirm, and clears the pending-delete flag. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentDeletePromptTest {

    /** The media index: records the paths whose rows were deleted. */
    public static class MediaIndex extends ContentProvider {
        /**
         * Static and never cleared, so it gathers entries from every prompt in the test; the later
         * asserts depend on its running contents.
         */
        static final List<String> deleted = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        /**
         * Takes the first selection argument as the path and reports one row removed, so it needs
         * a non-empty argument array.
         */
        @Override public int delete(Uri u, String s, String[] a) { deleted.add(a[0]); return 1; }
    }

    private static AttachmentDeletePrompt open(String caller, File file) {
        return Robolectric.buildActivity(AttachmentDeletePrompt.class,
                new Intent().putExtra("caller", caller).putExtra("path", file.getPath())).setup().get();
    }

    @Test
    public void confirmDeletesForEitherCallerAndCancelKeepsTheFile() throws Exception {
        // An app-specific external folder, writable without storage permissions.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "clip.mp4");
        new FileOutputStream(file).close();
        // Set beforehand so the confirm step can be seen to clear it.
        DownloadFragment.deletePending = true;
        // Registering MediaIndex under MediaStore.AUTHORITY makes the prompt's media-store delete
        // land in it.
        Robolectric.setupContentProvider(MediaIndex.class, MediaStore.AUTHORITY);

        AttachmentDeletePrompt keep = open("MediaFragment", file);
        keep.findViewById(R.id.attach_cancel).performClick();
        assertTrue(keep.isFinishing());
        assertTrue(file.exists());

        // This lowercase caller is the one whose confirm also removes the media index row.
        AttachmentDeletePrompt media = open("mediafragment", file);
        media.findViewById(R.id.attach_confirm).performClick();
        assertFalse(file.exists());
        assertEquals(List.of(file.getPath()), MediaIndex.deleted);
        assertFalse(DownloadFragment.deletePending);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(media.isFinishing());

        new FileOutputStream(file).close();
        AttachmentDeletePrompt other = open("DownloadFragment", file);
        other.findViewById(R.id.attach_confirm).performClick();
        assertFalse(file.exists());
        // Still one entry: the DownloadFragment caller deleted the file without touching the media
        // index.
        assertEquals(1, MediaIndex.deleted.size());
    }
}
