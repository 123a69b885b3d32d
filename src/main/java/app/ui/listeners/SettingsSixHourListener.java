/*
 * Stores option 0 with a time of 21,600,000 ms, which is 6 hours × 3,600,000 ms per hour.
 */
package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.activity.SettingsActivity;

public class SettingsSixHourListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsSixHourListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.getSettingsManager(activity).setSelectedOption(0);
        SettingsActivity.getSettingsManager(activity).setTime(21_600_000L);
    }
}
