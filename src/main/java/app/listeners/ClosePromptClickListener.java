package app.listeners;

import android.view.View;

import app.ui.ExitAdsActivity;

/**
 * Exit prompt "Close": closes the prompt and stays in the app.
 */
public class ClosePromptClickListener implements View.OnClickListener {

    public final ExitAdsActivity activity;

    public ClosePromptClickListener(ExitAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
