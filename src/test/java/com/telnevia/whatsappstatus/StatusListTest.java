/*
 * Checks the status saver's listing of the WhatsApp status folder that StatusFolder writes.
 * StatusLauncherActivity shows newest-first preview circles and a grid, and ViewAllStories shows
 * the full grid and the empty state. Tapping an image opens StoryActivity or
 * GalleryStoryCaseActivity, and tapping a video opens GalleryVideoPlayer. A ResultEvent with code
 * 7777 is posted on the default EventBus only when a launch finds more statuses than the one
 * before.
 */
package com.telnevia.whatsappstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.ManifestProviders;
import com.drasator.sharenow.R;
import com.telnevia.MainLooperWait;
import com.telnevia.whatsappstatus.activity.GalleryStoryCaseActivity;
import com.telnevia.whatsappstatus.activity.StoryActivity;
import com.telnevia.whatsappstatus.activity.splash.ViewAllStories;
import com.telnevia.whatsappstatus.video.GalleryVideoPlayer;

import app.status.core.helper.ResultEvent;

import java.io.File;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The status saver lists WhatsApp's status folder and opens what is tapped. */
@RunWith(RobolectricTestRunner.class)
public class StatusListTest {

    @Before
    public void setUp() {
        ManifestProviders.create();
    }

    /**
     * Reads the file path the shown bitmap was decoded from; the drawable must be a
     * BitmapDrawable, or the cast throws.
     */
    private static String shownPath(ImageView image) {
        return shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromPath();
    }

    @Test
    public void launcherListsStatusesNewestFirstWithVideosMarked() throws Exception {
        StatusFolder.fill();
        StatusLauncherActivity launcher = Robolectric.buildActivity(StatusLauncherActivity.class).setup().get();

        RecyclerView grid = launcher.findViewById(R.id.recyclerView);
        // Of the four files, .nomedia is left out, so three statuses are listed.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Preview circles: b.jpg, c.mp4, a.jpg; the video one carries the play mark.
        assertEquals(View.INVISIBLE, launcher.findViewById(R.id.video_bg1).getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.video_bg2).getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.main_circular3).getVisibility());
        // Only three statuses exist, so the fourth slot is hidden, and so is the empty-state text.
        assertEquals(View.GONE, launcher.findViewById(R.id.lin_bg_4).getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.tv_no_status).getVisibility());
        // The circles show the pictures, read from the files.
        ImageView newest = launcher.findViewById(R.id.main_circular1);
        ImageView oldest = launcher.findViewById(R.id.main_circular3);
        // The bitmaps are decoded after setup, so the test waits for the first and the last
        // circle.
        MainLooperWait.waitFor("the pictures", () -> newest.getDrawable() instanceof BitmapDrawable
                && oldest.getDrawable() instanceof BitmapDrawable);
    }

    /** Counts the "more statuses than last time" events (code 7777). */
    public static class NewStatusCounter {
        /**
         * Public so the test can read it after the launches.
         */
        public int count;

        @Subscribe
        public void onResult(ResultEvent event) {
            // Events with any other code are ignored.
            if (event.code == 7777L) count++;
        }
    }

    @Test
    public void newStatusEventFiresOnlyWhenTheFolderGrew() throws Exception {
        NewStatusCounter counter = new NewStatusCounter();
        // The default EventBus is shared by the whole JVM, so the counter is unregistered at the
        // end of the test.
        EventBus.getDefault().register(counter);
        StatusFolder.fill();
        Robolectric.buildActivity(StatusLauncherActivity.class).setup();
        // Two launches over the same three statuses give one event: the first launch finds more
        // than before, the second does not.
        Robolectric.buildActivity(StatusLauncherActivity.class).setup();
        assertEquals(1, counter.count);
        StatusFolder.put("d.jpg", 9);
        // d.jpg brings the folder to four statuses, more than the last launch saw, so the count
        // rises to 2.
        Robolectric.buildActivity(StatusLauncherActivity.class).setup();
        assertEquals(2, counter.count);
        EventBus.getDefault().unregister(counter);
    }

    @Test
    public void emptyOrMissingFolderShowsTheEmptyState() {
        // No fill() has run, so the status folder is missing here.
        ViewAllStories missing = Robolectric.buildActivity(ViewAllStories.class).setup().get();
        assertEquals(View.VISIBLE, missing.findViewById(R.id.tv_no_status).getVisibility());

        // The folder now exists but holds no files; the grid then gets no adapter at all.
        StatusFolder.dir().mkdirs();
        StatusLauncherActivity launcher = Robolectric.buildActivity(StatusLauncherActivity.class).setup().get();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.tv_no_status).getVisibility());
        assertNull(((RecyclerView) launcher.findViewById(R.id.recyclerView)).getAdapter());
    }

    @Test
    public void tappedImageStartsStoriesThatStepToTheEnd() throws Exception {
        StatusFolder.fill();
        StatusLauncherActivity launcher = Robolectric.buildActivity(StatusLauncherActivity.class).setup().get();
        // Circle 1 holds b.jpg, the newest image.
        launcher.findViewById(R.id.main_circular1).performClick();
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertEquals(StoryActivity.class.getName(), open.getComponent().getClassName());

        StoryActivity story = Robolectric.buildActivity(StoryActivity.class, open).setup().get();
        // The story holds two entries, b.jpg and a.jpg; the video is not part of the image story.
        assertEquals(2, story.spv.getChildCount());
        assertTrue(shownPath(story.image).endsWith("b.jpg"));
        // After just over 5 seconds the story steps from b.jpg to a.jpg and stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertTrue(shownPath(story.image).endsWith("a.jpg"));
        assertFalse(story.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        // One more step past the last image closes the story.
        assertTrue(story.isFinishing());
    }

    @Test
    public void tappedVideoPlaysAndGridImageOpensTheStoryCase() throws Exception {
        StatusFolder.fill();
        StatusLauncherActivity launcher = Robolectric.buildActivity(StatusLauncherActivity.class).setup().get();
        // Circle 2 holds c.mp4, so the video player is started with the file's absolute path.
        launcher.findViewById(R.id.main_circular2).performClick();
        Intent play = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GalleryVideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(StatusFolder.dir(), "c.mp4").getAbsolutePath(), play.getStringExtra("video"));
        // The path must be registered with the shadow media player, or the player would not accept
        // it.
        StatusFolder.playable(play.getStringExtra("video"));
        assertFalse(Robolectric.buildActivity(GalleryVideoPlayer.class, play).setup().get().isFinishing());

        ViewAllStories all = Robolectric.buildActivity(ViewAllStories.class).setup().get();
        RecyclerView grid = all.findViewById(R.id.all_post);
        grid.measure(0, 0);
        // Laying out the grid makes it create the holder that is clicked next.
        grid.layout(0, 0, 1000, 2000);
        // Position 2 in newest-first order is a.jpg, the oldest file.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = shadowOf(all).getNextStartedActivity();
        assertEquals(GalleryStoryCaseActivity.class.getName(), open.getComponent().getClassName());
        GalleryStoryCaseActivity viewer = Robolectric.buildActivity(GalleryStoryCaseActivity.class, open).setup().get();
        assertTrue(shownPath(viewer.image).endsWith("a.jpg"));
        // A grid tap shows only the tapped image, so the story case holds a single entry.
        assertEquals(1, viewer.spv.getChildCount());
    }
}
