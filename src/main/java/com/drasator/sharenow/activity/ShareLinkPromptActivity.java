package com.drasator.sharenow.activity;

import android.app.Activity;
import android.os.Bundle;

import app.ads2.DialogUtils;

import com.drasator.sharenow.R;

/**
 * The toolbar's share-link button: offers the app's link to a friend, so the friend can install
 * it and receive files, then closes.
 */
public class ShareLinkPromptActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new DialogUtils().showShareApp(this, getString(R.string.share_link_text));
        finish();
    }
}
