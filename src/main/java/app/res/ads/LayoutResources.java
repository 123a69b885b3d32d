/*
 * Constants that copy the R.layout ids of the in-house web ad layout and of the AdMob grid, large
 * native and medium native layouts.
 */
package app.res.ads;

import com.drasator.sharenow.R;

/**
 * Layouts of the in-house and AdMob native ads.
 */
public final class LayoutResources {

    public static final int ad_inhouse_web = R.layout.ad_inhouse_web;

    public static final int ad_admob_grid = R.layout.ad_admob_grid;

    public static final int ad_admob_native_large = R.layout.ad_admob_native_large;

    public static final int ad_admob_native_medium = R.layout.ad_admob_native_medium;
}
