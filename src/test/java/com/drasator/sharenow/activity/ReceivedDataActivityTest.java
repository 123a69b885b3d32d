/*
 * Checks the received-files screen against real files in the folders that DateFormats.getDirectory
 * returns. The first test seeds the Images folder, then reads the list's counts and what its
 * clicks start. The second seeds one video and follows it through ReceivedFilesActivityNew into
 * VideoPlayer. Both tests lay out the list by hand before touching rows, and clear() empties both
 * folders after each test so no file carries into the next one.
 */
package com.drasator.sharenow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.evdadex.share.activity.ReceivedFilesActivityNew;
import com.evdadex.share.activity.VideoPlayer;

import app.share.util.DateFormats;
import app.share.util.FileUtils;

/** Job 3's received list: counts per type folder; a folder with files opens its grid; a video plays. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedDataActivityTest {

    /** The received folders outlive a test here. */
    @After
    public void clear() {
        // Both folders that the tests seed are emptied, so each test starts with zero received
        // files.
        for (String type : new String[]{"Images", "Videos"}) {
            for (File file : DateFormats.getDirectory(type).listFiles()) {
                file.delete();
            }
        }
    }

    @Test
    public void countsTheReceivedFilesAndOpensAFolderWithFiles() throws Exception {
        File images = DateFormats.getDirectory("Images");
        new File(images, "a.jpg").createNewFile();
        new File(images, "b.png").createNewFile();
        // The dot-file is seeded next to two images, and the expected count of 2 below shows it is
        // left out.
        new File(images, ".hidden").createNewFile();

        ReceivedDataActivity screen = Robolectric.buildActivity(ReceivedDataActivity.class).setup().get();
        // A ListView creates its child rows only on layout, so it is measured and laid out first;
        // without this, getChildAt(0) would be null.
        screen.list.measure(0, 0);
        screen.list.layout(0, 0, 1000, 2000);
        assertEquals("Images (2)", ((TextView) screen.list.getChildAt(0)).getText().toString());
        assertEquals("Videos (0)", ((TextView) screen.list.getChildAt(1)).getText().toString());

        // Videos holds 0 files here, so tapping its row starts no activity.
        screen.list.performItemClick(screen.list.getChildAt(1), 1, 1);
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Tapping Images hands the grid its media type, the folder's absolute path and the same
        // count of 2 that the row label shows.
        screen.list.performItemClick(screen.list.getChildAt(0), 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReceivedFilesActivityNew.class.getName(), open.getComponent().getClassName());
        assertEquals(FileUtils.FILE_TYPE_PICTURE, open.getIntExtra("mediaType", -1));
        assertEquals(images.getAbsolutePath(), open.getStringExtra("mediaDirectory"));
        assertEquals(2, open.getIntExtra("fileCount", 0));
    }

    @Test
    public void aReceivedVideoPlaysWithItsFilesDate() throws Exception {
        // Storage read and write are granted before any screen opens in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File clip = new File(DateFormats.getDirectory("Videos"), "clip.mp4");
        // 1000 zero bytes give the clip a non-empty body, and the fixed modification time in ms
        // since the epoch is what the player's date label must show.
        Files.write(clip.toPath(), new byte[1000]);
        assertTrue(clip.setLastModified(1_700_000_123_000L));
        // ShadowMediaPlayer only prepares sources it holds media info for, so the clip's path is
        // registered with a duration of 1000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(clip.getPath())),
                new ShadowMediaPlayer.MediaInfo(1000, 0));

        ReceivedDataActivity screen = Robolectric.buildActivity(ReceivedDataActivity.class).setup().get();
        screen.list.measure(0, 0);
        screen.list.layout(0, 0, 1000, 2000);
        // Row 1 is Videos, and the intent it starts is fed straight into the
        // ReceivedFilesActivityNew built next.
        screen.list.performItemClick(screen.list.getChildAt(1), 1, 1);
        ReceivedFilesActivityNew videos = Robolectric.buildActivity(ReceivedFilesActivityNew.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // Polls until mAdapter is set, for at most 200 rounds of 20 ms (about 4 s), idling the
        // main looper each round so posted work runs.
        for (int i = 0; i < 200 && videos.mAdapter == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // EXACTLY specs of 1000 by 2000 px give the RecyclerView a real size; without one it binds
        // no rows and findViewHolderForAdapterPosition returns null.
        videos.list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        videos.list.layout(0, 0, 1000, 2000);
        // Row 0 is the day's header, row 1 the video.
        videos.list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The video row's intent launches VideoPlayer, whose date label must equal DATE_FORMAT
        // applied to the clip's last-modified time set above.
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, shadowOf(videos).getNextStartedActivity()).setup().get();
        assertEquals(VideoPlayer.DATE_FORMAT.format(new Date(clip.lastModified())), player.date.getText().toString());
    }
}
