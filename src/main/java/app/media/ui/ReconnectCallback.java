/*
 * Confirming dismisses the sender screen's progress indicator and then restarts its device scan,
 * while cancelling does nothing. It reaches the activity through the SenderCancelListener that
 * created it.
 */
package app.media.ui;

import app.share.callback.TaskCallback;

public class ReconnectCallback implements TaskCallback {

    public final SenderCancelListener senderCancelListener;

    public ReconnectCallback(SenderCancelListener senderCancelListener) {
        this.senderCancelListener = senderCancelListener;
    }

    @Override
    public void onConfirm() {
        senderCancelListener.activity.dismissProgress();
        senderCancelListener.activity.deviceScanner.startScan();
    }

    @Override
    public void onCancel() {
    }
}
