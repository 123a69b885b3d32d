/*
 * Handles the "Feedback" button of the exit prompt by asking DialogUtils.showFeedback for a
 * feedback mail with a fixed prompt text.
 */
package app.listeners;

import android.view.View;

import app.ads2.DialogUtils;
import app.ui.ExitAdsActivity;

/**
 * Exit prompt "Feedback": a feedback mail.
 */
public class FeedbackClickListener implements View.OnClickListener {

    public final ExitAdsActivity activity;

    public FeedbackClickListener(ExitAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new DialogUtils().showFeedback(activity, "Please share your valuable feedback.");
    }
}
