package com.app.share.engine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.engine.AdManager;
import app.ui.ExitAdsActivity;

/**
 * A see-through screen that launches a full-screen ad and closes. With full_ads_type "Exit" it
 * opens the exit prompt, which shows the exit ad over itself; any other type shows a full ad.
 */
public class TransLaunchFullAdsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("Exit".equals(getIntent().getStringExtra("full_ads_type"))) {
            startActivity(new Intent(this, ExitAdsActivity.class));
        } else {
            AdManager.getInstance().showFullAds(this, true);
        }
        finish();
    }
}
