package app.status.core;

import android.app.Activity;
import android.widget.LinearLayout;

import com.drasator.sharenow.R;

import app.ads.AppState;
import app.engine.AdManager;

/**
 * Puts an ad into a screen's R.id.adsbanner strip: a banner when exitPromptText is "1", else a
 * native ad, as the other status screens choose.
 */
public final class AdsHelper {

    private AdsHelper() {
    }

    public static void loadAds(Activity activity) {
        LinearLayout strip = activity.findViewById(R.id.adsbanner);
        if (strip == null) return;
        if (AppState.exitPromptText.equalsIgnoreCase("1")) {
            strip.addView(AdManager.getInstance().createBannerAd(activity));
        } else {
            strip.addView(AdManager.getInstance().createNativeAd(activity));
        }
    }
}
