/*
 * Shows an about screen that fills in the app's name and installed version, and makes the toolbar
 * an action bar titled "About us" with an up arrow that closes the screen. Clicks on the logo and
 * on four link rows go to listeners. The row listener is one TopAppLinkClickListener, created when
 * the activity is constructed and shared by all four rows.
 */
package app.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.generated.IdResources;
import app.resources.generated.LayoutResources;
import app.resources.generated.StringResources;
import app.listeners.TopAppLinkClickListener;
import app.listeners.TopAppLogoClickListener;

public class AboutUsActivityTopApp extends AppCompatActivity {
    public int section = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.activity_about_us_topapp);

        Toolbar toolbar = (Toolbar) findViewById(IdResources.mToolBar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("About us");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        findViewById(IdResources.logo).setOnClickListener(new TopAppLogoClickListener(this));

        TextView txtAppName = (TextView) findViewById(IdResources.appName);
        TextView txtVersionNumber = (TextView) findViewById(IdResources.versionNumber);
        txtAppName.setText(getResources().getString(StringResources.app_name));

        // The version is read from the package manager for this app's own package: for versionName
        // "2.1" the label reads "Version (2.1)". If the lookup throws, the error is printed and
        // the label keeps whatever text the layout gave it.
        try {
            txtVersionNumber.setText("Version (" +
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName +
                    ")");
        } catch (Exception w) {
            w.printStackTrace();
            System.out.println("exception in checking app version");
        }

        RelativeLayout rlWebSite = (RelativeLayout) findViewById(IdResources.rl_website);
        RelativeLayout rlSocial = (RelativeLayout) findViewById(IdResources.rl_our_apps);
        RelativeLayout rlTnc = (RelativeLayout) findViewById(IdResources.rl_terms_of_service);
        RelativeLayout rlPandc = (RelativeLayout) findViewById(IdResources.rl_privacy_policy);

        // The four rows share one listener instance. It already exists here because field
        // initialisers run during construction, before onCreate.
        rlWebSite.setOnClickListener(linkClickListener);
        rlSocial.setOnClickListener(linkClickListener);
        rlTnc.setOnClickListener(linkClickListener);
        rlPandc.setOnClickListener(linkClickListener);

    }

    public View.OnClickListener linkClickListener = new TopAppLinkClickListener(this);

    public boolean onOptionsItemSelected(MenuItem item) {
        // Tapping the up arrow finishes the activity; the call still passes to the superclass,
        // whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
