/*
 * Holds one entry of the server's ad configuration as Gson reads it from JSON. Each field is tied
 * to its JSON key by the @SerializedName string, so a Java field can be renamed freely, but
 * changing the annotation string stops that value from being read. Every scalar is kept as a raw
 * String, including counts, flags and colors, and callers parse them. Nested arrays become lists
 * of AdData, ClickCounts, LaunchCounts and BillingProduct. An AdsResponse carries a list of these
 * under "adsresponse".
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.ads.model.AdData;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and mutable, with no setters or validation. A key missing from the JSON leaves
 * its String null, so a reader must null-check before parsing a number or a color from it.
 */
public class AdConfig {

    @SerializedName("call_native")
    @Expose
    public String callNative;


    @SerializedName("version")
    @Expose
    public String version;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("src")
    @Expose
    public String src;

    @SerializedName("ad_id")
    @Expose
    public String adId;

    @SerializedName("start_date")
    @Expose
    public String startDate;

    @SerializedName("clicklink")
    @Expose
    public String clickLink;

    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("app_id")
    @Expose
    public String appId;

    @SerializedName("provider_id")
    @Expose
    public String providerId;

    @SerializedName("ads_status")
    @Expose
    public String adsStatus;

    @SerializedName("prompttext")
    @Expose
    public String promptText;

    @SerializedName("updatetype")
    @Expose
    public String updateType;

    @SerializedName("appurl")
    @Expose
    public String appUrl;

    @SerializedName("moreurl")
    @Expose
    public String moreUrl;

    @SerializedName("sharetext")
    @Expose
    public String shareText;

    @SerializedName("shareurl")
    @Expose
    public String shareUrl;

    @SerializedName("rateapptext")
    @Expose
    public String rateAppText;

    @SerializedName("rateurl")
    @Expose
    public String rateUrl;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("admob_banner_id")
    @Expose
    public String admobBannerId;

    @SerializedName("admob_full_id")
    @Expose
    public String admobFullId;

    @SerializedName("headertext")
    @Expose
    public String headerText;

    @SerializedName("textcolor")
    @Expose
    public String textColor;

    @SerializedName("bgcolor")
    @Expose
    public String bgColor;

    /**
     * The "rate", "exit", "full" and "removeads" keys match the fields of ClickCounts. The same
     * values can therefore arrive both here, at top level, and inside the "counts" array.
     */
    @SerializedName("rate")
    @Expose
    public String rate;

    @SerializedName("exit")
    @Expose
    public String exit;

    @SerializedName("full")
    @Expose
    public String full;

    @SerializedName("removeads")
    @Expose
    public String removeAds;

    @SerializedName("admob_bannerrect_id")
    @Expose
    public String admobBannerRectId;

    @SerializedName("admob_bannerlarge_id")
    @Expose
    public String admobBannerLargeId;

    @SerializedName("admob_native_medium_id")
    @Expose
    public String admobNativeMediumId;

    @SerializedName("admob_native_large_id")
    @Expose
    public String admobNativeLargeId;

    @SerializedName("faq")
    @Expose
    public String faq;

    @SerializedName("ourapp")
    @Expose
    public String ourApp;

    @SerializedName("websitelink")
    @Expose
    public String websiteLink;

    @SerializedName("ppolicy")
    @Expose
    public String privacyPolicy;

    @SerializedName("tandc")
    @Expose
    public String termsAndConditions;

    /**
     * The JSON key is spelled "nevigation". If the annotation is changed to the correct spelling,
     * Gson matches keys exactly and leaves navigation null.
     */
    @SerializedName("nevigation")
    @Expose
    public String navigation;

    /**
     * These four launch_ keys repeat the fields of LaunchCounts at top level, beside the
     * "launch_counts" array below.
     */
    @SerializedName("launch_rate")
    @Expose
    public String launchRate;

    @SerializedName("launch_exit")
    @Expose
    public String launchExit;

    @SerializedName("launch_full")
    @Expose
    public String launchFull;

    @SerializedName("launch_removeads")
    @Expose
    public String launchRemoveAds;

    @SerializedName("show_ad_on_exit_prompt")
    @Expose
    public String showAdOnExitPrompt;

    @SerializedName("show_native_ad_on_exit_prompt")
    @Expose
    public String showNativeAdOnExitPrompt;

    @SerializedName("facebook")
    @Expose
    public String facebookUrl;

    @SerializedName("instagram")
    @Expose
    public String instagramUrl;

    @SerializedName("twitter")
    @Expose
    public String twitterUrl;

    /**
     * "etc1" through "etc5" are read as plain strings under the Java names extra1 to extra5.
     */
    @SerializedName("etc1")
    @Expose
    public String extra1;

    @SerializedName("etc2")
    @Expose
    public String extra2;

    @SerializedName("etc3")
    @Expose
    public String extra3;

    @SerializedName("etc4")
    @Expose
    public String extra4;

    @SerializedName("etc5")
    @Expose
    public String extra5;

    /**
     * The empty-list initializer stays in place when "providers" is absent, because Gson builds
     * the object through its no-arg constructor. An explicit JSON null still overwrites the list
     * with null.
     */
    @SerializedName("providers")
    @Expose
    public List<AdData> providers = new ArrayList<>();

    /**
     * This is declared as ArrayList, not List, which is the same type as AppState.clickCounts, so
     * a parsed list can be assigned there without copying or casting.
     */
    @SerializedName("counts")
    @Expose
    public ArrayList<ClickCounts> clickCounts = new ArrayList<>();

    /**
     * ArrayList<LaunchCounts> is the same type as AppState.launchCounts, so the parsed list can be
     * assigned directly.
     */
    @SerializedName("launch_counts")
    @Expose
    public ArrayList<LaunchCounts> launchCounts = new ArrayList<>();

    /**
     * The type matches BillingHolder.billingProducts, so this list can be stored there as is.
     */
    @SerializedName("billing")
    @Expose
    public ArrayList<BillingProduct> billing = new ArrayList<>();

}
