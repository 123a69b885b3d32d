/*
 * Hosts the alarm settings fragment in the container view and adds an ad view to ads_layout, a
 * banner or a native ad depending on AppState.exitPromptText.
 */
package com.telnevia.whatsappstatus.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import app.engine.AdManager;
import app.ads.AppState;

import com.telnevia.whatsappstatus.SettingAlarmManager;
import com.drasator.sharenow.R;

import app.ui.dashboard.base.BaseActivity;

public class SettingFragmentActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_setting);
        // Adds the fragment only on first creation. After recreation the FragmentManager restores
        // it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            SettingAlarmManager alarmManager = new SettingAlarmManager();
            fragmentTransaction.add(R.id.container, alarmManager);
            fragmentTransaction.commit();
        }
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ads_layout);
        // A value of "1", in any letter case, selects the banner ad; anything else selects the
        // native ad.
        if (AppState.exitPromptText.equalsIgnoreCase("1")) {
            linearLayout.addView(AdManager.getInstance().createBannerAd(SettingFragmentActivity.this));
        } else {
            linearLayout.addView(AdManager.getInstance().createNativeAd(SettingFragmentActivity.this));

        }
    }
}
