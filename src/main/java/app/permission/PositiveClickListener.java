/*
 * Handles the positive button of showAlertDialog's dialogs by dismissing the dialog first and then
 * calling the callback's onPositive. A null callback only dismisses the dialog.
 */
package app.permission;

import android.content.DialogInterface;

import app.main.ui.callback.DialogCallback;

public class PositiveClickListener implements DialogInterface.OnClickListener {

        private final DialogCallback listener;

        public PositiveClickListener(BaseActivity activity, DialogCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (listener != null) {
                listener.onPositive();
            }
        }
    }
