/*
 * Handles the negative button of showAlertDialog's dialogs by dismissing the dialog and then
 * calling the callback's onCancel, so the negative choice and a cancel reach callers the same way.
 */
package app.permission;

import android.content.DialogInterface;

import app.main.ui.callback.DialogCallback;

public class NegativeClickListener implements DialogInterface.OnClickListener {

        private final DialogCallback listener;

        public NegativeClickListener(BaseActivity activity, DialogCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (listener != null) {
                listener.onCancel();
            }
        }
    }
