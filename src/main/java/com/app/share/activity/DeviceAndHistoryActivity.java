/*
 * Shows a two-page tabbed screen whose pages are both HistoryActionHandler fragments, told apart
 * by an int "type" argument of 0 or 1. onCreate applies the layout through the overridable
 * setLayout and starts loadDevices, which runs DeviceInfoLoadTask on the thread pool with this
 * activity as its argument. updateDevices stores a device list, sets the no_history view and
 * rebuilds the pager through setupTabs. The static HistoryActionHandler.needsRefresh flag is
 * shared state: setupTabs clears it, and onResume reloads while it is set.
 */
package com.app.share.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drasator.sharenow.R;

import app.permission.BaseActivity;
import app.permission.DeviceInfoLoadTask;
import app.permission.DeviceTabSelectedListener;
import app.share.core.fragment.HistoryActionHandler;
import app.share.model.DeviceInfo;

import java.util.List;

public class DeviceAndHistoryActivity extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * Last list handed to updateDevices.
     */
    public List<DeviceInfo> devices;

    /**
     * Starts DeviceDetailActivity and passes the name under the "device_name" extra.
     */
    public void openDeviceDetail(String name) {
        Intent intent = new Intent(DeviceAndHistoryActivity.this, DeviceDetailActivity.class);
        intent.putExtra("device_name", name);
        startActivity(intent);
    }

    public void updateDevices(List<DeviceInfo> devices) {

        this.devices = devices;
        View no_history = findViewById(R.id.no_history);
        // A non-empty list hides the empty-state view, but an empty list only shows it when
        // needsRefresh is set; otherwise its visibility stays as it was. The null checks let
        // layouts without a no_history view pass through.
        if (devices.size() > 0) {
            if (no_history != null)
                no_history.setVisibility(View.GONE);
        }
        // needsRefresh has to be read here, before setupTabs clears it.
        if (HistoryActionHandler.needsRefresh) {
            if (devices.size() == 0)
                if (no_history != null)
                    no_history.setVisibility(View.VISIBLE);
        }
        setupTabs();
    }

    /**
     * The show flag is passed to the task unchanged. THREAD_POOL_EXECUTOR lets the task run
     * alongside other AsyncTasks instead of waiting in the default serial queue.
     */
    @SuppressLint("StaticFieldLeak")
    public void loadDevices(boolean show) {
        DeviceInfoLoadTask task = new DeviceInfoLoadTask(this, show);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
    }

    /**
     * Hook that DeviceDetailActivity overrides to supply its own content view; onCreate calls it
     * before any findViewById.
     */
    public void setLayout() {
        setContentView(R.layout.activity_device_and_history);
    }

    public void setupTabs() {
        HistoryActionHandler.needsRefresh = false;
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The current tab is read before viewPager is reassigned, so a rebuild keeps the open
        // page. On the first call viewPager is null and the tab is 0. If the user is on History
        // (1) when a reload finishes, the new adapter is set and then setCurrentItem(1) restores
        // it.
        int currentTab = viewPager == null ? 0 : viewPager.getCurrentItem();

        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        if (currentTab != 0)
            viewPager.setCurrentItem(currentTab);

        tabLayout = ((TabLayout) findViewById(R.id.tabLayout));
        tabLayout.setupWithViewPager(viewPager);
        // The listener gets this activity so it can act on tab changes.
        tabLayout.setOnTabSelectedListener(new DeviceTabSelectedListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout();
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView no_history = findViewById(R.id.no_history);
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here because the toolbar was installed on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadDevices(true);
        getSupportActionBar();
// banner
            LinearLayout adsView= findViewById(R.id.adsBannerhistory);
            // Fills the adsBannerhistory container through BaseActivity's loadBannerAd.
            loadBannerAd(adsView);
        }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Respond to the action bar's Up/Home button
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when the flag is still set, for example when something changed history
        // while this screen was paused.
        if (HistoryActionHandler.needsRefresh)
            loadDevices(true);
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            // Behavior 0 is the legacy mode, in which offscreen pages get setUserVisibleHint calls
            // instead of being held at STARTED.
            super(fm, 0);
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment;

            int this_position = 0;
            // Maps position to the fragment's type. Anything past 1 is clamped to 1, though with
            // getCount at 2 only 0 and 1 arrive.
            switch (position) {
                case 0:
                    this_position = 0;
                    break;
                case 1:
                    this_position = 1;
                    break;
                default:
                    this_position = 1;
                    break;
            }

            fragment = new HistoryActionHandler();
            Bundle args = new Bundle();
            args.putInt("type", this_position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getResources().getString(R.string.device);

                case 1:
                    return getResources().getString(R.string.history);

            }
            // Positions other than 0 and 1 have no title.
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }


}
