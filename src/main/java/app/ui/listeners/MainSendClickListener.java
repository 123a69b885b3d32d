package app.ui.listeners;

import android.view.View;
import com.drasator.sharenow.activity.MainActivityV2;

/**
 * The send bar's send button: opens the device search with the selected files.
 */
public class MainSendClickListener implements View.OnClickListener {

    public final MainActivityV2 activity;

    public MainSendClickListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivityV2.showSenderDevices(activity, MainActivityV2.getSelectedFiles(activity));
    }
}
