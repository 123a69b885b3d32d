/*
 * Settings screen fragment that shows the saved image, notification and download preferences and
 * keeps a repeating broadcast alarm in line with the chosen interval. onCreateView inflates the
 * layout, lets ButterKnife fill the switch and text fields, and finds the other views by ID. It
 * then shows the AlarmSettings and AppPrefs values in the radio buttons and switches, and attaches
 * listener objects that each receive the fragment. The static radio handlers store an interval
 * index and call rescheduleAlarm, which cancels the alarm this instance holds and passes the
 * matching period to scheduleAlarm.
 */
package com.telnevia.whatsappstatus;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.telnevia.reciever.AlarmManagerBroadCastReceiver;
import com.drasator.sharenow.R;

import app.prefs.AppPrefs;
import app.ui.dashboard.EnableImageListener;
import app.ui.dashboard.HomeIconClickListener;
import app.ui.dashboard.NotificationRadio1ClickListener;
import app.ui.dashboard.NotificationRadio2ClickListener;
import app.ui.dashboard.NotificationRadio3ClickListener;
import app.ui.dashboard.NotificationRadio4ClickListener;
import app.ui.dashboard.IntervalRadio1ClickListener;
import app.ui.dashboard.IntervalRadio2ClickListener;
import app.ui.dashboard.IntervalRadio3ClickListener;
import app.ui.dashboard.CompletePromptListener;
import app.ui.dashboard.AutoDownloadListener;
import app.ui.dashboard.DownloadCompleteListener;
import app.ui.dashboard.fragment.BaseFragment;
import app.status.core.helper.AlarmSettings;

public class SettingAlarmManager extends BaseFragment {

    public ImageView homeIcon;
    public int imageSource;
    public RadioButton intervalRadio1, intervalRadio2, intervalRadio3;
    public SwitchCompat enableImageToggle;
    public AlarmSettings settings;
    public RadioButton notificationRadio1, notificationRadio2, notificationRadio3, notificationRadio4;
    public RelativeLayout notificationTimingLayout;
    public int notificationChoice;
    public boolean isStaticNotification;
    /**
     * mCompletePrompt, completestatus, mautodownload, mAutoDownloadText, mDownloadCompleteText and
     * mDownloadCompleteSwitch are filled by the ButterKnife binding rather than by findViewById,
     * so they stay null until ButterKnife.bind runs.
     */
    public SwitchCompat mCompletePrompt;
    public TextView completestatus;
    public SwitchCompat mautodownload;
    public TextView mAutoDownloadText;
    public TextView mDownloadCompleteText;
    public SwitchCompat mDownloadCompleteSwitch;
    /**
     * Set together by scheduleAlarm and cleared together by rescheduleAlarm; both being non-null
     * marks an alarm registered by this instance.
     */
    public AlarmManager alarmManager;
    public PendingIntent alarmPendingIntent;
    public AppPrefs preference;

    /**
     * Each of the four notification handlers stores a fixed index from 0 to 3 as the interval and
     * reschedules at once; for example, radio 2 stores 1, so the alarm restarts with a 6-hour
     * period.
     */
    public static void onNotificationRadio1Clicked(SettingAlarmManager manager) {
        manager.settings.setInterval(0);
        manager.rescheduleAlarm();
    }

    public static void onNotificationRadio2Clicked(SettingAlarmManager manager) {
        manager.settings.setInterval(1);
        manager.rescheduleAlarm();
    }

    public static void onNotificationRadio3Clicked(SettingAlarmManager manager) {
        manager.settings.setInterval(2);
        manager.rescheduleAlarm();
    }

