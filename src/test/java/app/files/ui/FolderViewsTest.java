/*
 * Robolectric tests of SendActivity's pages. One is the files page (a DateFormats) with
 * breadcrumbs, sorting, navigate-up and picking. The others are the image and video pages with
 * their folder views. Setup grants storage permissions, registers the providers the pickers query,
 * and builds a "box" folder whose two files differ in size, date and name. This makes each sort
 * order give a different list. sortBy writes the order to FileExplorerPreferences before the page
 * is created, and every check waits for listTask to be null before reading page.files.
 */
package app.files.ui;

import static app.files.ui.PickerFixtures.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.SendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 17 (pickers' part): the files page browses folders under breadcrumbs, sorts as the explorer
 * settings say, goes back up, and picks files; the image and video pages switch to their folder
 * views and open one folder's items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseAnalytics.class, instrumentedPackages = "com.google.firebase.analytics")
public class FolderViewsTest {

    private File root;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PickerFixtures.registerProviders();
        root = new File(Environment.getExternalStorageDirectory(), "box");
        // small.txt is smaller but newer (3,000,000 against 1,000,000). Size order therefore puts
        // big.txt first, while date order puts small.txt first.
        PickerFixtures.file("box/small.txt", 10).setLastModified(3_000_000L);
        PickerFixtures.file("box/big.txt", 900).setLastModified(1_000_000L);
        // Alpha holds one file, and Empty holds none, which exercises the empty-folder message.
        PickerFixtures.file("box/Alpha/inner.txt", 50);
        new File(root, "Empty").mkdirs();
    }

    /**
     * The order is read when the page lists a folder, so this must run before the activity is
     * built.
     */
    private static void sortBy(int sortBy) {
        RuntimeEnvironment.getApplication().getSharedPreferences("FileExplorerPreferences", Context.MODE_PRIVATE)
                .edit().putInt("sort_by", sortBy).putInt("card_layout", 2).commit();
    }

    private SendActivity openFilesPage() {
        // The "directory" extra opens the files page at the box folder.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendActivity.class).putExtra("directory", root.getAbsolutePath());
        return Robolectric.buildActivity(SendActivity.class, intent).setup().get();
    }

    private static List<String> names(DateFormats page) {
        List<String> names = new ArrayList<>();
        for (File file : page.files) {
            names.add(file.getName());
        }
        return names;
    }

    /**
     * The position comes from page.files, and performItemClick routes through the list's
     * item-click listener, as a real tap would.
     */
    private static void tap(DateFormats page, String name) {
        int position = names(page).indexOf(name);
        View row = page.listAdapter.getView(position, null, page.listView);
        page.listView.performItemClick(row, position, position);
    }

    @Test
    public void browsesSortsAndGoesBackUp() throws Exception {
        sortBy(2);
        SendActivity activity = openFilesPage();
        // With a "directory" extra the files page stays current.
        assertEquals(0, activity.viewPager.getCurrentItem());
        // Page 0 of the pager is the files page.
        DateFormats page = (DateFormats) activity.pagerAdapter.getItem(0);
        waitFor(() -> page.listTask == null && page.files != null);
        // Size order: folders first, then the largest file.
        assertEquals("[Alpha, Empty, big.txt, small.txt]", names(page).toString());
        // At the root the breadcrumb bar holds a single view.
        assertEquals(1, page.ll_breadcrum.getChildCount());

        tap(page, "Alpha");
        // Opening Alpha lists its one file and adds an "Alpha" crumb, making two.
        waitFor(() -> page.listTask == null && page.files.size() == 1);
        assertEquals("[inner.txt]", names(page).toString());
        assertEquals(2, page.ll_breadcrum.getChildCount());
        assertEquals("Alpha", ((TextView) page.ll_breadcrum.getChildAt(1)).getText().toString());

        // Below the start folder the navigate-up action shows and goes back to the parent.
        activity.onPrepareOptionsMenu(activity.menu);
        assertTrue(activity.menu.findItem(R.id.menu_navigate_up).isVisible());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_navigate_up));
        // Navigate-up returns to the root's four entries and a single crumb.
        waitFor(() -> page.listTask == null && page.files.size() == 4);
        assertEquals(1, page.ll_breadcrum.getChildCount());

        // A file is picked with a tap; an empty folder says so.
        tap(page, "small.txt");
        assertTrue(activity.isFileSelected(new File(root, "small.txt")));
        // Tapping a file picks it, and the counter shows the one selection.
        assertEquals("1 Files Selected", activity.countText.getText().toString());
        tap(page, "Empty");
        // The empty folder hides the list and shows the folder_empty text in the message view.
        waitFor(() -> page.listTask == null && page.messageView.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.folder_empty), page.messageView.getText().toString());
        assertEquals(View.GONE, page.listView.getVisibility());
    }

    @Test
    public void sortsByDateOrName() throws Exception {
        sortBy(1);
        DateFormats byDate = (DateFormats) openFilesPage().pagerAdapter.getItem(0);
        waitFor(() -> byDate.listTask == null && byDate.files != null);
        List<String> dated = names(byDate);
        // With sort_by 1 the newer small.txt is listed before big.txt.
        assertTrue(dated.indexOf("small.txt") < dated.indexOf("big.txt"));

        RuntimeEnvironment.getApplication().getSharedPreferences("FileExplorerPreferences", Context.MODE_PRIVATE)
                .edit().putInt("sort_by", 0).commit();
        ((com.drasator.sharenow.ShareAllApplication) RuntimeEnvironment.getApplication()).explorerPrefs = null;
        DateFormats byName = (DateFormats) openFilesPage().pagerAdapter.getItem(0);
        waitFor(() -> byName.listTask == null && byName.files != null);
        // Name order also lists folders first, then big.txt before small.txt.
        assertEquals("[Alpha, Empty, big.txt, small.txt]", names(byName).toString());
    }

    @Test
    public void imageAndVideoFolderViewsOpenOneFolder() throws Exception {
        // Two images are placed in Holiday, one in Work and one video in Party. Each file also
        // gets a media row so the pickers can find it.
        File a = PickerFixtures.file("DCIM/Holiday/a.jpg", 100);
        File b = PickerFixtures.file("DCIM/Holiday/b.jpg", 100);
        File c = PickerFixtures.file("Pictures/Work/c.jpg", 100);
        File v = PickerFixtures.file("Movies/Party/v.mp4", 100);
        PickerFixtures.row("images", a, "image/jpeg", 100);
        PickerFixtures.row("images", b, "image/jpeg", 200);
        PickerFixtures.row("images", c, "image/jpeg", 300);
        PickerFixtures.row("video", v, "video/mp4", 300);
        SendActivity activity = Robolectric.buildActivity(SendActivity.class).setup().get();
        // Page 2 is the image page and page 3 the video page.
        SourceSelectFragment images = (SourceSelectFragment) activity.pagerAdapter.getItem(2);
        waitFor(() -> images.imageFragment.mAdapter.list.size() == 3);

        // The folder button shows one cell per bucket with its count.
        images.btn_folder.performClick();
        // Two buckets are expected, each labelled with its own item count.
        waitFor(() -> images.folderFragment.mAdapter != null && images.folderFragment.buffer.size() == 2);
        List<String> buckets = new ArrayList<>();
        for (app.media.MediaItem item : images.folderFragment.buffer) {
            buckets.add(item.title + "(" + item.itemCount + ")");
        }
        assertTrue(buckets.contains("Holiday(2)"));
        assertTrue(buckets.contains("Work(1)"));

        // A bucket tap opens that bucket's images only.
        activity.onBucketClick(1, "Holiday");
        waitFor(() -> images.secondImageFragment.mAdapter != null && images.secondImageFragment.mAdapter.list.size() == 2);
        // After the bucket opens, the image page is in folder mode.
        assertEquals(images.currentMode, images.folderMode);

        VideosFragment videos = (VideosFragment) activity.pagerAdapter.getItem(3);
        videos.btn_folder.performClick();
        waitFor(() -> videos.foldersFragment.buffer.size() == 1);
        assertEquals("Party", videos.foldersFragment.buffer.get(0).title);
        // Back to files: the folders list leaves the container and the files list shows again.
        videos.btn_file.performClick();
        waitFor(() -> !videos.foldersFragment.isAdded());
        assertEquals(1, videos.linearLayout.getChildCount());
        assertTrue(videos.filesFragment.isAdded());
        videos.btn_folder.performClick();
        waitFor(() -> videos.foldersFragment.buffer.size() == 1);
        // The same callback is called with 2 for the video bucket.
        activity.onBucketClick(2, "Party");
        // The video tab list shows the one Party video.
        waitFor(() -> videos.tabFragment.mAdapter != null && videos.tabFragment.mAdapter.list.size() == 1);
        assertFalse(videos.tabFragment.mAdapter.list.isEmpty());
    }
}
