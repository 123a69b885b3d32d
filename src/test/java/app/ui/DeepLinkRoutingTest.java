/*
 * Sends notification-tap intents through the router activities and follows each hop. Each hop
 * builds the activity named in the intent under Robolectric and reads the first activity it
 * starts. A known key is checked through the splash to its target screen, and an unknown key only
 * closes the router. The profile-setup preference and one earlier splash run must be in place
 * before the hops.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.app.share.activity.DeviceAndHistoryActivity;
import com.drasator.sharenow.activity.MainActivity;
import com.drasator.sharenow.activity.SplashActivityV3;
import com.telnevia.DashboardActivity;

import app.download.routing.LinkRouterActivity;

/** Job 26: notification taps go from the routers through the splash to the screen the code maps. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRoutingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Loads the intent's component class, runs that activity through setup with the intent, and
     * returns the first intent it started, or null if it started none.
     */
    private static Intent next(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return shadowOf(Robolectric.buildActivity(type, intent).setup().get()).getNextStartedActivity();
    }

    private static Intent tap(String value) {
        return new Intent(RuntimeEnvironment.getApplication(), MapperActivity.class)
                .putExtra("click_type", "deeplink").putExtra("click_value", value);
    }

    @Test
    public void aDeepLinkKeyTravelsThroughTheSplashToItsScreen() throws Exception {
        // The profile is marked as set up, and the splash is run once, before any tap, so that the
        // hops below can reach the main screen.
        app.getSharedPreferences("AllBackupPreference", Context.MODE_PRIVATE).edit()
                .putBoolean("is_profile_setup", true).commit();
        // the app has started once: the splash recorded the route targets
        Robolectric.buildActivity(SplashActivityV3.class).setup();

        // The "history" key takes three hops: the mapper starts the splash, the splash starts
        // MainActivity, and MainActivity starts DeviceAndHistoryActivity.
        Intent toSplash = next(tap("history"));
        assertEquals(SplashActivityV3.class.getName(), toSplash.getComponent().getClassName());
        Intent toDashboard = next(toSplash);
        assertEquals(MainActivity.class.getName(), toDashboard.getComponent().getClassName());
        assertEquals(DeviceAndHistoryActivity.class.getName(), next(toDashboard).getComponent().getClassName());

        // The "gcm_applaunch" key goes from the mapper straight to MainActivity in one hop.
        assertEquals(MainActivity.class.getName(), next(tap("gcm_applaunch")).getComponent().getClassName());
        // A key with no mapping starts nothing, and the mapper finishes itself.
        MapperActivity unknown = Robolectric.buildActivity(MapperActivity.class, tap("no_such_key")).setup().get();
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void theDownloaderRouterOpensTheDownloadManager() throws Exception {
        // With the same "gcm_applaunch" key, this router opens DashboardActivity instead of
        // MainActivity, so each router keeps its own key map.
        Intent intent = new Intent(app, LinkRouterActivity.class)
                .putExtra("click_type", "deeplink").putExtra("click_value", "gcm_applaunch");
        assertEquals(DashboardActivity.class.getName(), next(intent).getComponent().getClassName());
    }
}