    public static void onNotificationRadio4Clicked(SettingAlarmManager manager) {
        manager.settings.setInterval(3);
        manager.rescheduleAlarm();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("i m in show setting overlay permission 001 " + requestCode + " ");
        // Only request code 121 is handled, and both branches just log whether the app may draw
        // over other apps; no state changes.
        if (requestCode == 121) {
            if (!Settings.canDrawOverlays(getActivity())) {
                System.out.println("i m in show setting overlay permission 008");
            } else {
                System.out.println("i m in show setting overlay permission done 009");

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.setting, container, false);
        // Must run before the preference blocks below, because it fills the switch and text fields
        // they write to; without it those fields are null.
        ButterKnife.bind(this, view);
        preference = new AppPrefs(getActivity());
        LinearLayout mAdsbanner;
        mAdsbanner = view.findViewById(R.id.adsbanner);
        homeIcon = (ImageView) view.findViewById(R.id.home_icon);
        settings = new AlarmSettings(getActivity());
        enableImageToggle = (SwitchCompat) view.findViewById(R.id.toggleButton);
        intervalRadio1 = (RadioButton) view.findViewById(R.id.radioButton1);
        intervalRadio2 = (RadioButton) view.findViewById(R.id.radioButton2);
        intervalRadio3 = (RadioButton) view.findViewById(R.id.radioButton3);
        notificationTimingLayout = (RelativeLayout) view.findViewById(R.id.notification_timing);
        notificationRadio1 = (RadioButton) view.findViewById(R.id.radioButton1_notificaton);
        notificationRadio2 = (RadioButton) view.findViewById(R.id.radioButton2_notificaton);
        notificationRadio3 = (RadioButton) view.findViewById(R.id.radioButton3_notificaton);
        notificationRadio4 = (RadioButton) view.findViewById(R.id.radioButton4_notificaton);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        // Read from the host activity's intent, and false when the extra is absent; here the value
        // is only logged.
        isStaticNotification = getActivity().getIntent().getBooleanExtra("isStaticNotification", false);
        Log.d("SettingFragment", "Hello onCreateView isStaticNotification "+isStaticNotification);

        // Defaults to true when the key was never stored, so on first use the radio groups are
        // filled and the timing section is visible.
        boolean enableImage = settings.preferences.getBoolean("enable_image", true);
        if (enableImage) {
            // A stored value outside 0..2, or outside 0..3 for the notification choice, leaves
            // every button in that group unchecked.
            imageSource = settings.getImageSourcePref();
            if (imageSource == 0) {
                intervalRadio1.setChecked(true);
            } else if (imageSource == 1) {
                intervalRadio2.setChecked(true);
            } else if (imageSource == 2) {
                intervalRadio3.setChecked(true);
            }

            notificationChoice = settings.getNotificationChoicePref();
            if (notificationChoice == 0) {
                notificationRadio1.setChecked(true);
            } else if (notificationChoice == 1) {
                notificationRadio2.setChecked(true);
            } else if (notificationChoice == 2) {
                notificationRadio3.setChecked(true);
            } else if (notificationChoice == 3) {
                notificationRadio4.setChecked(true);
            }
        }
        // Set before the listener is attached a few lines below, so this initial setChecked does
        // not reach EnableImageListener.
        enableImageToggle.setChecked(enableImage);

        if (enableImage) {
            notificationTimingLayout.setVisibility(View.VISIBLE);
        } else {
            notificationTimingLayout.setVisibility(View.GONE);
        }

        enableImageToggle.setOnCheckedChangeListener(new EnableImageListener(this));
        homeIcon.setOnClickListener(new HomeIconClickListener(this));
        notificationRadio1.setOnClickListener(new NotificationRadio1ClickListener(this));
        notificationRadio2.setOnClickListener(new NotificationRadio2ClickListener(this));
        notificationRadio3.setOnClickListener(new NotificationRadio3ClickListener(this));
        notificationRadio4.setOnClickListener(new NotificationRadio4ClickListener(this));
        intervalRadio1.setOnClickListener(new IntervalRadio1ClickListener(this));
        intervalRadio2.setOnClickListener(new IntervalRadio2ClickListener(this));
        intervalRadio3.setOnClickListener(new IntervalRadio3ClickListener(this));

        // Each preference drives both its ON/OFF label and its switch; the switch listeners are
        // attached only at the end of the method, so restoring state here fires none of them.
        if (preference.isCompletePrompt()) {
            completestatus.setText("ON");
            mCompletePrompt.setChecked(true);
        } else {
            completestatus.setText("OFF");
            mCompletePrompt.setChecked(false);
        }

        if (preference.isDisableDownload()) {
            mAutoDownloadText.setText("ON");
            mautodownload.setChecked(true);
        } else {
            mAutoDownloadText.setText("OFF");
            mautodownload.setChecked(false);
        }

        if (preference.isDownloadComplete()) {
            mDownloadCompleteText.setText("ON");
            mDownloadCompleteSwitch.setChecked(true);
        } else {
            mDownloadCompleteText.setText("OFF");
            mDownloadCompleteSwitch.setChecked(false);
        }

        mCompletePrompt.setOnCheckedChangeListener(new CompletePromptListener(this));
        mautodownload.setOnCheckedChangeListener(new AutoDownloadListener(this));
        mDownloadCompleteSwitch.setOnCheckedChangeListener(new DownloadCompleteListener(this));


        return view;
    }

    @Override
    public void onResume() {
        // Refreshes the labels when the screen comes back into view; only the download-complete
        // switch also has its checked state reset, while the other two switches keep the state
        // they had.
        if (preference.isCompletePrompt()) {
            completestatus.setText("ON");
        } else {
            completestatus.setText("OFF");
        }

        if (preference.isDisableDownload()) {
            mAutoDownloadText.setText("ON");
        } else {
            mAutoDownloadText.setText("OFF");
        }

        if (preference.isDownloadComplete()) {
            mDownloadCompleteText.setText("ON");
            mDownloadCompleteSwitch.setChecked(true);
        } else {
            mDownloadCompleteText.setText("OFF");
            mDownloadCompleteSwitch.setChecked(false);
        }


        super.onResume();
    }

    // Interval choices 0..3 map to 3, 6, 12 and 24 hours
    public void rescheduleAlarm() {
        // A new choice replaces the alarm already set.
        if (alarmManager != null && alarmPendingIntent != null) {
            alarmManager.cancel(alarmPendingIntent);
            // Clearing both fields is what lets scheduleAlarm register again, because its guard
            // skips any call while they are set.
            alarmManager = null;
            alarmPendingIntent = null;
        }
        // Values outside 0..3 schedule nothing, so this instance then holds no alarm, since any
        // earlier one was cancelled above. For index 0 the period is 3 h × 3,600,000 ms =
        // 10,800,000 ms.
        if (settings.getInterval() == 0) {
            scheduleAlarm(10800000);
        } else if (settings.getInterval() == 1) {
            scheduleAlarm(21600000);
        } else if (settings.getInterval() == 2) {
            scheduleAlarm(43200000);
        } else if (settings.getInterval() == 3) {
            scheduleAlarm(86400000);
        }
    }

    /**
     * trigger is the repeat period in milliseconds. A call registers an alarm only while no alarm
     * is set; rescheduleAlarm cancels and clears the one before.
     * getActivity() must be non-null, meaning the fragment is attached.
     */
    public final void scheduleAlarm(long trigger) {
        if (alarmManager == null && alarmPendingIntent == null) {
            // Construct an intent that will execute the AlarmManagerBroadCastReceiver
            Intent intent = new Intent(getActivity(), AlarmManagerBroadCastReceiver.class);
            intent.setAction("android.intent.action.MAIN");
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Create a PendingIntent to be triggered when the alarm goes off
            alarmPendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            // First alarm one minute from now, then repeating at the given interval
            long firstMillis = SystemClock.elapsedRealtime() + 60000;
            alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME counts time since boot, including sleep, but does not wake the
            // device. Since API 19 repeating alarms are inexact, so firings may drift from the
            // period. Setting an alarm with an equal PendingIntent replaces any earlier one.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, firstMillis,
                    trigger, alarmPendingIntent);
        }
    }


}
