package com.telnevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.drasator.sharenow.R;
import com.telnevia.activity.FileExplorerActivity;
import com.telnevia.activity.PasteLinkActivity;
import com.telnevia.activity.SettingActivity;
import com.telnevia.activity.TutorialActivity;
import com.telnevia.fragment.DownloadFragment;
import com.telnevia.service.MediaListenerService;

import app.prefs.AppPrefs;

/**
 * Home of the link downloader: the download manager (DownloadFragment), with the paste-link
 * screen, the file explorer, the settings and the how-to in its menu. It starts the clipboard
 * watcher unless copied links are switched off.
 */
public class DashboardActivity extends AppCompatActivity {

    /** Extra of StorageActivity: the folder to start in. */
    public static final String EXTRA_DIRECTORY = "extra_directory";

    /** True: the file explorer also lists hidden files. */
    public static boolean showAllFiles = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_dashboard);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.dashboard_container, new DownloadFragment())
                    .commit();
        }
        if (new AppPrefs(this).isDisableDownload()) {
            ContextCompat.startForegroundService(this, new Intent(this, MediaListenerService.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_download_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_paste_link) {
            startActivity(new Intent(this, PasteLinkActivity.class));
        } else if (id == R.id.action_file_explorer) {
            startActivity(new Intent(this, FileExplorerActivity.class));
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.action_tutorial) {
            startActivity(new Intent(this, TutorialActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
