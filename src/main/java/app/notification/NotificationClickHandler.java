/*
 * Turns a push notification click into an activity launch for the notification action, passing the
 * click type and value as extras.
 */
package app.notification;

import android.content.Context;
import android.content.Intent;

import app.ads.InhouseConstants;
import core.push.ClickData;

public class NotificationClickHandler implements ClickHandler {
    @Override
    public void handle(Context context, ClickData clickData) {
        try {
            Intent notificationClick = new Intent(InhouseConstants.NOTIFICATION_ACTION);
            // NEW_TASK is required because the context may not be an activity, and any launch
            // failure is only printed.
            notificationClick.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationClick.addCategory(Intent.CATEGORY_DEFAULT);
            notificationClick.putExtra("click_type", clickData.type);
            notificationClick.putExtra("click_value", clickData.value);
            context.startActivity(notificationClick);
        } catch (Exception ex) {
            System.out.println("getNotificationValue.onPostExecute Exception" + ex);
        }
    }
}
