/*
 * Reloads the fix and tentative update lists from preferences into the activity, then writes each
 * list's size into the labels of tabs 0 and 1 and selects tab 0.
 */
package app.softwareupdate.ui;

import com.drasator.sharenow.R;
import com.drasator.sharenow.softwareupdate.SoftwareUpdateActivity;

public class UpdateRefreshRunnable implements Runnable {
    public final SoftwareUpdateActivity activity;

    public UpdateRefreshRunnable(SoftwareUpdateActivity activityInstance)
    {
        activity=activityInstance;
    }
    @Override
    public void run() {
        SoftwareUpdateActivity.setFixUpdates(activity,
                SoftwareUpdateActivity.getPreference(activity).getUpdateList());
        SoftwareUpdateActivity.setTentativeUpdates(activity,
                SoftwareUpdateActivity.getPreference(activity).getVariesList());
        System.out.println("SoftwareUpdateActivity.onResume delayyyyy " + SoftwareUpdateActivity.getFixUpdates(activity).size() +
                " " + SoftwareUpdateActivity.getTentativeUpdates(activity).size());
        // Example: three stored updates give the fix_update string followed by "(3)". At least two
        // tabs are needed, since getTabAt returns null past the last tab.
        SoftwareUpdateActivity.getTabLayout(activity).getTabAt(0).setText(activity.getString(R.string.fix_update) + "(" + SoftwareUpdateActivity.getFixUpdates(activity).size() + ")");
        SoftwareUpdateActivity.getTabLayout(activity).getTabAt(1).setText(activity.getString(R.string.tenative_update) + "(" + SoftwareUpdateActivity.getTentativeUpdates(activity).size() + ")");
        SoftwareUpdateActivity.getTabLayout(activity).getTabAt(0).select();


    }
}
