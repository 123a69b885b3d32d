/*
 * View click handler that has the sender activity ask the user, through confirmCancelBridge, to
 * confirm cancelling.
 */
package app.media.ui;

import android.view.View;

import com.evdadex.share.activity.SenderDeviceActivity;

public class SenderClickListener implements View.OnClickListener {
    public final SenderDeviceActivity activity;

    public SenderClickListener(SenderDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SenderDeviceActivity.confirmCancelBridge(activity);
    }
}
