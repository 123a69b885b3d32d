/*
 * Loads AdMob native ads through an AdLoader and fills a UnifiedNativeAdView with their assets.
 * The constructor starts MobileAds initialization. Each public load method pairs a size-specific
 * loaded callback with an AdListener and passes both to load(), which checks the ad unit id and
 * sends the request. The three populate methods share one routine, so any difference between sizes
 * comes only from which asset views the inflated layout holds.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.ads.listeners.AdsListener;
import app.res.ads.IdResources;

/**
 * AdMob native ads in three sizes: large, medium and grid. Each load inflates its layout, fills it
 * and hands it to the AdsListener.
 */
public class NativeAdProvider {

    /** The last loaded native ad. */
    public UnifiedNativeAd nativeAd;

    /**
     * MobileAds.initialize runs on every construction of a provider, each time with a fresh
     * listener bound to this instance.
     */
    public NativeAdProvider(Context context) {
        MobileAds.initialize(context, new NativeAdInitListener(this));
    }

    /**
     * Large and medium use the same AdmobNativeAdListener class, told apart by its flag (true for
     * large, false for medium); grid has its own listener class.
     */
    public void loadNativeLarge(Activity activity, String adUnitId, AdsListener listener) {
        load(activity, adUnitId, new NativeLargeAdCallback(this, activity, listener), new AdmobNativeAdListener(this, true, listener));
    }

    public void loadNativeMedium(Activity activity, String adUnitId, AdsListener listener) {
        load(activity, adUnitId, new NativeMediumAdCallback(this, activity, listener), new AdmobNativeAdListener(this, false, listener));
    }

    public void loadNativeGrid(Activity activity, String adUnitId, AdsListener listener) {
        load(activity, adUnitId, new NativeGridAdCallback(this, activity, listener), new NativeGridAdListener(this, listener));
    }

    /**
     * A null or blank ad unit id fails through the AdListener without a request.
     */
    private void load(Activity activity, String adUnitId, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener callback, AdListener adListener) {
        // The failure is delivered synchronously on the caller's thread, before load returns, so
        // the AdListener must handle a callback during the load call itself.
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }
        // The id is trimmed here as well as checked, so stray whitespace from configuration never
        // reaches the request.
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId.trim())
                .forUnifiedNativeAd(callback)
                .withAdListener(adListener)
                .build();
        // Every call builds a new loader and a default request; nothing is cached between loads.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void populateLargeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        populate(ad, adView);
    }

    public void populateMediumAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        populate(ad, adView);
    }

    public void populateGridAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        populate(ad, adView);
    }

    /**
     * Fills the asset views the layout has (headline, body, button, icon, media) and registers
     * them with the ad view. An asset the ad lacks hides its view.
     */
    private void populate(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        // findViewById returns null when the layout lacks an asset view, so each asset is filled
        // and registered only if its view exists.
        TextView headline = adView.findViewById(IdResources.ad_headline);
        if (headline != null) {
            headline.setText(ad.getHeadline());
            adView.setHeadlineView(headline);
        }
        TextView body = adView.findViewById(IdResources.ad_body);
        if (body != null) {
            body.setText(ad.getBody());
            // A missing body or call to action becomes INVISIBLE and keeps its space, while a
            // missing icon below becomes GONE and collapses.
            body.setVisibility(ad.getBody() == null ? View.INVISIBLE : View.VISIBLE);
            adView.setBodyView(body);
        }
        TextView callToAction = adView.findViewById(IdResources.ad_call_to_action);
        if (callToAction != null) {
            callToAction.setText(ad.getCallToAction());
            callToAction.setVisibility(ad.getCallToAction() == null ? View.INVISIBLE : View.VISIBLE);
            adView.setCallToActionView(callToAction);
        }
        ImageView icon = adView.findViewById(IdResources.ad_app_icon);
        if (icon != null) {
            if (ad.getIcon() != null) {
                icon.setImageDrawable(ad.getIcon().getDrawable());
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            adView.setIconView(icon);
        }
        // The media view is only registered; its content comes from the ad once setNativeAd is
        // called.
        MediaView media = adView.findViewById(IdResources.ad_media);
        if (media != null) {
            adView.setMediaView(media);
        }
        // setNativeAd comes after every asset view is registered so the SDK knows all the views of
        // this ad.
        adView.setNativeAd(ad);
        // Video lifecycle callbacks are attached only when the ad has a controller that reports
        // video content.
        if (ad.getVideoController() != null && ad.getVideoController().hasVideoContent()) {
            ad.getVideoController().setVideoLifecycleCallbacks(new NativeVideoCallback(this));
        }
    }
}
