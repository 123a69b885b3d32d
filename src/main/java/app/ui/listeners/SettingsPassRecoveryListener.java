/*
 * Opens SetPassRecoveryActivity from the settings screen via StringUtils.startActivity, without
 * changing any stored setting.
 */
package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.activity.SetPassRecoveryActivity;
import com.drasator.sharenow.activity.SettingsActivity;

import app.util.StringUtils;

public class SettingsPassRecoveryListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsPassRecoveryListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringUtils.startActivity(activity,
				SetPassRecoveryActivity.class);
    }
}
