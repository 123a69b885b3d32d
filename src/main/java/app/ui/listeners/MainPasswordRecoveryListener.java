/*
 * Drawer click handler that starts SetPassRecoveryActivity from MainActivityV2 through
 * StringUtils.
 */
package app.ui.listeners;

import android.view.View;
import app.util.StringUtils;
import com.drasator.sharenow.activity.MainActivityV2;
import com.drasator.sharenow.activity.SetPassRecoveryActivity;

/**
 * Drawer "Password recovery": opens the recovery question setup.
 */
public class MainPasswordRecoveryListener implements View.OnClickListener {

    public final MainActivityV2 activity;

    public MainPasswordRecoveryListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike the backup, batch and cache drawer items, no ad is requested before this launch.
        StringUtils.startActivity(activity, SetPassRecoveryActivity.class);
    }
}
