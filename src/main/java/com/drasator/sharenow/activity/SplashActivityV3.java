package com.drasator.sharenow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.engine.AdManager;

/**
 * The launcher. It starts the ad engine, records itself and the dashboard as the targets
 * app.ui.MapperActivity routes notification taps to (default prefs SplashName, DashboardName),
 * then opens MainActivity with every extra it was given (a notification's click_type, click_value,
 * key and the rest), and closes.
 */
public class SplashActivityV3 extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance().init(this);
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("SplashName", SplashActivityV3.class.getName())
                .putString("DashboardName", MainActivity.class.getName())
                .apply();

        Intent dashboard = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            dashboard.putExtras(getIntent().getExtras());
        }
        startActivity(dashboard);
        finish();
    }
}
