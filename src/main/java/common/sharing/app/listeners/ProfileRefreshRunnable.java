package common.sharing.app.listeners;

import com.drasator.sharenow.activity.ProfileActivity;

/**
 * Started on a worker thread while the icon choices are still hidden; shows them on the UI thread.
 */
public class ProfileRefreshRunnable implements Runnable {

    public final ProfileActivity activity;

    public ProfileRefreshRunnable(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> ProfileActivity.showImageOptions(activity));
    }
}
