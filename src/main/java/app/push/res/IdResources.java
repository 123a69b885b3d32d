/*
 * Exposes three view ids from the app's R class as constants under this package.
 */
package app.push.res;

import com.drasator.sharenow.R;

/**
 * View ids read by PromoInfoActivity.
 */
public final class IdResources {
    public static final int tv1 = R.id.tv1;
    public static final int tv2 = R.id.tv2;
    public static final int complete = R.id.complete;
}
