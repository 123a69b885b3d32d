/*
 * Forwards a dialog cancel, such as a back press on showAlertDialog's dialogs, to the
 * DialogCallback's onCancel. It does nothing when no callback was given.
 */
package app.permission;

import android.content.DialogInterface;

import app.main.ui.callback.DialogCallback;

public class CancelListener implements DialogInterface.OnCancelListener {

        private final DialogCallback listener;

        public CancelListener(BaseActivity activity, DialogCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }
