/*
 * Answers the change-password dialog. The positive choice opens SetPassRecoveryActivity and closes
 * ChangePasswordActivity, while cancelling only closes it.
 */
package app.ui.listeners;

import android.content.Intent;

import com.drasator.sharenow.activity.ChangePasswordActivity;
import com.drasator.sharenow.activity.SetPassRecoveryActivity;

import app.main.ui.callback.DialogCallback;

public class ChangePasswordCallback implements DialogCallback {
    public final ChangePasswordActivity activity;
    public ChangePasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        Intent i = new Intent(activity, SetPassRecoveryActivity.class);
        activity.startActivity(i);
        // finish runs after startActivity, so the recovery screen is not left with this one
        // beneath it.
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
