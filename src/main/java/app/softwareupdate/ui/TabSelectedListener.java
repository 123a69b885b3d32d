package app.softwareupdate.ui;

import com.google.android.material.tabs.TabLayout;
import com.drasator.sharenow.softwareupdate.SoftwareUpdateActivity;

import f.j.b.d.e.e.b_2;

public class TabSelectedListener implements TabLayout.c_2 {
    public final SoftwareUpdateActivity activity;
    public TabSelectedListener(SoftwareUpdateActivity analysisActivity)
    {
        activity=analysisActivity;
    }
/**
 * Moves the pager to the selected tab. Only positions 0 and 1 also pass a tab-specific event name
 * to b_2.q.
 */
@Override
public void b(TabLayout.f_2 tab) {
    SoftwareUpdateActivity.getViewPager(activity).setCurrentItem(tab.position);
    if (tab.position == 0)
        b_2.q(activity,"AN_PendingUpdate_FixedUpdate");
    else if (tab.position == 1)
        b_2.q(activity,"AN_PendingUpdate_TentativeUpdate");
}

@Override
public void a(TabLayout.f_2 tab) {

}

@Override
public void c(TabLayout.f_2 tab) {

}
}
