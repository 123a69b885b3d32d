/*
 * Saves the back-press setting from the toggle switch's current state whenever a checked state
 * changes.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.drasator.sharenow.activity.SettingsActivity;

public class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The state is read from the activity's toggle switch rather than from the isChecked
        // argument, so the two agree only when this listener is attached to that switch.
        if (SettingsActivity.getToggleSwitch(activity).isChecked()) {
            SettingsActivity.getSettingsManager(activity).setBackPress(true);
        } else {
            SettingsActivity.getSettingsManager(activity).setBackPress(false);
        }
    }
}
