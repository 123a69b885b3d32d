/*
 * Settings screen for the do-not-disturb schedule: a switch turns the mode on or off, and two
 * 24-hour pickers set its start and end times, all stored through DndPreferences. onCreate seeds
 * the pickers from the stored hour:minute strings. Both onCreate and onResume sync the label and
 * picker state to the stored flag. Enabling hides a translucent cover and attaches time listeners
 * that receive this activity. Disabling shows the cover, and taps on it go to
 * DndToastClickListener.
 */
package com.drasator.sharenow.notification;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.engine.AdManager;

import com.drasator.sharenow.R;

import app.permission.BaseActivity;
import app.dnd.DndEndTimeListener;
import app.dnd.DndPreferences;
import app.dnd.DndStartTimeListener;
import app.dnd.DndToastClickListener;

public class DNDActivity extends BaseActivity implements View.OnClickListener  {

    public TimePicker startTimePicker;
    public TimePicker endTimePicker;
    public SwitchCompat enableSwitch;
    public TextView statusText;
    public LinearLayout translucentLayout;
    public LinearLayout pickerLayout;
    public DndPreferences preference;
    public LinearLayout adsBannerLayout;

    /**
     * Gives code holding only the activity its preferences object. It is null until onCreate runs.
     */
    public static DndPreferences getPreference(DNDActivity activity) {
        return activity.preference;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dnd_layout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.dnd_setting));
           // getSupportActionBar is non-null here because the toolbar was installed just above.
           toolbar.setTitleTextColor(getResources().getColor(R.color.deep_white));    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adsBannerLayout = (LinearLayout)findViewById(R.id.adsbannerdnd);
        // This screen uses the secondary banner. onDestroy releases it.
        adsBannerLayout.addView(AdManager.getInstance().getSecondaryBannerView(this));


        startTimePicker = (TimePicker) findViewById(R.id.startTimePicker);
        endTimePicker = (TimePicker) findViewById(R.id.endTimePicker);
        enableSwitch = (SwitchCompat) findViewById(R.id.dndswitch);
        statusText = (TextView) findViewById(R.id.txt);
        translucentLayout = (LinearLayout) findViewById(R.id.translayout);
        pickerLayout = (LinearLayout) findViewById(R.id.pickerLayout);
        // 24-hour mode, so the picker hour matches the 0 to 23 value stored before the colon.
        startTimePicker.setIs24HourView(true);
        endTimePicker.setIs24HourView(true);
        preference = new DndPreferences(this);

        System.out.println("147 time picker onCreate " + preference.getStartTime() + " " + preference.getEndTime());
        // Each stored time is split on ':' and both parts are parsed as ints, so 22:30 gives hour
        // 22 and minute 30. A value without a colon, or with non-numeric parts, throws and
        // onCreate fails. The pickers are seeded before any time listener is attached, so seeding
        // writes nothing back.
        startTimePicker.setCurrentHour(Integer.parseInt(preference.getStartTime().split(":")[0]));
        startTimePicker.setCurrentMinute(Integer.parseInt(preference.getStartTime().split(":")[1]));
        endTimePicker.setCurrentHour(Integer.parseInt(preference.getEndTime().split(":")[0]));
        endTimePicker.setCurrentMinute(Integer.parseInt(preference.getEndTime().split(":")[1]));
        enableSwitch.setOnClickListener(this);

        // setChecked below does not fire the switch's OnClickListener, so syncing the switch does
        // not write the flag again.
        if (preference.isDnd()) {
            statusText.setText(getResources().getString(R.string.on));
            enableTimePickers();
        } else {
            statusText.setText(getResources().getString(R.string.off));
            disableTimePickers();
        }
        enableSwitch.setChecked(preference.isDnd());

    }

    /**
     * Hides the cover so the pickers beneath receive touches, and enables both pickers. It
     * attaches new time listeners each time it runs, which includes every resume while the mode is
     * on.
     */
    public final void enableTimePickers() {
        translucentLayout.setVisibility(View.INVISIBLE);
        pickerLayout.setClickable(true);
        startTimePicker.setClickable(true);
        endTimePicker.setClickable(true);
        translucentLayout.setClickable(true);
        startTimePicker.setEnabled(true);
        endTimePicker.setEnabled(true);
        startTimePicker.setOnTimeChangedListener(new DndStartTimeListener(this));
        endTimePicker.setOnTimeChangedListener(new DndEndTimeListener(this));
    }

    /**
     * Shows the cover and keeps it clickable, so taps land on it and reach DndToastClickListener
     * instead of the disabled pickers.
     */
    public final void disableTimePickers() {
        translucentLayout.setVisibility(View.VISIBLE);
        pickerLayout.setClickable(false);
        startTimePicker.setClickable(false);
        endTimePicker.setClickable(false);
        startTimePicker.setEnabled(false);
        endTimePicker.setEnabled(false);
        translucentLayout.setClickable(true);
        translucentLayout.setOnClickListener(new DndToastClickListener(this));
    }


    public void onDestroy() {
        AdManager.getInstance().release();
        super.onDestroy();
    }


    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Re-syncs the label and pickers from the stored flag, so changes made while this screen was
     * paused show up.
     */
    public void onResume() {
        super.onResume();
        if (preference.isDnd()) {
            statusText.setText(getResources().getString(R.string.on));
            enableTimePickers();
        } else {
            statusText.setText(getResources().getString(R.string.off));
            disableTimePickers();
        }
    }

    @Override
    public void onClick(View v) {
        // Writes the "_dnd_" key through the preferences' shared editor and commits synchronously,
        // then updates the label and pickers. The switch has already toggled when the click
        // arrives, so isChecked is the new state.
        if (v.getId() == R.id.dndswitch) {
            if (enableSwitch.isChecked()) {
                preference.editor.putBoolean("_dnd_", true);
                preference.editor.commit();
                statusText.setText(getResources().getString(R.string.on));
                enableTimePickers();
            } else {
                preference.editor.putBoolean("_dnd_", false);
                preference.editor.commit();
                statusText.setText(getResources().getString(R.string.off));
                disableTimePickers();
            }
        }
    }
}
