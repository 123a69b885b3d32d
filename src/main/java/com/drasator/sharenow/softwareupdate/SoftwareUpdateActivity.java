/*
 * Shows pending app updates in two tabs, one for fixed and one for tentative updates, backed by a
 * ViewPager that gets its pages from AppPagerAdapter. onCreate builds the tabs, toolbar and
 * banner. Every onResume sets a new adapter, reloads both update lists from AppPreferences, writes
 * their sizes into the tab labels and links the pager and tabs through listeners. A refresh
 * runnable is posted 1.5 seconds later. The static accessors let TabSelectedListener and
 * UpdateRefreshRunnable read and replace the activity's pager, tabs, preferences and lists.
 */
package com.drasator.sharenow.softwareupdate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasator.sharenow.R;

import app.permission.BaseActivity;
import app.softwareupdate.ui.TabSelectedListener;
import app.softwareupdate.ui.UpdateRefreshRunnable;
import app.softwareupdate.ui.AppPagerAdapter;
import app.softwareupdate.ui.AppPreferences;

import java.util.ArrayList;

public class SoftwareUpdateActivity extends BaseActivity {



    TabLayout tabLayout;
    /**
     * Tentative updates back tab 1, and fixUpdates backs tab 0.
     */
    ArrayList<String> tentativeUpdates;
    AppPreferences preference;
    ViewPager viewPager;
    Toolbar toolbar;
    private ArrayList<String> fixUpdates;


    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 74 with the "data" extra DownLoadAppDetails sets after an uninstall
        // re-runs onResume, so the pager and tab counts reflect the removal. Other results are
        // ignored.
        if(i==74 && i2==RESULT_OK){
            if(intent!=null && intent.hasExtra("data")){
                // onResume is called directly here, outside the normal lifecycle, and it calls
                // super.onResume itself.
                onResume();
                System.out.println("SoftwareUpdateActivity.onActivityResult isUninstalled");
            }
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_softwareupdate);

        // Gets the analytics instance; the returned object is not kept.
        FirebaseAnalytics.getInstance(this);
        preference = new AppPreferences(this);
        // Both lists start empty, so the static getters return an empty list rather than null
        // before the first onResume.
        fixUpdates = new ArrayList<>();
        tentativeUpdates = new ArrayList<>();
        tabLayout = findViewById(R.id.tab_layout);

        // Two tabs are added to match the adapter's page count of 2, and onResume relies on
        // getTabAt(0) and getTabAt(1) existing.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPager) findViewById(R.id.pager);

        LinearLayout adsLayout = findViewById(R.id.adsbanner);
        // loadBannerAd comes from BaseActivity and is given the adsbanner container.
        loadBannerAd(adsLayout);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        setSupportActionBar(toolbar);


        getSupportActionBar().setTitle("All Pending Updates");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // setSupportActionBar installs its own navigation click handling, so the listener is set
        // again here to keep finish() as the up action.
        toolbar.setNavigationOnClickListener(v -> finish());

        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
         toolbar.setTitleMarginStart(0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        // A new two-page adapter is set on every resume, including the direct call from
        // onActivityResult.
        AppPagerAdapter adapter = new AppPagerAdapter
                (getSupportFragmentManager(), 2);
        viewPager.setAdapter(adapter);


        preference.getVariesList();
        preference.getUpdateList();

        fixUpdates = preference.getUpdateList();
        tentativeUpdates = preference.getVariesList();
        System.out.println("SoftwareUpdateActivity.onResume "+fixUpdates.size()+" "+tentativeUpdates.size());
        // Tab labels carry the list sizes; for example, a fix list of 3 gives the fix_update
        // string followed by "(3)".
        tabLayout.getTabAt(0).setText(getString(R.string.fix_update) + "(" + fixUpdates.size() + ")");
        tabLayout.getTabAt(1).setText(getString(R.string.tenative_update) + "(" + tentativeUpdates.size() + ")");
        // Selecting tab 0 returns the view to the fixed-update tab on every resume.
        tabLayout.getTabAt(0).select();
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        try {
            // The no-argument Handler posts to the current thread's looper, here the main thread,
            // so the refresh runs on the UI thread after 1,500 ms; a failure while posting is only
            // printed.
            new Handler().postDelayed(new UpdateRefreshRunnable(this),1500L);
        }
        catch (Exception e){
            System.out.println("SoftwareUpdateActivity.onResume "+e.getMessage());
        }
        super.onResume();

    }

    /* Accessors the tab listener and the refresh runnable use. */

    public static ViewPager getViewPager(SoftwareUpdateActivity activity) { return activity.viewPager; }

    public static TabLayout getTabLayout(SoftwareUpdateActivity activity) { return activity.tabLayout; }

    public static AppPreferences getPreference(SoftwareUpdateActivity activity) { return activity.preference; }

    public static ArrayList<String> getFixUpdates(SoftwareUpdateActivity activity) { return activity.fixUpdates; }

    public static void setFixUpdates(SoftwareUpdateActivity activity, ArrayList<String> list) { activity.fixUpdates = list; }

    public static ArrayList<String> getTentativeUpdates(SoftwareUpdateActivity activity) { return activity.tentativeUpdates; }

    public static void setTentativeUpdates(SoftwareUpdateActivity activity, ArrayList<String> list) { activity.tentativeUpdates = list; }
}
