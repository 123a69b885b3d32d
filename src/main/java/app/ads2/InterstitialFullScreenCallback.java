/*
 * Reacts to full-screen ad events for InterstitialProvider. A failure to show is dispatched under
 * FULL_OPEN_ADS_ADMOB with the error's nhb value. A dismissal clears the provider's appOpenAd,
 * disposes the listener and immediately calls loadAd again with the same activity, ad unit id and
 * listener, passing false as the last argument.
 */
package app.ads2;

import android.app.Activity;

import app.ads.listeners.EventHandler;
import app.types.AdProvider;

public class InterstitialFullScreenCallback extends f.j.b.d.a.k_2 {

    public final InterstitialProvider provider;

    public final Activity context;

    public final EventHandler listener;

    /**
     * Kept so that the dismissal handler can reload the same ad unit.
     */
    public final String adUnitId;

    public InterstitialFullScreenCallback(InterstitialProvider provider, EventHandler listener, Activity context, String adUnitId) {
        this.provider = provider;
        this.listener = listener;
        this.context = context;
        this.adUnitId = adUnitId;
    }


    @Override
    public void onAdShowedFullScreenContent() {
        /* Called when fullscreen content is shown */
    }

    @Override
    public void a(f.j.b.d.a.a_2 adError) {
        /* Called when fullscreen content failed to show */
        this.listener.dispatch(AdProvider.FULL_OPEN_ADS_ADMOB, adError.nhb);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        /* Called when fullscreen content is dismissed */
        this.provider.appOpenAd = null;
        this.listener.dispose();
        this.provider.loadAd(this.context, this.adUnitId, this.listener,false);
    }
}
