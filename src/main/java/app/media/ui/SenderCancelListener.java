/*
 * When a dialog on the sender device screen is cancelled, shows a message dialog with a "yes"
 * button. Confirming that dialog runs ReconnectCallback, which starts a new device scan.
 */
package app.media.ui;

import android.content.DialogInterface;

import com.evdadex.share.activity.SenderDeviceActivity;

import app.resources.StringResources;

public class SenderCancelListener implements DialogInterface.OnCancelListener {

    public final SenderDeviceActivity activity;

    public SenderCancelListener(SenderDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.showMessageDialog(
                StringResources.oreo_conection_msg,
                StringResources.yes,
                new ReconnectCallback(this));
    }
}
