package com.telnevia.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drasator.sharenow.R;

/**
 * How to download: copy a post's link in its app, then paste it here or let the clipboard watcher
 * pick it up. The button closes it.
 */
public class TutorialActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        findViewById(R.id.tutorial_done).setOnClickListener(v -> finish());
    }
}
