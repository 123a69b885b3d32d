/*
 * After BOOT_COMPLETED, reads four notification preferences, each true by default. If any of them
 * is enabled, it schedules a repeating broadcast to NotificationAlarmReceiver that first fires six
 * hours later and then every six hours. Any other action does nothing.
 */
package com.drasator.sharenow.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drasator.sharenow.notification.NotificationAlarmReceiver;

public class BootReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        SharedPreferences.Editor editPrefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (action.equals("android.intent.action.BOOT_COMPLETED")) {
            SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = getPrefs.edit();
            Boolean highJunk = getPrefs.getBoolean("high_junk", true);
            Boolean highCache = getPrefs.getBoolean("high_cache", true);
            Boolean imgDupAlert = getPrefs.getBoolean("img_dup_alert", true);
            Boolean keyChecked = getPrefs.getBoolean("key_checked", true);
            // With every preference unset, all four default to true, so the alarm is scheduled.
            if (highJunk || highCache || imgDupAlert || keyChecked) {
                Intent myAlarm = new Intent(context, NotificationAlarmReceiver.class);
                // Request code 0 and the same target intent yield the same PendingIntent on every
                // boot, so the alarm replaces any earlier one instead of stacking.
                PendingIntent recurringAlarm = PendingIntent.getBroadcast(context, 0, myAlarm, PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // 6 * 60 * 60 * 1000 = 21,600,000 ms, which is six hours. RTC does not wake the
                // device, so the alarm goes off when the device is next awake.
                if (alarms != null)
                    alarms.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + (6 * 60 * 60 * 1000), (6 * 60 * 60 * 1000), recurringAlarm);
            }
        }
    }
}
