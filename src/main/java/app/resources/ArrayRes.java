package app.resources;

import com.drasator.sharenow.R;

/**
 * Holder of the app's arrays under the names the code reads; each value is R's.
 */
public final class ArrayRes {

    private ArrayRes() {
    }

    public static final int encodings_values = R.array.encodings_values;
}
