/*
 * Checks the story-notification settings and alarm. Choices made in SettingFragmentActivity are
 * stored in AlarmSettings and schedule or cancel a repeating AlarmManager alarm. When the alarm's
 * broadcast reaches AlarmManagerBroadCastReceiver, a notification is posted, and its content
 * intent opens NotificationStoryActivity. The tests also check what happens when storage access is
 * missing, when notifications are off and when the status images are gone.
 */
package com.telnevia.whatsappstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drasator.sharenow.R;
import com.telnevia.reciever.AlarmManagerBroadCastReceiver;
import com.telnevia.whatsappstatus.activity.NotificationStoryActivity;
import com.telnevia.whatsappstatus.activity.SettingFragmentActivity;

import app.status.core.helper.AlarmSettings;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The alarm settings store their choices and schedule the alarm whose notification opens the stories. */
@RunWith(RobolectricTestRunner.class)
public class StatusAlarmTest {

    /**
     * The fields are set in setUp; the shadows of the two system services are queried for
     * scheduled alarms and posted notifications.
     */
    private Application app;
    private AlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // Status files are needed so the receiver has something to notify about.
        StatusFolder.fill();
        app = RuntimeEnvironment.getApplication();
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void intervalChoiceSchedulesTheAlarmWhoseNotificationOpensTheStories() {
        SettingFragmentActivity settings = Robolectric.buildActivity(SettingFragmentActivity.class).setup().get();
        // This choice stores interval 1 and schedules a repeating ELAPSED_REALTIME alarm every 6
        // hours, which is 21,600,000 ms.
        settings.findViewById(R.id.radioButton2_notificaton).performClick();
        assertEquals(1, new AlarmSettings(app).getInterval());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        assertEquals(6 * 3_600_000L, alarm.getIntervalMs());

        // The alarm's PendingIntent must target the receiver; that intent is then broadcast to
        // simulate the alarm firing.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmManagerBroadCastReceiver.class.getName(), fired.getComponent().getClassName());
        app.sendBroadcast(fired);
        // Receivers run on the main looper, so it is idled before the notification is read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationStoryActivity.class.getName(), open.getComponent().getClassName());
        // The 2 equals the number of .jpg files that fill() writes.
        assertEquals(2, open.getIntExtra("latestFiles", 0));

        NotificationStoryActivity story = Robolectric.buildActivity(NotificationStoryActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, story.findViewById(R.id.image).getVisibility());
        // Without storage access a save only asks for it, and the story stays open.
        story.findViewById(R.id.fab_save).performClick();
        // Waits past the delay, so a close scheduled within 2.1 seconds would have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(story.isFinishing());
        // Once the permissions are granted, the same button saves the shown status.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        story.findViewById(R.id.fab_save).performClick();
        File[] saved = StatusFolder.saved().listFiles();
        assertEquals(1, saved.length);
        // Exactly one non-empty file lands in the save folder.
        assertTrue(saved[0].length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // A successful save closes the story, but only after a delay, which is why the looper is
        // idled again first.
        assertTrue(story.isFinishing());
    }

    @Test
    public void switchingNotificationsOffCancelsTheAlarmAndTheReceiverStaysQuiet() {
        SettingFragmentActivity settings = Robolectric.buildActivity(SettingFragmentActivity.class).setup().get();
        // This choice stores a story duration of 3000 ms.
        settings.findViewById(R.id.radioButton1).performClick();
        assertEquals(3000L, new AlarmSettings(app).getStoryDuration());
        settings.findViewById(R.id.radioButton2_notificaton).performClick();
        settings.findViewById(R.id.radioButton4_notificaton).performClick();
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // Picking a second interval replaces the first alarm rather than adding one: a single
        // alarm remains, repeating every 24 hours (86,400,000 ms).
        assertEquals(24 * 3_600_000L, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());

        // Switching notifications off cancels the alarm and hides the timing options.
        settings.findViewById(R.id.toggleButton).performClick();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertEquals(View.GONE, settings.findViewById(R.id.notification_timing).getVisibility());
        // A broadcast sent straight to the receiver while notifications are off posts nothing.
        app.sendBroadcast(new Intent(app, AlarmManagerBroadCastReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void nextOnANotifiedStoryWhoseStatusesAreGoneCloses() {
        // Opens the story as a notification would, with the extras the receiver's content intent
        // carries.
        Intent open = new Intent(app, NotificationStoryActivity.class)
                .putExtra("position", 0).putExtra("isNotification", true).putExtra("latestFiles", 2);
        // Both images are deleted first, so the story finds nothing to show.
        new File(StatusFolder.dir(), "a.jpg").delete();
        new File(StatusFolder.dir(), "b.jpg").delete();
        NotificationStoryActivity story = Robolectric.buildActivity(NotificationStoryActivity.class, open).setup().get();
        // Nothing is left to save or share: the story closes at once.
        assertTrue(story.isFinishing());

        // Pressing next on an already closing story leaves it closing.
        story.findViewById(R.id.next).performClick();
        assertTrue(story.isFinishing());
    }

    @Test
    public void receiverPostsNothingWithoutStatusImages() {
        // With the two images deleted, only c.mp4 and .nomedia remain in the folder.
        new File(StatusFolder.dir(), "a.jpg").delete();
        new File(StatusFolder.dir(), "b.jpg").delete();
        app.sendBroadcast(new Intent(app, AlarmManagerBroadCastReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver posts no notification when no status image is left.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }
}
