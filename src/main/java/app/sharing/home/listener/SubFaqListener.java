package app.sharing.home.listener;

import android.view.View;
import androidx.core.view.GravityCompat;
import com.drasator.sharenow.activity.MainActivity;

/**
 * The FAQ sub-list: closes the drawer and answers how sending and receiving work.
 */
public class SubFaqListener implements View.OnClickListener {

    public final MainActivity activity;

    public SubFaqListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getNavDrawer(activity).closeDrawer(GravityCompat.START);
        HowItWorksListener.show(activity);
    }
}
