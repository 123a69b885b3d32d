package app.permission;

import android.util.Log;

import com.app.share.activity.DeviceAndHistoryActivity;
import com.google.android.material.tabs.TabLayout;

public class DeviceTabSelectedListener implements TabLayout.c_2{

    /**
     * The activity argument is not stored.
     */
    public DeviceTabSelectedListener(DeviceAndHistoryActivity activity) {
    }

    @Override
    public void b(TabLayout.f_2 tab) {
        // Selection is only logged; tab.position is read and nothing else changes.
        Log.d("DeviceHistoryActivity", "Test onTabSelected : "+tab.position);
        int pos = tab.position;
    }

    @Override
    public void a(TabLayout.f_2 tab) {
    }

    @Override
    public void c(TabLayout.f_2 tab) {

    }
}
