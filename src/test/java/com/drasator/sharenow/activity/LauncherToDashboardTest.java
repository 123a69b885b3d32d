/*
 * Follows the launch intent through the splash screen to the dashboard and checks where the
 * dashboard sends the user. On first start it opens the profile screen, and with the lock pref on
 * it opens the password page. A type4 push leads to a prompt, and a click_value extra leads to the
 * screen it names. Each test builds activities under Robolectric and reads the first intent each
 * one started, using firstStarted. setUp clears the static password flag, and profileDone writes
 * the profile flag that the dashboard checks before its other routes.
 */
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
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.app.share.activity.DeviceAndHistoryActivity;
import com.app.share.util.Prefs;
import com.drasator.sharenow.R;
import com.drasator.sharenow.firebase.InAppPrompt;
import com.drasator.sharenow.softwareupdate.SoftwareUpdatePromptActivity;
import com.telnevia.DashboardActivity;
import com.telnevia.whatsappstatus.StatusLauncherActivity;

import app.permission.BaseActivity;

/** Job 1: the launcher reaches the dashboard with its extras; profile and password gates; click_value targets. */
@RunWith(RobolectricTestRunner.class)
public class LauncherToDashboardTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Static, so it must be reset per test or an earlier test's unlock would skip the password
        // page.
        BaseActivity.passwordChecked = false;
    }

    private void profileDone() {
        // commit writes synchronously, so the dashboard built next already sees the profile as set
        // up.
        app.getSharedPreferences("AllBackupPreference", Context.MODE_PRIVATE).edit()
                .putBoolean("is_profile_setup", true).commit();
    }

    private static Intent firstStarted(Class<?> type, Intent intent) {
        // Builds the given activity with the intent, runs it to resumed, and pops the first intent
        // it started. The result is null if it started nothing. asSubclass throws if the type is
        // not an Activity.
        return shadowOf(Robolectric.buildActivity(type.asSubclass(android.app.Activity.class), intent).setup().get())
                .getNextStartedActivity();
    }

    @Test
    public void aTypeFourPushTappedLeadsThroughThePromptToTheScreenItNames() {
        profileDone();
        // A push the system shows opens the launcher with the push's data as extras.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivityV3.class.getName(), launch.getComponent().getClassName());
        // Extras shaped like push data: the type4 key, the prompt's title and the class the prompt
        // should open.
        launch.putExtra("key", "type4").putExtra("title", "New look")
                .putExtra("target", MainActivityV2.class.getName());

        SplashActivityV3 splash = Robolectric.buildActivity(SplashActivityV3.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash records both its own class name and the dashboard's under these
        // default-preference keys.
        assertEquals(SplashActivityV3.class.getName(),
                PreferenceManager.getDefaultSharedPreferences(app).getString("SplashName", ""));
        assertEquals(MainActivity.class.getName(),
                PreferenceManager.getDefaultSharedPreferences(app).getString("DashboardName", ""));

        // The splash's outgoing intent is replayed into the dashboard, which must show the in-app
        // prompt first.
        Intent toPrompt = firstStarted(MainActivity.class, next);
        assertEquals(InAppPrompt.class.getName(), toPrompt.getComponent().getClassName());
        InAppPrompt prompt = Robolectric.buildActivity(InAppPrompt.class, toPrompt).setup().get();
        assertEquals("New look", ((TextView) prompt.findViewById(R.id.prompt_title)).getText().toString());
        // The prompt's action starts the class named by "target". Its six tabs confirm that the
        // older dashboard opened.
        prompt.findViewById(R.id.prompt_action).performClick();
        Intent toTarget = shadowOf(prompt).getNextStartedActivity();
        MainActivityV2 older = Robolectric.buildActivity(MainActivityV2.class, toTarget).setup().get();
        assertEquals(6, ((TabLayout) older.findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void firstStartOpensTheProfileScreenAndAPasswordOpensThePasswordPage() {
        // Before profileDone the profile flag is unset, so the first start routes to the profile
        // screen.
        assertEquals(ProfileActivity.class.getName(),
                firstStarted(MainActivity.class, new Intent(app, MainActivity.class)).getComponent().getClassName());

        profileDone();
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the profile set and no lock pref, the dashboard starts nothing and stays open.
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertFalse(plain.isFinishing());

        // passwordChecked is still false from setUp, so turning the lock pref on is enough to
        // route to the password page.
        Prefs.setBooleanPref(app, "PREF_SHOW_PASSWORD", true);
        assertEquals(PasswordPageActivity.class.getName(),
                firstStarted(MainActivity.class, new Intent(app, MainActivity.class)).getComponent().getClassName());
    }

    @Test
    public void clickValuesOpenTheirScreens() {
        profileDone();
        // Each row pairs a click_value with the activity it must open. The value is also the
        // assertion message, so a failure names the route.
        Object[][] routes = {
                {"history", DeviceAndHistoryActivity.class},
                {"received", ReceivedDataActivity.class},
                {"status_downloader", StatusLauncherActivity.class},
                {"download_manager", DashboardActivity.class},
                {"software_update_check", SoftwareUpdatePromptActivity.class},
        };
        for (Object[] route : routes) {
            // A fresh intent and a fresh dashboard per route, so one route's start cannot leak
            // into the next check.
            Intent intent = new Intent(app, MainActivity.class).putExtra("click_value", (String) route[0]);
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(),
                    firstStarted(MainActivity.class, intent).getComponent().getClassName());
        }
    }
}
