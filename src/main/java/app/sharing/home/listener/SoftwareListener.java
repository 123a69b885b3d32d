/*
 * Drawer click handler that runs three steps in order: it closes the drawer from its start edge,
 * asks the ad manager for an ad, then starts SoftwareUpdatePromptActivity.
 */
package app.sharing.home.listener;

import android.content.Intent;
import android.view.View;
import androidx.core.view.GravityCompat;
import app.engine.AdManager;
import com.drasator.sharenow.activity.MainActivity;
import com.drasator.sharenow.softwareupdate.SoftwareUpdatePromptActivity;

/**
 * Drawer "Software update": closes the drawer, requests an ad and opens the update checker.
 */
public class SoftwareListener implements View.OnClickListener {

    public final MainActivity activity;

    public SoftwareListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getNavDrawer(activity).closeDrawer(GravityCompat.START);
        // The ad call sits between the close and the start, as in the batch uninstall entry, and
        // nothing here waits on its result.
        AdManager.getInstance().showAd(activity, false);
        activity.startActivity(new Intent(activity, SoftwareUpdatePromptActivity.class));
    }
}
