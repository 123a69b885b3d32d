package app.ads;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;

import sdk.topic.Preference;

/**
 * Handles the replies of the engine server: the ads config (master), its version, the referral
 * and the push registration. The config fills AppState, the game and billing caches.
 */
public class AdsRequestClient {

    /** Receives a decoded in-house campaign. */
    public interface InhouseAdCallback {
        void onInhouseAd(CampaignAd campaignAd);
    }

    /** Receives the decoded data text of a reply. */
    public interface ResponseDataListener {
        void onDecrypted(String decryptedData);
    }

    /** Told when the config version changed and the master config must be fetched. */
    public interface VersionCheckCallback {
        void onVersionChecked();
    }

    private final Gson gson = new Gson();

    /**
     * Applies an ads config. A reply that does not parse or has a status other than "0" is
     * ignored and the current state stays.
     */
    public void handleAdsResponse(Context context, String response) {
        AdsResponse adsResponse;
        try {
            adsResponse = gson.fromJson(response, AdsResponse.class);
        } catch (JsonParseException e) {
            System.out.println("AdsRequestClient.handleAdsResponse bad reply " + e.getMessage());
            return;
        }
        if (adsResponse == null || !"0".equals(adsResponse.status)) {
            return;
        }
        AdsPreferences preferences = new AdsPreferences(context);
        preferences.editor.putString("_ads_response_3", response);
        preferences.editor.commit();

        for (AdConfig config : adsResponse.ads) {
            if (config.providers == null) {
                continue;
            }
            // Each entry gives the provider order of one kind of slot.
            if ("banner".equalsIgnoreCase(config.type)) {
                AppState.bannerAdProviders = config.providers;
            } else if ("full".equalsIgnoreCase(config.type)) {
                AppState.fullAdProviders = config.providers;
            } else if ("native".equalsIgnoreCase(config.type)) {
                AppState.nativeAdProviders = config.providers;
            } else if ("exit".equalsIgnoreCase(config.type)) {
                AppState.exitAdProviders = config.providers;
            }
        }
        if (!adsResponse.ads.isEmpty()) {
            AdConfig main = adsResponse.ads.get(0);
            AppState.adsVersion = main.version != null ? main.version : AppState.adsVersion;
            // Store and share links read by the rate, update and more-apps prompts.
            AppState.launchText = main.rateUrl != null ? main.rateUrl : "";
            AppState.removePromptText = main.appUrl != null ? main.appUrl : "";
            AppState.nativePromptKey = main.moreUrl != null ? main.moreUrl : "";
            // Links read by the drawer's more apps, share and feedback rows and the about screen.
            AppState.moreAppsUrl = AppState.nativePromptKey;
            AppState.emailAddress = main.email != null ? main.email : "";
            AppState.shareUrl = main.shareUrl != null ? main.shareUrl : "";
            AppState.websiteUrl = main.websiteLink != null ? main.websiteLink : "";
            AppState.termsUrl = main.termsAndConditions != null ? main.termsAndConditions : "";
            AppState.privacyUrl = main.privacyPolicy != null ? main.privacyPolicy : "";
            // "true" shows a banner in the exit prompt.
            AppState.shareText = main.showAdOnExitPrompt;
            AppState.navigationCount = main.navigation;
            if (main.clickCounts != null) {
                AppState.clickCounts = main.clickCounts;
            }
            if (main.launchCounts != null) {
                AppState.launchCounts = main.launchCounts;
            }
            if (main.billing != null) {
                BillingHolder.instance.billingProducts = main.billing;
            }
        }
        GameProviderCache.instance.providers = adsResponse.gameProviders == null
                ? new ArrayList<GameProvider>() : new ArrayList<>(adsResponse.gameProviders);
    }

    /** Saves the master reply for offline starts and applies it as the ads config. */
    public void handleMasterResponse(Context context, String response) {
        AdsPreferences preferences = new AdsPreferences(context);
        preferences.editor.putString("_master_response_3", response);
        preferences.editor.commit();
        handleAdsResponse(context, response);
    }

    /**
     * The version reply's message is the config version on the server. When it differs from the
     * saved one, or no master reply is saved, the callback fetches the master config; otherwise
     * the saved master reply is applied.
     */
    public void handleVersionResponse(Context context, String response, VersionCheckCallback callback) {
        AdsPreferences preferences = new AdsPreferences(context);
        StatusResponse status = parseStatus(response);
        String saved = preferences.preferences.getString("_config_version", "");
        String master = preferences.getMasterResponse();
        boolean changed = status != null && status.message != null && !status.message.equals(saved);
        if (changed || master.equalsIgnoreCase(InhouseConstants.NO_DATA)) {
            if (changed) {
                preferences.editor.putString("_config_version", status.message);
                preferences.editor.commit();
            }
            callback.onVersionChecked();
        } else {
            handleMasterResponse(context, master);
        }
    }

    /** Status "0" marks the referral as sent. */
    public void handleReferralResponse(Context context, String response) {
        StatusResponse status = parseStatus(response);
        new Preference(context).setReferralSent(status != null && "0".equals(status.status));
    }

    /** Status "0" marks the push token as registered. */
    public void handleGcmResponse(Context context, String response) {
        StatusResponse status = parseStatus(response);
        new Preference(context).setGcmRegistered(status != null && "0".equals(status.status));
    }

    private StatusResponse parseStatus(String response) {
        try {
            return gson.fromJson(response, StatusResponse.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
