/*
 * Handles the answer to the hotspot error dialog. Both choices first clear the activity's
 * error-shown flag, so a later failure can show the dialog again. Confirming restarts the flow,
 * and cancelling goes back.
 */
package app.media.ui;

import com.evdadex.share.activity.ReceiverShareActivity;

import app.share.callback.TaskCallback;

public class HotspotRetryCallback implements TaskCallback {

    /**
     * The HotspotStateCallback that shows this dialog
     */
    public final HotspotStateCallback hotspotState;

    /**
     * Constructor
     *
     * @param hotspotState The HotspotStateCallback that shows this dialog
     */
    public HotspotRetryCallback(HotspotStateCallback hotspotState) {
        this.hotspotState = hotspotState;
    }

    @Override
    public void onConfirm() {
        ReceiverShareActivity.setErrorShown(hotspotState.activity, false);
        ReceiverShareActivity.startFlow(hotspotState.activity);
    }

    @Override
    public void onCancel() {
        // The flag is reset before going back, the same as on confirm, so it never stays set after
        // the dialog is answered.
        ReceiverShareActivity.setErrorShown(hotspotState.activity, false);
        hotspotState.activity.onBackPressed();
    }

}
