/*
 * Runs when the Wi-Fi dialog is dismissed, for any reason: it clears the activity's reference to
 * that dialog and finishes the sender activity.
 */
package app.media.ui;

import android.content.DialogInterface;

import com.evdadex.share.activity.SenderDeviceActivity;

public class SenderDismissListener implements DialogInterface.OnDismissListener {
    public final SenderDeviceActivity activity;

    public SenderDismissListener(SenderDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SenderDeviceActivity.setWifiDialog(activity, null);
        activity.finish();
    }
}
