/*
 * Dismisses the rationale dialog and then starts the single runtime permission request that
 * matches the type code, using BaseActivity's request methods.
 */
package app.permission;

import android.content.DialogInterface;

public class GrantPermissionListener implements DialogInterface.OnClickListener {

        private final BaseActivity activity;
        private final int type;

        public GrantPermissionListener(BaseActivity activity, int type) {
            this.activity = activity;
            this.type = type;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

            // Each type code maps to exactly one request method. An unrecognized type only
            // dismisses the dialog, and no permission is requested.
            if (type == BaseActivity.TYPE_STORAGE) {
                activity.requestStoragePermission();
            } else if (type == BaseActivity.TYPE_ACCOUNTS) {
                activity.requestAccountsPermission();
            } else if (type == BaseActivity.TYPE_LOCATION) {
                activity.requestLocationPermission();
            } else if (type == BaseActivity.TYPE_CAMERA) {
                activity.requestCameraPermission();
            }
        }
    }
