/*
 * Drawer click handler that closes the drawer from its start edge and then starts
 * SettingsActivity, the screen subscribers also reach from the Get Pro card.
 */
package app.sharing.home.listener;

import android.content.Intent;
import android.view.View;
import androidx.core.view.GravityCompat;
import com.drasator.sharenow.activity.MainActivity;
import com.drasator.sharenow.activity.SettingsActivity;

/**
 * Drawer "Settings": closes the drawer and opens the settings screen.
 */
public class SettingsListener implements View.OnClickListener {

    public final MainActivity activity;

    public SettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getNavDrawer(activity).closeDrawer(GravityCompat.START);
        // No ad is requested here, unlike the drawer's software update and batch uninstall
        // entries.
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
