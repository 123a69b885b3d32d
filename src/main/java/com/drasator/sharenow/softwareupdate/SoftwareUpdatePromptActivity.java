/*
 * Shows the software-update prompt screen. Three rows open UpdateForDownLoadedApp, each with a
 * different "_data" extra. A switch with five radio buttons stores a notification-interval choice
 * in AppPreferences. onCreate must run first: it binds the views through ButterKnife, creates the
 * preference object that every handler, onResume and onStop read, and wires the listeners. Turning
 * the switch on also schedules a repeating broadcast to NotificationReciever, while the radios
 * only write an option index and a millisecond interval. onResume shows the pending-update count
 * from the stored list, and onStop re-checks the radio that matches the stored index.
 */
package com.drasator.sharenow.softwareupdate;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import app.engine.AdManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasator.sharenow.R;
import com.drasator.sharenow.receiver.NotificationReciever;

import app.permission.BaseActivity;
import app.analytics.Analytics;
import app.softwareupdate.ui.AppPreferences;
import common.feature.analytics.EventLogger;

import java.util.ArrayList;

public class SoftwareUpdatePromptActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are filled by SoftwareUpdatePromptActivity_ViewBinding during ButterKnife.bind,
     * together with update_pending_tasks and linearLayout. They are null until then.
     */
    public RelativeLayout pending_update,downloadApps,system_apps,settings;
    public TextView update_pending_tasks;
    public FirebaseAnalytics firebaseAnalytics;
    public LinearLayout linearLayout;

    public RelativeLayout radioLayout;
    public RadioButton sixHoursRadio,twoDaysRadio,fiveDaysRadio,fifteenDaysRadio,thirtyDaysRadio;
    /**
     * Index of the chosen interval radio: 0 is six hours, 1 two days, 2 five days, 3 fifteen days
     * and 4 thirty days. Any other value checks no radio.
     */
    public int selectedOption;

    public AppPreferences preference;
    /**
     * Read from preferences in onResume; only its size is shown.
     */
    public ArrayList<String> updateList;

    @Override
    public void onClick(View view) {
        // Each case sets the event name that EventLogger receives after the switch. The settings
        // row is also registered with this handler but matches no case.
        String Event_name="";
        switch (view.getId()){
            case R.id.pending_update:
                Analytics.logEvent(SoftwareUpdatePromptActivity.this, "AN_SoftwareUpdate_PendingUpdate");
                Event_name="Pending_update";
                // The prompt flag is cleared before the connectivity check, so it is turned off
                // even when there is no network and only the toast appears.
                preference.setScanPrompt(false);

                ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when no network is active, so the null check
                // must come before isConnected.
                boolean connected = networkInfo != null && networkInfo.isConnected();

                // Only this row checks connectivity; the other two rows open the same screen
                // without it.
                if (connected) {
                    System.out.println("SoftwareUpdatePromptActivity.onClick pending");
                    Intent intent1 = new Intent(getApplicationContext(), UpdateForDownLoadedApp.class);
                    intent1.putExtra("_data", "Update Found");
                    startActivityForResult(intent1, 73);
                }
                else {
                    Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.internetConnetion), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.download_apps:
                Analytics.logEvent(SoftwareUpdatePromptActivity.this, "AN_SoftwareUpdate_DownloadedApps");
                Event_name="Downloads_apps";

                System.out.println("SoftwareUpdatePromptActivity.onClick download");
                Intent intent2= new Intent(getApplicationContext(),UpdateForDownLoadedApp.class);
                intent2.putExtra("_data","Downloaded Apps");
                startActivityForResult(intent2,73);
                AdManager.getInstance().showFullAds(SoftwareUpdatePromptActivity.this,false);
                break;

            case R.id.system_apps:
                Analytics.logEvent(SoftwareUpdatePromptActivity.this, "AN_SoftwareUpdate_SystemApps");
                Event_name="System_Apps";

                System.out.println("SoftwareUpdatePromptActivity.onClick systemapp");
                Intent intent3= new Intent(getApplicationContext(),UpdateForDownLoadedApp.class);
                intent3.putExtra("_data","System Apps");
                // Unlike the other two rows, this one uses startActivity, so no result comes back
                // from the system-apps list.
                startActivity(intent3);
                AdManager.getInstance().showFullAds(SoftwareUpdatePromptActivity.this,false);
                break;
        }
        // Runs for every click that reaches this method, including one that matched no case.
        EventLogger.logEvent(firebaseAnalytics, "SoftwareUpdate", Event_name, view.getId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.softwareupdate_prompt);
        // Must come before the setOnClickListener calls and loadBannerAd below. It fills the bound
        // view fields, which are null until then and would fail on first use.
        ButterKnife.bind(this);
        loadBannerAd(linearLayout);

        settings.setOnClickListener(this);
        pending_update.setOnClickListener(this);
        downloadApps.setOnClickListener(this);
        system_apps.setOnClickListener(this);

        System.out.println("SoftwareUpdatePromptActivity.onCreate");

        // onResume, onStop and every click handler read this field, so it has to be created here
        // in onCreate.
        preference = new AppPreferences(this);

        // get toolbar
        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setTitle(getApplicationContext().getResources().getString(R.string.software_update_check));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the
        // previous line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // initialize ga
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // get radio layout
        radioLayout = findViewById(R.id.radio_layout);
        SwitchCompat toggleButton =findViewById(R.id.toggleButton);

        // get radio buttons
        sixHoursRadio = findViewById(R.id.radioButton1);
        twoDaysRadio = findViewById(R.id.radioButton);
        fiveDaysRadio = findViewById(R.id.radioButton2);
        fifteenDaysRadio = findViewById(R.id.radioButton3);
        thirtyDaysRadio = findViewById(R.id.radioButton4);

        // get radio group
        RadioGroup radioGroup = findViewById(R.id.radioGroup);

        // This is the stored switch state. When it is false, radioLayout keeps the visibility set
        // by the layout and no radio is checked.
        final boolean preferences = preference.isChecked();

        if(preferences) {
            radioLayout.setVisibility(View.VISIBLE);
            selectedOption = preference.getSelectedOption();

            // For example, a stored 2 checks fiveDaysRadio.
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

        /**
         * listener condition for toggle button, if user enables update notification then radios
         * will be displayed, otherwise the radios will be hidden.
         */
        toggleButton.setChecked(preferences);

        // The listener is attached after setChecked(preferences), so restoring the saved state
        // neither logs analytics nor schedules the alarm; only later user toggles reach it.
        toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {

            Analytics.logEvent(SoftwareUpdatePromptActivity.this, "AN_SoftwareUpdate_NotificationEnableDisable");
            if(isChecked) {
                preference.setChecked(true);
                radioLayout.setVisibility(View.VISIBLE);
                selectedOption = preference.getSelectedOption();

                // setChecked does not fire the radios' OnClickListeners, so re-checking the saved
                // radio here does not write the option or time back to preferences.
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

                // schedule the notifier to repeat every 6 hours (6 * 60 * 60 * 1000 ms)
                Intent intent = new Intent(this, NotificationReciever.class);
                // The receiver intent and request code 0 are the same on every toggle-on, so the
                // PendingIntent matches and setRepeating replaces the earlier alarm instead of
                // adding another. FLAG_IMMUTABLE states the mutability that newer Android versions
                // require.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);

                if (alarmManager != null) {
                    // RTC fires on wall-clock time without waking the device. The first fire is
                    // 21,600,000 ms (6 h) from now and then every 21,600,000 ms; this call does
                    // not read the time stored by the radios.
                    alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis()+(6 * 60 * 60 * 1000),
                            6 * 60 * 60 * 1000, pendingIntent);
                }
            }
            else {
                radioLayout.setVisibility(View.GONE);
                preference.setChecked(false);
            }


        });

        /*
        Listening condition for radio button and set notification interval,
        if user click button then data will be set according to it(i.e. selected radio) and store in preferences.
         */
         sixHoursRadio.setOnClickListener(v -> {
            Analytics.logEvent(SoftwareUpdatePromptActivity.this, "AN_SoftwareUpdate_NotiDaily");
            // Each radio stores its index, which matches the checks in onCreate and onStop, plus
            // its interval in ms. Six hours is 21,600,000 ms.
            preference.setSelectedOption(0);

            long time = 6 * 60 * 60 * 1000;
            preference.setTime(time);
        });

         twoDaysRadio.setOnClickListener(v -> {
            Analytics.logEvent(SoftwareUpdatePromptActivity.this, "AN_SoftwareUpdate_Noti2Days");
            preference.setSelectedOption(1);
            // Two days is 172,800,000 ms, well within int range.
            long time =  2*24*60*60*1000;
            preference.setTime(time);
        });

        fiveDaysRadio.setOnClickListener(v -> {
            Analytics.logEvent(SoftwareUpdatePromptActivity.this, "AN_SoftwareUpdate_Noti5Days");
            preference.setSelectedOption(2);
            // Five days is 432,000,000 ms.
            long time = 5*24*60*60*1000;
            preference.setTime(time);
        });

        fifteenDaysRadio.setOnClickListener(v -> {
            Analytics.logEvent(SoftwareUpdatePromptActivity.this, "AN_SoftwareUpdate_Noti15Days");
            preference.setSelectedOption(3);

            // Fifteen days is 1,296,000,000 ms, still below Integer.MAX_VALUE (2,147,483,647), so
            // int arithmetic is enough.
            long time = 15*24*60*60*1000;
            preference.setTime(time);
        });

        thirtyDaysRadio.setOnClickListener(v -> {
            Analytics.logEvent(SoftwareUpdatePromptActivity.this, "AN_SoftwareUpdate_NotiMonthly");
            preference.setSelectedOption(4);

            // The L suffix makes the product long. Thirty days is 2,592,000,000 ms, which exceeds
            // Integer.MAX_VALUE in int arithmetic.
            long time = 30L*24*60*60*1000;
            preference.setTime(time);
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like the back button, and returning true marks the item as handled.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        /*
        if subtext is enabled then update pending reason visibility
         */
        boolean subText = preference.preferences.getBoolean("subtext_show", false);
        // The count line appears only when the stored flag is set; otherwise update_pending_tasks
        // keeps its layout visibility. For example, a stored list of 3 shows "3 " followed by the
        // updates_pending string.
        if (subText) {
            updateList = preference.getUpdateList();
            String update_pending_text = String.valueOf(updateList.size());
            update_pending_tasks.setVisibility(View.VISIBLE);
            update_pending_tasks.setText(update_pending_text.concat(" ").concat(getApplicationContext().getResources().getString(R.string.updates_pending)));
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // Re-checks the radio for the stored option. Radio clicks store it in preferences, so
        // selectedOption is read back from there first.
        super.onStop();
        selectedOption = preference.getSelectedOption();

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

        preference.getTime();
    }

}
