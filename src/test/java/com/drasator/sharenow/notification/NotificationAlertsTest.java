/*
 * Robolectric tests for the periodic alert receiver. Each alarm is a broadcast sent straight to
 * NotificationAlarmReceiver, followed by idling the main looper, after which the posted
 * notifications are counted. Preference keys turn each alert on or off and set the do-not-disturb
 * window, which isInWindow checks as pure time arithmetic. Other tests cover the repeating alarm
 * set at boot and cancelled when every alert is off, and an update check against a local HTTP
 * server that serves a store-like page.
 */
package com.drasator.sharenow.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.softwareupdate.ui.AppPreferences;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

/** Job 16: the 6-hour alarm, its alerts, the do-not-disturb window, the cancel button and boot. */
@RunWith(RobolectricTestRunner.class)
public class NotificationAlertsTest {

    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No store look-up in these runs: update alerts off.
        prefs().putBoolean("key_checked", false).commit();
    }

    /**
     * Returns a new editor on each call, so callers must chain their puts and commit.
     */
    private android.content.SharedPreferences.Editor prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app).edit();
    }

    private void fireAlarm() {
        // An explicit intent to the receiver class. idle() then runs onReceive and anything it
        // posts to the main thread.
        app.sendBroadcast(new Intent(app, NotificationAlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmPostsTheAlertsThatAreOnAndTheButtonClearsThem() throws Exception {
        prefs().putBoolean("high_junk", true).putBoolean("high_cache", false).putBoolean("img_dup_alert", true).commit();
        fireAlarm();

        // Two of the three alerts are on, so two notifications are posted.
        assertEquals(2, shadowOf(notifications).size());
        Notification junk = shadowOf(notifications).getNotification(NotificationAlarmReceiver.ID_JUNK);
        assertEquals("Junk files are piling up", shadowOf(junk).getContentTitle().toString());
        assertTrue(shadowOf(notifications).getNotification(NotificationAlarmReceiver.ID_DUPLICATE) != null);
        // Tapping the junk alert opens an intent whose click_value is "junk_key".
        Intent tap = shadowOf(junk.contentIntent).getSavedIntent();
        assertEquals("junk_key", tap.getStringExtra("click_value"));

        // The first action is the cancel button. Sending it clears both notifications, not only
        // the junk one.
        junk.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void nothingIsPostedInsideTheDoNotDisturbWindow() {
        Calendar now = Calendar.getInstance();
        // For example, at hour 0 the window is 23:00 to 01:59: the start is later than the end, so
        // it crosses midnight.
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // From an hour ago to an hour ahead, crossing midnight when now is near it.
        prefs().putBoolean("_dnd_", true)
                .putString("_start_time_", String.format("%02d:00", (hour + 23) % 24))
                .putString("_end_time_", String.format("%02d:59", (hour + 1) % 24)).commit();
        fireAlarm();
        assertEquals(0, shadowOf(notifications).size());

        prefs().putBoolean("_dnd_", false).commit();
        fireAlarm();
        // This test stores none of the three toggles, so their defaults leave all three alerts on.
        assertEquals(3, shadowOf(notifications).size());
    }

    @Test
    public void windowRules() {
        // An end before the start spans midnight.
        assertTrue(NotificationAlarmReceiver.isInWindow("22:00", "06:00", 23 * 60 + 30));
        // 05:59 is inside and 06:00 is not, so the end minute is excluded.
        assertTrue(NotificationAlarmReceiver.isInWindow("22:00", "06:00", 5 * 60 + 59));
        assertFalse(NotificationAlarmReceiver.isInWindow("22:00", "06:00", 6 * 60));
        assertFalse(NotificationAlarmReceiver.isInWindow("22:00", "06:00", 12 * 60));
        // The start minute is included.
        assertTrue(NotificationAlarmReceiver.isInWindow("09:30", "17:00", 9 * 60 + 30));
        assertFalse(NotificationAlarmReceiver.isInWindow("09:30", "17:00", 17 * 60));
        // Equal start and end make an empty window.
        assertFalse(NotificationAlarmReceiver.isInWindow("08:00", "08:00", 8 * 60));
    }

    @Test
    public void bootSetsTheSixHourAlarmAgainUnlessEveryAlertIsOff() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // Boot schedules exactly one repeating alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.RTC, alarm.getType());
        // 6 × 60 × 60 × 1000 = 21,600,000 ms.
        assertEquals(6 * 60 * 60 * 1000L, alarm.getIntervalMs());
        assertEquals(NotificationAlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // With every alert off, the settings screen's update cancels it and boot does not set it.
        prefs().putBoolean("high_junk", false).putBoolean("high_cache", false).putBoolean("img_dup_alert", false).commit();
        // updateAlarm cancels the alarm when every alert is off.
        NotificationAlarmReceiver.updateAlarm(app);
        assertEquals(0, alarms.getScheduledAlarms().size());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void updateAlertsCompareStoreVersionsOncePerInterval() throws Exception {
        // Port 0 takes any free port, and the actual port is read back when the base URL is
        // stored.
        HttpServer store = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        store.createContext("/store/apps/details", exchange -> {
            // The page reports version 9.9, and the assertions show that this app's own package is
            // then taken as updatable.
            byte[] page = "<html><div>Current Version</div><div>9.9</div></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        store.start();
        try {
            // With the three alerts off, the only notification can be the update alert.
            // key_checked turns the store look-up on, and store_base_url points it at the local
            // server.
            prefs().putBoolean("high_junk", false).putBoolean("high_cache", false).putBoolean("img_dup_alert", false)
                    .putBoolean("key_checked", true)
                    .putString("store_base_url", "http://127.0.0.1:" + store.getAddress().getPort()).commit();
            fireAlarm();
            // Waits up to 200 × 20 ms. The sleep gives the HTTP request real time, and idle()
            // delivers what it posts back.
            for (int i = 0; i < 200 && shadowOf(notifications).size() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Notification update = shadowOf(notifications).getNotification(NotificationAlarmReceiver.ID_UPDATE);
            assertEquals("1 app can be updated", shadowOf(update).getContentText().toString());
            // The stored update list starts with this app's package name.
            assertEquals(app.getPackageName(), new AppPreferences(app).getUpdateList().get(0));

            // Within the interval (2 days by default) the next alarm does not ask the store again.
            notifications.cancelAll();
            fireAlarm();
            // A short pause, so that a store request, had one been made, would have had time to
            // post an alert.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, shadowOf(notifications).size());
        } finally {
            // Stopping in finally releases the port even when an assertion fails.
            store.stop(0);
        }
    }
}
