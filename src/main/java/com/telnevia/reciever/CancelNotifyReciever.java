package com.telnevia.reciever;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The "cancel_btn" action of the downloader's notifications: removes the notification whose id
 * comes in "type_id".
 */
public class CancelNotifyReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cancel_btn".equals(intent.getAction())) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(intent.getIntExtra("type_id", 0));
        }
    }
}
