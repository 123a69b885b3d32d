package app.promo;

import android.app.Dialog;
import android.view.View;

/**
 * Click-listener for the promo dialog's dismiss / cancel button. The
 * {@code PromoActionHandler} parameter is not used — the listener only
 * needs the dialog reference to dismiss it.
 */
public class DialogDismissListener implements View.OnClickListener {

    /**
     * This is the only reference kept.
     */
    public final Dialog dialog;

    public DialogDismissListener(PromoActionHandler handler, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closing the dialog is the whole action; nothing is forwarded.
        dialog.dismiss();
    }
}
