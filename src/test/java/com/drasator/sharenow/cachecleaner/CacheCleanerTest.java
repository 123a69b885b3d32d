/*
 * Robolectric tests for the app-cache cleaner screen. Each test registers fake installed packages
 * with cache sizes and binds a real CleanerService to the application. It then opens
 * CleanerActivity and advances the main looper past the delayed first scan, and checks the listed
 * items, the totals, cleaning, the sort dialog and the result notification. The shadow package
 * manager answers a free-storage request by reporting success to the observer at once, so cleaning
 * can finish without a real system. The last test checks BytesFormatter's 1024-based units on its
 * own.
 */
package com.drasator.sharenow.cachecleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.cleaner.base.cache.model.CacheItem;
import app.common.base.data.format.size.BytesFormatter;

import com.drasator.sharenow.R;
import com.drasator.sharenow.cachecleaner.fragment.CleanerFragment;
import com.drasator.sharenow.cachecleaner.model.CleanerService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 9: CleanerActivity scans the installed apps through CleanerService, lists their caches and
 * cleans them. The package manager is Robolectric's; the shadow below plays the system freeing
 * the caches when asked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CacheCleanerTest.ClearingPackageManager.class)
public class CacheCleanerTest {

    /** The system side of freeStorageAndNotify: every cache is freed and the observer told. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class ClearingPackageManager extends ShadowApplicationPackageManager {
        /**
         * The size-only overload passes a null volume to the other overload, so both entry points
         * report to the observer in the same way.
         */
        @Implementation
        protected void freeStorageAndNotify(long size, IPackageDataObserver observer) {
            freeStorageAndNotify(null, size, observer);
        }

