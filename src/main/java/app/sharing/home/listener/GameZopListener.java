package app.sharing.home.listener;

import android.view.View;
import com.drasator.sharenow.activity.MainActivity;

/**
 * Game list row: opens the link of the "home_bottom_listview" game placement.
 */
public class GameZopListener implements View.OnClickListener {

    public final MainActivity activity;

    public GameZopListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SmallBannerListener.openPlacement(activity, "home_bottom_listview");
    }
}
