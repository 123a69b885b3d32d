/*
 * Logs the position of each newly selected tab of a TabLayout. Unselecting and reselecting a tab
 * do nothing, and the activity passed to the constructor is not stored.
 */
package app.permission;

import android.util.Log;

import com.app.share.activity.DeviceAndHistoryActivity;
import com.google.android.material.tabs.TabLayout;

public class DeviceTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public DeviceTabSelectedListener(DeviceAndHistoryActivity activity) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Log.d("DeviceHistoryActivity", "Test onTabSelected : "+tab.getPosition());
        int pos = tab.getPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
