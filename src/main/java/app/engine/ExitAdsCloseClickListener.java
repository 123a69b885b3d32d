/*
 * Click handler that dismisses its dialog on every tap, and logs the rate-us dismiss event through
 * DialogUtils first, but only when the stored context is an ExitAdsActivity.
 */
package app.engine;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.ui.ExitAdsActivity;

import app.ads2.DialogUtils;

public class ExitAdsCloseClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Context context;

    public ExitAdsCloseClickListener(RateUsDialog rateUsDialog, Context context, Dialog dialog) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Any other host skips the tracking but still dismisses.
        if (context instanceof ExitAdsActivity) {
            DialogUtils.trackEvent(context, "AN_FIREBASE_RATE_US_DISMISS_BTN");
        }
        dialog.dismiss();
    }
}
