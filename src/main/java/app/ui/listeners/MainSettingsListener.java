/*
 * Opens SettingsActivity from MainActivityV2 after first asking the shared AdManager instance to
 * show an ad, with false passed as the flag.
 */
package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.activity.MainActivityV2;
import com.drasator.sharenow.activity.SettingsActivity;

import app.engine.AdManager;
import app.util.StringUtils;

public class MainSettingsListener implements View.OnClickListener {
    public final MainActivityV2 activity;
    public MainSettingsListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance().showAd(activity, false);
        StringUtils.startActivity(activity, SettingsActivity.class);
    }
}
