package app.ads2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdService;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.squareup.picasso.Picasso;

import app.ads.listeners.AdsListener;
import app.ads.listeners.EventHandler;
import app.types.AdProvider;

/**
 * AppLovin interstitials (loaded ahead, shown on demand, reloaded when hidden) and native ads
 * built into simple views.
 */
public class AppLovinAdsProvider {

    /** The loaded interstitial waiting to be shown; null when none. */
    public AppLovinAd currentAd;

    /** The native ad the last built view shows. */
    public AppLovinNativeAd nativeAd;

    public AppLovinNativeAdService nativeAdService;

    public void loadInterstitial(Context context, EventHandler listener, boolean notifyListener) {
        AppLovinSdk.getInstance(context).getAdService()
                .loadNextAd(AppLovinAdSize.INTERSTITIAL, new AdLoadListener(this, notifyListener, listener));
    }

    /**
     * Shows the loaded interstitial; without one the failure goes to the listener.
     */
    public void showInterstitial(Context context, EventHandler listener) {
        if (currentAd == null) {
            listener.dispatch(AdProvider.FULL_ADS_APPLOVIN, "AppLovin ad not loaded");
            return;
        }
        AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(context), context);
        dialog.setAdDisplayListener(new AdDisplayListener2(this, listener, context));
        dialog.setAdClickListener(new AdClickTracker(this));
        dialog.setAdVideoPlaybackListener(new VideoPlaybackListener(this));
        AppLovinAd ad = currentAd;
        currentAd = null;
        dialog.showAndRender(ad);
    }

    /** Loads one native ad shown by createNativeAdView. */
    public void loadNativeAd(Context context, AdsListener listener) {
        nativeAdService(context).loadNativeAds(1, new NativeAdLoadListener(this, context, listener));
    }

    /** Loads one native ad shown by createNativeAdBanner. */
    public void loadNativeBanner(Context context, AdsListener listener) {
        nativeAdService(context).loadNativeAds(1, new NativeAdLoadListenerB(this, context, listener));
    }

    /** Loads one native ad shown by createNativeAdPanel. */
    public void loadNativePanel(Context context, AdsListener listener) {
        nativeAdService(context).loadNativeAds(1, new NativeAdLoadListenerC(this, context, listener));
    }

    private AppLovinNativeAdService nativeAdService(Context context) {
        if (nativeAdService == null) {
            nativeAdService = new AppLovinNativeAdService(context.getApplicationContext());
        }
        return nativeAdService;
    }

    /**
     * Starts caching the images of the provider's native ad.
     */
    public static void prepareNativeAd(AppLovinAdsProvider provider) {
        provider.nativeAdService.precacheResources(provider.nativeAd, new NativePrecacheListener(provider));
    }

    /** Title, text and button, stacked. */
    public View createNativeAdView(Context context) {
        return buildNativeView(context, LinearLayout.VERTICAL, false, false);
    }

    /** Icon, title, text and button in one row. */
    public View createNativeAdBanner(Context context) {
        return buildNativeView(context, LinearLayout.HORIZONTAL, true, false);
    }

    /** Icon, title, text, large image and button, stacked. */
    public View createNativeAdPanel(Context context) {
        return buildNativeView(context, LinearLayout.VERTICAL, true, true);
    }

    private View buildNativeView(Context context, int orientation, boolean withIcon, boolean withImage) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(orientation);
        root.setGravity(Gravity.CENTER_VERTICAL);
        if (withIcon) {
            root.addView(image(context, nativeAd.getIconUrl()));
        }
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(nativeAd.getTitle());
        texts.addView(title);
        TextView description = new TextView(context);
        description.setText(nativeAd.getDescriptionText());
        texts.addView(description);
        // In a row the texts take the width left between icon and button.
        root.addView(texts, orientation == LinearLayout.HORIZONTAL
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (withImage) {
            root.addView(image(context, nativeAd.getImageUrl()));
        }
        Button cta = new Button(context);
        cta.setText(nativeAd.getCtaText());
        root.addView(cta);
        AdClickListener clickListener = new AdClickListener(this, nativeAd, context);
        root.setOnClickListener(clickListener);
        cta.setOnClickListener(clickListener);
        return root;
    }

    private static ImageView image(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        if (url != null && !url.isEmpty()) {
            Picasso.get().load(url).into(imageView);
        }
        return imageView;
    }
}
