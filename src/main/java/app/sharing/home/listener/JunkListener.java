/*
 * Click handler for the junk files card that asks the ad manager for an ad and then starts
 * MireRiaActivity, the same two steps the cp1 card handler takes.
 */
package app.sharing.home.listener;

import android.content.Intent;
import android.view.View;
import app.engine.AdManager;
import com.drasator.sharenow.activity.MainActivity;
import com.drasator.sharenow.cleanexpert.ui.MireRiaActivity;

/**
 * Dashboard "Junk files" card: requests an ad and opens the junk cleaner.
 */
public class JunkListener implements View.OnClickListener {

    public final MainActivity activity;

    public JunkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The ad call comes first, and the cleaner screen starts right after it on every tap.
        AdManager.getInstance().showAd(activity, false);
        activity.startActivity(new Intent(activity, MireRiaActivity.class));
    }
}
