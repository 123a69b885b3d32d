/*
 * Logs the "AN_Dashboard_StatuDownloader" event, launches StatusLauncherActivity with an explicit
 * Intent, then asks the shared AdManager for an ad.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.telnevia.whatsappstatus.StatusLauncherActivity;
import com.drasator.sharenow.activity.MainActivity;

import app.analytics.Analytics;
import app.engine.AdManager;

public class MainStatusDownloaderListener implements View.OnClickListener {
    public final MainActivity activity;
    public MainStatusDownloaderListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Analytics
        Analytics.logEvent(activity, "AN_Dashboard_StatuDownloader");
        // The event is logged before navigation, so it is recorded even if starting the activity
        // throws.
        activity.startActivity(new Intent(activity, StatusLauncherActivity.class));
        AdManager.getInstance().showAd(activity, false);
    }
}
