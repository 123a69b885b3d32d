/*
 * Callback for cancelling a transfer. On confirm it sends a FILE_TRANSFER_CANCELED bundle, flagged
 * as a sender cancel, to the connected client when there is one, then closes the screen; cancel
 * does nothing.
 */
package app.media.ui;

import android.os.Bundle;

import com.evdadex.share.activity.SenderDeviceActivity;

import app.share.callback.TaskCallback;

public class TransferCancelListener implements TaskCallback {
    public final SenderDeviceActivity activity;

    public TransferCancelListener(SenderDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        Bundle clientData = new Bundle();
        clientData.putString("TYPE", "FILE_TRANSFER_CANCELED");
        clientData.putBoolean("SENDER_CANCEL", true);
        // Without a connected client the bundle is not sent, but the screen still closes.
        if (activity.deviceScanner.client != null)
            activity.deviceScanner.client.sendBundle(clientData);
        activity.finishSelf();
    }
}
