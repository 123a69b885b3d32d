/*
 * Task callback for the sender screen: confirming starts the device scan through startScanBridge,
 * and cancelling closes the screen through finishSelf.
 */
package app.media.ui;

import com.evdadex.share.activity.SenderDeviceActivity;

import app.share.callback.TaskCallback;

public class SenderCancelListenerC implements TaskCallback {
    public final SenderDeviceActivity activity;
    public SenderCancelListenerC(SenderDeviceActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onConfirm() {
        SenderDeviceActivity.startScanBridge(activity);
    }

    @Override
    public void onCancel() {
        activity.finishSelf();
    }
}
