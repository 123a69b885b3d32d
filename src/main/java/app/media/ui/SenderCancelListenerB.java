/*
 * Task callback for the sender screen that closes it through finishSelf on cancel and does nothing
 * on confirm.
 */
package app.media.ui;

import com.evdadex.share.activity.SenderDeviceActivity;

import app.share.callback.TaskCallback;

public class SenderCancelListenerB implements TaskCallback {
    public final SenderDeviceActivity activity;

    public SenderCancelListenerB(SenderDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finishSelf();
    }

    @Override
    public void onConfirm() {
    }
}
