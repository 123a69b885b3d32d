package com.drasator.sharenow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.engine.AdManager;

/**
 * The launcher. It starts the ad engine, records itself and the dashboard as the targets
 * app.ui.MapperActivity routes notification taps to (default prefs SplashName, DashboardName),
 * then opens MainActivity with the notification extras click_type, click_value and key it was
 * given, and closes.
 */
public class SplashActivityV3 extends Activity {

    /** The extras a notification tap brings, handed on to the dashboard. */
    public static final String[] CLICK_EXTRAS = {"click_type", "click_value", "key"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance().init(this);
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("SplashName", SplashActivityV3.class.getName())
                .putString("DashboardName", MainActivity.class.getName())
                .apply();

        Intent dashboard = new Intent(this, MainActivity.class);
        for (String extra : CLICK_EXTRAS) {
            String value = getIntent().getStringExtra(extra);
            if (value != null) {
                dashboard.putExtra(extra, value);
            }
        }
        startActivity(dashboard);
        finish();
    }
}
