package com.drasator.sharenow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.app.share.activity.DeviceAndHistoryActivity;
import com.app.share.util.Prefs;
import com.drasator.sharenow.softwareupdate.SoftwareUpdatePromptActivity;
import com.telnevia.DashboardActivity;
import com.telnevia.whatsappstatus.StatusLauncherActivity;

import app.permission.BaseActivity;

/** Job 1: the launcher reaches the dashboard; profile and password gates; click_value targets. */
@RunWith(RobolectricTestRunner.class)
public class LauncherToDashboardTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        BaseActivity.passwordChecked = false;
    }

    private void profileDone() {
        app.getSharedPreferences("AllBackupPreference", Context.MODE_PRIVATE).edit()
                .putBoolean("is_profile_setup", true).commit();
    }

    private static Intent firstStarted(Class<?> type, Intent intent) {
        return shadowOf(Robolectric.buildActivity(type.asSubclass(android.app.Activity.class), intent).setup().get())
                .getNextStartedActivity();
    }

    @Test
    public void launcherHandsTheClickExtrasToTheDashboardAndRecordsTheRouteTargets() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivityV3.class.getName(), launch.getComponent().getClassName());
        launch.putExtra("click_type", "deeplink").putExtra("click_value", "history").putExtra("key", "type6");

        SplashActivityV3 splash = Robolectric.buildActivity(SplashActivityV3.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("deeplink", next.getStringExtra("click_type"));
        assertEquals("history", next.getStringExtra("click_value"));
        assertEquals("type6", next.getStringExtra("key"));
        assertTrue(splash.isFinishing());
        assertEquals(SplashActivityV3.class.getName(),
                PreferenceManager.getDefaultSharedPreferences(app).getString("SplashName", ""));
        assertEquals(MainActivity.class.getName(),
                PreferenceManager.getDefaultSharedPreferences(app).getString("DashboardName", ""));
    }

    @Test
    public void firstStartOpensTheProfileScreenAndAPasswordOpensThePasswordPage() {
        assertEquals(ProfileActivity.class.getName(),
                firstStarted(MainActivity.class, new Intent(app, MainActivity.class)).getComponent().getClassName());

        profileDone();
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertFalse(plain.isFinishing());

        Prefs.setBooleanPref(app, "PREF_SHOW_PASSWORD", true);
        assertEquals(PasswordPageActivity.class.getName(),
                firstStarted(MainActivity.class, new Intent(app, MainActivity.class)).getComponent().getClassName());
    }

    @Test
    public void clickValuesOpenTheirScreens() {
        profileDone();
        Object[][] routes = {
                {"history", DeviceAndHistoryActivity.class},
                {"received", ReceivedDataActivity.class},
                {"status_downloader", StatusLauncherActivity.class},
                {"download_manager", DashboardActivity.class},
                {"software_update_check", SoftwareUpdatePromptActivity.class},
        };
        for (Object[] route : routes) {
            Intent intent = new Intent(app, MainActivity.class).putExtra("click_value", (String) route[0]);
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(),
                    firstStarted(MainActivity.class, intent).getComponent().getClassName());
        }
    }
}
