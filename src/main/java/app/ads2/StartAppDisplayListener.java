package app.ads2;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import app.ads.listeners.EventHandler;

/**
 * StartApp display listener that acts only when an ad is hidden, disposing the EventHandler at
 * that point. Displayed, clicked and not-displayed events are ignored, and the provider argument
 * is not kept.
 */
public class StartAppDisplayListener implements AdDisplayListener {

    public final EventHandler listener;

    public StartAppDisplayListener(StartAppProvider provider, EventHandler listener) {
        this.listener = listener;
    }

    @Override
    public void adHidden(Ad ad) {
        this.listener.dispose();
    }

    @Override
    public void adDisplayed(Ad ad) {
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }
}
