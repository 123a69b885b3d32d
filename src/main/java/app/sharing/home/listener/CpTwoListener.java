/*
 * Click handler for the cp2 card that branches on subscription state. Subscribers get the rating
 * dialog through the dashboard's push helper, and everyone else gets an ad request followed by
 * CleanerActivity.
 */
package app.sharing.home.listener;

import android.content.Intent;
import android.view.View;
import app.ads.AppState;
import app.engine.AdManager;
import com.drasator.sharenow.activity.MainActivity;
import com.drasator.sharenow.cachecleaner.CleanerActivity;

/**
 * Dashboard card cp2: the cache cleaner; for subscribers, who see it as "Rate", the rate-us dialog.
 */
public class CpTwoListener implements View.OnClickListener {

    public final MainActivity activity;

    public CpTwoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The early return keeps subscribers from reaching both the ad call and the cleaner
        // screen.
        if (AppState.isSubscribed(activity)) {
            MainActivity.getPushHelper(activity).showRatingDialog(activity);
            return;
        }
        AdManager.getInstance().showAd(activity, false);
        activity.startActivity(new Intent(activity, CleanerActivity.class));
    }
}
