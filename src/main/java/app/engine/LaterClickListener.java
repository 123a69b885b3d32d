/*
 * "Later" button handler that postpones the rating prompt through DialogUtils for the stored
 * context and then dismisses the stored dialog.
 */
package app.engine;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.ads2.DialogUtils;

public class LaterClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public LaterClickListener(RateUsDialog rateUsDialog, Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new DialogUtils().postponeRating(context);
        dialog.dismiss();
    }
}
