/*
 * Pressing the keyboard's send action starts the fragment's connect step and consumes the event.
 * Any other action returns false, so the text field handles it as usual.
 */
package app.share.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EditorActionListener implements TextView.OnEditorActionListener {

    public final ScanHotspotFragment fragment;

    public EditorActionListener(ScanHotspotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            ScanHotspotFragment.triggerConnect(fragment);
            return true;
        }
        return false;
    }

}
