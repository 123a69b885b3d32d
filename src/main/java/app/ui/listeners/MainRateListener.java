/*
 * Drawer click handler that shows the rating dialog through the notifier of MainActivityV2.
 */
package app.ui.listeners;

import android.view.View;
import com.drasator.sharenow.activity.MainActivityV2;

/**
 * Drawer "Rate us": shows the rate-us dialog.
 */
public class MainRateListener implements View.OnClickListener {

    public final MainActivityV2 activity;

    public MainRateListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivityV2.getNotifier(activity).showRatingDialog(activity);
    }
}
