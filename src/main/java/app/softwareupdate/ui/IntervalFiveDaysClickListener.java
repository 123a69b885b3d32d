/*
 * Records the five-day interval: selected index 2, restored to the five-day button by
 * AutoUpdateCheckedListener, and 432000000 ms, which is 5 × 86,400,000 ms per day.
 */
package app.softwareupdate.ui;

import android.view.View;

import com.drasator.sharenow.softwareupdate.SoftwareUpdateSetting;

public class IntervalFiveDaysClickListener implements View.OnClickListener
{
    public final SoftwareUpdateSetting screen;
    public IntervalFiveDaysClickListener(SoftwareUpdateSetting s)
    {
        screen=s;
    }
    @Override
    public void onClick(View v)
    {
        SoftwareUpdateSetting.getPreference(screen).setKeySelected(2);
        SoftwareUpdateSetting.getPreference(screen).setTimeKey(432000000L);
    }
}
