package com.evdadex.share.views;

import android.content.Context;
import android.util.AttributeSet;

import com.skyfishjy.library.RippleBackground;

/**
 * Ripple rings behind the receiver's avatar while it waits for a sender.
 */
public class RippleView extends RippleBackground {

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRipple() {
        if (!isRippleAnimationRunning()) {
            startRippleAnimation();
        }
    }

    public void stopRipple() {
        if (isRippleAnimationRunning()) {
            stopRippleAnimation();
        }
    }
}
