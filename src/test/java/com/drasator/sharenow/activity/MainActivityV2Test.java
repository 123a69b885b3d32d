/*
 * Exercises the older dashboard under Robolectric. It checks the tab count, the default page and
 * the drawer rows, a pick in the apps tab, the folder view in the videos tab, and the prompt on
 * Back. openMain resets the static password flag and marks the profile as set up before building
 * the activity, so each test lands on the dashboard itself. The picker test seeds an installed app
 * and a video row through PickerFixtures before opening. It then polls with waitFor until the
 * RecyclerViews have bound the rows it needs. Firebase Analytics calls go to
 * ShadowFirebaseAnalytics through the Config.
 */
package com.drasator.sharenow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static app.files.ui.PickerFixtures.waitFor;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.view.GravityCompat;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.drasator.sharenow.R;

import app.files.ui.AppsFragment;
import app.files.ui.PickerFixtures;
import app.files.ui.ShadowFirebaseAnalytics;
import app.files.ui.VideosFragment;
import app.media.adapter2.AppsAdapter;
import app.permission.BaseActivity;

/** Job 30: the older dashboard opens with its tabs and drawer, and its rows lead where the code says. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseAnalytics.class, instrumentedPackages = "com.google.firebase.analytics")
public class MainActivityV2Test {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The older dashboard, opened with the profile already set up. */
    private MainActivityV2 openMain() {
        // Static and shared across tests, so it is cleared before each build.
        BaseActivity.passwordChecked = false;
        app.getSharedPreferences("AllBackupPreference", Context.MODE_PRIVATE).edit()
                .putBoolean("is_profile_setup", true).commit();
        return Robolectric.buildActivity(MainActivityV2.class).setup().get();
    }

    @Test
    public void opensWithSixTabsAndItsDrawerRowsOpenTheirScreens() {
        MainActivityV2 main = openMain();

        assertEquals(6, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
        // The pager opens on page 1, which is the apps tab that pagerAdapter.getItem(1) returns
        // below.
        assertEquals(1, main.viewPager.getCurrentItem());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opening without animation makes isDrawerOpen true at once, with no looper idling.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // rows and targets are parallel arrays: the i-th row must open the i-th target, so a new
        // row needs its target at the same index.
        int[] rows = {R.id.nav_History, R.id.nav_Received, R.id.layoutSettings, R.id.layoutJunkPhoto,
                R.id.layoutBatch, R.id.layoutCache, R.id.layoutAppBackup, R.id.layoutPasswordRecovery,
                R.id.layoutAbout, R.id.layoutRemoveAds};
        String[] targets = {"com.app.share.activity.DeviceAndHistoryActivity", ReceivedDataActivity.class.getName(),
                "com.drasator.sharenow.activity.SettingsActivity", "com.drasator.sharenow.imagefinder.DuplicateImageActivity",
                "com.drasator.sharenow.batchuninstaller.BatchUninstaller", "com.drasator.sharenow.cachecleaner.CleanerActivity",
                BackupActivity.class.getName(), "com.drasator.sharenow.activity.SetPassRecoveryActivity",
                "app.ui.AboutUsActivityTopApp", "app.inapp.BillingDetailActivity"};
        for (int i = 0; i < rows.length; i++) {
            // Pops whatever earlier rows or the launch started, so only this row's starts are
            // collected.
            while (shadowOf(main).getNextStartedActivity() != null) {
                // screens started before this row
            }
            main.findViewById(rows[i]).performClick();
            List<String> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                // getComponent is read without a null check, so every row listed here must start
                // an explicit component.
                started.add(next.getComponent().getClassName());
            }
            assertTrue(targets[i] + " <- " + started, started.contains(targets[i]));
        }
    }

    @Test
    public void aPickedAppIsMarkedAndTheVideoFoldersOpen() throws Exception {
        // The tabs are opened with read and write storage already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PickerFixtures.registerProviders();
        PickerFixtures.installApp(app, "com.example.notes", "Notes App", 700);
        PickerFixtures.row("video", PickerFixtures.file("Movies/Trip/clip.mp4", 500), "video/mp4", 1000);
        MainActivityV2 main = openMain();

        RecyclerView apps = ((AppsFragment) main.pagerAdapter.getItem(1)).recyclerView;
        // waitFor polls until the apps list has bound a holder at position 1.
        waitFor(() -> apps.findViewHolderForAdapterPosition(1) != null);
        apps.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click changes the adapter, so this waits again until no updates are pending before
        // reading the holder's check mark.
        waitFor(() -> apps.findViewHolderForAdapterPosition(1) != null && !apps.hasPendingAdapterUpdates());
        assertEquals(View.VISIBLE, ((AppsAdapter.AppViewHolder) apps.findViewHolderForAdapterPosition(1)).checkView.getVisibility());

        VideosFragment videos = (VideosFragment) main.pagerAdapter.getItem(3);
        // Moves the pager to the videos page before its folder button is clicked.
        main.viewPager.setCurrentItem(3);
        videos.btn_folder.performClick();
        waitFor(() -> videos.foldersFragment.recyclerView != null
                && videos.foldersFragment.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // The folder title is the clip's parent directory: Movies/Trip/clip.mp4 gives "Trip".
        assertEquals("Trip", videos.foldersFragment.buffer.get(0).title);
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivityV2 main = openMain();

        // Both down and up are sent, as a real key press is.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back does not finish the dashboard but shows a dialog first.
        assertFalse(main.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
