/*
 * Screen for choosing a storage folder. It applies the Roboto Light font to the window's views and
 * shows a FilesFragment opened at the intent's "directory" extra. The set-path button is handled
 * by ChangeStoragePickListener, which receives this activity.
 */
package com.drasator.sharenow.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.drasator.sharenow.R;

import app.ui.listeners.ChangeStoragePickListener;
import app.share.main.media.fonts.FontApplier;
import app.files.ui.FilesFragment;

public class ChangeStorage extends AppCompatActivity {
    public FontApplier storageHelper;
    public String path;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage);
        FontApplier fontApplier = new FontApplier(getApplicationContext(),
          "Roboto_Light.ttf");
        fontApplier.applyTo(getWindow().getDecorView());
        storageHelper = fontApplier;
        // The fragment is added only on first creation. After a recreation the FragmentManager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FilesFragment fragment = new FilesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("directory", getIntent().getStringExtra("directory"));
            fragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
              .beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }

        findViewById(R.id.btn_setpath).setOnClickListener(new ChangeStoragePickListener(this));
    }

    /**
     * Returns the font applier instance
     */
    public FontApplier getStorageHelper() {
        return storageHelper;
    }

}
