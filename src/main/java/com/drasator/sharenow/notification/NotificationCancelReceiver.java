/*
 * Receiver that acts only on an intent whose action equals "btn_action", ignoring case. It reads
 * the int extra "TYPE_4" into the type field, or 0 if the extra is absent, logs it, and cancels
 * every notification this app has posted. Any other action does nothing.
 */
package com.drasator.sharenow.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationCancelReceiver extends BroadcastReceiver {
    public int type ;
    public void onReceive(Context context, Intent intent) {
        System.out.println("NotificationActionReceiver.onReceive " );
        String action = intent.getAction();

            if (action.equalsIgnoreCase("btn_action")) {
                type = intent.getIntExtra("TYPE_4", 0);

                System.out.println("NotificationCancelReceiver.onReceive" + type);
                NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancelAll();

            }
        }

    }
