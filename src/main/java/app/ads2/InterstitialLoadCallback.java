/*
 * Receives the result of a full-screen ad load for InterstitialProvider. A loaded ad is always
 * stored in the provider's appOpenAd. The listener hears about the outcome only when notifyOnLoad
 * is true: reset on success, or dispatch with the error's nhb value on failure.
 */
package app.ads2;

import app.ads.listeners.EventHandler;
import app.types.AdProvider;

public class InterstitialLoadCallback extends f.j.b.d.a.a.a_2.a_3 {

    public final InterstitialProvider provider;

    public final boolean notifyOnLoad;

    public final EventHandler listener;

    public InterstitialLoadCallback(InterstitialProvider provider, boolean notifyOnLoad, EventHandler listener) {
        this.provider = provider;
        this.notifyOnLoad = notifyOnLoad;
        this.listener = listener;
    }

    // Ad loaded
    @Override
    public void a(f.j.b.d.a.a.a_2 interstitialAd) {
        // Stored whatever notifyOnLoad is, so a silent reload still leaves an ad ready to show.
        this.provider.appOpenAd = interstitialAd;
        if (this.notifyOnLoad) {
            this.listener.reset();
        }
    }

    // Ad failed to load
    @Override
    public void a(f.j.b.d.a.m_2 loadAdError) {
        // With notifyOnLoad false, a load failure is dropped without any report.
        if(this.notifyOnLoad) {
            this.listener.dispatch(AdProvider.FULL_OPEN_ADS_ADMOB, loadAdError.nhb);
        }
    }
}
