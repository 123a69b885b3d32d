package app.types;

/**
 * The ad networks and formats a load or show can come from. Passed with failures to
 * AdsListener.onAdFailed and EventHandler.dispatch; the engine logs its name().
 */
public enum AdProvider {
    ADS_ADMOB,
    ADS_APPLOVIN,
    ADS_INHOUSE,
    ADS_STARTUP,
    ADS_UNITY,
    ADS_REWARDED_ADMOB,
    FULL_ADS_APPLOVIN,
    FULL_ADS_STARTUP,
    FULL_ADS_UNITY,
    FULL_OPEN_ADS_ADMOB
}
