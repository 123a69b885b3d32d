/*
 * The check runs in three steps. onReceive gates on the interval, collects the non-system apps
 * with their installed versions, then keeps the broadcast alive with goAsync while
 * AppVersionRequest runs. The response callback splits the parsed versions into varies and update
 * lists, saves both, and hands the update count to notifyUpdates. Each callback path ends the
 * pending result.
 */
package com.drasator.sharenow.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.drasator.sharenow.R;
import com.drasator.sharenow.softwareupdate.UpdateForDownLoadedApp;

import app.softwareupdate.ui.AppPreferences;
import app.softwareupdate.ui.api.AppVersionParser;
import app.softwareupdate.ui.api.AppVersionRequest;
import app.softwareupdate.ui.api.callback.ResponseCallback;
import app.softwareupdate.ui.api.model.AppVersionInfo;

import java.util.ArrayList;

/**
 * The 6-hour alarm of the update-interval screens. While update notifications are on and the
 * chosen interval (AppPreferences time) has passed since the last check, it checks the store
 * versions of the user's apps, saves the update and varies lists, and posts a notification
 * that opens the pending list when updates were found.
 */
public class NotificationReciever extends BroadcastReceiver {

    /** Id of the update notification; MainActivity cancels it by this number (TYPE_4). */
    public static final int NOTIFICATION_ID = 1202;
    /**
     * Channel created on Android O and later, under the software_update_check name.
     */
    public static final String CHANNEL_ID = "software_update";

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPreferences preference = new AppPreferences(context);
        long now = System.currentTimeMillis();
        // The interval is measured from the stored last-check time. For example, with a 24-hour
        // interval and the last check 20 hours ago, the alarm returns at once.
        if (!preference.isChecked() || now - preference.getNotification() < preference.getTime())
            return;
        // The time is stored before the request, so a failed request still counts as a check for
        // the interval.
        preference.setNotification(now);

        ArrayList<String> packages = new ArrayList<>();
        ArrayList<String> installedVersions = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                continue;
            // A package that can no longer be found is skipped in both lists, keeping packages and
            // installedVersions the same length.
            try {
                PackageInfo info = pm.getPackageInfo(app.packageName, 0);
                packages.add(app.packageName);
                // A null versionName becomes the text "null" here.
                installedVersions.add(String.valueOf(info.versionName));
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // The callbacks run after onReceive returns, so they hold the application context.
        Context appContext = context.getApplicationContext();
        // goAsync keeps the broadcast alive until finish() is called, which each response callback
        // below does once.
        PendingResult pending = goAsync();
        AppVersionRequest.request(appContext, packages, 0, new ResponseCallback() {
            @Override
            public void onResponseObtained(Object response, int requestCode, boolean isCache) {
                new AppVersionParser().parse(response.toString(), list -> {
                    ArrayList<String> updates = new ArrayList<>();
                    ArrayList<String> varies = new ArrayList<>();
                    // Pairs entry i of the parsed list with installedVersions at the same index,
                    // so the parsed list must follow the order of packages.
                    for (int i = 0; i < list.size(); i++) {
                        AppVersionInfo info = list.get(i);
                        // The VARIES marker is matched ignoring case, and such apps are never
                        // counted as updates.
                        if (info.version.equalsIgnoreCase(AppVersionRequest.VARIES))
                            varies.add(info.packageName);
                        else if (!installedVersions.get(i).equals(info.version))
                            updates.add(info.packageName);
                    }
                    // Both saved lists replace the previous ones, even when they are empty.
                    preference.saveUpdateList(updates);
                    preference.saveVariesList(varies);
                    if (!updates.isEmpty())
                        notifyUpdates(appContext, updates.size());
                });
                pending.finish();
            }

            @Override
            public void onErrorObtained(String errorMessage, int requestCode) {
                // On error nothing is saved, so the previously stored lists stay as they were.
                System.out.println("NotificationReciever.onErrorObtained " + errorMessage);
                pending.finish();
            }
        });
    }

    /** "N updates pending"; a tap opens the pending list. */
    public static void notifyUpdates(Context context, int count) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.software_update_check), NotificationManager.IMPORTANCE_DEFAULT));
        // The _data extra tells the opened screen it came from this notification. NEW_TASK is
        // needed because it is started from outside an activity.
        Intent open = new Intent(context, UpdateForDownLoadedApp.class)
                .putExtra("_data", "_key_notification")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT replaces the extras of any earlier pending intent with this request
        // code.
        PendingIntent tap = PendingIntent.getActivity(context, NOTIFICATION_ID, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The fixed id means each new check replaces the previous update notification. For
        // example, a count of 3 reads "3 " followed by the updates_pending text.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.app_icon100)
                .setContentTitle(context.getString(R.string.software_update_check))
                .setContentText(count + " " + context.getString(R.string.updates_pending))
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }
}
