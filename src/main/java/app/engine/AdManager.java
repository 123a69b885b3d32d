package app.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.ads.AdsPreferences;
import app.ads.AdsRequestClient;
import app.ads.AppState;
import app.ads.GameProvider;
import app.ads.GameProviderCache;
import app.ads.InhouseConstants;
import app.ads.listeners.AdsListener;
import app.ads.listeners.EventHandler;
import app.ads.listeners.Flushable;
import app.ads.model.AdData;
import app.ads2.AdmobManager;
import app.ads2.AppLovinAdsProvider;
import app.ads2.InhouseAdProvider;
import app.ads2.InterstitialProvider;
import app.ads2.NativeAdProvider;
import app.ads2.StartAppProvider;
import app.adshandler.FullPagePromo;
import app.inapp.BillingDetailActivity;
import app.model.AdState;
import app.types.AdProvider;
import app.ui.AboutUsActivityTopApp;
import app.ui.AdsLoadingActivity;
import app.util.DeviceInfo;

/**
 * The app's ad manager. Every ad slot asks the providers of its kind in the order the ads config
 * gives (AppState.bannerAdProviders, nativeAdProviders, fullAdProviders, exitAdProviders); the
 * provider_id of an entry names the source: admob, admob_rewarded, applovin, startapp, unity or
 * inhouse (the app's own ad server). A failure moves the slot's AdState to the next provider (the
 * Banner*, Native* and FullAd* listeners call back here); when none is left the fallback runs: a
 * view slot is hidden and no full ad is shown. Nothing is asked while the user is subscribed or
 * ads are off. The config comes from the engine server (EngineHandler), saved for offline starts.
 */
public class AdManager {

    public static AdManager instance;

    private static final int BANNER_HEADER = 0;
    private static final int BANNER_FOOTER = 1;
    private static final int BANNER_LARGE = 2;
    private static final int BANNER_RECTANGLE = 3;
    private static final int NATIVE_LARGE = 4;
    private static final int NATIVE_RECTANGLE = 5;
    /** How long the ads-loading screen shows before a full ad. */
    private static final int LOADING_MILLIS = 2000;

    private Handler handler;
    private boolean started;
    private int navigationClicks;
    private final List<ViewGroup> slots = new ArrayList<>();

    private AppLovinAdsProvider appLovin;
    private InterstitialProvider interstitial;
    private StartAppProvider startApp;
    private NativeAdProvider nativeAds;

    private GameProvider placement;
    private String gameUrl;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Once per process: counts the launch, applies the saved ads config and starts the engine
     * (version check, master config, install referrer; offline it reuses the saved config).
     */
    public void init(Context context) {
        if (started) {
            return;
        }
        started = true;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        DeviceInfo.launchCount = preferences.getInt("_launch_count", 0) + 1;
        preferences.edit().putInt("_launch_count", DeviceInfo.launchCount).apply();
        new AdsRequestClient().handleAdsResponse(app, new AdsPreferences(app).getAdsResponse());
        new EngineHandler(app).ensureReferrer(DeviceInfo.isOnline(app));
    }

    /** A routing screen registers itself: the engine starts if it has not yet. */
    public void register(Activity activity) {
        init(activity);
    }

    /** Starts the engine and preloads the full ads shortly after the screen is up. */
    public void loadAds(Activity activity) {
        init(activity);
        handler().postAtTime(new RefreshRunnable(this, activity), activity, SystemClock.uptimeMillis());
    }

    /** Preloads the full ads of the config. */
    public void refreshAds(Activity activity) {
        loadNavigationCacheRewardedAds(activity, new AdState(AppState.fullAdProviders));
    }

    private boolean adsAllowed(Context context) {
        return AppState.adsEnabled && !AppState.isSubscribed(context);
    }

    private Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    // ---- view slots ----

    public View getBannerView(Activity activity) {
        return newSlot(activity, BANNER_HEADER);
    }

    public View getPrimaryBannerView(Activity activity) {
        return newSlot(activity, BANNER_HEADER);
    }

    public View getSecondaryBannerView(Activity activity) {
        return newSlot(activity, BANNER_FOOTER);
    }

