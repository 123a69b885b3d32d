/*
 * Shows a notification settings screen with a banner ad, an on/off switch and five radio options
 * for an update check period, all stored in AppPreferences. The stored switch state decides
 * whether the radio group is shown and which option is checked. Turning the switch on also
 * schedules a repeating broadcast to NotificationReciever through AlarmManager. Each radio click
 * stores its index and a period in milliseconds. onStop re-checks the radio button that matches
 * the stored index.
 */
package com.drasator.sharenow.softwareupdate;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.engine.AdManager;

import com.drasator.sharenow.R;
import com.drasator.sharenow.receiver.NotificationReciever;

import app.softwareupdate.ui.AppPreferences;


public class SettingssActivity extends AppCompatActivity {

    AppPreferences preference;
    Toolbar toolbar;
    /**
     * Stored option index from 0 to 4, mapped in order to radioone through radiofive; any other
     * value leaves every button unchecked.
     */
    private int selectedIndex;
    private RadioGroup btnradio;
    private RadioButton radioone,radiotwo,radiothree,radiofour,radiofive;




    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settingss);

        preference = new AppPreferences(getApplicationContext());

        LinearLayout adsLayout = findViewById(R.id.adsbanner);
        AdManager adManager = AdManager.getInstance();
        // The shared AdManager instance builds a banner view for this activity, and that view is
        // placed in the adsbanner layout.
        View bannerAd = adManager.getBannerAd(this);
        adsLayout.addView(bannerAd);


        toolbar = (Toolbar) findViewById(R.id.toolbar_main);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getApplicationContext().getResources().getString(R.string.notification_setting));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        SwitchCompat switchCompat = findViewById(R.id.toggleButton);
        // The view ids do not follow the field order: radioone uses radioButton1, radiotwo uses
        // radioButton, and radiothree to radiofive use radioButton2 to radioButton4.
        radioone = findViewById(R.id.radioButton1);
        radiotwo = findViewById(R.id.radioButton);
        radiothree = findViewById(R.id.radioButton2);
        radiofour = findViewById(R.id.radioButton3);
        radiofive = findViewById(R.id.radioButton4);
        btnradio = (RadioGroup) findViewById(R.id.radioGroup);
        // When this stored flag is false, the radio group keeps the visibility the layout gives
        // it.
        boolean bool = preference.isChecked();

        if(bool){
            btnradio.setVisibility(View.VISIBLE);
            selectedIndex = preference.getSelectedOption();
            if(selectedIndex ==0){
                radioone.setChecked(true);
            }else if(selectedIndex==1){
                radiotwo.setChecked(true);
            }
            else if(selectedIndex==2){
                radiothree.setChecked(true);
            }
            else if(selectedIndex==3){
                radiofour.setChecked(true);
            }
            else if(selectedIndex==4){
                radiofive.setChecked(true);
            }
        }
        // The switch is set before its listener is attached, so restoring the saved state does not
        // run the listener or schedule the alarm again.
        switchCompat.setChecked(bool);
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                preference.setChecked(true);
                btnradio.setVisibility(View.VISIBLE);
                {
                    // Re-checks the stored option so the group that is shown again matches the
                    // saved choice.
                    selectedIndex = preference.getSelectedOption();
                    if(selectedIndex ==0){
                        radioone.setChecked(true);
                    }else if(selectedIndex==1){
                        radiotwo.setChecked(true);
                    }
                    else if(selectedIndex==2){
                        radiothree.setChecked(true);
                    }
                    else if(selectedIndex==3){
                        radiofour.setChecked(true);
                    }
                    else if(selectedIndex==4){
                        radiofive.setChecked(true);
                    }
                }
                // Fire the notification receiver every 6 hours
                Intent intent = new Intent(this, NotificationReciever.class);
                // Request code 0 with the same intent yields a matching PendingIntent each time,
                // and setRepeating replaces an existing alarm for it, so turning the switch on
                // again does not stack alarms; FLAG_IMMUTABLE is required for PendingIntents on
                // Android 12 and later.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                if (am != null) {
                    // RTC fires on wall-clock time without waking the device; the first run comes
                    // 6 × 60 × 60 × 1000 = 21,600,000 ms from now and then repeats every
                    // 21,600,000 ms.
                    am.setRepeating(AlarmManager.RTC,System.currentTimeMillis() + 6 * 60 * 60 * 1000,1000 * 60 * 60 * 6, pendingIntent);
                }
            }
            else{
                // INVISIBLE hides the options but keeps their layout space.
                btnradio.setVisibility(View.INVISIBLE);
                preference.setChecked(false);



            }
        });

        // Each option stores its index and a period in ms: 6 hours is 21,600,000, 2 days is
        // 172,800,000, 5 days is 432,000,000 and 15 days is 1,296,000,000, all within int range.
        radioone.setOnClickListener(v -> {
            preference.setSelectedOption(0);
            preference.setTime(6*60*60*1000);
        });
        radiotwo.setOnClickListener(v -> {
            preference.setSelectedOption(1);
            preference.setTime(2*24*60*60*1000);
        });
        radiothree.setOnClickListener(v -> {
            preference.setSelectedOption(2);
            preference.setTime(5*24*60*60*1000);
        });
        radiofour.setOnClickListener(v -> {
            preference.setSelectedOption(3);
            preference.setTime(15*24*60*60*1000);
        });
        radiofive.setOnClickListener(v -> {
            preference.setSelectedOption(4);
            // 30 days is 2,592,000,000 ms, which is above Integer.MAX_VALUE (2,147,483,647), so
            // the L suffix makes the product a long; in int arithmetic it would wrap to a negative
            // number.
            preference.setTime(30L*24*60*60*1000);
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();



    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow, enabled in onCreate, behaves like Back.
        if (id == android.R.id.home) {
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onStop() {

        super.onStop();
        // Re-checks the radio button for the stored index as the screen leaves view, using the
        // same 0 to 4 mapping as onCreate.
        selectedIndex = preference.getSelectedOption();
        if(selectedIndex ==0){
            radioone.setChecked(true);
        }else if(selectedIndex==1){
            radiotwo.setChecked(true);
        }
        else if(selectedIndex==2){
            radiothree.setChecked(true);
        }
        else if(selectedIndex==3){
            radiofour.setChecked(true);
        }
        else if(selectedIndex==4){
            radiofive.setChecked(true);
        }

        preference.getTime();

    }

}
