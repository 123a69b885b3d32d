/*
 * Listener for a reveal animation on the profile screen that turns its target view visible as soon
 * as the animation starts.
 */
package common.sharing.app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.drasator.sharenow.activity.ProfileActivity;

/**
 * Makes the revealed view visible when the circular reveal starts.
 */
public class RevealAnimatorListener extends AnimatorListenerAdapter {

    public final ProfileActivity activity;
    public final View view;

    public RevealAnimatorListener(ProfileActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Making the view visible here means it appears together with the reveal's first frame,
        // not before the animation runs.
        view.setVisibility(View.VISIBLE);
    }
}
