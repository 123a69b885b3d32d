/*
 * Drives the software-update screens in Robolectric against a local store server that answers from
 * a tab-separated file of package, version and date lines. setUp installs four apps with distinct
 * sizes and install times, writes that file, starts the server and saves its base URL under
 * store_base_url before any screen is built; tearDown stops the server. The tests open lists,
 * detail pages, prompts and settings screens through intents, use waitFor on background work, and
 * check both the visible views and what AppPreferences has stored.
 */
package com.drasator.sharenow.softwareupdate;

import static com.drasator.sharenow.softwareupdate.InstalledApps.install;
import static com.drasator.sharenow.softwareupdate.InstalledApps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.drasator.sharenow.R;
import com.drasator.sharenow.receiver.AppBroadcastReceiver;
import com.drasator.sharenow.receiver.NotificationReciever;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.softwareupdate.ui.AppInfo;
import app.softwareupdate.ui.AppListAdapter;
import app.softwareupdate.ui.AppPreferences;
import app.softwareupdate.ui.FixUpdateFragment;
import app.ui.AdsLoadingActivity;
import server.StoreStubServer;

/**
 * The software-update checker against the store-page stand-in: installed Alpha 1.0 (store 2.0),
 * Beta 1.0 (store 1.0), Delta 1.0 (store "Varies with device") and Gamma 1.0 (no store page).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    private static final String ALPHA = "com.test.alpha", BETA = "com.test.beta", GAMMA = "com.test.gamma", DELTA = "com.test.delta";
    private static final List<String> OURS = Arrays.asList("Alpha", "Beta", "Gamma", "Delta");
    /**
     * DAY is 86,400,000 ms and T0 is a fixed epoch-millisecond base, so the install times differ
     * by whole days: Beta T0+1 day, Gamma +2, Alpha +3, Delta +4.
     */
    private static final long DAY = 86_400_000L, T0 = 1_600_000_000_000L;

    private Application context;
    private StoreStubServer store;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The sizes give an order that differs from the names: Alpha 3000, Gamma 2000, Beta 1000,
        // Delta 500 bytes.
        install(context, ALPHA, "Alpha", "1.0", 3000, T0 + 3 * DAY);
        install(context, BETA, "Beta", "1.0", 1000, T0 + DAY);
        install(context, GAMMA, "Gamma", "1.0", 2000, T0 + 2 * DAY);
        install(context, DELTA, "Delta", "1.0", 500, T0 + 4 * DAY);
        File data = new File(context.getCacheDir(), "store.tsv");
        // Gamma gets no line, which is how a package with no store page is made, and Delta's
        // version is not a number.
        Files.write(data.toPath(), (ALPHA + "\t2.0\t1 March 2024\n" + BETA + "\t1.0\t2 March 2024\n"
                + DELTA + "\tVaries with device\t3 March 2024\n").getBytes(StandardCharsets.UTF_8));
        // Port 0 is passed, and the real address is read back later through baseUrl().
        store = StoreStubServer.start(0, data);
        // commit() writes synchronously, so the URL is stored before any activity is built.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("store_base_url", store.baseUrl()).commit();
        preferences = new AppPreferences(context);
    }

    @After
    public void tearDown() {
        store.stop();
    }

    /**
     * Keeps only the four apps installed in setUp, in display order, so any other package the
     * package manager reports cannot affect the assertions.
     */
    private static List<String> names(UpdateForDownLoadedApp screen) {
        List<String> names = new ArrayList<>();
        for (AppInfo app : AppListAdapter.getDisplayList(screen.adapter))
            if (OURS.contains(String.valueOf(app.appName)))
                names.add(app.appName.toString());
        return names;
    }

    private UpdateForDownLoadedApp openList(String data) {
        // The _data extra picks which list the screen shows; these tests use "Downloaded Apps" and
        // "Update Found".
        Intent intent = new Intent(context, UpdateForDownLoadedApp.class).putExtra("_data", data);
        return Robolectric.buildActivity(UpdateForDownLoadedApp.class, intent).setup().get();
    }

    @Test
    public void downloadedAppsAreListedAndSortByNameSizeAndDateBothWays() throws Exception {
        UpdateForDownLoadedApp screen = openList("Downloaded Apps");
        // The adapter is only set once the app list has loaded in the background, so the test
        // waits for it before reading names.
        waitFor(() -> screen.adapter != null);
        // The list opens in ascending name order.
        assertEquals(Arrays.asList("Alpha", "Beta", "Delta", "Gamma"), names(screen));

        View name = screen.findViewById(R.id.nameAsc_Des), size = screen.findViewById(R.id.sizeAsc_Des), date = screen.findViewById(R.id.dateAsc_Des);
        // Each sort header toggles its direction, and the first click on name reverses the initial
        // ascending order.
        name.performClick();
        assertEquals(Arrays.asList("Gamma", "Delta", "Beta", "Alpha"), names(screen));
        name.performClick();
        assertEquals(Arrays.asList("Alpha", "Beta", "Delta", "Gamma"), names(screen));
        // The first click on size puts the largest first: 3000, 2000, 1000, 500 gives Alpha,
        // Gamma, Beta, Delta. The second click reverses that.
        size.performClick();
        assertEquals(Arrays.asList("Alpha", "Gamma", "Beta", "Delta"), names(screen));
        size.performClick();
        assertEquals(Arrays.asList("Delta", "Beta", "Gamma", "Alpha"), names(screen));
        // The first click on date puts the newest install first: Delta (+4 days), Alpha (+3),
        // Gamma (+2), Beta (+1). The second click gives oldest first.
        date.performClick();
        assertEquals(Arrays.asList("Delta", "Alpha", "Gamma", "Beta"), names(screen));
        date.performClick();
        assertEquals(Arrays.asList("Beta", "Gamma", "Alpha", "Delta"), names(screen));
    }

    @Test
    public void searchKeepsNamesStartingWithTheTextAndEmptyTextReloads() throws Exception {
        UpdateForDownLoadedApp screen = openList("Downloaded Apps");
        waitFor(() -> screen.adapter != null);
        // "GA" is upper-case while the name is "Gamma", so the match ignores case and keeps only
        // names that start with the text.
        screen.searchEdit.setText("GA");
        waitFor(() -> names(screen).equals(Arrays.asList("Gamma")));
        // No name starts with "zz", so the empty view is shown instead of a list.
        screen.searchEdit.setText("zz");
        waitFor(() -> screen.emptyView.getVisibility() == View.VISIBLE);
        // Clearing the text reloads all four apps.
        screen.searchEdit.setText("");
        waitFor(() -> names(screen).size() == 4);
    }

    private DownLoadAppDetails openDetails(String packageName) throws Exception {
        Intent intent = new Intent(context, DownLoadAppDetails.class).putExtra("PackageName", packageName).putExtra("type", "Downloaded Apps");
        DownLoadAppDetails details = Robolectric.buildActivity(DownLoadAppDetails.class, intent).setup().get();
        // The store lookup runs in the background, so the page is only ready once statusText holds
        // some text.
        waitFor(() -> details.statusText.getText().length() > 0);
        return details;
    }

    @Test
    public void detailsShowUpdateUpToDateOrNoVersionFromTheStorePage() throws Exception {
        DownLoadAppDetails alpha = openDetails(ALPHA);
        assertEquals("1.0", alpha.version.getText().toString());
        // Installed 1.0 against store 2.0, so the status shows the store's version and the button
        // offers an update.
        assertEquals("2.0", alpha.statusText.getText().toString());
        assertEquals(context.getString(R.string.buttonUpdate), alpha.updateButton.getText().toString());
        alpha.updateButton.performClick();
        assertEquals("market://details?id=" + ALPHA, shadowOf(alpha).getNextStartedActivity().getDataString());

        DownLoadAppDetails beta = openDetails(BETA);
        // Equal versions, 1.0 and 1.0, show the up-to-date label and leave the button unclickable.
        assertEquals(context.getString(R.string.buttonUpdatechange), beta.updateButton.getText().toString());
        assertFalse(beta.updateButton.isClickable());

        DownLoadAppDetails gamma = openDetails(GAMMA);
        // Gamma has no store line, so the status reports that no version was found.
        assertEquals(context.getString(R.string.findversion), gamma.statusText.getText().toString());
        assertFalse(gamma.updateButton.isClickable());
        // store.requests records each package the server was asked about, so this shows that all
        // three lookups reached it.
        assertTrue(store.requests.containsAll(Arrays.asList(ALPHA, BETA, GAMMA)));
    }

    @Test
    public void pendingListRunsTheCheckThenShowsAppsWithANewerStoreVersion() throws Exception {
        UpdateForDownLoadedApp screen = openList("Update Found");
        // Opening the pending list first launches ScanPromptActivity for a result instead of
        // showing the list at once.
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ScanPromptActivity.class.getName(), scan.getComponent().getClassName());

        ScanPromptActivity prompt = Robolectric.buildActivity(ScanPromptActivity.class, scan).setup().get();
        // The prompt runs the check and then finishes, so waiting for it to finish means the
        // results have been saved.
        waitFor(prompt::isFinishing);
        // Newer store version: update; same version: nothing; no single version or no page: varies.
        assertEquals(Arrays.asList(ALPHA), preferences.getUpdateList());
        assertTrue(preferences.getVariesList().containsAll(Arrays.asList(DELTA, GAMMA)));
        assertFalse(preferences.getVariesList().contains(BETA));
        // The scan-prompt flag stays set until the prompt's result is delivered to the list
        // screen.
        assertTrue(preferences.getScanPrompt());

        // Delivering the result, even as RESULT_CANCELED, makes the list load from the saved
        // update list and clears the flag.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_CANCELED, null);
        waitFor(() -> screen.adapter != null);
        assertEquals(Arrays.asList("Alpha"), names(screen));
        assertFalse(preferences.getScanPrompt());
    }

    @Test
    public void alarmRunsTheCheckOncePerIntervalAndPostsTheNotification() throws Exception {
        // This is the broadcast an alarm would send; it runs the check in the background and posts
        // the notification when the check is done.
        context.sendBroadcast(new Intent(context, NotificationReciever.class));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getNotification(NotificationReciever.NOTIFICATION_ID) != null);
        assertEquals(Arrays.asList(ALPHA), preferences.getUpdateList());
        Notification notification = shadowOf(manager).getNotification(NotificationReciever.NOTIFICATION_ID);
        // The notification's content intent opens the list with _key_notification as its _data
        // value.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(UpdateForDownLoadedApp.class.getName(), open.getComponent().getClassName());
        assertEquals("_key_notification", open.getStringExtra("_data"));

        // A second broadcast right after the first must not ask the store again, because the
        // interval has not yet passed. The 200 ms sleep gives any background check time to send
        // its requests.
        int asked = store.requests.size();
        context.sendBroadcast(new Intent(context, NotificationReciever.class));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        assertEquals(asked, store.requests.size());
    }

    @Test
    public void promptStoresTheIntervalSetsTheSixHourAlarmAndOpensTheLists() {
        SoftwareUpdatePromptActivity prompt = Robolectric.buildActivity(SoftwareUpdatePromptActivity.class).setup().get();
        SwitchCompat toggle = prompt.findViewById(R.id.toggleButton);
        // The toggle starts out checked.
        assertTrue(toggle.isChecked());
        toggle.setChecked(false);
        // Unchecking hides the radio choices with GONE and stores isChecked as false.
        assertEquals(View.GONE, prompt.radioLayout.getVisibility());
        assertFalse(preferences.isChecked());
        toggle.setChecked(true);
        // Checking again schedules a repeating alarm: 6 * 60 * 60 * 1000 is 21,600,000 ms, and its
        // PendingIntent targets NotificationReciever.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(6 * 60 * 60 * 1000L, alarm.interval);
        assertEquals(NotificationReciever.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The five-day choice is option 2 and stores 5 * 86,400,000 = 432,000,000 ms.
        prompt.fiveDaysRadio.performClick();
        assertEquals(2, preferences.getSelectedOption());
        assertEquals(5 * DAY, preferences.getTime());

        // Each row pairs a view id name, resolved at run time through getIdentifier, with the
        // _data value the opened list should receive.
        String[][] entries = {{"download_apps", "Downloaded Apps"}, {"system_apps", "System Apps"}, {"pending_update", "Update Found"}};
        for (String[] entry : entries) {
            prompt.findViewById(prompt.getResources().getIdentifier(entry[0], "id", context.getPackageName())).performClick();
            // The list, and the loading screen of a full-screen ad the prompt may ask for after it.
            Intent next = shadowOf(prompt).getNextStartedActivity();
            // An ad loading screen may be started first; it is skipped so that the list intent is
            // the one checked.
            if (next.getComponent().getClassName().equals(AdsLoadingActivity.class.getName())) {
                next = shadowOf(prompt).getNextStartedActivity();
            }
            assertEquals(UpdateForDownLoadedApp.class.getName(), next.getComponent().getClassName());
            assertEquals(entry[1], next.getStringExtra("_data"));
        }
    }

    @Test
    public void bothSettingScreensKeepTheirChoice() {
        SettingssActivity settings = Robolectric.buildActivity(SettingssActivity.class).setup().get();
        SwitchCompat toggle = settings.findViewById(R.id.toggleButton);
        toggle.setChecked(false);
        // This screen hides its radio group with INVISIBLE, not GONE as the prompt does.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.radioGroup).getVisibility());
        toggle.setChecked(true);
        assertNotNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        // radioButton4 is option 4 and stores 30 days, which is 2,592,000,000 ms.
        settings.findViewById(R.id.radioButton4).performClick();
        assertEquals(4, preferences.getSelectedOption());
        assertEquals(30 * DAY, preferences.getTime());

        SoftwareUpdateSetting setting = Robolectric.buildActivity(SoftwareUpdateSetting.class).setup().get();
        assertTrue(setting.sixHoursRadio.isChecked() || setting.thirtyDaysRadio.isChecked());
        // Fifteen days is option 3, 15 * 86,400,000 = 1,296,000,000 ms, written to the same
        // preferences the first screen wrote.
        setting.fifteenDaysRadio.performClick();
        assertEquals(3, preferences.getSelectedOption());
        assertEquals(15 * DAY, preferences.getTime());
        setting.toggleButton.setChecked(false);
        assertEquals(View.INVISIBLE, setting.radioGroup.getVisibility());
        assertFalse(preferences.isChecked());
    }

    @Test
    public void fixTabListsSavedUpdatesAndDropsRemovedApps() throws Exception {
        // "com.test.gone" is not installed, so it must be dropped from the saved list when the tab
        // loads.
        preferences.saveUpdateList(new ArrayList<>(Arrays.asList(ALPHA, "com.test.gone", BETA)));
        preferences.saveVariesList(new ArrayList<>(Arrays.asList(DELTA)));
        Intent intent = new Intent(context, SoftwareUpdateActivity.class).putExtra("_data", "Update Found");
        SoftwareUpdateActivity activity = Robolectric.buildActivity(SoftwareUpdateActivity.class, intent).setup().get();
        // Looks for the FixUpdateFragment among the activity's fragments; if there are several,
        // the last match wins.
        FixUpdateFragment fix = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof FixUpdateFragment)
                fix = (FixUpdateFragment) f;
        // A final copy is needed because the lambda below may only capture an effectively final
        // variable, and fix is reassigned in the loop.
        FixUpdateFragment fixTab = fix;
        waitFor(() -> fixTab.adapter != null);
        // Loading the tab has dropped the uninstalled package, which leaves Alpha and Beta.
        assertEquals(Arrays.asList(ALPHA, BETA), preferences.getUpdateList());
        // Advances the main looper's clock by 1.6 s, so tasks posted with a delay up to that long
        // run before the tab titles are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The tab titles carry counts: two fixed updates, and one tentative update from Delta in
        // the varies list.
        assertEquals(context.getString(R.string.fix_update) + "(2)", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals(context.getString(R.string.tenative_update) + "(1)", activity.tabLayout.getTabAt(1).getText().toString());
        // The first click on the name sort gives descending order, so Beta comes before Alpha.
        fixTab.nameSortLayout.performClick();
        assertEquals("Beta", fixTab.appInfos.get(0).appName.toString());

        // An uninstall reported by the system drops the app from the saved list.
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + ALPHA));
        // The URI's package part names the removed app, and the receiver is called directly rather
        // than through sendBroadcast.
        removed.putExtra(Intent.EXTRA_UID, 10001);
        new AppBroadcastReceiver().onReceive(context, removed);
        // Alpha leaves the saved list and Beta stays.
        assertEquals(Arrays.asList(BETA), preferences.getUpdateList());
    }
}
