/*
 * Settings button of a storage permission dialog. It closes the dialog, then sends the user to
 * this app's page in the system settings.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.telnevia.activity.EditImageActivity;

/**
 * Opens the app's system settings page, where the refused storage permission can be granted.
 */
public class PermissionSettingsListener implements DialogInterface.OnClickListener {

    public final EditImageActivity activity;

    public PermissionSettingsListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before leaving, so it is not still open when the user comes
        // back.
        dialog.dismiss();
        // A package: URI built from the app's own package name makes the settings screen open this
        // app's details, not a general list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
