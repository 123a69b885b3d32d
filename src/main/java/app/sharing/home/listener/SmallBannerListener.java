package app.sharing.home.listener;

import android.view.View;

import app.ads.GameProvider;
import app.ads.GameProviderCache;

import com.app.share.util.Utils;
import com.drasator.sharenow.activity.MainActivity;

/**
 * Small game banner: opens the link of the "smallbannercenter" game placement.
 */
public class SmallBannerListener implements View.OnClickListener {

    public final MainActivity activity;

    public SmallBannerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        openPlacement(activity, "smallbannercenter");
    }

    /** Opens the link of the game provider placed at positionName, the way its config says. */
    public static void openPlacement(MainActivity activity, String positionName) {
        for (GameProvider provider : GameProviderCache.getInstance().providers) {
            if (positionName.equalsIgnoreCase(provider.positionName)) {
                new Utils().openGameUrl(activity, provider.link);
                return;
            }
        }
    }
}
