package app.sharing.home.listener;

import android.view.View;
import com.drasator.sharenow.activity.MainActivity;

/**
 * Toolbar game icon: opens the link of the "header_floatingicon" game placement.
 */
public class FloatingIconListener implements View.OnClickListener {

    public final MainActivity activity;

    public FloatingIconListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SmallBannerListener.openPlacement(activity, "header_floatingicon");
    }
}
