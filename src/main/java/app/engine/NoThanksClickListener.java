/*
 * "No thanks" handler that treats the refusal as a postponement: DialogUtils.postponeRating runs
 * for the stored context, then the dialog is dismissed.
 */
package app.engine;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.ads2.DialogUtils;

public class NoThanksClickListener implements View.OnClickListener {
    public final Context context;

    public final Dialog dialog;

    public NoThanksClickListener(RateUsDialog rateUsDialog, Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        new DialogUtils().postponeRating(context);
        dialog.dismiss();
    }
}
