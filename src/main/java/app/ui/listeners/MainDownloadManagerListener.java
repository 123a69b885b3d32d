/*
 * Logs the "AN_DownloadManager" analytics event, starts DashboardActivity, and only then asks
 * AdManager for an ad.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.telnevia.DashboardActivity;
import com.drasator.sharenow.activity.MainActivity;

import app.analytics.Analytics;
import app.engine.AdManager;

public class MainDownloadManagerListener implements View.OnClickListener {
    public final MainActivity activity;
    public MainDownloadManagerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Analytics
        Analytics.logEvent(activity, "AN_DownloadManager");
        activity.startActivity(new Intent(activity, DashboardActivity.class));
        // The ad is requested after the new activity starts, which is the reverse of the order in
        // the backup and uninstall listeners.
        AdManager.getInstance().showAd(activity, false);
    }
}
