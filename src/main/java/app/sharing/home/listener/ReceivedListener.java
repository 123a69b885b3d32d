/*
 * Drawer click handler that closes the drawer from its start edge and then starts
 * ReceivedDataActivity; ReceiverFilesListener and the received card open the same screen.
 */
package app.sharing.home.listener;

import android.content.Intent;
import android.view.View;
import androidx.core.view.GravityCompat;
import com.drasator.sharenow.activity.MainActivity;
import com.drasator.sharenow.activity.ReceivedDataActivity;

/**
 * Drawer "Received": closes the drawer and opens the received files by type.
 */
public class ReceivedListener implements View.OnClickListener {

    public final MainActivity activity;

    public ReceivedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // closeDrawer animates and returns at once, so the new screen starts while the drawer is
        // still closing.
        MainActivity.getNavDrawer(activity).closeDrawer(GravityCompat.START);
        activity.startActivity(new Intent(activity, ReceivedDataActivity.class));
    }
}
