package app.resources.generated;

import com.drasator.sharenow.R;

/**
 * String ids read by the about screen.
 */
public final class StringResources {
    public static final int app_name = R.string.app_name;
}
