package app.share.core.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.evdadex.share.activity.ReceiverShareActivity;

/**
 * "Close data" in the mobile-data dialog: opens the mobile network settings so the user can turn
 * data off; coming back without internet starts the hotspot (ReceiverShareActivity.onRestart).
 */
public class ReceiverCloseDataClickListener implements View.OnClickListener {

    public final ReceiverShareActivity activity;

    public ReceiverCloseDataClickListener(ReceiverShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }
}
