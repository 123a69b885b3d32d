/*
 * Settings screen for the update notification, holding a banner ad, a switch and five interval
 * radios whose state is restored from DndPreferences. The switch and radios are handled by
 * separate listener classes. Each listener receives this activity and reaches its fields through
 * the public static accessors at the end. onCreate must finish before those listeners run, because
 * it fills every field they read. onStop re-checks the radio for the stored index and logs the
 * stored time.
 */
package com.drasator.sharenow.softwareupdate;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.engine.AdManager;

import com.drasator.sharenow.R;

import app.dnd.DndPreferences;
import app.softwareupdate.ui.AutoUpdateCheckedListener;
import app.softwareupdate.ui.IntervalSixHoursClickListener;
import app.softwareupdate.ui.IntervalTwoDaysClickListener;
import app.softwareupdate.ui.IntervalFiveDaysClickListener;
import app.softwareupdate.ui.IntervalFifteenDaysClickListener;
import app.softwareupdate.ui.IntervalThirtyDaysClickListener;

public class SoftwareUpdateSetting extends AppCompatActivity {

    public LinearLayout adsbanner;
    public RadioGroup radioGroup;
    /**
     * This screen reads DndPreferences, while SoftwareUpdatePromptActivity reads AppPreferences.
     */
    public DndPreferences preference;
    public SwitchCompat toggleButton;
    public RadioButton sixHoursRadio,twoDaysRadio,fiveDaysRadio,fifteenDaysRadio,thirtyDaysRadio;
    /**
     * Interval index from 0 to 4, in the order six hours, two days, five days, fifteen days,
     * thirty days. Listeners read and write it through the accessors.
     */
    public int selectedOption;

    /*
    this method will initialize some view components and onClickListener and set data to preference
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.software_update_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getApplicationContext().getResources().getString(R.string.settings));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the
        // previous line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /*
        loading banner ad
         */

        adsbanner = findViewById(R.id.adsbannerswsetting);
        View adView = AdManager.getInstance().getBannerView(this);
        // The banner view from AdManager goes into this container; onDestroy calls destroyBanner
        // for it.
        adsbanner.addView(adView);

        preference = new DndPreferences(this);
        toggleButton =  findViewById(R.id.toggleButton);

        // get radio buttons
        sixHoursRadio = findViewById(R.id.radioButton1);
        twoDaysRadio = findViewById(R.id.radioButton);
        fiveDaysRadio = findViewById(R.id.radioButton2);
        fifteenDaysRadio = findViewById(R.id.radioButton3);
        thirtyDaysRadio = findViewById(R.id.radioButton4);

        // get radio group
        radioGroup = findViewById(R.id.radioGroup);

        // retrieve stored notification state from preference
        boolean preferences = preference.isKeyChecked();

        // When the switch was off, radioGroup keeps its layout visibility and no radio is checked.
        if(preferences) {
            radioGroup.setVisibility(View.VISIBLE);
            selectedOption = preference.getKeySelected();
            System.out.println("ActivitySetting here is RadioButton "+ selectedOption);

            // For example, a stored 4 checks thirtyDaysRadio; values outside 0 to 4 check none.
            if(selectedOption == 0)
                sixHoursRadio.setChecked(true);
            else if(selectedOption == 1)
                twoDaysRadio.setChecked(true);
            else if(selectedOption == 2)
                fiveDaysRadio.setChecked(true);
            else if(selectedOption == 3)
                fifteenDaysRadio.setChecked(true);
            else if(selectedOption == 4)
                thirtyDaysRadio.setChecked(true);
        }

        // restore toggle state and attach listeners
        toggleButton.setChecked(preferences);

        System.out.println("ActivitySetting here is preference value "+ preferences);
        // Attached after setChecked(preferences), so restoring the saved state does not invoke
        // AutoUpdateCheckedListener; only later toggles do.
        toggleButton.setOnCheckedChangeListener(new AutoUpdateCheckedListener(SoftwareUpdateSetting.this));

        // Each listener receives this activity rather than the button, so it can reach the other
        // fields through the static accessors.
        sixHoursRadio.setOnClickListener(new IntervalSixHoursClickListener(SoftwareUpdateSetting.this));

        twoDaysRadio.setOnClickListener(new IntervalTwoDaysClickListener(SoftwareUpdateSetting.this));

        fiveDaysRadio.setOnClickListener(new IntervalFiveDaysClickListener(SoftwareUpdateSetting.this));

        fifteenDaysRadio.setOnClickListener(new IntervalFifteenDaysClickListener(SoftwareUpdateSetting.this));

        thirtyDaysRadio.setOnClickListener(new IntervalThirtyDaysClickListener(SoftwareUpdateSetting.this));

    }


    @Override
    public void onDestroy() {
        // The banner is released before the activity's own teardown runs.
        AdManager.getInstance().destroyBanner();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // finish closes the screen, but the method still falls through and returns the
            // superclass result rather than true.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Radio clicks store the option in preferences, so it is read back from there first.
        selectedOption = preference.getKeySelected();

        // get selected option index value
        if(selectedOption == 0)
            sixHoursRadio.setChecked(true);
        else if(selectedOption == 1)
            twoDaysRadio.setChecked(true);
        else if(selectedOption == 2)
            fiveDaysRadio.setChecked(true);
        else if(selectedOption == 3)
            fifteenDaysRadio.setChecked(true);
        else if(selectedOption == 4)
            thirtyDaysRadio.setChecked(true);


        // The value is read only for the log line below. Its default of 172,800,000 ms is
        // 2*24*60*60*1000, which is two days.
        long timePref = preference.preferences.getLong("time_key", 172800000L);

        System.out.println("notification preference value "+ timePref + " radioButton value "+ preference.getKeySelected());
    }

    /* Accessors the switch and interval listeners use. */

    public static DndPreferences getPreference(SoftwareUpdateSetting screen) { return screen.preference; }

    public static RadioGroup getIntervalLayout(SoftwareUpdateSetting screen) { return screen.radioGroup; }

    /**
     * SwitchCompat is a TextView subclass, so the switch itself is returned here.
     */
    public static TextView getStatusText(SoftwareUpdateSetting screen) { return screen.toggleButton; }

    /**
     * Lets the listeners read selectedOption, which onStop later overwrites from preferences.
     */
    public static int getSelectedIndex(SoftwareUpdateSetting screen) { return screen.selectedOption; }

    /**
     * Lets the listeners update selectedOption after a radio click or toggle.
     */
    public static void setSelectedIndex(SoftwareUpdateSetting screen, int index) { screen.selectedOption = index; }

    public static RadioButton getSixHoursButton(SoftwareUpdateSetting screen) { return screen.sixHoursRadio; }

    public static RadioButton getTwoDaysButton(SoftwareUpdateSetting screen) { return screen.twoDaysRadio; }

    public static RadioButton getFiveDaysButton(SoftwareUpdateSetting screen) { return screen.fiveDaysRadio; }

    public static RadioButton getFifteenDaysButton(SoftwareUpdateSetting screen) { return screen.fifteenDaysRadio; }

    public static RadioButton getThirtyDaysButton(SoftwareUpdateSetting screen) { return screen.thirtyDaysRadio; }
}