    public View createBannerView(Activity activity) {
        return newSlot(activity, BANNER_HEADER);
    }

    public View getBannerAd(Activity activity) {
        return newSlot(activity, BANNER_HEADER);
    }

    public View createBannerAd(Activity activity) {
        return newSlot(activity, BANNER_HEADER);
    }

    public View createAdView(Activity activity) {
        return newSlot(activity, BANNER_HEADER);
    }

    public View getAlternateBannerView(Activity activity) {
        return newSlot(activity, BANNER_FOOTER);
    }

    public View createAlternateAdView(Activity activity) {
        return newSlot(activity, BANNER_FOOTER);
    }

    public View getFooterAdA(Activity activity) {
        return newSlot(activity, BANNER_FOOTER);
    }

    public View getFooterAdB(Activity activity) {
        return newSlot(activity, BANNER_LARGE);
    }

    /** A rectangle banner for a list row. */
    public View getAdView(Activity activity) {
        return newSlot(activity, BANNER_RECTANGLE);
    }

    public View getNativeAdView(Activity activity) {
        return newSlot(activity, NATIVE_RECTANGLE);
    }

    public View createNativeAd(Activity activity) {
        return newSlot(activity, NATIVE_RECTANGLE);
    }

    public View getNativeBannerAd(Activity activity) {
        return newSlot(activity, NATIVE_RECTANGLE);
    }

    public View getDialogAdView(Activity activity) {
        return newSlot(activity, NATIVE_LARGE);
    }

    /**
     * Returns an empty container at once; the loaded ad is added to it later. The container is
     * hidden when ads are not allowed or no provider has an ad.
     */
    private View newSlot(Activity activity, int kind) {
        init(activity);
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        if (!adsAllowed(activity)) {
            container.setVisibility(View.GONE);
            return container;
        }
        slots.add(container);
        if (kind == NATIVE_LARGE) {
            getNewNativeLarge(activity, new AdState(AppState.nativeAdProviders), container);
        } else if (kind == NATIVE_RECTANGLE) {
            getNewNativeRectangle(activity, new AdState(AppState.nativeAdProviders), container);
        } else if (kind == BANNER_FOOTER) {
            getNewBannerFooter(activity, new AdState(AppState.bannerAdProviders), container);
        } else if (kind == BANNER_LARGE) {
            getNewBannerLarge(activity, new AdState(AppState.bannerAdProviders), container);
        } else if (kind == BANNER_RECTANGLE) {
            getNewBannerRectangle(activity, new AdState(AppState.bannerAdProviders), container);
        } else {
            getNewBannerHeader(activity, new AdState(AppState.bannerAdProviders), container);
        }
        return container;
    }

    public void getNewBannerHeader(Activity activity, AdState adState, ViewGroup container) {
        askForView(activity, adState, container, new BannerHeaderListener(this, container, adState, activity), BANNER_HEADER);
    }

    public void getNewBannerFooter(Activity activity, AdState adState, ViewGroup container) {
        askForView(activity, adState, container, new BannerFooterListener(this, container, adState, activity), BANNER_FOOTER);
    }

    public void getNewBannerLarge(Activity activity, AdState adState, ViewGroup container) {
        askForView(activity, adState, container, new BannerLargeListener(this, container, adState, activity), BANNER_LARGE);
    }

    public void getNewBannerRectangle(Activity activity, AdState adState, ViewGroup container) {
        askForView(activity, adState, container, new BannerRectangleListener(this, container, adState, activity), BANNER_RECTANGLE);
    }

    public void getNewNativeLarge(Activity activity, AdState adState, ViewGroup container) {
        askForView(activity, adState, container, new NativeLargeListener(this, container, adState, activity), NATIVE_LARGE);
    }

    public void getNewNativeRectangle(Activity activity, AdState adState, ViewGroup container) {
        askForView(activity, adState, container, new NativeRectangleListener(this, container, adState, activity), NATIVE_RECTANGLE);
    }

