package app.listeners;

import android.view.View;

import app.engine.RateUsDialog;
import app.ui.ExitAdsActivity;

/**
 * Exit prompt "Rate us": opens the exit variant of the rate-us dialog.
 */
public class RateUsClickListener implements View.OnClickListener {

    public final ExitAdsActivity activity;

    public RateUsClickListener(ExitAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new RateUsDialog().showForExit(activity);
    }
}
