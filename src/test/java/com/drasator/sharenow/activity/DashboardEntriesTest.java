/*
 * Drives the main dashboard under Robolectric by clicking each card, drawer row and transfer
 * button, then checking which activities or intent actions the click started. setUp resets the
 * static password flag and marks the profile as set up, so the dashboard opens on itself. It then
 * discards whatever the launch started. drain pops every started intent and records it by class
 * name or action in startedIntents. The grant test reads that map to build the permission prompt
 * from the intent the dashboard really sent. opens clicks one view and asserts that each named
 * target is among what that click started.
 */
package com.drasator.sharenow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.drasator.sharenow.R;
import com.drasator.sharenow.permissionpromp.PermissionActivity;

import app.permission.BaseActivity;
import app.ui.AdsLoadingActivity;

/** Dashboard cards, toolbar and drawer rows open their jobs' screens; Send and Receive check the grants. */
@RunWith(RobolectricTestRunner.class)
public class DashboardEntriesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /**
     * Keyed by class name or action. A later start with the same key replaces the earlier intent,
     * and the map is not cleared between clicks, so it holds the latest intent for each target.
     */
    private final Map<String, Intent> startedIntents = new HashMap<>();

    @Before
    public void setUp() {
        // The flag is static and outlives a single test, so an earlier test's value would
        // otherwise decide whether the lock page is shown.
        BaseActivity.passwordChecked = false;
        // Without this flag the dashboard routes to the profile screen first, as
        // LauncherToDashboardTest asserts. commit writes it before the activity is built.
        app.getSharedPreferences("AllBackupPreference", Context.MODE_PRIVATE).edit()
                .putBoolean("is_profile_setup", true).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears the launch's own starts so the first opens call sees only what its click started.
        drain();
    }

    /** The screens and actions started since the last call; their intents are kept by name. */
    private List<String> drain() {
        List<String> started = new ArrayList<>();
        // getNextStartedActivity removes each intent from the shadow's queue, so the loop consumes
        // all of them and stops at null.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            // Implicit intents such as the share chooser have no component, so their action is
            // recorded instead; layoutShare yields ACTION_CHOOSER.
            started.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
            startedIntents.put(started.get(started.size() - 1), i);
        }
        return started;
    }

    private void opens(int id, String... targets) {
        main.findViewById(id).performClick();
        List<String> started = drain();
        for (String target : targets) {
            // contains rather than equality lets a click start extra screens, such as an ad
            // loading screen, beside its target. The message names the view's resource entry and
            // lists everything started.
            assertTrue(main.getResources().getResourceEntryName(id) + " -> " + started, started.contains(target));
        }
    }

    @Test
    public void cardsAndDrawerRowsOpenTheirScreens() {
        opens(R.id.layoutHistory, "com.app.share.activity.DeviceAndHistoryActivity");
        opens(R.id.layoutRecieved, ReceivedDataActivity.class.getName());
        opens(R.id.layoutJunk, "com.drasator.sharenow.cleanexpert.ui.MireRiaActivity");
        opens(R.id.layoutPhoto, "com.drasator.sharenow.imagefinder.DuplicateImageActivity");
        opens(R.id.layoutBatch, "com.drasator.sharenow.batchuninstaller.BatchUninstaller");
        opens(R.id.layoutAppBackUp, BackupActivity.class.getName());
        opens(R.id.download_manager, "com.telnevia.DashboardActivity");
        opens(R.id.software_update, "com.drasator.sharenow.softwareupdate.SoftwareUpdatePromptActivity");
        opens(R.id.wa_status_click, "com.telnevia.whatsappstatus.StatusLauncherActivity");
        opens(R.id.iv_share_link, ShareLinkPromptActivity.class.getName());
        opens(R.id.layoutMore, "app.inapp.BillingDetailActivity");

        // From here the rows are the drawer's; the ones above are dashboard cards and toolbar
        // icons.
        opens(R.id.layoutSetting, "com.drasator.sharenow.activity.SettingsActivity");
        opens(R.id.layoutRemoveAds, "app.inapp.BillingDetailActivity");
        opens(R.id.layoutTransferhistory, "com.app.share.activity.DeviceAndHistoryActivity");
        opens(R.id.layoutReceiverFiles, ReceivedDataActivity.class.getName());
        opens(R.id.layoutBatch_uninstall, "com.drasator.sharenow.batchuninstaller.BatchUninstaller");
        opens(R.id.layoutAbout, "app.ui.AboutUsActivityTopApp");
        // These three start implicit intents and are matched by action, not class.
        opens(R.id.layoutShare, Intent.ACTION_CHOOSER);
        opens(R.id.layoutFeedback, Intent.ACTION_SENDTO);
        opens(R.id.moreapp_layout, Intent.ACTION_VIEW);
    }

    @Test
    public void sendAndReceiveNeedTheWriteSettingsAndLocationGrants() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ERRORED makes the write-settings grant read as denied for this app's uid and
        // package.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ERRORED);
        // The system's write-settings screen, with the permission prompt over it; a touch closes it.
        opens(R.id.btn_send_new, Settings.ACTION_MANAGE_WRITE_SETTINGS, PermissionActivity.class.getName());
        // Built from the intent the dashboard sent, so the prompt's title comes from that intent's
        // extras.
        PermissionActivity prompt = Robolectric.buildActivity(PermissionActivity.class,
                startedIntents.get(PermissionActivity.class.getName())).setup().get();
        assertEquals("Modify system settings", prompt.permissionTitle.getText().toString());
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1, 1) is enough for the prompt to finish.
        prompt.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(prompt.isFinishing());

        // With write settings allowed, the location grant is the only one still missing for
        // Receive.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        main.findViewById(R.id.btn_receive_new).performClick();
        // The list is compared exactly here, so a started receiver screen or any other screen
        // fails the test.
        assertEquals("no screen but the ad's loading screen before the location grant",
                Arrays.asList(AdsLoadingActivity.class.getName()), drain());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());

        // Once location is granted, Send from both the button and the fab, and Receive from its
        // button, reach their screens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        opens(R.id.btn_send_new, SendActivity.class.getName());
        opens(R.id.fab, SendActivity.class.getName());
        opens(R.id.btn_receive_new, "com.evdadex.share.activity.ReceiverShareActivity");
    }
}
