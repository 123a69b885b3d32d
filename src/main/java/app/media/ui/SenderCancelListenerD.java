/*
 * Sender screen callback that ends the activity with finishSelf on both confirm and cancel, so
 * either answer leaves.
 */
package app.media.ui;

import com.evdadex.share.activity.SenderDeviceActivity;

import app.share.callback.TaskCallback;

public class SenderCancelListenerD implements TaskCallback {
    public final SenderDeviceActivity activity;
    public SenderCancelListenerD(SenderDeviceActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onConfirm() {
        activity.finishSelf();
    }

    @Override
    public void onCancel() {
        activity.finishSelf();
    }
}
