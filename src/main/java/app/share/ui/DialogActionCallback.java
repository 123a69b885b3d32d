/*
 * Both outcomes of the scan dialog do the same thing: they clear the fragment's scan dialog
 * reference, then tell its sender activity that the scan dialog has closed.
 */
package app.share.ui;

import app.share.callback.TaskCallback;

public class DialogActionCallback implements TaskCallback {

    public final ScanHotspotFragment fragment;

    public DialogActionCallback(ScanHotspotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        ScanHotspotFragment.setScanDialog(fragment,null);
        ScanHotspotFragment.getSenderActivity(fragment).onScanDialogClosed();

    }
    @Override
    public void onCancel() {
        ScanHotspotFragment.setScanDialog(fragment,null);
        ScanHotspotFragment.getSenderActivity(fragment).onScanDialogClosed();
    }
}
