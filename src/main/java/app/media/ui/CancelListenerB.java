/*
 * Passes a dialog's cancel on to the task callback's onCancel when a callback exists; a null
 * callback makes the event a no-op.
 */
package app.media.ui;

import android.content.DialogInterface;

import app.share.callback.TaskCallback;

public class CancelListenerB implements DialogInterface.OnCancelListener {

    public final TaskCallback callback;

    public CancelListenerB(BaseActivity activity, TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
