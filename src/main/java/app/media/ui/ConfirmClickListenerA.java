/*
 * Dialog button handler for the confirming choice: it dismisses the dialog first, skipping a null
 * dialog, then calls onConfirm on the task callback when one is set.
 */
package app.media.ui;

import android.content.DialogInterface;

import app.share.callback.TaskCallback;

public class ConfirmClickListenerA implements DialogInterface.OnClickListener {

    public final TaskCallback callback;

    public ConfirmClickListenerA(BaseActivity activity, TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
