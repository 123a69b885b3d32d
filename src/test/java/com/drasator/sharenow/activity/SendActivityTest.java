/*
 * Exercises SendActivity's file picking across its six tabs, with setUp seeding files, media rows
 * and one installed app through PickerFixtures. The first test checks each tab's listing, then
 * picks in several tabs and expects the shared count label and the Send intent to reflect every
 * pick. The other tests call add, addSelection and selectMediaItems directly to check refusals,
 * adding versus toggling, cancel and back. Apps travel as File objects whose path joins the app
 * name, APK path and package.
 */
package com.drasator.sharenow.activity;

import static app.files.ui.PickerFixtures.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;
import com.evdadex.share.activity.SenderDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.files.ui.AppsFragment;
import app.files.ui.DocsFragment;
import app.files.ui.MediaListFragment;
import app.files.ui.PickerFixtures;
import app.files.ui.ShadowFirebaseAnalytics;
import app.files.ui.SourceSelectFragment;
import app.files.ui.VideosFragment;
import app.media.MediaInfo;
import app.media.backup.BackupItem;
import app.share.util.FileConstants;

/**
 * Job 2 (picking): SendActivity opens with its six tabs, each listing what lies in the storage and
 * the package manager; picks in several tabs update the count, and Send hands the picked files to
 * SenderDeviceActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseAnalytics.class, instrumentedPackages = "com.google.firebase.analytics")
public class SendActivityTest {

    /**
     * Seeded in setUp; apk is the APK file that installApp returns for the one installed app.
     */
    private File image;
    private File video;
    private File song;
    private File apk;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PickerFixtures.registerProviders();
        // The image, video and song each get a file and a media row with its MIME type; the two
        // documents get only files, yet the docs tab is expected to list both.
        image = PickerFixtures.file("DCIM/Camera/beach.jpg", 300);
        video = PickerFixtures.file("Movies/Trip/clip.mp4", 500);
        song = PickerFixtures.file("Music/song.mp3", 400);
        PickerFixtures.file("Documents/report.pdf", 200);
        PickerFixtures.file("Documents/notes.txt", 100);
        PickerFixtures.row("images", image, "image/jpeg", 1000);
        PickerFixtures.row("video", video, "video/mp4", 1000);
        PickerFixtures.row("audio", song, "audio/mpeg", 1000);
        // Notes App is the only installed app these tests expect in AppsFragment.appList.
        apk = PickerFixtures.installApp(app, "com.example.notes", "Notes App", 700);
    }

    /**
     * Reduces each MediaInfo to its file name so assertions do not depend on the storage root.
     */
    private static List<String> paths(List<MediaInfo> list) {
        List<String> paths = new ArrayList<>();
        for (MediaInfo info : list) {
            paths.add(new File(info.path).getName());
        }
        return paths;
    }

    /**
     * Scrolls so the row gets a view holder, waits for it to bind, then clicks it.
     */
    private static void tap(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void tabsListTheStorageAndPicksGoToTheSenderScreen() throws Exception {
        ActivityController<SendActivity> controller = Robolectric.buildActivity(SendActivity.class).setup();
        SendActivity activity = controller.get();

        assertEquals(6, activity.tabLayout.getTabCount());
        String[] titles = {"Files", "Apps", "Images", "Videos", "Music", "Docs"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], activity.tabLayout.getTabAt(i).getText().toString());
        }
        // Without a "directory" extra the apps tab opens first.
        assertEquals(1, activity.viewPager.getCurrentItem());

        // Each tab's fragment is taken from the pager adapter and cast to its own type; index 0,
        // the files tab, is not read in this test.
        AppsFragment apps = (AppsFragment) activity.pagerAdapter.getItem(1);
        SourceSelectFragment images = (SourceSelectFragment) activity.pagerAdapter.getItem(2);
        VideosFragment videos = (VideosFragment) activity.pagerAdapter.getItem(3);
        MediaListFragment music = (MediaListFragment) activity.pagerAdapter.getItem(4);
        DocsFragment docs = (DocsFragment) activity.pagerAdapter.getItem(5);
        // appList is static, so it is read through the class; each tab's list is waited for
        // separately before its contents are checked.
        waitFor(() -> AppsFragment.appList.size() == 1);
        assertEquals("Notes App", AppsFragment.appList.get(0).appName);
        waitFor(() -> images.imageFragment.mAdapter.list.size() == 1);
        assertEquals("beach.jpg", paths(images.imageFragment.mAdapter.list).get(0));
        waitFor(() -> videos.filesFragment.mAdapter.list.size() == 1);
        assertEquals("clip.mp4", paths(videos.filesFragment.mAdapter.list).get(0));
        // The music list and its total label are reached through static accessors that take the
        // fragment.
        waitFor(() -> MediaListFragment.getAdapterList(music).size() == 1);
        assertEquals("Total Music : 1", MediaListFragment.getTotalFilesView(music).getText().toString());
        waitFor(() -> docs.data.size() == 2);
        // Documents are sorted by name.
        assertEquals("[notes.txt, report.pdf]", paths(docs.data).toString());

        // One pick in the apps tab and one in the images tab.
        tap(apps.recyclerView, 1);
        // The app sits at adapter position 1 of the apps list even though appList holds one entry,
        // and its pick already shows in the activity's shared count.
        assertEquals("1 Files Selected", activity.countText.getText().toString());
        // Images position 0 is beach.jpg, which raises the count to 2 and shows the send bar.
        tap(images.imageFragment.recyclerView, 0);
        assertEquals("2 Files Selected", activity.countText.getText().toString());
        assertEquals(View.VISIBLE, activity.ll_send.getVisibility());
        // A second tap drops the pick again, and a third brings it back.
        tap(images.imageFragment.recyclerView, 0);
        assertEquals("1 Files Selected", activity.countText.getText().toString());
        // After the third tap beach.jpg is picked again, and the song from the music tab makes 3
        // picks: the app, the image and the song.
        tap(images.imageFragment.recyclerView, 0);
        tap(music.recyclerView, 0);
        assertEquals("3 Files Selected", activity.countText.getText().toString());

        // Send starts SenderDeviceActivity with the picks as a List<File> under
        // FileConstants.folderName and finishes; the app is a File built as "app:" + name + ":" +
        // APK path + ":" + package.
        activity.btn_send.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SenderDeviceActivity.class.getName(), next.getComponent().getClassName());
        List<File> sent = (List<File>) next.getSerializableExtra(FileConstants.folderName);
        assertTrue(sent.contains(image));
        assertTrue(sent.contains(song));
        assertTrue(sent.contains(new File("app:Notes App:" + apk.getAbsolutePath() + ":com.example.notes")));
        // Exactly 3 entries means the video, never picked, is absent and no pick is duplicated.
        assertEquals(3, sent.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendWithoutPicksStaysAndCancelClearsEveryTab() throws Exception {
        SendActivity activity = Robolectric.buildActivity(SendActivity.class).setup().get();
        // With nothing picked, Send starts nothing and the screen stays open.
        activity.btn_send.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
        assertFalse(activity.isFinishing());

        // A missing file is refused with a toast and nothing is picked.
        assertFalse(activity.add(new File(image.getParentFile(), "gone.jpg").getAbsolutePath(), image));
        assertEquals(activity.getString(R.string.file_not_exist), ShadowToast.getTextOfLatestToast());
        // add takes a path and the object it describes, and returns true when that path is now
        // picked.
        assertTrue(activity.add(image.getAbsolutePath(), image));
        assertTrue(activity.add(video.getAbsolutePath(), video));
        assertEquals(2, activity.selectedFiles.size());
        // Cancel empties both selectedFiles and extras and hides the send bar.
        activity.btn_cancel.performClick();
        assertEquals(0, activity.selectedFiles.size());
        assertEquals(0, activity.extras.size());
        assertEquals(View.GONE, activity.ll_send.getVisibility());
    }

    @Test
    public void searchResultsAreAddedNotToggledAndBackClearsFirst() throws Exception {
        SendActivity activity = Robolectric.buildActivity(SendActivity.class).setup().get();
        waitFor(() -> AppsFragment.appList.size() == 1);
        // The static entry is renamed in place so that the '/' handling shows in the encoded File.
        AppsFragment.appList.get(0).appName = "Notes/Pro";
        MediaInfo photo = new MediaInfo();
        photo.path = image.getAbsolutePath();
        // The photo carries the image's real size, while the app entry gets no size, only an
        // upper-cased APK path.
        photo.size = image.length();
        MediaInfo appEntry = new MediaInfo();
        appEntry.mediaType = 4;
        appEntry.path = apk.getAbsolutePath().toUpperCase();
        ArrayList<MediaInfo> picked = new ArrayList<>();
        picked.add(photo);
        picked.add(appEntry);

        // Results handed over twice stay picked (added, not toggled); the app is found by its
        // APK path ignoring case and travels with '/' in its name turned into a space.
        activity.selectMediaItems(picked);
        // The second call with the same list leaves the count at 2.
        activity.selectMediaItems(picked);
        assertEquals(2, activity.selectedFiles.size());
        assertTrue(activity.isFileSelected(image));
        assertTrue(activity.isFileSelected(new File("app:Notes Pro:" + apk.getAbsolutePath() + ":com.example.notes")));

        // A tap on a picked file drops it; an app without a size is refused.
        assertFalse(activity.add(image.getAbsolutePath(), photo));
        assertEquals("1 Files Selected", activity.countText.getText().toString());
        BackupItem empty = new BackupItem();
        empty.appName = "Empty";
        empty.path = apk.getAbsolutePath();
        // The third argument is false here, and the refusal shows the same file_not_exist toast
        // used for a missing file.
        assertFalse(activity.addSelection(new File("app:Empty"), empty, false));
        assertEquals(activity.getString(R.string.file_not_exist), ShadowToast.getTextOfLatestToast());

        // Back first clears the picks and keeps the screen.
        activity.onBackPressed();
        assertEquals(0, activity.selectedFiles.size());
        assertFalse(activity.isFinishing());
    }
}
