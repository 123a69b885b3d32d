package app.ui.listeners;

import android.content.DialogInterface;
import com.drasator.sharenow.activity.MainActivityV2;

/**
 * Exit dialog, "More apps": opens the developer's other apps and stays.
 */
public class MainExitNegativeListener implements DialogInterface.OnClickListener {

    public final MainActivityV2 activity;

    public MainExitNegativeListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivityV2.getNotifier(activity).showMoreApps(activity);
    }
}
