/*
 * Drawer click handler that closes the drawer from its start edge and then calls the ad manager's
 * showRemoveAds with the dashboard, the same call non-subscribers reach from the Get Pro card.
 */
package app.sharing.home.listener;

import android.view.View;
import androidx.core.view.GravityCompat;
import app.engine.AdManager;
import com.drasator.sharenow.activity.MainActivity;

/**
 * Drawer "Remove ads": closes the drawer and opens the billing page.
 */
public class RemoveAdsListener implements View.OnClickListener {

    public final MainActivity activity;

    public RemoveAdsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getNavDrawer(activity).closeDrawer(GravityCompat.START);
        AdManager.getInstance().showRemoveAds(activity);
    }
}
