/*
 * Skip handler that dismisses its dialog on every tap, reporting the rate-us dismiss event through
 * DialogUtils first only when the context is an ExitAdsActivity.
 */
package app.engine;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.ui.ExitAdsActivity;

import app.ads2.DialogUtils;

public class ExitAdsSkipClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public ExitAdsSkipClickListener(RateUsDialog rateUsDialog, Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Tracking needs an ExitAdsActivity context.
        if (context instanceof ExitAdsActivity) {
            DialogUtils.trackEvent(context, "AN_FIREBASE_RATE_US_DISMISS_BTN");
        }
        dialog.dismiss();
    }

}
