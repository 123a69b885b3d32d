/*
 * Robolectric tests for the alert settings screen and the do-not-disturb screen, checked through
 * the default SharedPreferences. Switch clicks write their keys, and the do-not-disturb row starts
 * DNDActivity. Time-picker changes are stored as "HH:mm" strings, which a newly opened settings
 * screen shows back.
 */
package com.drasator.sharenow.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 16: the alert toggles and the do-not-disturb times are stored and shown. */
@RunWith(RobolectricTestRunner.class)
public class AlertSettingsTest {

    /**
     * The same default preferences file that both activities read and write.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void togglesAreStoredAndTheDndRowOpensTheTimes() {
        NotificationSettingActivity activity = Robolectric.setupActivity(NotificationSettingActivity.class);
        assertTrue(activity.highJunkSwitch.isChecked());
        // With do-not-disturb off, the end time reads "Off".
        assertEquals("Off", activity.endTimeView.getText().toString());

        activity.highJunkSwitch.performClick();
        activity.duplicateImageSwitch.performClick();
        assertFalse(prefs.getBoolean("high_junk", true));
        // high_cache was not clicked, so it keeps its default of on.
        assertTrue(prefs.getBoolean("high_cache", true));
        assertFalse(prefs.getBoolean("img_dup_alert", true));

        activity.dndLayout.performClick();
        assertEquals(DNDActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dndTimesAreEditableOnlyWhileOnAndShownBack() {
        DNDActivity dnd = Robolectric.setupActivity(DNDActivity.class);
        assertEquals(View.VISIBLE, dnd.translucentLayout.getVisibility());
        // While do-not-disturb is off, the overlay is shown and the pickers are disabled.
        assertFalse(dnd.startTimePicker.isEnabled());

        dnd.enableSwitch.performClick();
        assertTrue(prefs.getBoolean("_dnd_", false));
        assertEquals("On", dnd.statusText.getText().toString());
        assertTrue(dnd.startTimePicker.isEnabled());
        dnd.startTimePicker.setHour(7);
        dnd.startTimePicker.setMinute(5);
        // An end before the start is kept as is: the window then spans midnight.
        dnd.endTimePicker.setHour(6);
        dnd.endTimePicker.setMinute(30);
        // Each picker change is stored at once, with zero padding: hour 7, minute 5 becomes
        // "07:05".
        assertEquals("07:05", prefs.getString("_start_time_", ""));
        assertEquals("06:30", prefs.getString("_end_time_", ""));

        // A settings screen opened afterwards reads the stored strings back.
        ActivityController<NotificationSettingActivity> settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup();
        assertEquals("07:05", settings.get().startTimeView.getText().toString());
        assertEquals("06:30", settings.get().endTimeView.getText().toString());
    }
}
