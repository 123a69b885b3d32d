/*
 * Two Robolectric checks of small screens. DeleteDataActivity's delete and cancel buttons each
 * finish the activity, with RESULT_OK and RESULT_CANCELED respectively. AppDetailActivity fills
 * its title and details views from the MediaItem placed in the static AppInfoHolder singleton. The
 * detail test first writes a real 4096-byte file, so the size and path shown come from an existing
 * file.
 */
package app.media.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.drasator.sharenow.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.share.util.AppInfoHolder;
import app.share.util.MediaItem;

/** The delete prompt answers as its caller expects; the detail card shows a file's name, size and path. */
@RunWith(RobolectricTestRunner.class)
public class DeleteDataAndAppDetailTest {

    @Test
    public void deleteConfirmsWithOkAndCancelLeavesNoResult() {
        // Built without an intent; only the button pressed decides the result code read back
        // through the shadow.
        DeleteDataActivity confirm = Robolectric.buildActivity(DeleteDataActivity.class).setup().get();
        confirm.findViewById(R.id.delete).performClick();
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        // A second, separate instance, because the first has already finished.
        DeleteDataActivity cancel = Robolectric.buildActivity(DeleteDataActivity.class).setup().get();
        cancel.findViewById(R.id.cancel).performClick();
        assertTrue(cancel.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
    }

    @Test
    public void detailCardShowsTheFileNameSizeAndPath() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.mp3");
        Files.write(file.toPath(), new byte[4096]);
        MediaItem item = new MediaItem();
        item.mediaType = 4;
        item.mediaPath = file.getAbsolutePath();
        item.applicationInfo = RuntimeEnvironment.getApplication().getApplicationInfo();
        // The intent carries only a flag, so the activity must find its item in this holder. It
        // has to be set before the activity is built.
        AppInfoHolder.instance.appInfo = item;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class).putExtra("isTextAttached", true);
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
        assertEquals("song.mp3", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        String details = ((TextView) detail.findViewById(R.id.txt_details)).getText().toString();
        assertTrue(details, details.contains(file.getAbsolutePath()));
        // The text must begin with the size label and contain the absolute path; the exact size
        // figure is not pinned.
        assertTrue(details, details.startsWith("Size:"));
    }
}
