/*
 * Keeps the update screen's view pager in step with its tab bar; selecting a tab moves the pager
 * to that tab's position, while unselect and reselect do nothing.
 */
package app.softwareupdate.ui;

import com.google.android.material.tabs.TabLayout;
import com.drasator.sharenow.softwareupdate.SoftwareUpdateActivity;

import app.analytics.Analytics;

public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final SoftwareUpdateActivity activity;
    public TabSelectedListener(SoftwareUpdateActivity analysisActivity)
    {
        activity=analysisActivity;
    }
/**
 * Moves the pager to the selected tab. Only positions 0 and 1 also pass a tab-specific event name
 * to Analytics.logEvent.
 */
@Override
public void onTabSelected(TabLayout.Tab tab) {
    // The tab position is used directly as the pager page index, so tabs and pages must be in the
    // same order.
    SoftwareUpdateActivity.getViewPager(activity).setCurrentItem(tab.getPosition());
    if (tab.getPosition() == 0)
        Analytics.logEvent(activity,"AN_PendingUpdate_FixedUpdate");
    else if (tab.getPosition() == 1)
        Analytics.logEvent(activity,"AN_PendingUpdate_TentativeUpdate");
}

@Override
public void onTabUnselected(TabLayout.Tab tab) {

}

@Override
public void onTabReselected(TabLayout.Tab tab) {

}
}
