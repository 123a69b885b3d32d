package app.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.MyFirebaseMessagingService;
import app.ads.AppState;
import app.ui.MapperActivity;
import server.EngineStubServer;

/** Engine start-up, ad slots and push, against the engine server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class EngineAndAdManagerTest {

    private EngineStubServer stub;
    private Activity activity;
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        stub = EngineStubServer.start(0);
        AdManager.instance = null;
        AppState.adsEnabled = true;
        AppState.bannerAdProviders = new ArrayList<>();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        prefs.edit().putString("engine_base_url", stub.baseUrl()).commit();
    }

    @After
    public void stop() {
        stub.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void startUpFetchesTheConfigAndASlotWithoutAnAdIsHidden() throws Exception {
        stub.slotProviders.put("banner", Arrays.asList("unity", "startapp"));
        AdManager.getInstance().init(activity);
        waitFor(() -> AppState.bannerAdProviders.size() == 2);
        assertTrue(stub.requests.toString().contains("master"));

        ViewGroup slot = (ViewGroup) AdManager.getInstance().getBannerView(activity);
        waitFor(() -> slot.getVisibility() == View.GONE);
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void aSubscribedUserGetsNoAdAndNoRequest() {
        prefs.edit().putBoolean("is_premium", true).commit();
        int before = stub.requests.size();
        AdManager.instance = new AdManager();
        View slot = AdManager.getInstance().getNativeAdView(activity);
        assertEquals(View.GONE, slot.getVisibility());
        AdManager.getInstance().showAd(activity, true);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(stub.requests.size() <= before + 3); // only the engine's own start-up requests
    }

    @Test
    public void topicReplyStoresTheOnboardIdAndArmsTheAlarm() throws Exception {
        EngineHandler engine = new EngineHandler(activity);
        engine.version = "1";
        engine.handleTopicResponse("{\"status\":\"0\",\"payload\":{\"value\":\"12#yes#3600\"}}");
        assertTrue(prefs.getBoolean("_register_all_topics", false));
        assertEquals("12", prefs.getString("key_onboard_noti_id", null));
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        // A delay that is not a number keeps the id but sets no alarm.
        shadowOf(alarms).getScheduledAlarms().clear();
        EngineHandler other = new EngineHandler(activity);
        other.handleTopicResponse("{\"status\":\"0\",\"payload\":{\"value\":\"13#yes#soon\"}}");
        assertEquals("13", prefs.getString("key_onboard_noti_id", null));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void pushMessageFetchesAndShowsTheNotification() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("type", "notification");
        data.putString("id", "7");
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getAllNotifications().size() > 0);
        assertFalse(stub.requests.isEmpty());

        // A tap routes to the NOTIFICATION_ACTION screen with the click extras.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        ResolveInfo target = activity.getPackageManager().resolveActivity(tap, 0);
        assertEquals(MapperActivity.class.getName(), target.activityInfo.name);
        assertNotNull(tap.getStringExtra("click_type"));
    }
}
