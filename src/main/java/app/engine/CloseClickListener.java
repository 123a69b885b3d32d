/*
 * Close-button handler for a rate-us dialog that records a postponed rating through DialogUtils
 * for the stored context, then dismisses the stored dialog.
 */
package app.engine;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.ads2.DialogUtils;

public class CloseClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public CloseClickListener(RateUsDialog rateUsDialog, Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new DialogUtils().postponeRating(context);
        dialog.dismiss();
    }
}
