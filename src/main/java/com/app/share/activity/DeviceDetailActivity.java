/*
 * Reuses DeviceAndHistoryActivity's load-and-update flow with its own layout. setupTabs, which
 * updateDevices calls, puts a single DeviceDetailFragment in fragment_container instead of
 * building tabs. This override leaves HistoryActionHandler.needsRefresh as it is.
 */
package com.app.share.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drasator.sharenow.R;

import app.share.core.fragment.DeviceDetailFragment;

public class DeviceDetailActivity extends DeviceAndHistoryActivity {

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_device_detail);
    }

    @Override
    public void setupTabs() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        DeviceDetailFragment detailFragment = new DeviceDetailFragment();
        // replace rather than add, so each reload swaps in a new fragment instead of stacking one
        // on top.
        fragmentTransaction.replace(R.id.fragment_container, detailFragment);
        fragmentTransaction.commit();
    }
}
