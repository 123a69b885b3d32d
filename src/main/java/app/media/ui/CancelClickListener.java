/*
 * Dismisses the dialog whose button was clicked, then reports a cancel to the task callback if one
 * was given; the activity argument is not stored.
 */
package app.media.ui;

import android.content.DialogInterface;

import app.share.callback.TaskCallback;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final TaskCallback callback;

    public CancelClickListener(BaseActivity activity, TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) dialogInterface.dismiss();
        if (callback != null) callback.onCancel();
    }
}
