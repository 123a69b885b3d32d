/*
 * Stores the fifteen-day choice: index 3, which AutoUpdateCheckedListener maps back to the
 * fifteen-day button, and 1296000000 ms, that is 15 × 86,400,000 ms per day.
 */
package app.softwareupdate.ui;

import android.view.View;

import com.drasator.sharenow.softwareupdate.SoftwareUpdateSetting;

public class    IntervalFifteenDaysClickListener implements View.OnClickListener
{
    public final SoftwareUpdateSetting screen;
    public IntervalFifteenDaysClickListener(SoftwareUpdateSetting s)
    {
        screen=s;
    }
    @Override
    public void onClick(View v)
    {
        SoftwareUpdateSetting.getPreference(screen).setKeySelected(3);
        SoftwareUpdateSetting.getPreference(screen).setTimeKey(1296000000L);
    }
}
