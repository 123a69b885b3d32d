/*
 * Drawer click handler that closes the drawer from its start edge and then starts
 * DeviceAndHistoryActivity, the same screen the dashboard's history card opens.
 */
package app.sharing.home.listener;

import android.content.Intent;
import android.view.View;
import androidx.core.view.GravityCompat;
import com.app.share.activity.DeviceAndHistoryActivity;
import com.drasator.sharenow.activity.MainActivity;

/**
 * Drawer "History": closes the drawer and opens the devices and transfer history.
 */
public class HistoryListener implements View.OnClickListener {

    public final MainActivity activity;

    public HistoryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // closeDrawer animates and returns at once, so the history screen is started while the
        // drawer is still closing.
        MainActivity.getNavDrawer(activity).closeDrawer(GravityCompat.START);
        activity.startActivity(new Intent(activity, DeviceAndHistoryActivity.class));
    }
}
