/*
 * Prints StartApp display and hide events and, when an ad is hidden, disposes the owner's
 * EventHandler; click and not-displayed events are ignored.
 */
package app.ads2;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppHiddenListener implements AdDisplayListener {

    public final StartAppHiddenProvider owner;

    public StartAppHiddenListener(StartAppHiddenProvider owner) {
        this.owner = owner;
    }

    @Override
    public void adDisplayed(Ad ad) {
        System.out.println("StartupAdsProvider.adDisplayed");
    }

    @Override
    public void adHidden(Ad ad) {
        System.out.println("StartupAdsProvider.adHidden");
        // owner.listener is read when the ad is hidden, not at construction, so it uses whichever
        // handler the owner holds at that moment.
        this.owner.listener.dispose();
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }
}
