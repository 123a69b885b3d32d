package app.sharing.home.listener;

import android.view.View;
import androidx.core.view.GravityCompat;
import com.drasator.sharenow.activity.MainActivity;

/**
 * Drawer "More apps": closes the drawer and opens the developer's other apps.
 */
public class MoreAppsListener implements View.OnClickListener {

    public final MainActivity activity;

    public MoreAppsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getNavDrawer(activity).closeDrawer(GravityCompat.START);
        MainActivity.getPushHelper(activity).showMoreApps(activity);
    }
}
