/*
 * Settings screen with three alert switches, for high junk, high cache and duplicate images, and a
 * row that opens DNDActivity, all backed by one DndPreferences instance. onCreate sets each switch
 * from its stored flag, and each tap writes the switch's new checked state back. The DND summary
 * shows the stored start and end times when do-not-disturb is on, and the off text otherwise.
 * onResume refreshes the summary, so changes made in DNDActivity appear on return.
 */
package com.drasator.sharenow.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.engine.AdManager;

import com.drasator.sharenow.R;

import app.dnd.DndPreferences;

public class NotificationSettingActivity extends AppCompatActivity implements View.OnClickListener{

    public RelativeLayout dndLayout;
    public DndPreferences preferences;
    public LinearLayout adsBannerLayout;
    public TextView startTimeView, text, endTimeView;

    public SwitchCompat highJunkSwitch,highCacheSwitch,duplicateImageSwitch;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getApplicationContext().getResources().getString(R.string.notification_setting));
        // -1 is the ARGB int with every bit set, which is opaque white.
        toolbar.setTitleTextColor(-1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adsBannerLayout = (LinearLayout) findViewById(R.id.adsbannersetting);
        adsBannerLayout.addView(AdManager.getInstance().getBannerView(this));

        highJunkSwitch = (SwitchCompat) findViewById(R.id.high_junk_switch);

        highCacheSwitch = (SwitchCompat) findViewById(R.id.high_cache_switch);
        duplicateImageSwitch = (SwitchCompat) findViewById(R.id.duplicate_image_switch);
        dndLayout = (RelativeLayout) findViewById(R.id.dnd_layout);

        //For DND On off status
        startTimeView = (TextView) findViewById(R.id.startTime);
        endTimeView = (TextView) findViewById(R.id.endTime);
        text = (TextView) findViewById(R.id.text);
        preferences = new DndPreferences(this);

        highJunkSwitch.setOnClickListener(this);
        highCacheSwitch.setOnClickListener(this);
        duplicateImageSwitch.setOnClickListener(this);
        dndLayout.setOnClickListener(this);
        // Debug logging that reads raw keys from the underlying SharedPreferences. It affects
        // nothing else.
        System.out.println("SettingActivity savein preferences :" + preferences.preferences.getString("Language", "English"));

        updateTimeLabels();
        System.out.println("starttime "+preferences.preferences.getBoolean("misssmsValue", true));
        // Each switch mirrors its stored flag. setChecked does not fire the click listeners
        // registered above, so nothing is written back here.
        if (preferences.isHighJunk()) {
            highJunkSwitch.setChecked(true);
        } else {
            highJunkSwitch.setChecked(false);
        }
        if (preferences.isHighCache()) {
            highCacheSwitch.setChecked(true);
        } else {
            highCacheSwitch.setChecked(false);
        }
        if (preferences.isImgDupAlert()) {
            duplicateImageSwitch.setChecked(true);
        } else {
            duplicateImageSwitch.setChecked(false);
        }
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

    public void onResume() {
        super.onResume();
        updateTimeLabels();
    }

    /**
     * When the mode is on, shows the start label and the connecting text with both stored times.
     * When it is off, hides both and puts the off string in the end-time view.
     */
    public final void updateTimeLabels() {
        if (preferences.isDnd()) {
            startTimeView.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
            startTimeView.setText(preferences.getStartTime());
            endTimeView.setText(preferences.getEndTime());
        } else if (!preferences.isDnd()) {
            startTimeView.setVisibility(View.INVISIBLE);
            text.setVisibility(View.INVISIBLE);
            endTimeView.setText(getResources().getString(R.string.off));
        }
    }

    /**
     * Separate if statements test each switch id. The DND row is handled in the else branch of the
     * duplicate-image test, which any other id reaches.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.high_junk_switch) {
            // A compound button toggles before its click listener runs, so isChecked is already
            // the new value to store.
            if (highJunkSwitch.isChecked()) {
                preferences.setHighJunk(true);
            } else {
                preferences.setHighJunk(false);
            }
        }

        if (v.getId() == R.id.high_cache_switch) {
            if (highCacheSwitch.isChecked()) {
                preferences.setHighCache(true);
            } else {
                preferences.setHighCache(false);
            }
        }

        if (v.getId() == R.id.duplicate_image_switch) {
            if (duplicateImageSwitch.isChecked()) {
                preferences.setImgDupAlert(true);
            } else {
                preferences.setImgDupAlert(false);
            }
        }else if (v.getId() == R.id.dnd_layout) {
            // startActivity is called on this activity, so the application context in the intent
            // needs no new-task flag.
            Intent intent = new Intent(getApplicationContext(), DNDActivity.class);
            startActivity(intent);
        }
    }
}
