/*
 * Selects interval option 3 and stores an interval of 1,296,000,000 ms, which is 15 × 86,400,000
 * ms, or fifteen days.
 */
package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.activity.SettingsActivity;

public class SettingsFifteenDayListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsFifteenDayListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.getSettingsManager(activity).setSelectedOption(3);
        SettingsActivity.getSettingsManager(activity).setTime(1_296_000_000L);
    }
}
