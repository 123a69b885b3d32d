/*
 * A drawer click handler that closes the navigation drawer from its start edge and then passes the
 * dashboard to the ad manager's checkSession.
 */
package app.sharing.home.listener;

import android.view.View;
import androidx.core.view.GravityCompat;
import app.engine.AdManager;
import com.drasator.sharenow.activity.MainActivity;

/**
 * Drawer "About": closes the drawer and opens the about page.
 */
public class AboutListener implements View.OnClickListener {

    public final MainActivity activity;

    public AboutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // closeDrawer starts an animated close and returns at once, so checkSession runs while the
        // drawer is still sliding shut.
        MainActivity.getNavDrawer(activity).closeDrawer(GravityCompat.START);
        AdManager.getInstance().checkSession(activity);
    }
}
