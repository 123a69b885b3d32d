/*
 * Handles the "Share" button of the exit prompt in the others layout by passing the same fixed
 * invitation text as the apps24 variant to DialogUtils.showShareApp.
 */
package app.listeners;

import android.view.View;

import app.ads2.DialogUtils;
import app.ui.ExitAdsActivity;

/**
 * Exit prompt "Share" (others layout): shares the app.
 */
public class OthersShareClickListener implements View.OnClickListener {

    public final ExitAdsActivity activity;

    public OthersShareClickListener(ExitAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new DialogUtils().showShareApp(activity, "Share this cool & fast performance app with friends & family");
    }
}
