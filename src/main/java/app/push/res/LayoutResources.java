package app.push.res;

import com.drasator.sharenow.R;

/**
 * Layout ids read by PromoInfoActivity.
 */
public final class LayoutResources {
    public static final int adinfocampaign = R.layout.adinfocampaign;
}
