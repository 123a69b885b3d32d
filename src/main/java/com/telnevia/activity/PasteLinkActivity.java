/*
 * Hosts a ProgressFragment in the container view and a banner ad in adslayout, using the layout
 * from getLayoutId.
 */
package com.telnevia.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.drasator.sharenow.R;

import app.ui.listener.ActivityCallback;
import app.download.ui.ProgressFragment;

public class PasteLinkActivity extends ActivityCallback {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the existing ProgressFragment, so a new one
        // is added only on first creation; adding it again would stack two copies.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            ProgressFragment progressFragment = new ProgressFragment();
            fragmentTransaction.add(R.id.container,progressFragment);
            fragmentTransaction.commit();
        }

        addBannerAd((LinearLayout) findViewById(R.id.adslayout));



    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paste_link;
    }
}
