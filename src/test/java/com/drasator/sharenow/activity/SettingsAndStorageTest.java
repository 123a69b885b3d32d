/*
 * Covers SettingsActivity's schedule controls and its storage-folder row, checking values in the
 * default SharedPreferences, the alarm set when the screen pauses, and the screens its rows start.
 * The storage test walks ChangeStorage's FilesFragment down to a new folder and returns it to
 * SettingsActivity as an activity result. It then checks that SendActivity's first tab and
 * FileExplorerActivity both open in that folder, which persists in the "FileExplorerPreferences"
 * file.
 */
package com.drasator.sharenow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import app.download.ui.ExplorerFragment;
import app.files.ui.DateFormats;
import app.files.ui.FilesFragment;

import com.drasator.sharenow.R;
import com.drasator.sharenow.notification.NotificationSettingActivity;
import com.telnevia.activity.FileExplorerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;

/** Jobs 23 and 21: the settings screen and the storage folder choice. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndStorageTest {

    /**
     * Both fields come from the Robolectric application, so prefs reads the same default
     * preferences that the activities write.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void scheduleChoicesAreStoredAndTheAlarmFollowsThem() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        // Defaults: on, every 2 days.
        assertEquals(View.VISIBLE, activity.subOptions.getVisibility());
        assertTrue(activity.interval1Button.isChecked());

        // The third interval stores key_selected 3 and 15 days in ms: 15 × 86,400,000 =
        // 1,296,000,000, which still fits in an int.
        activity.interval3Button.performClick();
        assertEquals(3, prefs.getInt("key_selected", -1));
        assertEquals(15 * 24 * 60 * 60 * 1000L, prefs.getLong("time_key", 0));
        activity.interval4Button.performClick();
        // 30 days is 2,592,000,000 ms, above Integer.MAX_VALUE (2,147,483,647), so 30L makes the
        // product a long instead of an overflowing int.
        assertEquals(30L * 24 * 60 * 60 * 1000, prefs.getLong("time_key", 0));
        // The toggle switch writes the "BackPress" flag.
        activity.toggleSwitch.performClick();
        assertTrue(prefs.getBoolean("BackPress", false));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The alarm is counted after the screen pauses, so pause comes before the count and resume
        // before the next clicks.
        controller.pause();
        assertEquals(1, alarms.getScheduledAlarms().size());
        controller.resume();

        // Off hides the choices; with every alert off too, leaving cancels the alarm.
        prefs.edit().putBoolean("high_junk", false).putBoolean("high_cache", false).putBoolean("img_dup_alert", false).commit();
        // Turning the schedule switch off stores key_checked false, and on the next pause, with
        // all three alerts also off, no alarm remains.
        activity.scheduleSwitch.performClick();
        assertEquals(View.GONE, activity.subOptions.getVisibility());
        assertFalse(prefs.getBoolean("key_checked", true));
        controller.pause();
        assertEquals(0, alarms.getScheduledAlarms().size());

        // The two rows below start NotificationSettingActivity and SetPassRecoveryActivity.
        activity.findViewById(R.id.layout_alert_settings).performClick();
        assertEquals(NotificationSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.layout_pass_recovery).performClick();
        assertEquals(SetPassRecoveryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storageListsTheRootsAndTheChosenFolderIsStored() {
        // mkdirs creates both Shared and Inbox, so Inbox is Shared's only child and later sits at
        // list position 0.
        File folder = new File(Environment.getExternalStorageDirectory(), "Shared/Inbox");
        assertTrue(folder.mkdirs());

        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        settings.findViewById(R.id.layout_storage).performClick();
        // The storage row starts ChangeStorage for a result; the same intent builds ChangeStorage
        // and later identifies the result delivered back.
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(ChangeStorage.class.getName(), open.getComponent().getClassName());

        ChangeStorage storage = Robolectric.buildActivity(ChangeStorage.class, open).setup().get();
        // Idling the main looper lets the FilesFragment land in R.id.fragment_container before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        FilesFragment files = (FilesFragment) storage.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // At first the list shows the storage roots, the external storage directory among them,
        // under a one-entry breadcrumb.
        assertTrue(files.listAdapter.getPosition(Environment.getExternalStorageDirectory()) >= 0);
        assertEquals(1, files.ll_breadcrum.getChildCount());

        // Opening the root, Shared, then Inbox and going back leaves ChangeStorage.path at Shared;
        // reopening Inbox gives a four-entry breadcrumb.
        files.openFolder(Environment.getExternalStorageDirectory());
        files.openFolder(new File(Environment.getExternalStorageDirectory(), "Shared"));
        assertEquals(0, files.listAdapter.getPosition(folder));
        files.openFolder(folder);
        files.goBack();
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Shared").getAbsolutePath(), storage.path);
        files.openFolder(folder);
        assertEquals(4, files.ll_breadcrum.getChildCount());

        // The set-path button finishes with RESULT_OK and the chosen folder under "path".
        storage.findViewById(R.id.btn_setpath).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(storage).getResultCode());
        Intent result = shadowOf(storage).getResultIntent();
        assertEquals(folder.getAbsolutePath(), result.getStringExtra("path"));

        // Delivering that result makes SettingsActivity store the folder as "start_folder" and
        // show it in storagePathText.
        shadowOf(settings).receiveResult(open, Activity.RESULT_OK, result);
        assertEquals(folder.getAbsolutePath(), app.getSharedPreferences("FileExplorerPreferences", Context.MODE_PRIVATE)
                .getString("start_folder", ""));
        assertEquals(folder.getAbsolutePath(), settings.storagePathText.getText().toString());

        // The Send screen's files tab and the file explorer open in the chosen folder.
        SendActivity send = Robolectric.setupActivity(SendActivity.class);
        // Tab 0 of the send pager is the DateFormats fragment, whose currentDirectory starts at
        // the stored folder.
        assertEquals(folder, ((DateFormats) send.pagerAdapter.getItem(0)).currentDirectory);
        FileExplorerActivity explorer = Robolectric.setupActivity(FileExplorerActivity.class);
        // Idling lets the explorer attach its fragment before getFragments().get(0) reads
        // currentPath.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(folder, ((ExplorerFragment) explorer.getSupportFragmentManager().getFragments().get(0)).currentPath);
    }
}
