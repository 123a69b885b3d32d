/*
 * Reacts to the auto-update switch on the settings screen. Turning it on stores the checked flag,
 * shows the interval layout and re-checks the radio button for the stored interval index; turning
 * it off hides the layout and clears the flag. All state is read and written through static
 * accessors on SoftwareUpdateSetting and its preference object.
 */
package app.softwareupdate.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.drasator.sharenow.softwareupdate.SoftwareUpdateSetting;

public class AutoUpdateCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SoftwareUpdateSetting screen;
    public AutoUpdateCheckedListener(SoftwareUpdateSetting s)
    {
        screen=s;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if(isChecked)
        {
            SoftwareUpdateSetting.getPreference(screen).setKeyChecked(true);
            SoftwareUpdateSetting.getIntervalLayout(screen).setVisibility(View.VISIBLE);
            // The stored index is copied into the screen before the chain below reads it, so the
            // button restored is the one last saved by an interval click listener.
            SoftwareUpdateSetting.setSelectedIndex(screen,SoftwareUpdateSetting.getPreference(screen).getKeySelected());
            System.out.println("ActivitySetting here is RadioButton "+ SoftwareUpdateSetting
                    .getSelectedIndex(screen));
            // Index mapping: 0 six hours, 1 two days, 2 five days, 3 fifteen days, 4 thirty days;
            // any other index leaves every button as it is.
            if(SoftwareUpdateSetting.getSelectedIndex(screen)==0)
            {
                SoftwareUpdateSetting.getSixHoursButton(screen).setChecked(true);
            }else
            if(SoftwareUpdateSetting.getSelectedIndex(screen)==1)
            {
                SoftwareUpdateSetting.getTwoDaysButton(screen).setChecked(true);
            }else
            if(SoftwareUpdateSetting.getSelectedIndex(screen)==2)
            {
                SoftwareUpdateSetting.getFiveDaysButton(screen).setChecked(true);
            }else
            if(SoftwareUpdateSetting.getSelectedIndex(screen)==3)
            {
                SoftwareUpdateSetting.getFifteenDaysButton(screen).setChecked(true);
            }
            else
            if(SoftwareUpdateSetting.getSelectedIndex(screen)==4)
            {
                SoftwareUpdateSetting.getThirtyDaysButton(screen).setChecked(true);
            }
            System.out.println("JunkNotification Services Start");
            System.out.println("ActivitySetting here is charsequence if " + SoftwareUpdateSetting.getStatusText(screen).getText() + "   " + isChecked);
        }else
        {
            // INVISIBLE rather than GONE keeps the layout's space reserved while it is hidden.
            SoftwareUpdateSetting.getIntervalLayout(screen).setVisibility(View.INVISIBLE);
            SoftwareUpdateSetting.getPreference(screen).setKeyChecked(false);
            System.out.println("ActivitySetting here is charsequence else " + SoftwareUpdateSetting.getStatusText(screen).getText() + "    " + isChecked);
            System.out.println("JunkNotification Services Stop");
        }
    }
}
