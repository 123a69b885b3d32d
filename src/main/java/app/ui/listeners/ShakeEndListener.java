package app.ui.listeners;

import android.view.animation.Animation;

import com.drasator.sharenow.activity.SendActivity;

/**
 * Clears the send button's shake once it has played, so the button rests in place.
 */
public class ShakeEndListener implements Animation.AnimationListener {
    public final SendActivity activity;

    public ShakeEndListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.btn_send.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
