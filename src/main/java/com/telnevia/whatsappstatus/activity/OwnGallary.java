/*
 * Shows saved stories in two swipeable tabs, images and videos, under a toolbar with an up arrow,
 * and adds an ad view to the adsbanner layout. onCreate picks a banner ad when
 * AppState.exitPromptText equals "1" ignoring case, and a native ad otherwise. It then wires the
 * ViewPager to a two-page TabAdapter and links the TabLayout so tab titles come from getPageTitle.
 * Finally it sets the loading flag in AlarmSettings to false.
 */
package com.telnevia.whatsappstatus.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.engine.AdManager;
import app.ads.AppState;

import com.google.android.material.tabs.TabLayout;
import com.drasator.sharenow.R;

import app.ui.dashboard.fragments.ImagesFragment;
import app.ui.dashboard.fragments.VideosFragment;
import app.status.core.helper.AlarmSettings;

public class OwnGallary extends AppCompatActivity
{
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    AlarmSettings prefs;
    LinearLayout linearLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        toolbar.setTitle(getResources().getString(R.string.saved_story));
        toolbar.setTitleTextColor(Color.WHITE);
        prefs = new AlarmSettings(this);
        linearLayout = (LinearLayout) findViewById(R.id.adsbanner);
        if (AppState.exitPromptText.equalsIgnoreCase("1")) {
            linearLayout.addView(AdManager.getInstance().createBannerAd(OwnGallary.this));
        } else {
            linearLayout.addView(AdManager.getInstance().createNativeAd(OwnGallary.this));

        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        viewPager = findViewById(R.id.pager);
        // The page count 2 must match the two cases in getItem and the two entries in titles.
        pagerAdapter = new TabAdapter(getSupportFragmentManager(), 2);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = findViewById(R.id.tabs);
        // Builds one tab per adapter page, titled through getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        prefs.setLoading(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's up arrow closes this screen; the event still goes on to the
            // superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    class TabAdapter extends FragmentPagerAdapter
    {
        private int pageCount = 0;
        /**
         * Filled from the outer activity's resources when the adapter is built in onCreate; the
         * order matches getItem.
         */
        private String[] titles = new String[]{
                getResources().getString(R.string.images),
                getResources().getString(R.string.video),
        };

        private TabAdapter(FragmentManager fm, int pageCount)
        {
            // Behaviour 0 is FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT.
            super(fm, 0);
            this.pageCount = pageCount;
        }

        @Override
        public int getCount()
        {
            return pageCount;
        }


        @Override
        public Fragment getItem(int position)
        {
            switch (position)
            {
                case 0:
                    return new ImagesFragment();
                case 1:
                    return new VideosFragment();
            }
            // Positions other than 0 and 1 get null; a pageCount of 2 keeps the pager from asking
            // for them.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return titles[position];
        }
    }
}
