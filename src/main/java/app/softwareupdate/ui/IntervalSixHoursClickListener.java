/*
 * Records the six-hour interval: selected index 0, restored to the six-hour button by
 * AutoUpdateCheckedListener, and 21600000 ms, which is 6 × 3,600,000 ms per hour.
 */
package app.softwareupdate.ui;

import android.view.View;

import com.drasator.sharenow.softwareupdate.SoftwareUpdateSetting;

public class IntervalSixHoursClickListener implements View.OnClickListener {
    public final SoftwareUpdateSetting screen;
    public IntervalSixHoursClickListener(SoftwareUpdateSetting s)
    {
        screen=s;
    }
    @Override
    public void onClick(View v)
    {
        SoftwareUpdateSetting.getPreference(screen).setKeySelected(0);
        SoftwareUpdateSetting.getPreference(screen).setTimeKey(21600000L);
    }
}
