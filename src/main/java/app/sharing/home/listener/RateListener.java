/*
 * Drawer click handler that closes the drawer from its start edge and asks the dashboard's push
 * helper for the rating dialog, which subscribers also reach from card cp2.
 */
package app.sharing.home.listener;

import android.view.View;
import androidx.core.view.GravityCompat;
import com.drasator.sharenow.activity.MainActivity;

/**
 * Drawer "Rate us": closes the drawer and shows the rate-us dialog.
 */
public class RateListener implements View.OnClickListener {

    public final MainActivity activity;

    public RateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getNavDrawer(activity).closeDrawer(GravityCompat.START);
        MainActivity.getPushHelper(activity).showRatingDialog(activity);
    }
}
