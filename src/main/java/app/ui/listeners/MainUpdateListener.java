/*
 * Requests an ad and then calls AdManager's checkUpdate with MainActivityV2, using the single
 * shared AdManager instance for both calls.
 */
package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.activity.MainActivityV2;

import app.engine.AdManager;

public class MainUpdateListener implements View.OnClickListener {
    public final MainActivityV2 activity;
    public MainUpdateListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance().showAd(activity, false);
        AdManager.getInstance().checkUpdate(activity);
    }
}
