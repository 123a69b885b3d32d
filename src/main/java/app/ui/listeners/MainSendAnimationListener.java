package app.ui.listeners;

import android.view.animation.Animation;
import com.drasator.sharenow.activity.MainActivityV2;

/**
 * Shake of the send button after a file is added: when it ends, the count shows the new selection size.
 */
public class MainSendAnimationListener implements Animation.AnimationListener {

    public final MainActivityV2 activity;

    public MainSendAnimationListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        MainActivityV2.getCountText(activity).setText(String.valueOf(MainActivityV2.getSelectedFiles(activity).size()));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
