/*
 * Records the two-day interval: selected index 1, restored to the two-day button by
 * AutoUpdateCheckedListener, and 172800000 ms, which is 2 × 86,400,000 ms per day.
 */
package app.softwareupdate.ui;

import android.view.View;

import com.drasator.sharenow.softwareupdate.SoftwareUpdateSetting;

public class IntervalTwoDaysClickListener implements View.OnClickListener
{
    public final SoftwareUpdateSetting screen;
    public IntervalTwoDaysClickListener(SoftwareUpdateSetting s)
    {
        screen=s;
    }
    @Override
    public void onClick(View v)
    {
        SoftwareUpdateSetting.getPreference(screen).setKeySelected(1);
        SoftwareUpdateSetting.getPreference(screen).setTimeKey(172800000L);
    }
}
