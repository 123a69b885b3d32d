/*
 * Requests an ad from the shared AdManager, then opens DuplicateImageActivity from MainActivityV2
 * via StringUtils.startActivity.
 */
package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.activity.MainActivityV2;
import com.drasator.sharenow.imagefinder.DuplicateImageActivity;

import app.engine.AdManager;
import app.util.StringUtils;

public class MainDuplicateImageListener implements View.OnClickListener {
    public final MainActivityV2 activity;
    public MainDuplicateImageListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance().showAd(activity, false);
        StringUtils.startActivity(activity, DuplicateImageActivity.class);
    }
}
