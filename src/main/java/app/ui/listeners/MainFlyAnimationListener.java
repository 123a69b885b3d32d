/*
 * Animation listener for the icon that flies toward the send button. When the animation ends, it
 * hides the animated view on MainActivityV2.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;
import com.drasator.sharenow.activity.MainActivityV2;

/**
 * The icon flying to the send button: hidden once it arrives.
 */
public class MainFlyAnimationListener implements Animation.AnimationListener {

    public final MainActivityV2 activity;

    public MainFlyAnimationListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    /**
     * Nothing happens on start or repeat; only the end of the animation matters.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, rather than INVISIBLE, also takes the view out of layout once the flight is over.
        MainActivityV2.getAnimateView(activity).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
