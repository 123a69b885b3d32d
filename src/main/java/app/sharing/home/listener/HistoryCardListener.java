/*
 * Starts DeviceAndHistoryActivity from the dashboard when the history card is tapped; unlike the
 * drawer entries, it has nothing to close first.
 */
package app.sharing.home.listener;

import android.content.Intent;
import android.view.View;
import com.app.share.activity.DeviceAndHistoryActivity;
import com.drasator.sharenow.activity.MainActivity;

/**
 * Dashboard "History" card: opens the devices and transfer history.
 */
public class HistoryCardListener implements View.OnClickListener {

    public final MainActivity activity;

    public HistoryCardListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The explicit Intent names the screen's class directly, so it needs no intent filter.
        activity.startActivity(new Intent(activity, DeviceAndHistoryActivity.class));
    }
}
