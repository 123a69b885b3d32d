package app.sharing.home.listener;

import android.view.View;
import com.drasator.sharenow.activity.MainActivity;

/**
 * The floating button: the same as the Send button, with its permission checks.
 */
public class FabClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public FabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(activity.sendButton);
    }
}
