/*
 * Hides the send activity's animateView when its animation finishes, using GONE so the view takes
 * no layout space. Start and repeat events are ignored.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.drasator.sharenow.activity.SendActivity;

public class SendAnimationEndListener implements Animation.AnimationListener {
    public final SendActivity activity;
    public SendAnimationEndListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animateView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
