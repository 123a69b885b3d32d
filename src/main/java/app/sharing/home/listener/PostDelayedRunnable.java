package app.sharing.home.listener;

import com.drasator.sharenow.activity.MainActivity;

import app.engine.AdManager;

/**
 * Runs two seconds after each resume of the dashboard: preloads the full ads, unless the
 * dashboard is closing by then.
 */
public class PostDelayedRunnable implements Runnable {

    public final MainActivity activity;

    public PostDelayedRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            AdManager.getInstance().refreshAds(activity);
        }
    }
}
