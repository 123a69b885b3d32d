/*
 * Chooses option 4 and saves 2,592,000,000 ms as the time, which is 30 days of 86,400,000 ms each.
 */
package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.activity.SettingsActivity;

public class SettingsThirtyDayListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsThirtyDayListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.getSettingsManager(activity).setSelectedOption(4);
        SettingsActivity.getSettingsManager(activity).setTime(2_592_000_000L);
    }
}
