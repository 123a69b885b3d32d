/*
 * Records option 2 and sets the time to 432,000,000 ms, which is 5 days × 86,400,000 ms per day.
 */
package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.activity.SettingsActivity;

public class SettingsFiveDayListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsFiveDayListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.getSettingsManager(activity).setSelectedOption(2);
        SettingsActivity.getSettingsManager(activity).setTime(432_000_000L);
    }
}
