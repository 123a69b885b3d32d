/*
 * Drawer click handler on MainActivityV2. It asks the shared AdManager instance to show an ad,
 * then starts BatchUninstaller through StringUtils.
 */
package app.ui.listeners;

import android.view.View;
import app.engine.AdManager;
import app.util.StringUtils;
import com.drasator.sharenow.activity.MainActivityV2;
import com.drasator.sharenow.batchuninstaller.BatchUninstaller;

/**
 * Drawer "Batch uninstall": requests an ad, then opens the batch uninstaller.
 */
public class MainBatchListener implements View.OnClickListener {

    public final MainActivityV2 activity;

    public MainBatchListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The ad request comes first, so the uninstaller is started only after it has been made.
        AdManager.getInstance().showAd(activity, false);
        StringUtils.startActivity(activity, BatchUninstaller.class);
    }
}
