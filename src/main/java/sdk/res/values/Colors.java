package sdk.res.values;

import com.drasator.sharenow.R;

/**
 * Colour ids read by the rate dialog listeners.
 */
public final class Colors {
    public static final int dark_grey = R.color.dark_grey;
}
