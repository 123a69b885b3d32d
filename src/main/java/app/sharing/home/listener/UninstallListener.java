/*
 * Drawer click handler that runs three steps in order: it closes the drawer from its start edge,
 * asks the ad manager for an ad, then starts BatchUninstaller.
 */
package app.sharing.home.listener;

import android.content.Intent;
import android.view.View;
import androidx.core.view.GravityCompat;
import app.engine.AdManager;
import com.drasator.sharenow.activity.MainActivity;
import com.drasator.sharenow.batchuninstaller.BatchUninstaller;

/**
 * Drawer "Batch uninstall": closes the drawer, requests an ad and opens the batch uninstaller.
 */
public class UninstallListener implements View.OnClickListener {

    public final MainActivity activity;

    public UninstallListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getNavDrawer(activity).closeDrawer(GravityCompat.START);
        // This is the same ad call the software update entry makes, and the uninstaller starts
        // right after it on every click.
        AdManager.getInstance().showAd(activity, false);
        activity.startActivity(new Intent(activity, BatchUninstaller.class));
    }
}
