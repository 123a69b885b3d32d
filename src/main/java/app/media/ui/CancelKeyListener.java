/*
 * Key handler for a dialog that consumes every key event. When the back key is released, it passes
 * the activity's progress dialog to the stored cancel listener.
 */
package app.media.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class CancelKeyListener implements DialogInterface.OnKeyListener {
    public final BaseActivity activity;
    public final DialogInterface.OnCancelListener cancelListener;

    public CancelKeyListener(BaseActivity activity, DialogInterface.OnCancelListener cancelListener) {
        this.activity = activity;
        this.cancelListener = cancelListener;
    }

    // Consumes every key; releasing back cancels the progress dialog
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            // Passes the dialog returned by BaseActivity.getProgressDialog, not the dialog that
            // got the key, so the listener always receives that progress dialog.
            cancelListener.onCancel(BaseActivity.getProgressDialog(activity));
        }
        // Returning true marks the event as handled, so the system never closes the dialog on back
        // by itself.
        return true;
    }
}
