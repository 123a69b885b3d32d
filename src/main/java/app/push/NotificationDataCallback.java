/*
 * Passes decrypted notification text to MyFirebaseMessagingService.handleNotificationData, using
 * the service held by the NotificationResponseCallback that created it. Null text is ignored.
 */
package app.push;

import app.MyFirebaseMessagingService;

import app.ads.AdsRequestClient;

public class NotificationDataCallback implements AdsRequestClient.ResponseDataListener {

    public final NotificationResponseCallback responseCallback;

    public NotificationDataCallback(NotificationResponseCallback notificationResponseCallback) {
        this.responseCallback = notificationResponseCallback;
    }

    @Override
    public void onDecrypted(String decryptedData) {
        if (decryptedData != null) {
            MyFirebaseMessagingService.handleNotificationData(responseCallback.service,decryptedData);
        }
    }
}
