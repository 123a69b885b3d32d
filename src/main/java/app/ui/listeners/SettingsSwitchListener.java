/*
 * Applies the settings screen's master switch. Turning it on saves the checked state, shows the
 * sub-options and reselects the stored interval so that one of five interval buttons is checked.
 * Turning it off hides the sub-options and saves the unchecked state. Both branches print the
 * status text and the new state to standard output.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.drasator.sharenow.activity.SettingsActivity;

import app.util.StringUtils;

public class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        if (b) {
            SettingsActivity.getSettingsManager(activity).setChecked(true);
            SettingsActivity.getSubOptions(activity).setVisibility(View.VISIBLE);

            // The stored option is passed to selectInterval before the selected interval is read
            // below, so the button that gets checked follows that call.
            SettingsActivity.selectInterval(activity, SettingsActivity.getSettingsManager(activity).getSelectedOption());

            // Values 0 to 4 each check one button; for example, 2 checks the interval-2 button.
            // Any other value checks no button.
            if (SettingsActivity.getSelectedInterval(activity) == 0) {
                SettingsActivity.getInterval0Button(activity).setChecked(true);
            } else if (SettingsActivity.getSelectedInterval(activity) == 1) {
                SettingsActivity.getInterval1Button(activity).setChecked(true);
            } else if (SettingsActivity.getSelectedInterval(activity) == 2) {
                SettingsActivity.getInterval2Button(activity).setChecked(true);
            } else if (SettingsActivity.getSelectedInterval(activity) == 3) {
                SettingsActivity.getInterval3Button(activity).setChecked(true);
            } else if (SettingsActivity.getSelectedInterval(activity) == 4) {
                SettingsActivity.getInterval4Button(activity).setChecked(true);
            }
            System.out.println(StringUtils.newBuilder("ActivitySetting here is charsequence if ")
                    .append((Object) SettingsActivity.getStatusText(activity).getText()).append("   ").append(b).toString());
        } else {
            SettingsActivity.getSubOptions(activity).setVisibility(View.GONE);
            SettingsActivity.getSettingsManager(activity).setChecked(false);

            System.out.println(StringUtils.newBuilder("ActivitySetting here is charsequence else ")
                    .append((Object) SettingsActivity.getStatusText(activity).getText()).append("    ").append(b).toString());
        }
    }
}