        @Implementation
        protected void freeStorageAndNotify(String volumeUuid, long size, IPackageDataObserver observer) {
            try {
                // The observer is called on the caller's thread with a null package name and
                // success true. The package stats registered by addApp are left unchanged here.
                observer.onRemoveCompleted(null, true);
            } catch (RemoteException e) {
                // RemoteException is checked, so it is wrapped to make the test fail instead of
                // being declared.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Set again before each test. The tests read the service directly because it is the same
     * instance the activity binds to.
     */
    private Application app;
    private CleanerService service;

    @Before
    public void bindService() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(CleanerService.class).create().get();
        // Makes a bindService call for CleanerService receive this service's binder. It has to
        // happen before openAndScan builds the activity.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CleanerService.class), service.onBind(null));
        // Granted by default. cleanWithoutStoragePermissionAsksForItFirst takes it back with
        // denyPermissions.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Registers an installed package along with its PackageStats. cache and externalCache become
     * the two cache sizes the scan reads. The label is a plain string, so no resources are needed.
     */
    private void addApp(String packageName, String label, long cache, long externalCache) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        PackageStats stats = new PackageStats(packageName);
        stats.cacheSize = cache;
        stats.externalCacheSize = externalCache;
        shadowOf(app.getPackageManager()).addPackage(info, stats);
    }

    /** Opens the screen and runs its first scan (started 3 s after the service is bound). */
    private CleanerFragment openAndScan() {
        CleanerActivity activity = Robolectric.buildActivity(CleanerActivity.class).setup().get();
        // The main looper is paused, so nothing delayed runs until its clock moves. Four seconds
        // passes the 3 s scan delay. With less than 3 s the list would still be empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return (CleanerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.cleaner_fragment);
    }

    @Test
    public void scanListsAppCachesAndCleanFreesThemAndReportsTheSize() throws Exception {
        // Alpha totals 2048 + 1024 = 3072 bytes and Beta 10240. Gamma has nothing to clean. The
        // whole is 13312 bytes.
        addApp("com.example.alpha", "Alpha", 2048, 1024);
        addApp("com.example.beta", "Beta", 10240, 0);
        addApp("com.example.gamma", "Gamma", 0, 0);
        // A real file in Alpha's external cache directory. After cleaning, the test checks that it
        // is gone.
        File cached = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.alpha/cache/img.tmp");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();

        CleanerFragment fragment = openAndScan();
        // Two items, because Gamma's zero cache keeps it off the list.
        assertEquals(2, fragment.cacheAdapter.items.size());
        // Beta, at 10240 bytes, comes before Alpha, at 3072, so the default order puts the larger
        // cache first.
        assertEquals("Beta", fragment.cacheAdapter.items.get(0).label);
        // An item's size is the internal and external caches added together: 2048 + 1024.
        assertEquals(3072, fragment.cacheAdapter.items.get(1).cacheSize);
        assertEquals(13312, service.getCacheSize());
        // 13312 / 1024 = 13.0, so the total is shown with one decimal in KB.
        assertEquals("13.0 KB", fragment.subCleanText.getText().toString());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());

        fragment.getView().findViewById(R.id.clean_cache).performClick();
        // The progress dialog is already up right after the click, before the work has finished.
        assertTrue(fragment.progressDialog.isShowing());
        // A bounded wait of up to 200 × 10 ms. The sleep gives the cleaning work real time, and
        // idle() runs whatever has been posted to the paused main looper.
        for (int i = 0; i < 200 && service.isCleaning(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A further 500 ms of looper time lets UI work posted with a delay after cleaning run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertFalse(cached.exists());
        assertEquals(0, service.getCacheSize());
        assertTrue(fragment.cacheAdapter.items.isEmpty());
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        assertFalse(fragment.progressDialog.isShowing());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification result = shadowOf(manager).getAllNotifications().get(0);
        // The notification text is the clean_by string, a space, and the freed size formatted as
        // above.
        assertEquals(app.getString(R.string.clean_by) + " 13.0 KB", result.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void nothingToCleanShowsTheEmptyStateAndCleanDoesNothing() {
        addApp("com.example.alpha", "Alpha", 0, 0);
        CleanerFragment fragment = openAndScan();
        // listLoaded is true even though the list is empty, which shows that the scan finished.
        assertTrue(fragment.listLoaded);
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        // A zero total is formatted as "0 B".
        assertEquals("0 B", fragment.subCleanText.getText().toString());

        fragment.getView().findViewById(R.id.clean_cache).performClick();
        // With nothing listed, a click on clean starts no cleaning and shows no progress dialog.
        assertFalse(service.isCleaning());
        assertFalse(fragment.progressDialog.isShowing());
    }

    @Test
    public void cleanWithoutStoragePermissionAsksForItFirst() {
        // Overrides the grant made in bindService for this test only.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addApp("com.example.alpha", "Alpha", 4096, 0);
        CleanerFragment fragment = openAndScan();
        fragment.getView().findViewById(R.id.clean_cache).performClick();
        assertFalse(service.isCleaning());
        // Without the permission the click requests it and does not start cleaning.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(fragment.getActivity()).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void sortDialogOrdersByNameAndKeepsTheChoice() {
        // 9000, 1000 and 5000 bytes put Zeta first under the default larger-first order, so a sort
        // by name changes the order visibly.
        addApp("com.example.zeta", "Zeta", 9000, 0);
        addApp("com.example.alpha", "Alpha", 1000, 0);
        addApp("com.example.mid", "Mid", 5000, 0);
        CleanerFragment fragment = openAndScan();
        assertEquals("Zeta", fragment.cacheAdapter.items.get(0).label);

        fragment.getView().findViewById(R.id.ivSort).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the sort dialog is the order by app name.
        dialog.getListView().performItemClick(null, 0, 0);

        StringBuilder order = new StringBuilder();
        for (CacheItem item : fragment.cacheAdapter.items) {
            order.append(item.label).append(' ');
        }
        assertEquals("Alpha Mid Zeta ", order.toString());
        assertEquals(0, fragment.sortOption);
        // The choice is stored under the fragment's sortKey as "APP_NAME", so it persists past
        // this screen.
        assertEquals("APP_NAME", fragment.preferences.getString(fragment.sortKey, null));
        // Picking an item also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sizesReadAsBytesKilobytesAndMegabytes() {
        // Sizes below 1024 stay as whole bytes. 1536 / 1024 = 1.5 KB, and 3 × 1024 × 1024 bytes is
        // 3.0 MB.
        assertEquals("500 B", BytesFormatter.formatSize(500));
        assertEquals("1.5 KB", BytesFormatter.formatSize(1536));
        assertEquals("3.0 MB", BytesFormatter.formatSize(3 * 1024 * 1024));
    }
}
