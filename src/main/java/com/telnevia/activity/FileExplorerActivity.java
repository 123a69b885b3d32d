/*
 * Only shows the file_explore_activity layout and keeps no state or behavior of its own.
 */
package com.telnevia.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drasator.sharenow.R;

public class FileExplorerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_explore_activity);
    }
}
