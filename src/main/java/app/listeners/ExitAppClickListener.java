package app.listeners;

import android.view.View;

import app.ui.ExitAdsActivity;

/**
 * Exit prompt "Exit": closes the prompt and every activity of the app below it.
 */
public class ExitAppClickListener implements View.OnClickListener {

    public final ExitAdsActivity activity;

    public ExitAppClickListener(ExitAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity();
    }
}
