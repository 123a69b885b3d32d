package com.telnevia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.drasator.sharenow.R;

import app.prefs.AppPrefs;

/**
 * Asks before opening the web browser to look for a post. "Don't ask again" is kept as
 * "do_not_ask", after which the browser opens directly.
 */
public class BrowserAlertActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_alert);
        final CheckBox doNotAsk = findViewById(R.id.browser_do_not_ask);
        findViewById(R.id.browser_open).setOnClickListener(v -> {
            AppPrefs prefs = new AppPrefs(this);
            prefs.editor.putBoolean("do_not_ask", doNotAsk.isChecked());
            prefs.editor.commit();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=")));
            finish();
        });
        findViewById(R.id.browser_cancel).setOnClickListener(v -> finish());
    }
}
