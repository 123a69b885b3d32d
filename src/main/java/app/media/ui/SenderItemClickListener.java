/*
 * Position callback for the sender screen that logs the chosen position under the sender activity
 * tag and opens the transfer file at that position.
 */
package app.media.ui;

import com.evdadex.share.activity.SenderDeviceActivity;

import app.share.callback.PositionCallback;

public class SenderItemClickListener implements PositionCallback {
    public final SenderDeviceActivity activity;

    public SenderItemClickListener(SenderDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChange(int position) {
        String TAG_PRINTED = "SenderDeviceActivity";
        app.common.StringUtils.log("Hello onItemClick posssssition>> ", position, TAG_PRINTED);
        activity.openTransferFile(position);
    }
}
