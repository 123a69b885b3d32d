/*
 * Posts one notification per cleaner key; a tap sends an intent for
 * InhouseConstants.NOTIFICATION_ACTION, limited to this app's package, carrying click_type
 * "deeplink" and click_value set to the key. The key's hashCode is both the PendingIntent request
 * code and the notification id. So a second call with the same key replaces the earlier
 * notification and updates its pending intent instead of adding another.
 */
package app.promo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.ads.InhouseConstants;

import com.drasator.sharenow.R;

/**
 * Posts the result of a clean as a notification. A tap opens the notification router
 * (InhouseConstants.NOTIFICATION_ACTION) with the deeplink key of the cleaner, e.g. "junkfile".
 */
public class CleanResultNotifier {

    public static final String CHANNEL_ID = "clean_result";

    public void showNotification(Context context, String key, String title, String text, boolean autoCancel) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating one again with an existing id is allowed,
        // so no record of a created channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.clean_result_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent click = new Intent(InhouseConstants.NOTIFICATION_ACTION);
        click.setPackage(context.getPackageName());
        click.addCategory(Intent.CATEGORY_DEFAULT);
        click.putExtra("click_type", "deeplink");
        click.putExtra("click_value", key);
        PendingIntent pending = PendingIntent.getActivity(context, key.hashCode(), click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Falls back to a system icon when the app info has no icon resource, shown as 0.
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_menu_delete;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(autoCancel)
                .setContentIntent(pending);
        manager.notify(key.hashCode(), builder.build());
    }
}
