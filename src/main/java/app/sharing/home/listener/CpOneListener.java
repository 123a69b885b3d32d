/*
 * Click handler for the dashboard card it is set on: it asks the ad manager to show an ad, then
 * starts MireRiaActivity from the dashboard.
 */
package app.sharing.home.listener;

import android.content.Intent;
import android.view.View;
import app.engine.AdManager;
import com.drasator.sharenow.activity.MainActivity;
import com.drasator.sharenow.cleanexpert.ui.MireRiaActivity;

/**
 * Dashboard cleaner card (cp1): requests an ad and opens the junk cleaner.
 */
public class CpOneListener implements View.OnClickListener {

    public final MainActivity activity;

    public CpOneListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any result of showAd goes unused, and the cleaner screen starts right after it on every
        // click.
        AdManager.getInstance().showAd(activity, false);
        activity.startActivity(new Intent(activity, MireRiaActivity.class));
    }
}
