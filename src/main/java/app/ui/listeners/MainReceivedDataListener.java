/*
 * Opens ReceivedDataActivity from MainActivityV2 through StringUtils.startActivity; this path
 * makes no ad or analytics call.
 */
package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.activity.MainActivityV2;
import com.drasator.sharenow.activity.ReceivedDataActivity;

import app.util.StringUtils;

public class MainReceivedDataListener implements View.OnClickListener {
    public final MainActivityV2 activity;
    public MainReceivedDataListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringUtils.startActivity(activity, ReceivedDataActivity.class);
    }
}
