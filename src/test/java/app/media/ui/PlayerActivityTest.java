/*
 * Drives PlayerActivity under Robolectric's ShadowMediaPlayer, with FirebaseAnalytics replaced by
 * a shadow that records nothing. Tracks are real files in the folder
 * DateFormats.getDirectory("Audios") returns. Each track is registered with the player shadow
 * under both its file Uri and its path, with a length of 180000 ms. Tests either let the activity
 * scan that folder or pass MediaItems in "key_media_list", with "key_file_path" picking the
 * starting track. They then read the playlist, currentIndex, the buttons and the views.
 */
package app.media.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import android.app.AlertDialog;

import com.drasator.sharenow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import app.files.ui.PickerFixtures;
import app.files.ui.ShadowFirebaseAnalytics;
import app.share.util.DateFormats;
import app.share.util.MediaItem;

/**
 * Job 19: music plays in PlayerActivity; the playlist is newest first, next and previous wrap
 * around, the play button pauses and resumes, and delete removes the track after a confirmation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseAnalytics.class, instrumentedPackages = "com.google.firebase.analytics")
public class PlayerActivityTest {

    @org.junit.Before
    public void setUp() {
        // Creates the providers before any activity is built, so queries made during setup find
        // them registered.
        PickerFixtures.registerProviders();
    }

    private static File track(String name, long modified) throws Exception {
        // The received-audio folder, as the app resolves it.
        File file = new File(DateFormats.getDirectory("Audios"), name);
        java.nio.file.Files.write(file.toPath(), new byte[300]);
        // The modification time is what orders the scanned playlist, newest first.
        file.setLastModified(modified);
        Context context = RuntimeEnvironment.getApplication();
        // 180000 ms is three minutes, shown later as 03:00; the 0 is the shadow's preparation
        // delay.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(180000, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(file)), info);
        // The shadow needs a MediaInfo for each data source it is given. Registering both the Uri
        // form and the path form covers either way the player opens the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), info);
        return file;
    }

    private static String title(PlayerActivity activity) {
        return ((TextView) activity.findViewById(R.id.audio_name)).getText().toString();
    }

    @Test
    public void playsTheChosenTrackAndWrapsAroundThePlaylist() throws Exception {
        // Removes files left in the shared folder, so the scan finds exactly the three tracks
        // written below.
        for (File old : DateFormats.getDirectory("Audios").listFiles()) {
            old.delete();
        }
        // Modified at 1,000,000, 2,000,000 and 3,000,000 ms, so the newest-first playlist is
        // c_newest, b_new, a_old.
        File older = track("a_old.mp3", 1_000_000L);
        File newer = track("b_new.mp3", 2_000_000L);
        File newest = track("c_newest.mp3", 3_000_000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("key_file_path", newer.getPath());
        // The chosen b_new sits at index 1 in that order, which the asserts below expect.
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();

        // The received-audio folder is scanned when no list comes with the intent.
        assertEquals(3, activity.playlist.size());
        assertEquals(newest, activity.playlist.get(0));
        assertEquals(1, activity.currentIndex);
        assertEquals("b_new.mp3", title(activity));
        assertTrue(activity.mediaPlayer.isPlaying());
        // The track's length and its file's size (300 bytes), also once the progress has moved on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // 03:00 comes from the 180000 ms length. 0.29 KB comes from 300 / 1024 ≈ 0.293, shown to
        // two decimals, and the label must still read so after 250 ms of progress updates.
        assertEquals("03:00 | 0.29 KB", ((TextView) activity.findViewById(R.id.audio_size)).getText().toString());

        // The same button toggles: the first click pauses and the second resumes.
        activity.playButton.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        activity.playButton.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());

        // From index 1, next moves to 2 (a_old). Next again from the last index wraps to 0
        // (c_newest), and previous from 0 wraps back to the last index (a_old).
        activity.nextButton.performClick();
        assertEquals("a_old.mp3", title(activity));
        activity.nextButton.performClick();
        assertEquals("c_newest.mp3", title(activity));
        activity.previousButton.performClick();
        assertEquals("a_old.mp3", title(activity));
        assertEquals(older, activity.playlist.get(activity.currentIndex));
    }

    @Test
    public void aTrackNoPlayerCanOpenClosesThePlayer() throws Exception {
        // No MediaInfo is registered for this file. Instead the shadow is told to throw
        // IOException when the player opens its Uri.
        File broken = new File(DateFormats.getDirectory("Audios"), "broken.mp3");
        java.nio.file.Files.write(broken.toPath(), new byte[10]);
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(broken)), new java.io.IOException());
        MediaItem item = new MediaItem();
        item.mediaPath = broken.getAbsolutePath();
        // Passing a list skips the folder scan, so the broken file is the only track.
        ArrayList<MediaItem> items = new ArrayList<>();
        items.add(item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("key_file_path", broken.getPath()).putExtra("key_media_list", items);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // Finishing already during setup means the activity closes when the player cannot open the
        // track.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playsAGivenListAndDeletesTheCurrentTrack() throws Exception {
        // Passed as a list, so only these two are played even if other files sit in the folder.
        File first = track("one.mp3", 1_000_000L);
        File second = track("two.mp3", 2_000_000L);
        ArrayList<MediaItem> items = new ArrayList<>();
        for (File file : new File[]{first, second}) {
            MediaItem item = new MediaItem();
            item.mediaPath = file.getAbsolutePath();
            items.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("key_file_path", first.getPath()).putExtra("key_media_list", items);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        assertEquals("one.mp3", title(activity));

        activity.findViewById(R.id.iv_delete).performClick();
        // Pressing delete pauses playback before the confirmation dialog appears.
        assertFalse(activity.mediaPlayer.isPlaying());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the deletion and the follow-up finish 300 ms of main-looper time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(first.exists());
        assertTrue(second.exists());
        // Only the current track's file is removed, and the player closes afterwards.
        assertTrue(activity.isFinishing());
    }
}
