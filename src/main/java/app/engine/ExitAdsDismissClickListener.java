/*
 * Dismiss handler that closes its dialog on each tap; only an ExitAdsActivity context also sends
 * the rate-us dismiss event through DialogUtils before closing.
 */
package app.engine;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.ui.ExitAdsActivity;

import app.ads2.DialogUtils;

public class ExitAdsDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Context context;

    public ExitAdsDismissClickListener(RateUsDialog rateUsDialog, Context context, Dialog dialog) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The instanceof test is the only thing deciding whether the event is tracked.
        if (context instanceof ExitAdsActivity) {
            DialogUtils.trackEvent(context, "AN_FIREBASE_RATE_US_DISMISS_BTN");
        }
        dialog.dismiss();
    }

}
