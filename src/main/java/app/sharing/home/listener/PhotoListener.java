/*
 * Click handler for the duplicate photos card: it asks the ad manager for an ad, then starts
 * DuplicateImageActivity from the dashboard.
 */
package app.sharing.home.listener;

import android.content.Intent;
import android.view.View;
import app.engine.AdManager;
import com.drasator.sharenow.activity.MainActivity;
import com.drasator.sharenow.imagefinder.DuplicateImageActivity;

/**
 * Dashboard "Duplicate photos" card: requests an ad and opens the duplicate image finder.
 */
public class PhotoListener implements View.OnClickListener {

    public final MainActivity activity;

    public PhotoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // showAd takes the dashboard and false, and the finder screen starts right after without
        // waiting on the ad call.
        AdManager.getInstance().showAd(activity, false);
        activity.startActivity(new Intent(activity, DuplicateImageActivity.class));
    }
}
