/*
 * Drawer click handler that closes the drawer from its start edge and asks the dashboard's push
 * helper to share the app with a fixed message.
 */
package app.sharing.home.listener;

import android.view.View;
import androidx.core.view.GravityCompat;
import com.drasator.sharenow.activity.MainActivity;

/**
 * Drawer "Share": closes the drawer and shares the app's link.
 */
public class ShareListener implements View.OnClickListener {

    public final MainActivity activity;

    public ShareListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getNavDrawer(activity).closeDrawer(GravityCompat.START);
        // The message is a literal string passed straight through, so its wording is changed here.
        MainActivity.getPushHelper(activity).showShareApp(activity, "Share this cool & fast performance app with friends & family");
    }
}
