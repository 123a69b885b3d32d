package app;

import com.drasator.sharenow.R;

/**
 * Style ids read by the share screens.
 */
public final class StyleRes {

    public static final int FullScreenDialogStyle = R.style.FullScreenDialogStyle;

    private StyleRes() {
    }
}
