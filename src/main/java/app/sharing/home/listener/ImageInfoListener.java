package app.sharing.home.listener;

import android.view.View;
import com.drasator.sharenow.activity.MainActivity;

/**
 * The info icon beside Send and Receive: explains how sending and receiving work.
 */
public class ImageInfoListener implements View.OnClickListener {

    public final MainActivity activity;

    public ImageInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HowItWorksListener.show(activity);
    }
}
