/*
 * Click handler for a rate-us dialog that, on a tap, asks DialogUtils to postpone the rating
 * prompt for the stored context and then dismisses the stored dialog.
 */
package app.engine;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.ads2.DialogUtils;

public class CancelClickListener implements View.OnClickListener {

    public final Context context;
    public final Dialog dialog;

    public CancelClickListener(RateUsDialog rateUsDialog, Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        new DialogUtils().postponeRating(context);
        dialog.dismiss();
    }
}
