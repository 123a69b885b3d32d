/*
 * Whether the password dialog is confirmed or cancelled, only the fragment's reference to it is
 * cleared, so the fragment can tell that no such dialog is open.
 */
package app.share.ui;

import app.share.callback.TaskCallback;

public class DialogDismissCallback implements TaskCallback {
    public DialogDismissCallback(ScanHotspotFragment fragment) {
        this.fragment = fragment;
    }

    public final ScanHotspotFragment fragment;

    @Override
    public void onConfirm() {
        ScanHotspotFragment.setPasswordDialog(fragment,null);
    }
    @Override
    public void onCancel() {
        ScanHotspotFragment.setPasswordDialog(fragment,null);
    }
}
