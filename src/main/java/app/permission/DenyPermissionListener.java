/*
 * After dismissing the rationale dialog, finishes the activity only for TYPE_STORAGE. For every
 * other type code, the activity stays open without the permission being requested.
 */
package app.permission;

import android.content.DialogInterface;

public class DenyPermissionListener implements DialogInterface.OnClickListener {

        private final BaseActivity activity;
        private final int type;

        public DenyPermissionListener(BaseActivity activity, int type) {
            this.activity = activity;
            this.type = type;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (type == BaseActivity.TYPE_STORAGE) {
                activity.finish();
            }
        }
    }
