/*
 * Click handler that dismisses its dialog first and then asks DialogUtils to start the app-rating
 * flow with the stored context.
 */
package app.engine;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.ads2.DialogUtils;

public class RateNowClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;

    public RateNowClickListener(RateUsDialog rateUsDialog, Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new DialogUtils().rateApp(context);
    }
}
