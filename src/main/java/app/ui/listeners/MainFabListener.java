package app.ui.listeners;

import android.view.View;
import com.drasator.sharenow.activity.MainActivityV2;
import com.evdadex.share.activity.ReceiverShareActivity;

/**
 * The floating button: opens the receive screen (after the write-settings check).
 */
public class MainFabListener implements View.OnClickListener {

    public final MainActivityV2 activity;

    public MainFabListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivityV2.openActivity(activity, ReceiverShareActivity.class);
    }
}
