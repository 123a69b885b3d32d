/*
 * Drawer click handler that shares the app through the notifier of MainActivityV2.
 */
package app.ui.listeners;

import android.view.View;
import com.drasator.sharenow.activity.MainActivityV2;

/**
 * Drawer "Share": shares the app's link.
 */
public class MainShareListener implements View.OnClickListener {

    public final MainActivityV2 activity;

    public MainShareListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The fixed share message is passed to the notifier along with the activity.
        MainActivityV2.getNotifier(activity).showShareApp(activity, "Share this cool & fast performance app with friends & family");
    }
}
