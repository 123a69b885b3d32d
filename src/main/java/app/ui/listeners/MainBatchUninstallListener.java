/*
 * Opens the batch uninstaller from the main screen. It asks the shared AdManager to show an ad,
 * passing false, then starts BatchUninstaller through StringUtils.startActivity.
 */
package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.activity.MainActivity;
import com.drasator.sharenow.batchuninstaller.BatchUninstaller;

import app.engine.AdManager;
import app.util.StringUtils;

public class MainBatchUninstallListener implements View.OnClickListener {

    public final MainActivity activity;
    public MainBatchUninstallListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance().showAd(activity, false);
        StringUtils.startActivity(activity, BatchUninstaller.class);
    }
}
