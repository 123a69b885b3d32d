/*
 * Task callback for the sender screen that closes the activity through finishSelf, whether the
 * user confirms or cancels.
 */
package app.media.ui;

import com.evdadex.share.activity.SenderDeviceActivity;

import app.share.callback.TaskCallback;

public class SenderCancelListenerA implements TaskCallback {
    public final SenderDeviceActivity activity;

    public SenderCancelListenerA(SenderDeviceActivity activity) {
        this.activity = activity;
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
