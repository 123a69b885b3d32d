/*
 * Starts ReceivedDataActivity from the dashboard when the card it is set on is tapped; the
 * drawer's received entries open the same screen after closing the drawer.
 */
package app.sharing.home.listener;

import android.content.Intent;
import android.view.View;
import com.drasator.sharenow.activity.MainActivity;
import com.drasator.sharenow.activity.ReceivedDataActivity;

/**
 * Dashboard "Received" card: opens the received files by type.
 */
public class ReceivedCardListener implements View.OnClickListener {

    public final MainActivity activity;

    public ReceivedCardListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ReceivedDataActivity.class));
    }
}
