/*
 * Records the thirty-day interval: index 4 for AutoUpdateCheckedListener and 2592000000 ms, which
 * is 30 × 86,400,000 and exceeds int range, hence the long literal.
 */
package app.softwareupdate.ui;

import android.view.View;

import com.drasator.sharenow.softwareupdate.SoftwareUpdateSetting;

public class IntervalThirtyDaysClickListener implements View.OnClickListener
{
    public final SoftwareUpdateSetting screen;
    public IntervalThirtyDaysClickListener(SoftwareUpdateSetting s)
    {
        screen=s;
    }
    @Override
    public void onClick(View v)
    {
        SoftwareUpdateSetting.getPreference(screen).setKeySelected(4);
        SoftwareUpdateSetting.getPreference(screen).setTimeKey(2592000000L);
    }
}
