/*
 * A click dismisses the fragment itself, then each of its password and scan dialogs that is still
 * set, skipping any whose reference was already cleared.
 */
package app.share.ui;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final ScanHotspotFragment fragment;

    public DismissClickListener(ScanHotspotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ScanHotspotFragment frag = fragment;
        frag.dismiss();
        if(frag.passwordDialog != null) {
            frag.passwordDialog.dismiss();
        }
        if(frag.scanDialog != null) {
            frag.scanDialog.dismiss();
        }
    }
}
