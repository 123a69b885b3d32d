package com.drasator.sharenow.notification;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.ads.InhouseConstants;
import app.dnd.AlarmUpdateCallback;
import app.dnd.DndPreferences;
import app.softwareupdate.ui.AppPreferences;
import app.softwareupdate.ui.api.AppVersionRequest;

import com.drasator.sharenow.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The 6-hour alarm (set by MainActivity, BootReceiver and SettingsActivity). Outside the
 * do-not-disturb window it posts the junk, cache and duplicate-image alerts that are on; when
 * update alerts are on and their interval has passed since the last check, it reads the store
 * version of each installed app and posts how many can be updated.
 */
public class NotificationAlarmReceiver extends BroadcastReceiver {

    public static final String CHANNEL_ID = "alerts";
    public static final int ID_JUNK = 1;
    public static final int ID_CACHE = 2;
    public static final int ID_DUPLICATE = 3;
    public static final int ID_UPDATE = 4;
    /** Six hours, the alarm's period. */
    public static final long PERIOD = 6 * AlarmManager.INTERVAL_HOUR;

    public Context context;
    public PendingResult pendingResult;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        DndPreferences preferences = new DndPreferences(context);
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        if (preferences.isDnd() && isInWindow(preferences.getStartTime(), preferences.getEndTime(), minute)) {
            return;
        }
        if (preferences.isHighJunk()) {
            postAlert(ID_JUNK, R.string.alert_junk_title, R.string.alert_junk_text, "junk_key");
        }
        if (preferences.isHighCache()) {
            postAlert(ID_CACHE, R.string.alert_cache_title, R.string.alert_cache_text, "cache_key");
        }
        if (preferences.isImgDupAlert()) {
            postAlert(ID_DUPLICATE, R.string.alert_duplicate_title, R.string.alert_duplicate_text, "duplicate_image");
        }
        AppPreferences appPreferences = new AppPreferences(context);
        long time = System.currentTimeMillis();
        if (preferences.isKeyChecked() && time - appPreferences.getNotification() >= appPreferences.getTime()) {
            appPreferences.setNotification(time);
            checkUpdates();
        }
    }

    /**
     * Whether minuteOfDay lies in [start, end) of "HH:mm" times. An end before the start spans
     * midnight (22:00-06:00 holds 23:30 and 05:59); equal times make an empty window.
     */
    public static boolean isInWindow(String start, String end, int minuteOfDay) {
        int from = toMinutes(start);
        int to = toMinutes(end);
        if (from <= to) {
            return minuteOfDay >= from && minuteOfDay < to;
        }
        return minuteOfDay >= from || minuteOfDay < to;
    }

    public static int toMinutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /**
     * Sets the repeating alarm while any alert (junk, cache, duplicate images, updates) is on,
     * and cancels it when all are off.
     */
    public static void updateAlarm(Context context) {
        DndPreferences preferences = new DndPreferences(context);
        Intent intent = new Intent(context, NotificationAlarmReceiver.class);
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (preferences.isHighJunk() || preferences.isHighCache() || preferences.isImgDupAlert() || preferences.isKeyChecked()) {
            alarms.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + PERIOD, PERIOD, pending);
        } else {
            alarms.cancel(pending);
        }
    }

    /** A tap opens the push router with the alert's deeplink key; the button dismisses. */
    public void postAlert(int id, int title, int text, String key) {
        Intent click = new Intent(InhouseConstants.NOTIFICATION_ACTION);
        click.setPackage(context.getPackageName());
        click.addCategory(Intent.CATEGORY_DEFAULT);
        click.putExtra("click_type", "deeplink");
        click.putExtra("click_value", key);
        post(id, context.getString(title), context.getString(text), click);
    }

    public void post(int id, String title, String text, Intent click) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.alert_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent cancel = new Intent(context, NotificationCancelReceiver.class).setAction("btn_action").putExtra("TYPE_4", id);
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_dialog_info;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .addAction(0, context.getString(R.string.alert_dismiss), PendingIntent.getBroadcast(context, id, cancel,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (click != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, click,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }

    /** Compares the installed apps (not system ones) with their store versions, off the main thread. */
    public void checkUpdates() {
        ArrayList<String> packages = new ArrayList<>();
        ArrayList<String> installedVersions = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.add(info.packageName);
                installedVersions.add(info.versionName == null ? "" : info.versionName);
            }
        }
        if (packages.isEmpty()) {
            return;
        }
        pendingResult = goAsync();
        AppVersionRequest.request(context, packages, 0, new AlarmUpdateCallback(this, new ArrayList(), installedVersions, new ArrayList()));
    }

    /**
     * Called once the update check ends: with updates found, keeps both lists for the update
     * screens and posts a notification that opens them ("Update Found").
     */
    public static void notifyUpdates(NotificationAlarmReceiver receiver, ArrayList updatedList, ArrayList varyingList) {
        if (!updatedList.isEmpty()) {
            AppPreferences preferences = new AppPreferences(receiver.context);
            preferences.saveUpdateList(updatedList);
            preferences.saveVariesList(varyingList);
            preferences.editor.putBoolean("subtext_show", true).commit();
            Intent click = receiver.context.getPackageManager().getLaunchIntentForPackage(receiver.context.getPackageName());
            if (click != null) {
                click.putExtra("click_value", "Update Found");
            }
            receiver.post(ID_UPDATE, receiver.context.getString(R.string.alert_update_title),
                    receiver.context.getResources().getQuantityString(R.plurals.alert_update_text, updatedList.size(), updatedList.size()), click);
        }
        if (receiver.pendingResult != null) {
            receiver.pendingResult.finish();
            receiver.pendingResult = null;
        }
    }
}
