/*
 * Hosts the cache cleaner screen. It inflates the cleaner layout, puts the banner view from the
 * shared AdManager into the ads container, and releases the manager when the activity is
 * destroyed.
 */
package com.drasator.sharenow.cachecleaner;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.engine.AdManager;

import com.drasator.sharenow.R;

public class CleanerActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.cachecleaner_cleaner_activity);
        LinearLayout adView = findViewById(R.id.adsLayout);
        adView.addView(AdManager.getInstance().getBannerView(this));
    }

    @Override
    public void onDestroy() {
        AdManager.getInstance().release();
        super.onDestroy();
    }

}
