/*
 * Opens the backup screen from the main screen. It first requests an ad through the shared
 * AdManager instance with false as the flag, then starts BackupActivity.
 */
package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.activity.BackupActivity;
import com.drasator.sharenow.activity.MainActivity;

import app.engine.AdManager;
import app.util.StringUtils;

public class MainBackupListener implements View.OnClickListener {
    public final MainActivity activity;
    public MainBackupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance().showAd(activity, false);
        StringUtils.startActivity(activity, BackupActivity.class);
    }
}
