/*
 * Negative button of a storage permission dialog for EditImageActivity; all it does is dismiss the
 * dialog.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.telnevia.activity.EditImageActivity;

/** Closes the permission prompt; the image is not saved. */
public class PermissionCancelListener implements DialogInterface.OnClickListener {

    public final EditImageActivity activity;

    public PermissionCancelListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed here, and no save or retry follows.
        dialog.dismiss();
    }
}
