/*
 * Picks option 1 and sets the time to 172,800,000 ms, which is 2 × 86,400,000 ms, or two days.
 */
package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.activity.SettingsActivity;

public class SettingsTwoDayListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsTwoDayListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.getSettingsManager(activity).setSelectedOption(1);
        SettingsActivity.getSettingsManager(activity).setTime(172_800_000L);
    }
}
