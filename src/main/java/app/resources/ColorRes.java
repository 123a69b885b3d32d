package app.resources;

import com.drasator.sharenow.R;

/**
 * Holder of the app's colours under the names the code reads; each value is R's.
 */
public final class ColorRes {

    private ColorRes() {
    }

    public static final int colorPrimary = R.color.colorPrimary;
    public static final int disable_black = R.color.disable_black;
    public static final int disable_fm_maintext_color = R.color.disable_fm_maintext_color;
    public static final int fm_maintext_color = R.color.fm_maintext_color;
}
