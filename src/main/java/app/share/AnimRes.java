package app.share;

import com.drasator.sharenow.R;

/**
 * Animation resources of the media adapters.
 */
public final class AnimRes {
    public static final int bottom_to_top = R.anim.bottom_to_top;
}
