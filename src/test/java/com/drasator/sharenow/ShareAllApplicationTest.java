/*
 * Checks the application class that the manifest starts: its static instance and width, the
 * file-explorer settings it reads from preferences and then caches, and the folder store it seeds.
 * The folder store seeds only the folders that exist, numbered in order, and a second store opened
 * on the same database reads those rows instead of seeding again.
 */
package com.drasator.sharenow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.file.list.FolderItem;
import app.file.list.FolderStore;
import app.gallery.sections.FileInfo;

@RunWith(RobolectricTestRunner.class)
public class ShareAllApplicationTest {

    /**
     * The manifest's application class, so the cast holds for any application Robolectric creates
     * here.
     */
    private ShareAllApplication app() {
        return (ShareAllApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void manifestStartsTheApplication() {
        ShareAllApplication app = app();
        assertSame(app, ShareAllApplication.sInstance);
        assertTrue(ShareAllApplication.width > 0);
    }

    @Test
    public void explorerPrefsDefaultToExternalStorageAndAreReadOnce() {
        // With nothing saved, the start folder is external storage, and position and depth are
        // both 2.
        FileInfo prefs = app().getExplorerPrefs();
        assertEquals(Environment.getExternalStorageDirectory(), prefs.file);
        assertEquals(2, prefs.position);
        assertEquals(2, prefs.getDepth());

        app().getSharedPreferences("FileExplorerPreferences", Context.MODE_PRIVATE).edit()
                .putString("start_folder", "/sdcard/Music").putInt("sort_by", 0).commit();
        // Values saved after the first read do not change the result, because the same cached
        // object comes back.
        assertSame(prefs, app().getExplorerPrefs());
    }

    @Test
    public void explorerPrefsReadSavedValues() {
        // These values are saved before the first read, so they are used: sort_by 0 gives position
        // 0, and card_layout 1 gives depth 1.
        app().getSharedPreferences("FileExplorerPreferences", Context.MODE_PRIVATE).edit()
                .putString("start_folder", "/sdcard/Music").putInt("sort_by", 0).putInt("card_layout", 1).commit();
        FileInfo prefs = app().getExplorerPrefs();
        assertEquals(new File("/sdcard/Music"), prefs.file);
        assertEquals(0, prefs.position);
        assertEquals(1, prefs.depth);
    }

    @Test
    public void folderStoreSeedsExistingFoldersInOrder() {
        // Only these two folders are created, so the seeded list holds just them.
        new File(Environment.getExternalStorageDirectory(), "WhatsApp").mkdirs();
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();

        FolderStore store = app().getFileStore();
        // A second call returns the same store object.
        assertSame(store, app().getFileStore());
        List<String> labels = new ArrayList<>();
        for (FolderItem item : store.folders) {
            labels.add(item.label + "#" + item.getOrder());
        }
        // Each label carries its order after "#", and the two existing folders get orders 1 and 2.
        assertEquals(List.of("WhatsApp#1", "Downloads#2"), labels);
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), store.folders.get(1).getFile());

        // Opening the database again reads the seeded rows; it does not seed twice.
        assertEquals(2, new FolderStore(app()).folders.size());
    }
}
