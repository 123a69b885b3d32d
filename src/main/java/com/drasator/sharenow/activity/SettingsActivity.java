/*
 * Builds the settings screen from stored values, then wires listeners that store each change at
 * once. The schedule switch, the back-press switch and five interval buttons read from
 * AppPreferences, and the storage row reads from the FileExplorerPreferences file. The separate
 * listener classes receive this activity, and the static accessors read and set its fields by
 * instance. ChangeStorage's result is kept in onActivityResult, and onPause calls the alarm update
 * each time the screen is left.
 */
package com.drasator.sharenow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.softwareupdate.ui.AppPreferences;
import app.ui.listeners.SettingsFifteenDayListener;
import app.ui.listeners.SettingsFiveDayListener;
import app.ui.listeners.SettingsPassRecoveryListener;
import app.ui.listeners.SettingsSixHourListener;
import app.ui.listeners.SettingsSwitchListener;
import app.ui.listeners.SettingsThirtyDayListener;
import app.ui.listeners.SettingsToggleListener;
import app.ui.listeners.SettingsTwoDayListener;

import com.drasator.sharenow.R;
import com.drasator.sharenow.ShareAllApplication;
import com.drasator.sharenow.notification.NotificationAlarmReceiver;
import com.drasator.sharenow.notification.NotificationSettingActivity;

import java.io.File;

/**
 * App settings: the update-alert schedule (on/off and every 6 hours, 2, 5, 15 or 30 days), the
 * back-press toggle, and rows to the alert settings, password recovery and the storage folder.
 * Choices are stored at once; on leaving, the alert alarm is set or cancelled to match.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Request code that ties ChangeStorage's result back to onActivityResult.
     */
    public static final int REQUEST_STORAGE = 31;

    public AppPreferences settingsManager;
    /**
     * Index of the chosen interval button, from 0 for interval_6_hours through 4 for
     * interval_30_days, as AppPreferences' selected option holds it.
     */
    public int selectedInterval;
    /**
     * The interval group, shown only while the schedule switch is on.
     */
    public View subOptions;
    public TextView statusText;
    public TextView storagePathText;
    public SwitchCompat scheduleSwitch;
    public SwitchCompat toggleSwitch;
    public RadioButton interval0Button, interval1Button, interval2Button, interval3Button, interval4Button;

    /**
     * Static accessors give code that holds only this activity instance its settings, views and
     * interval. selectInterval changes only the field, not any button or stored value.
     */
    public static AppPreferences getSettingsManager(SettingsActivity activity) {
        return activity.settingsManager;
    }

    public static int getSelectedInterval(SettingsActivity activity) {
        return activity.selectedInterval;
    }

    public static void selectInterval(SettingsActivity activity, int interval) {
        activity.selectedInterval = interval;
    }

    public static View getSubOptions(SettingsActivity activity) {
        return activity.subOptions;
    }

    public static TextView getStatusText(SettingsActivity activity) {
        return activity.statusText;
    }

    public static SwitchCompat getToggleSwitch(SettingsActivity activity) {
        return activity.toggleSwitch;
    }

    public static RadioButton getInterval0Button(SettingsActivity activity) {
        return activity.interval0Button;
    }

    public static RadioButton getInterval1Button(SettingsActivity activity) {
        return activity.interval1Button;
    }

    public static RadioButton getInterval2Button(SettingsActivity activity) {
        return activity.interval2Button;
    }

    public static RadioButton getInterval3Button(SettingsActivity activity) {
        return activity.interval3Button;
    }

    public static RadioButton getInterval4Button(SettingsActivity activity) {
        return activity.interval4Button;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        settingsManager = new AppPreferences(this);

        scheduleSwitch = findViewById(R.id.schedule_switch);
        toggleSwitch = findViewById(R.id.back_press_switch);
        statusText = findViewById(R.id.schedule_status);
        subOptions = findViewById(R.id.interval_group);
        storagePathText = findViewById(R.id.storage_path);
        interval0Button = findViewById(R.id.interval_6_hours);
        interval1Button = findViewById(R.id.interval_2_days);
        interval2Button = findViewById(R.id.interval_5_days);
        interval3Button = findViewById(R.id.interval_15_days);
        interval4Button = findViewById(R.id.interval_30_days);

        // States are restored before the listeners are set, so opening the screen stores nothing.
        boolean scheduled = settingsManager.isChecked();
        scheduleSwitch.setChecked(scheduled);
        subOptions.setVisibility(scheduled ? View.VISIBLE : View.GONE);
        selectedInterval = settingsManager.getSelectedOption();
        RadioButton[] buttons = {interval0Button, interval1Button, interval2Button, interval3Button, interval4Button};
        // A stored index outside 0..4 leaves every button unchecked instead of failing; an index
        // of 2, for example, checks the 5-day button.
        if (selectedInterval >= 0 && selectedInterval < buttons.length) {
            buttons[selectedInterval].setChecked(true);
        }
        // The back-press switch reads the raw BackPress key from AppPreferences' preferences, and
        // is off when the key is absent.
        toggleSwitch.setChecked(settingsManager.preferences.getBoolean("BackPress", false));
        // An unset start folder shows as empty text.
        storagePathText.setText(getSharedPreferences("FileExplorerPreferences", MODE_PRIVATE).getString("start_folder", ""));

        // Each interval button gets its own listener class, as does the pass-recovery row, while
        // the alert-settings and storage rows open their screens directly.
        scheduleSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this));
        toggleSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this));
        interval0Button.setOnClickListener(new SettingsSixHourListener(this));
        interval1Button.setOnClickListener(new SettingsTwoDayListener(this));
        interval2Button.setOnClickListener(new SettingsFiveDayListener(this));
        interval3Button.setOnClickListener(new SettingsFifteenDayListener(this));
        interval4Button.setOnClickListener(new SettingsThirtyDayListener(this));
        findViewById(R.id.layout_pass_recovery).setOnClickListener(new SettingsPassRecoveryListener(this));
        findViewById(R.id.layout_alert_settings).setOnClickListener(
                v -> startActivity(new Intent(this, NotificationSettingActivity.class)));
        // ChangeStorage is started for a result so the chosen folder comes back under
        // REQUEST_STORAGE.
        findViewById(R.id.layout_storage).setOnClickListener(
                v -> startActivityForResult(new Intent(this, ChangeStorage.class), REQUEST_STORAGE));
    }

    /**
     * Keeps the folder ChangeStorage returns under "path" as the explorer's start folder, where
     * the Send screen's files tab and the file explorer open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result with a non-empty path is kept; a cancelled pick or a blank path
        // leaves the stored folder and the label as they are.
        if (requestCode == REQUEST_STORAGE && resultCode == RESULT_OK && data != null
                && !TextUtils.isEmpty(data.getStringExtra("path"))) {
            // The folder is stored in the explorer's preferences file for later launches, and is
            // also set on the application's explorer prefs object so that screens opened in this
            // run use it without rereading the file.
            getSharedPreferences("FileExplorerPreferences", MODE_PRIVATE).edit()
                    .putString("start_folder", data.getStringExtra("path")).apply();
            ((ShareAllApplication) getApplication()).getExplorerPrefs().file = new File(data.getStringExtra("path"));
            storagePathText.setText(data.getStringExtra("path"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called on every pause, including when another screen such as ChangeStorage opens on top,
        // not only when this screen closes.
        NotificationAlarmReceiver.updateAlarm(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the screen; onPause then runs and calls the alarm update.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