    /** Puts a loaded native ad into its container as the only child. */
    public void addNativeAdView(ViewGroup container, View adView) {
        if (container == null) {
            return;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }

    /** Asks the provider at adState.position for a view; past the last one the slot is hidden. */
    private void askForView(Activity activity, AdState adState, ViewGroup container, AdsListener listener, int kind) {
        List<AdData> providers = adState.providers;
        if (!adsAllowed(activity) || providers == null || adState.position >= providers.size()) {
            if (container != null) {
                container.setVisibility(View.GONE);
            }
            return;
        }
        AdData data = providers.get(adState.position);
        String id = providerId(data);
        boolean large = kind == BANNER_LARGE || kind == NATIVE_LARGE;
        boolean row = kind == BANNER_HEADER || kind == BANNER_FOOTER;
        try {
            switch (id) {
                case "admob":
                    if (large) {
                        nativeAds(activity).loadNativeLarge(activity, data.adId, listener);
                    } else {
                        nativeAds(activity).loadNativeMedium(activity, data.adId, listener);
                    }
                    break;
                case "applovin":
                    if (large) {
                        appLovin().loadNativePanel(activity, listener);
                    } else if (row) {
                        appLovin().loadNativeBanner(activity, listener);
                    } else {
                        appLovin().loadNativeAd(activity, listener);
                    }
                    break;
                case "startapp":
                    startApp().loadNativeAd(activity, listener);
                    break;
                case "unity":
                    app.ads2.AdManager.getInstance().showAd(activity, data.adId, listener);
                    break;
                case "inhouse":
                    new InhouseAdProvider().loadInhouseAd(activity, inhouseUrl(activity, large ? "large" : "banner", data), listener);
                    break;
                default:
                    // A source this build does not know: go on with the next one.
                    adState.position++;
                    askForView(activity, adState, container, listener, kind);
            }
        } catch (RuntimeException e) {
            listener.onAdFailed(viewProvider(id), e.getMessage());
        }
    }

    // ---- full-screen ads ----

    /**
     * A navigation click: every n-th click (n from the config, 1 when unset) shows a full ad
     * after the ads-loading screen; force shows one on this click.
     */
    public void showAd(Activity activity, boolean force) {
        init(activity);
        if (!adsAllowed(activity)) {
            return;
        }
        navigationClicks++;
        if (force || navigationClicks % navigationEvery() == 0) {
            // The ads-loading screen covers the wait; the ad then shows over this screen.
            activity.startActivity(new Intent(activity, AdsLoadingActivity.class).putExtra("timer", LOADING_MILLIS));
            handler().postDelayed(new ShowAdRunnable(this, activity, new EmptyAdListener(this)), LOADING_MILLIS);
        }
    }

    /** Shows a full ad of the config, then tells the listener the request is done. */
    public void showAd(Activity activity, Flushable listener) {
        showFullAds(activity, new AdState(AppState.fullAdProviders));
        listener.flush();
    }

    public void showInterstitial(Activity activity, boolean force) {
        showAd(activity, force);
    }

    public void showFullAds(Activity activity, boolean force) {
        showAd(activity, force);
    }

    /** Shows the full ad of the provider at adState.position; past the last one none is shown. */
    public void showFullAds(Activity activity, AdState adState) {
        List<AdData> providers = adState.providers;
        if (!adsAllowed(activity) || providers == null || adState.position >= providers.size()) {
            return;
        }
        AdData data = providers.get(adState.position);
        String id = providerId(data);
        EventHandler listener = new FullAdLogListener(this, adState, activity);
        try {
            switch (id) {
                case "applovin":
                    appLovin().showInterstitial(activity, listener);
                    break;
                case "admob":
                    interstitial().showAd(activity, data.adId, listener);
                    break;
                case "admob_rewarded":
                    AdmobManager admob = AdmobManager.getInstance(activity);
                    if (admob.rewardedAd != null && admob.rewardedAd.isLoaded()) {
                        admob.rewardedAd.show(activity, new RewardedShowCallback(listener));
                    } else {
                        listener.dispatch(AdProvider.ADS_REWARDED_ADMOB, "Rewarded ad not loaded");
                    }
                    break;
                case "startapp":
                    startApp().showVideoAd(listener);
                    break;
                case "unity":
                    app.ads2.AdManager.getInstance().showInterstitial(activity, data.adId, listener);
                    break;
                case "inhouse":
                    // The app's own full-page ad; it ends the chain whether or not it has a campaign.
                    new FullPagePromo(activity).load();
                    break;
                default:
                    adState.position++;
                    showFullAds(activity, adState);
            }
        } catch (RuntimeException e) {
            listener.dispatch(fullProvider(id), e.getMessage());
        }
    }

    /**
     * Preloads full ads: the provider at adState.position loads one; on failure the next one
     * tries. Sources that load when shown (unity, inhouse) are passed over.
     */
    public void loadNavigationCacheRewardedAds(Activity activity, AdState adState) {
        List<AdData> providers = adState.providers;
        if (!adsAllowed(activity) || providers == null || adState.position >= providers.size()) {
            return;
        }
        AdData data = providers.get(adState.position);
        String id = providerId(data);
        EventHandler listener = new FullAdLoadListener(this, adState, activity);
        try {
            switch (id) {
                case "applovin":
                    appLovin().loadInterstitial(activity, listener, true);
                    break;
                case "admob":
                    interstitial().loadAd(activity, data.adId, listener, true);
                    break;
                case "admob_rewarded":
                    AdmobManager.getInstance(activity).loadRewardedAd(activity, data.adId, listener);
                    break;
                case "startapp":
                    startApp().loadVideoAd(activity, listener);
                    break;
                default:
                    adState.position++;
                    loadNavigationCacheRewardedAds(activity, adState);
            }
        } catch (RuntimeException e) {
            listener.dispatch(fullProvider(id), e.getMessage());
        }
    }

    /** Preloads the exit ad. */
    public void prepareExitAd(Activity activity) {
        init(activity);
        loadNavigationCacheRewardedAds(activity, new AdState(AppState.exitAdProviders));
    }

    /** Shows the exit ad of the config. */
    public void showExitAd(Activity activity) {
        init(activity);
        showFullAds(activity, new AdState(AppState.exitAdProviders));
    }

    /**
     * Opens the given full-screen ad screen with one extra. The screen asks for its ad itself, so
     * with ads not allowed it shows none (the exit prompt still opens).
     */
    public void showFullAd(Activity activity, Class<?> adActivity, String key, String value) {
        activity.startActivity(new Intent(activity, adActivity).putExtra(key, value));
    }

    private int navigationEvery() {
        try {
            int every = Integer.parseInt(AppState.navigationCount.trim());
            return every > 0 ? every : 1;
        } catch (RuntimeException e) {
            return 1;
        }
    }

    // ---- drawer rows ----

    /** The remove-ads row: opens the billing page. */
    public void checkUpdate(Activity activity) {
        showRemoveAds(activity);
    }

    /** The about row: opens the about page. */
    public void checkSession(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivityTopApp.class));
    }

    public void showRemoveAds(Context context) {
        Intent intent = new Intent(context, BillingDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---- game placements ----

    /** Picks the game provider of a placement and publishes its icon and texts in AppState. */
    public void loadPlacement(String positionName) {
        placement = null;
        for (GameProvider provider : GameProviderCache.getInstance().providers) {
            if (positionName.equalsIgnoreCase(provider.positionName)) {
                placement = provider;
                AppState.gameIconUrl = provider.icon != null ? provider.icon : "";
                AppState.gameHeaderText = provider.title != null ? provider.title : "";
                AppState.gameSubheaderText = provider.subTitle != null ? provider.subTitle : "";
                break;
            }
        }
    }

    /** The placement loaded last is this one and its show_status is "1" or "true". */
    public boolean isPlacementEnabled(String positionName) {
        return placement != null && positionName.equalsIgnoreCase(placement.positionName)
                && ("1".equals(placement.showStatus) || "true".equalsIgnoreCase(placement.showStatus));
    }

    public boolean isAdLoaded() {
        return placement != null;
    }

    public boolean isAdReady() {
        return placement != null && placement.icon != null && !placement.icon.isEmpty();
    }

    /**
     * Sets the game link to open: AppState.buttonTextColor gets the link, headerText how to open
     * it (the provider's "provider": open_with_custom_tab, open_with_chrome or open_with_deeplink)
     * and footerText the deeplink page.
     */
    public void setGameUrl(String url) {
        gameUrl = url;
        AppState.buttonTextColor = url != null ? url : "";
        AppState.headerText = "open_with_custom_tab";
        AppState.footerText = "";
        for (GameProvider provider : GameProviderCache.getInstance().providers) {
            if (url != null && url.equals(provider.link)) {
                AppState.headerText = provider.provider != null ? provider.provider : AppState.headerText;
                AppState.footerText = provider.pageId != null ? provider.pageId : "";
                break;
            }
        }
    }

    public boolean isEnabled() {
        return gameUrl != null && !gameUrl.isEmpty();
    }

    // ---- cleanup ----

    /** Stops the pending ad work of a screen that stops. */
    public void stopAds(Activity activity) {
        handler().removeCallbacksAndMessages(activity);
    }

    /** Empties the slots of finishing or destroyed screens and cancels pending ad work. */
    public void destroyAds() {
        handler().removeCallbacksAndMessages(null);
        destroyBanner();
        app.ads2.AdManager.getInstance().clear();
    }

    public void release() {
        destroyAds();
    }

    /** Empties the slots whose screen is finishing or destroyed. */
    public void destroyBanner() {
        Iterator<ViewGroup> iterator = slots.iterator();
        while (iterator.hasNext()) {
            ViewGroup slot = iterator.next();
            Context context = slot.getContext();
            if (!(context instanceof Activity) || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                slot.removeAllViews();
                iterator.remove();
            }
        }
    }

    // ---- providers ----

    private static String providerId(AdData data) {
        return data.providerId == null ? "" : data.providerId.trim().toLowerCase(Locale.US);
    }

    private static String inhouseUrl(Context context, String type, AdData data) {
        return InhouseConstants.getUrl(context, InhouseConstants.INHOUSE_PATH) + "?type=" + type
                + "&ad_id=" + Uri.encode(data.adId == null ? "" : data.adId);
    }

    private static AdProvider viewProvider(String id) {
        switch (id) {
            case "admob":
                return AdProvider.ADS_ADMOB;
            case "applovin":
                return AdProvider.ADS_APPLOVIN;
            case "startapp":
                return AdProvider.ADS_STARTUP;
            case "unity":
                return AdProvider.ADS_UNITY;
            default:
                return AdProvider.ADS_INHOUSE;
        }
    }

    private static AdProvider fullProvider(String id) {
        switch (id) {
            case "admob":
                return AdProvider.FULL_OPEN_ADS_ADMOB;
            case "admob_rewarded":
                return AdProvider.ADS_REWARDED_ADMOB;
            case "startapp":
                return AdProvider.FULL_ADS_STARTUP;
            case "unity":
                return AdProvider.FULL_ADS_UNITY;
            default:
                return AdProvider.FULL_ADS_APPLOVIN;
        }
    }

    private AppLovinAdsProvider appLovin() {
        if (appLovin == null) {
            appLovin = new AppLovinAdsProvider();
        }
        return appLovin;
    }

    private InterstitialProvider interstitial() {
        if (interstitial == null) {
            interstitial = new InterstitialProvider();
        }
        return interstitial;
    }

    private StartAppProvider startApp() {
        if (startApp == null) {
            startApp = new StartAppProvider();
        }
        return startApp;
    }

    private NativeAdProvider nativeAds(Context context) {
        if (nativeAds == null) {
            nativeAds = new NativeAdProvider(context.getApplicationContext());
        }
        return nativeAds;
    }

    /** Passes the end of a shown rewarded ad, or its failure, to the full-ad listener. */
    public static class RewardedShowCallback extends RewardedAdCallback {

        private final EventHandler listener;

        public RewardedShowCallback(EventHandler listener) {
            this.listener = listener;
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
        }

        @Override
        public void onRewardedAdClosed() {
            listener.dispose();
        }

        @Override
        public void onRewardedAdFailedToShow(int errorCode) {
            listener.dispatch(AdProvider.ADS_REWARDED_ADMOB, String.valueOf(errorCode));
        }
    }
}
