/*
 * "No" button handler that dismisses its dialog, first tracking the rate-us dismiss event when the
 * stored context is an ExitAdsActivity.
 */
package app.engine;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.ui.ExitAdsActivity;

import app.ads2.DialogUtils;

public class ExitAdsNoClickListener implements View.OnClickListener {

    public final Context context;
    public final Dialog dialog;

    public ExitAdsNoClickListener(RateUsDialog rateUsDialog, Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Contexts of other types get no event, and dismissal happens either way.
        if (context instanceof ExitAdsActivity) {
            DialogUtils.trackEvent(context, "AN_FIREBASE_RATE_US_DISMISS_BTN");
        }
        dialog.dismiss();
    }
}
