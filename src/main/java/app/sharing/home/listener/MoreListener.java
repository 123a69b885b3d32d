package app.sharing.home.listener;

import android.content.Intent;
import android.view.View;
import app.ads.AppState;
import app.engine.AdManager;
import com.drasator.sharenow.activity.MainActivity;
import com.drasator.sharenow.activity.SettingsActivity;

/**
 * Dashboard "Get Pro" card: the billing page; for subscribers, who see it as "Settings", the settings screen.
 */
public class MoreListener implements View.OnClickListener {

    public final MainActivity activity;

    public MoreListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppState.isSubscribed(activity)) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        } else {
            AdManager.getInstance().showRemoveAds(activity);
        }
    }
}
