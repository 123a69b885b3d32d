/*
 * Robolectric tests of the engine and ad code running against EngineStubServer. Before each test
 * the server is started on a free port, its address is written as engine_base_url, and the
 * AdManager singleton and the AppState ad fields are reset, so no test sees another's providers.
 * The tests cover config fetching, premium users, topic replies, push notifications, the exit and
 * full ad chains, and the config's links. waitFor polls while running main-looper tasks, started
 * picks one launched intent out of a screen's queue, and inhouseAdOver finds the WebView of the
 * dialog shown over a screen.
 */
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
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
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
import app.permission.BaseActivity;
import app.ui.AboutUsActivityTopApp;
import app.ui.AdsLoadingActivity;
import app.ui.ExitAdsActivity;
import app.ui.MapperActivity;

import com.app.share.engine.TransLaunchFullAdsActivity;
import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.MainActivity;
import server.EngineStubServer;

/** Engine start-up, ad slots, the exit and full ads, the config's links and push, against the engine server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class EngineAndAdManagerTest {

    private EngineStubServer stub;
    private Activity activity;
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl reports the address that was
        // actually bound.
        stub = EngineStubServer.start(0);
        // Clearing the singleton makes getInstance build a fresh manager for this test.
        AdManager.instance = null;
        AppState.adsEnabled = true;
        AppState.bannerAdProviders = new ArrayList<>();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The URL is written before any engine code runs, so every request goes to this server.
        prefs.edit().putString("engine_base_url", stub.baseUrl()).commit();
    }

    @After
    public void stop() {
        stub.stop();
    }

    /**
     * Polls up to 300 times, idling the main looper and sleeping 20 ms each round (about 6 s in
     * all). Posted callbacks only land when the looper runs. The final assert fails the test if
     * the condition never became true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void startUpFetchesTheConfigAndASlotWithoutAnAdIsHidden() throws Exception {
        // Two banner providers are served. Seeing both in AppState shows the config was fetched
        // and parsed.
        stub.slotProviders.put("banner", Arrays.asList("unity", "startapp"));
        AdManager.getInstance().init(activity);
        waitFor(() -> AppState.bannerAdProviders.size() == 2);
        assertTrue(stub.requests.toString().contains("master"));

        // No provider fills the slot, so the banner view ends up hidden with no children.
        ViewGroup slot = (ViewGroup) AdManager.getInstance().getBannerView(activity);
        waitFor(() -> slot.getVisibility() == View.GONE);
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void aSubscribedUserGetsNoAdAndNoRequest() {
        // is_premium is set before the manager is built, so neither the native slot nor showAd
        // produces an ad.
        prefs.edit().putBoolean("is_premium", true).commit();
        int before = stub.requests.size();
        AdManager.instance = new AdManager();
        View slot = AdManager.getInstance().getNativeAdView(activity);
        assertEquals(View.GONE, slot.getVisibility());
        AdManager.getInstance().showAd(activity, true);
        assertNull(ShadowDialog.getLatestDialog());
        // At most three new requests are allowed, covering the engine's own start-up calls but no
        // ad request.
        assertTrue(stub.requests.size() <= before + 3); // only the engine's own start-up requests
    }

    @Test
    public void topicReplyStoresTheOnboardIdAndArmsTheAlarm() throws Exception {
        EngineHandler engine = new EngineHandler(activity);
        engine.version = "1";
        // The value "12#yes#3600" is split on '#'. The first part, 12, is stored as the onboard
        // id, and the numeric third part leads to an alarm being scheduled. Status "0" also marks
        // all topics as registered.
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
        // A "notification" message with id 7 makes the service call the server, which the request
        // log shows, before it posts a notification.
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

    /**
     * Clears the static passwordChecked flag and marks the profile as set up before building
     * MainActivity, so every dashboard test starts from the same state.
     */
    private MainActivity dashboard() {
        BaseActivity.passwordChecked = false;
        activity.getSharedPreferences("AllBackupPreference", Context.MODE_PRIVATE).edit()
                .putBoolean("is_profile_setup", true).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The intent started from this screen as the named class or action; the others are dropped. */
    private static Intent started(Activity from, String name) {
        // Drains the screen's started-activity queue, matching on the component class name or, for
        // intents without a component, on the action. Non-matching intents before the match are
        // dropped. On a match the application's remaining queue is cleared, so later lookups see
        // only newer launches.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (name.equals(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction())) {
                shadowOf(from.getApplication()).clearNextStartedActivities();
                return i;
            }
        }
        throw new AssertionError("nothing started as " + name);
    }

    /** The in-house full-page ad showing over this screen: its page. */
    private static WebView inhouseAdOver(Activity screen) throws Exception {
        // The dialog must be showing and its context must wrap this screen, which keeps a dialog
        // from another screen from matching. The WebView is taken as the first child of the
        // content view's first child.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext() == screen);
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        return (WebView) root.getChildAt(0);
    }

    @Test
    public void backOnTheDashboardShowsTheInhouseExitAdOverTheExitPrompt() throws Exception {
        MainActivity main = dashboard();
        // The wait for two exit providers ensures the config has arrived before back is pressed.
        waitFor(() -> AppState.exitAdProviders.size() == 2);
        main.onBackPressed();
        // Back on the dashboard starts TransLaunchFullAdsActivity. That screen finishes at once
        // and starts ExitAdsActivity.
        Activity launch = Robolectric.buildActivity(TransLaunchFullAdsActivity.class,
                started(main, TransLaunchFullAdsActivity.class.getName())).setup().get();
        assertTrue(launch.isFinishing());
        ExitAdsActivity exit = Robolectric.buildActivity(ExitAdsActivity.class,
                started(launch, ExitAdsActivity.class.getName())).setup().get();

        // The exit screen shows the in-house page, whose loaded data contains "full", and stays
        // open under it.
        assertTrue(shadowOf(inhouseAdOver(exit)).getLastLoadData().data.contains("full"));
        assertFalse(exit.isFinishing());
    }

    @Test
    public void aFullAdShowsAfterTheAdsLoadingScreen() throws Exception {
        AdManager.getInstance().init(activity);
        // The wait for four full-ad providers ensures showAd sees the fetched config.
        waitFor(() -> AppState.fullAdProviders.size() == 4);
        AdManager.getInstance().showAd(activity, true);
        AdsLoadingActivity loading = Robolectric.buildActivity(AdsLoadingActivity.class,
                started(activity, AdsLoadingActivity.class.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Right after the loading screen starts, no ad dialog is showing yet.
        assertNull(ShadowDialog.getLatestDialog());

        // After 2000 ms of looper time the loading screen has finished and the ad shows over the
        // original activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(loading.isFinishing());
        assertNotNull(inhouseAdOver(activity));
    }

    @Test
    public void theConfigsLinksOpenFromTheDrawerAndTheAboutScreen() throws Exception {
        // Each config key is served with a distinct value, so every click below can be matched to
        // its own key.
        stub.links.put("moreurl", "https://apps.example.org/more");
        stub.links.put("shareurl", "https://get.example.org/share");
        stub.links.put("email", "help@example.org");
        stub.links.put("websitelink", "https://www.example.org/");
        stub.links.put("tandc", "https://www.example.org/terms");
        stub.links.put("ppolicy", "https://www.example.org/privacy");
        MainActivity main = dashboard();
        // The privacy URL is the last value checked, and its arrival shows the links have been
        // applied before any click.
        waitFor(() -> "https://www.example.org/privacy".equals(AppState.privacyUrl));

        main.findViewById(R.id.moreapp_layout).performClick();
        assertEquals("https://apps.example.org/more", started(main, Intent.ACTION_VIEW).getDataString());
        main.findViewById(R.id.layoutShare).performClick();
        // Share opens a chooser that wraps the real intent, whose text ends with the share URL.
        Intent share = started(main, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://get.example.org/share"));
        main.findViewById(R.id.layoutFeedback).performClick();
        // Feedback opens a mailto: address built from the email key.
        assertEquals("mailto:help@example.org", started(main, Intent.ACTION_SENDTO).getDataString());

        main.findViewById(R.id.layoutAbout).performClick();
        AboutUsActivityTopApp about = Robolectric.buildActivity(AboutUsActivityTopApp.class,
                started(main, AboutUsActivityTopApp.class.getName())).setup().get();
        // The About screen opens the website, terms and privacy URLs, each as an ACTION_VIEW
        // intent.
        about.findViewById(R.id.rl_website).performClick();
        assertEquals("https://www.example.org/", started(about, Intent.ACTION_VIEW).getDataString());
        about.findViewById(R.id.rl_terms_of_service).performClick();
        assertEquals("https://www.example.org/terms", started(about, Intent.ACTION_VIEW).getDataString());
        about.findViewById(R.id.rl_privacy_policy).performClick();
        assertEquals("https://www.example.org/privacy", started(about, Intent.ACTION_VIEW).getDataString());
    }
}
