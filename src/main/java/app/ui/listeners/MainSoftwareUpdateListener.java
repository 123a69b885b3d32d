/*
 * Records the "AN_Dasboard_SoftwareUpdate" analytics event, opens SoftwareUpdatePromptActivity
 * with an explicit Intent, then requests an ad.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.drasator.sharenow.activity.MainActivity;
import com.drasator.sharenow.softwareupdate.SoftwareUpdatePromptActivity;

import app.analytics.Analytics;
import app.engine.AdManager;

public class MainSoftwareUpdateListener implements View.OnClickListener {
    public final MainActivity activity;
    public MainSoftwareUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Analytics
        Analytics.logEvent(activity, "AN_Dasboard_SoftwareUpdate");
        activity.startActivity(new Intent(activity, SoftwareUpdatePromptActivity.class));
        // The ad request follows startActivity, so the new screen's launch is issued first.
        AdManager.getInstance().showAd(activity, false);
    }
}
