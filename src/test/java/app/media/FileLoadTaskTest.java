/*
 * Exercises FileLoadTask's image, bucket, search and app loads under Robolectric. The data comes
 * from files in the emulated storage, rows in PickerFixtures' in-memory media provider, and
 * packages in the shadow package manager. Each load goes through run, which clears the shared
 * results list, starts the task and waits, letting the main looper run, until exactly one callback
 * has been recorded. An onLoaded entry holds type, list and title; an onSearchComplete entry holds
 * total, category names and per-category lists. The tests therefore index each Object[] by
 * position.
 */
package app.media;

import static app.files.ui.PickerFixtures.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.files.ui.PickerFixtures;

/**
 * The rules the picker lists rest on: MediaStore rows whose file is gone are left out, a bucket
 * load keeps one folder, the search matches names ignoring case, skips hidden folders and groups
 * hits by kind, and the apps list leaves out system apps.
 */
@RunWith(RobolectricTestRunner.class)
public class FileLoadTaskTest {

    /**
     * One entry per listener callback, appended by the recorder and cleared by run before each
     * load.
     */
    private final List<Object[]> results = new ArrayList<>();

    @Before
    public void setUp() {
        // Registers the media provider before any load, so MediaStore queries reach the in-memory
        // tables.
        PickerFixtures.registerProviders();
    }

    /**
     * The fourth onLoaded argument, the full list, is not recorded; only type, list and title are
     * kept.
     */
    private FileLoadTask.SearchResultsListener recorder() {
        return new FileLoadTask.SearchResultsListener() {
            @Override
            public void onLoaded(int type, List<MediaInfo> list, String title, List<MediaInfo> all) {
                results.add(new Object[]{type, list, title});
            }

            @Override
            public void onSearchComplete(int total, List<String> categories, List<List<MediaInfo>> items) {
                results.add(new Object[]{total, categories, items});
            }
        };
    }

    private Object[] run(FileLoadTask task, int type) throws InterruptedException {
        results.clear();
        task.start(type);
        // If no callback arrives within waitFor's 400 rounds, its assertion fails the test.
        waitFor(() -> results.size() == 1);
        return results.get(0);
    }

    private static List<String> names(Object list) {
        List<String> names = new ArrayList<>();
        // Unchecked cast. Callers pass slot 1 of an onLoaded entry or one search group, both lists
        // of MediaInfo.
        for (MediaInfo info : (List<MediaInfo>) list) {
            names.add(new File(info.path).getName());
        }
        return names;
    }

    @Test
    public void mediaRowsOfMissingFilesAreLeftOutAndBucketsFilter() throws Exception {
        File kept = PickerFixtures.file("DCIM/Holiday/kept.jpg", 10);
        File other = PickerFixtures.file("Pictures/Work/other.jpg", 10);
        File gone = PickerFixtures.file("DCIM/Holiday/gone.jpg", 10);
        // The date_added values 100, 300 and 200 seconds order the rows other (300), gone (200),
        // kept (100). With gone dropped, the expected list is other, then kept.
        PickerFixtures.row("images", kept, "image/jpeg", 100);
        PickerFixtures.row("images", other, "image/jpeg", 300);
        PickerFixtures.row("images", gone, "image/jpeg", 200);
        // Deleted after its row is inserted, so the row still points at a path that no longer
        // exists.
        gone.delete();
        Context context = RuntimeEnvironment.getApplication();

        // Newest first, the missing file dropped.
        assertEquals("[other.jpg, kept.jpg]", names(run(new FileLoadTask(context, recorder()), FileLoadTask.IMAGES)[1]).toString());
        // A static field, so it stays set for later loads. "Holiday" matches the
        // bucket_display_name the fixture took from the parent folder DCIM/Holiday.
        FileLoadTask.bucketName = "Holiday";
        Object[] bucket = run(new FileLoadTask(context, recorder()), FileLoadTask.BUCKET_IMAGES);
        assertEquals("[kept.jpg]", names(bucket[1]).toString());
        // Slot 2 is onLoaded's title argument, which for a bucket load is the bucket name.
        assertEquals("Holiday", bucket[2]);
    }

    @Test
    public void searchIgnoresCaseSkipsHiddenFoldersAndGroupsByKind() throws Exception {
        // Of these four files, only the two in visible folders whose names contain "summer" in any
        // case should match. The .hidden copy and winter.jpg must not.
        PickerFixtures.file("Music/Summer Song.mp3", 10);
        PickerFixtures.file("Documents/summer-plan.docx", 10);
        PickerFixtures.file(".hidden/summer.jpg", 10);
        PickerFixtures.file("DCIM/winter.jpg", 10);
        Context context = RuntimeEnvironment.getApplication();
        // The query is upper case while the names are mixed case, so a match shows that case is
        // ignored.
        Object[] found = run(new FileLoadTask(context, recorder(), "SUMMER", false), FileLoadTask.SEARCH);
        assertEquals(2, found[0]);
        assertEquals("[Music, Documents]", found[1].toString());
        List<List<MediaInfo>> groups = (List<List<MediaInfo>>) found[2];
        // Group 0 belongs to the first category, Music, and holds only the mp3.
        assertEquals("[Summer Song.mp3]", names(groups.get(0)).toString());

        // A blank query finds nothing.
        Object[] blank = run(new FileLoadTask(context, recorder(), "  ", true), FileLoadTask.SEARCH);
        assertEquals(0, blank[0]);
        // Whitespace-only input gives a zero total and no categories.
        assertTrue(((List) blank[1]).isEmpty());
    }

    @Test
    public void appsLeaveOutSystemApps() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A user app with a 100-byte APK in the cache folder and no flags set.
        PickerFixtures.installApp(context, "com.example.game", "Game", 100);
        ApplicationInfo system = new ApplicationInfo();
        system.packageName = "com.example.system";
        // FLAG_SYSTEM is what marks this package for exclusion; its sourceDir path does not need
        // to exist.
        system.flags = ApplicationInfo.FLAG_SYSTEM;
        system.sourceDir = "/system/app/system.apk";
        PackageInfo info = new PackageInfo();
        info.packageName = system.packageName;
        info.applicationInfo = system;
        shadowOf(context.getPackageManager()).installPackage(info);

        // The app load takes its entries from the shadow package manager, not from storage or the
        // media provider.
        Object[] apps = run(new FileLoadTask(context, recorder()), FileLoadTask.APPS);
        List<MediaInfo> list = (List<MediaInfo>) apps[1];
        assertEquals(1, list.size());
        assertEquals("Game", list.get(0).title);
        // The package name comes back in albumName and the label in title.
        assertEquals("com.example.game", list.get(0).albumName);
        assertEquals(4, list.get(0).mediaType);
    }
}
