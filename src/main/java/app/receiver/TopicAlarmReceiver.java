/*
 * On the alarm, reads the notification id stored under key_onboard_noti_id. When one is stored and
 * the device is online, it posts a notification request with that id straight to the notification
 * URL. The reply reaches OnboardNotificationListener on the main thread, which parses it as an
 * EncryptedPayload, decodes its data field with Cipher and passes the text to
 * MyFirebaseMessagingService.showNotification.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import app.MyFirebaseMessagingService;
import app.crypto.Cipher;
import app.model.request.AdRequestConfig;
import app.model.response.EncryptedPayload;
import app.network.AdRequest;
import sdk.network.ResponseListener;
import sdk.topic.Preference;

/**
 * Alarm set by EngineHandler after the topic registration: fetches the onboarding notification
 * whose id the topic reply gave ("key_onboard_noti_id") and shows it.
 */
public class TopicAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String notificationId = new Preference(context).preferences.getString("key_onboard_noti_id", "");
        // An empty string, also the default when nothing is stored, means no onboarding
        // notification is pending, so no request goes out.
        if (notificationId.isEmpty()) {
            return;
        }
        AdRequest request = new AdRequest(context, new OnboardNotificationListener(context), AdRequest.TYPE_NOTIFICATION);
        if (request.isReady()) {
            AdRequestConfig config = new AdRequestConfig();
            config.notificationId = notificationId;
            // Passes notificationUrl directly to send instead of calling execute, so client.url
            // never needs setting.
            request.client.send(request.notificationUrl, config, request.responseType);
        }
    }

    /** Decodes the notification reply and shows it. */
    public static class OnboardNotificationListener implements ResponseListener {

        public final Context context;

        public OnboardNotificationListener(Context context) {
            // The application context is kept because the reply arrives after onReceive has
            // returned.
            this.context = context.getApplicationContext();
        }

        @Override
        public void onSuccess(Object response, int type, boolean isBackup) {
            // A reply that fails to parse, lacks data or fails to decode with a runtime exception
            // is only printed, and nothing is shown.
            try {
                EncryptedPayload payload = new Gson().fromJson(response.toString(), EncryptedPayload.class);
                MyFirebaseMessagingService.showNotification(context, new String(new Cipher().decrypt(payload.data)));
            } catch (RuntimeException e) {
                System.out.println("TopicAlarmReceiver bad notification reply " + e.getMessage());
            }
        }

        @Override
        public void onFailure(String error, int type) {
            System.out.println("TopicAlarmReceiver notification request failed " + error);
        }
    }
}
