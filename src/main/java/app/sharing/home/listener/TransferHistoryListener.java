/*
 * Drawer click handler that closes the drawer from its start edge and then starts
 * DeviceAndHistoryActivity, behaving exactly like HistoryListener, so both entries open one
 * screen.
 */
package app.sharing.home.listener;

import android.content.Intent;
import android.view.View;
import androidx.core.view.GravityCompat;
import com.app.share.activity.DeviceAndHistoryActivity;
import com.drasator.sharenow.activity.MainActivity;

/**
 * Drawer "Transfer history": closes the drawer and opens the devices and transfer history.
 */
public class TransferHistoryListener implements View.OnClickListener {

    public final MainActivity activity;

    public TransferHistoryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // closeDrawer animates and returns at once, so the history screen starts while the drawer
        // is still closing.
        MainActivity.getNavDrawer(activity).closeDrawer(GravityCompat.START);
        activity.startActivity(new Intent(activity, DeviceAndHistoryActivity.class));
    }
}
