/*
 * Drawer click handler on MainActivityV2. It asks the shared AdManager instance to show an ad,
 * then starts BackupActivity through StringUtils.
 */
package app.ui.listeners;

import android.view.View;
import app.engine.AdManager;
import app.util.StringUtils;
import com.drasator.sharenow.activity.BackupActivity;
import com.drasator.sharenow.activity.MainActivityV2;

/**
 * Drawer "App backup": requests an ad, then opens the backup screen.
 */
public class MainAppBackupListener implements View.OnClickListener {

    public final MainActivityV2 activity;

    public MainAppBackupListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The ad request comes first, so the new screen is started only after it has been made.
        AdManager.getInstance().showAd(activity, false);
        StringUtils.startActivity(activity, BackupActivity.class);
    }
}
