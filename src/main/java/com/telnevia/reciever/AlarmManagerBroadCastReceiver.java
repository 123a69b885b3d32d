/*
 * Counts the images among the status folder's media and, when there is at least one, posts a
 * notification with that count whose tap opens NotificationStoryActivity at position 0. Every run
 * reuses one notification id, so it replaces the last one rather than adding another.
 */
package com.telnevia.reciever;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.drasator.sharenow.R;
import com.telnevia.whatsappstatus.activity.NotificationStoryActivity;

import app.status.core.helper.AlarmSettings;
import app.status.core.helper.StatusLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * Fired by the status saver's repeating alarm. While "enable_image" is on and WhatsApp's status
 * folder holds images, posts a notification that opens NotificationStoryActivity at the newest.
 */
public class AlarmManagerBroadCastReceiver extends BroadcastReceiver {

    public static final String CHANNEL_ID = "status_saver";
    public static final int NOTIFICATION_ID = 7777;

    @Override
    public void onReceive(Context context, Intent intent) {
        // An unset "enable_image" counts as on.
        if (!new AlarmSettings(context).preferences.getBoolean("enable_image", true)) return;
        ArrayList<File> files = StatusLoader.listMedia(StatusLoader.statusFolder());
        int images = 0;
        // A null listing counts as no images, so nothing is posted.
        for (int i = 0; files != null && i < files.size(); i++) {
            if (StatusLoader.isImage(files.get(i))) images++;
        }
        if (images == 0) return;

        Intent open = new Intent(context, NotificationStoryActivity.class);
        open.putExtra("position", 0);
        open.putExtra("isNotification", true);
        open.putExtra("latestFiles", images);
        // NEW_TASK is needed to start an activity from a receiver's context, which has no task of
        // its own.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The same request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
        // its extras, so a tap after counts of 3 and then 5 delivers 5; FLAG_IMMUTABLE is required
        // when targeting Android 12 or later.
        PendingIntent pending = PendingIntent.getActivity(context, NOTIFICATION_ID, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Recreating an existing channel keeps its settings, so this can run on every alarm.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "WhatsApp statuses",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.saved_active)
                .setContentTitle(images + " WhatsApp statuses")
                .setContentText("Tap to view them")
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
