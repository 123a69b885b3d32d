/*
 * Starts DeviceAndHistoryActivity from MainActivityV2 when clicked. Unlike several other
 * main-screen listeners, it makes no ad request and logs no analytics event.
 */
package app.ui.listeners;

import android.view.View;

import com.app.share.activity.DeviceAndHistoryActivity;
import com.drasator.sharenow.activity.MainActivityV2;

import app.util.StringUtils;

public class MainDeviceHistoryListener implements View.OnClickListener {
    public final MainActivityV2 activity;
    public MainDeviceHistoryListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringUtils.startActivity(activity, DeviceAndHistoryActivity.class);
    }
}
