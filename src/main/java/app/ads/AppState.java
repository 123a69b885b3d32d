/*
 * Keeps process-wide ad and app settings in mutable static fields. Each field starts as an empty
 * string, an empty list or a fixed default until other code assigns it, and every reader sees the
 * value written last, with no synchronization. The six static is* methods read subscription flags
 * from the default SharedPreferences. Five of them each check a single flag, and isSubscribed
 * returns true when any of those five flags is set.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.ads.model.AdData;

import java.util.ArrayList;
import java.util.List;

public class AppState {

    /**
     * The initial value of these strings is "", not null. An isEmpty check, not a null check,
     * tells whether a value has been assigned yet.
     */
    public static String responseUrl = "";
    public static String responseKey = "";
    public static String mainAdId = "";
    public static String mainAdKey = "";

    /**
     * adsEnabled is the only flag here that starts true. The five per-format flags below all start
     * false and stay false until something assigns them.
     */
    public static boolean adsEnabled = true;
    public static boolean exitAdEnabled = false;
    public static boolean fullAdEnabled = false;
    public static boolean bannerAdEnabled = false;
    public static boolean nativeAdEnabled = false;
    public static boolean removeAdsEnabled = false;

    public static String exitAdUrl = "";
    /**
     * The lists are shared mutable instances. Adding to an existing list is seen by anyone holding
     * it, while assigning a new list leaves old holders with the previous one.
     */
    public static List<AdData> exitAdProviders = new ArrayList<>();

    public static String exitProviderId = "";
    public static String exitProviderKey = "";
    public static List<AdData> exitProviders = new ArrayList<>();



    public static String fullAdUrl = "";
    public static String fullAdKey = "";
    public static List<AdData> fullAdProviders = new ArrayList<>();


    public static String bannerAdUrl = "";
    public static String bannerAdKey = "";
    public static List<AdData> bannerAdProviders = new ArrayList<>();

    public static String nativeAdUrl = "";
    public static String nativeAdKey = "";
    public static List<AdData> nativeAdProviders = new ArrayList<>();

    public static String removeAdsUrl = "";
    public static String removeAdsKey = "";

    /**
     * adsVersion starts at "3", unlike the neighboring strings, which start empty.
     */
    public static String adsVersion = "3";
    public static String promoText = "";
    public static List<AdData> promoProviders = new ArrayList<>();

    public static String billingUrl = "";
    public static String billingKey = "";
    public static String billingId = "";
    public static List<AdData> billingProviders = new ArrayList<>();

    public static String rateAdUrl = "";
    public static String rateAdKey = "";
    public static String rateAdId = "";


    public static String shareUrl = "";
    public static String shareText = "";
    public static List<AdData> shareProviders = new ArrayList<>();

    public static String moreAppsUrl = "";
    public static String moreAppsKey = "";
    public static List<AdData> moreAppsProviders = new ArrayList<>();


    public static String privacyUrl = "";
    public static String termsUrl = "";
    public static List<AdData> privacyProviders = new ArrayList<>();

    public static String facebookLink = "";
    public static String instagramLink = "";
    public static String twitterLink = "";
    /**
     * developerUrl and developerLink start with the same value but are separate fields, so
     * assigning one leaves the other unchanged.
     */
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

    public static String websiteUrl = "";
    public static String emailAddress = "";
    public static String contactEmail = "";
    public static String supportUrl = "";
    public static String supportText = "";
    public static String launchText = "";
    public static String launchUrl = "";
    public static String launchKey = "";


    public static String developerLink = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";


    public static String promptTitle = "";
    public static String promptText2 = "";
    public static String exitPromptText = "";

    public static String exitPromptUrl = "";
    public static String exitPromptKey = "";
    public static String fullPromptText = "";
    public static String fullPromptUrl = "";
    public static String fullPromptKey = "";
    public static String bannerPromptText = "";
    public static String bannerPromptUrl = "";
    public static String bannerPromptKey = "";
    public static String nativePromptText = "";
    public static String nativePromptUrl = "";
    public static String nativePromptKey = "";
    public static String removePromptText = "";
    public static String removePromptUrl = "";
    public static String removePromptKey = "";


    public static String offerText = "";
    /**
     * ArrayList<ClickCounts> matches AdConfig.clickCounts, and launchCounts below matches
     * AdConfig.launchCounts, so parsed lists can be assigned directly.
     */
    public static ArrayList<ClickCounts> clickCounts = new ArrayList<>();


    public static String offerUrl = "";
    public static String offerKey = "";
    public static String offerId = "";
    public static String offerImage = "";

    public static ArrayList<LaunchCounts> launchCounts = new ArrayList<>();

    public static String startDay = "";
    public static String endDay = "";

    public static String campaignName = "";
    public static String campaignUrl = "";
    public static String campaignKey = "";
    public static String campaignId = "";
    public static String campaignImage = "";

    public static String themeColor = "";
    public static String buttonColor = "";
    public static String buttonTextColor = "";
    public static String headerColor = "";
    public static String headerText = "";
    public static String footerText = "";

    /** Full ads show on every n-th navigation click; n comes from the config's "nevigation". */
    public static String navigationCount = "";

    /** Icon and texts of the game placement loaded last by AdManager.loadPlacement. */
    public static String gameIconUrl = "";
    public static String gameHeaderText = "";
    public static String gameSubheaderText = "";

    /**
     * Returns true when any of is_premium, is_weekly, is_monthly, is_halfyearly or is_yearly is
     * stored as true, and a missing key counts as false. The || chain stops at the first true:
     * with is_premium false and is_weekly true, the last three keys are never read. context must
     * not be null, because prefs is assigned only when a context is given.
     */
    public static boolean isSubscribed(Context context) {
        SharedPreferences prefs = null;

        if (context != null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        prefs.edit();
        return prefs.getBoolean("is_premium", false) ||
                prefs.getBoolean("is_weekly", false) ||
                prefs.getBoolean("is_monthly", false) ||
                prefs.getBoolean("is_halfyearly", false) ||
                prefs.getBoolean("is_yearly", false);
    }

    /**
     * Reads only is_halfyearly. For example, a user with only is_yearly set gets false here but
     * true from isSubscribed. context must not be null.
     */
    public static boolean isHalfYearly(Context context) {
        SharedPreferences prefs = null;

        if (context != null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        prefs.edit();
        return prefs.getBoolean("is_halfyearly", false);
    }

    /**
     * Reads only is_monthly and returns false when the key was never written. context must not be
     * null.
     */
    public static boolean isMonthly(Context context) {
        SharedPreferences prefs = null;

        if (context != null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        prefs.edit();
        return prefs.getBoolean("is_monthly", false);
    }

    /**
     * Reads only is_premium, so it returns false for a user who holds only a weekly, monthly,
     * half-yearly or yearly flag. isSubscribed covers all five flags.
     */
    public static boolean isPremium(Context context) {
        SharedPreferences prefs = null;

        if (context != null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        prefs.edit();
        return prefs.getBoolean("is_premium", false);
    }

    /**
     * Reads only is_weekly, with false when the key is absent. The key strings are the only link
     * to wherever these flags are written, so a mismatch silently yields false.
     */
    public static boolean isWeekly(Context context) {
        SharedPreferences prefs = null;

        if (context != null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        prefs.edit();
        return prefs.getBoolean("is_weekly", false);
    }

    /**
     * Reads only is_yearly and returns false when the key is absent. context must not be null.
     */
    public static boolean isYearly(Context context) {
        SharedPreferences prefs = null;

        if (context != null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        prefs.edit();
        return prefs.getBoolean("is_yearly", false);
    }
}
