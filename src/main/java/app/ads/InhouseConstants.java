package app.ads;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Constants of the app's own ad/engine server: endpoints, the app id, reply markers and the
 * built-in responses used until the server has answered once.
 */
public class InhouseConstants {

    /** Id of this app on the ad server. */
    public static final String APP_ID = "com.drasator.sharenow";

    /** Default base URL of the server. */
    public static final String BASE_URL = "https://www.ad-engine.example";

    /**
     * Default SharedPreferences string that, when set and not empty, replaces BASE_URL, e.g.
     * "http://127.0.0.1:8080".
     */
    public static final String KEY_BASE_URL = "engine_base_url";

    public static final String MASTER_PATH = "/engine/master";
    public static final String VERSION_PATH = "/engine/version";
    public static final String REFERRAL_PATH = "/engine/referral";
    public static final String TOPICS_PATH = "/engine/topics";
    public static final String GCM_PATH = "/push/gcm";
    public static final String NOTIFICATION_PATH = "/push/notification";
    public static final String INHOUSE_PATH = "/ads/inhouse";

    /** message of a reply that carries data. */
    public static final String SUCCESS_MESSAGE = "success";

    /** Reply text (after decoding) when the server has no campaign. */
    public static final String NO_RESPONSE = "NA";
    public static final String EMPTY_RESPONSE = NO_RESPONSE;

    /** Value of a stored response that was never saved. */
    public static final String NO_DATA = "NA";

    /** Intent action of a notification click; MapperActivity handles it. */
    public static final String NOTIFICATION_ACTION = "com.drasator.sharenow.NOTIFICATION_CLICK";

    /** Package names that get the quantum exit prompt; none for this app. */
    public static final String[] quantumPackages = {};

    public final Context context;

    public InhouseConstants(Context context) {
        this.context = context;
    }

    /** Full URL of an endpoint, on the base URL the settings give. */
    public static String getUrl(Context context, String path) {
        String base = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_BASE_URL, "");
        return (base == null || base.isEmpty() ? BASE_URL : base) + path;
    }

    /**
     * Ads config used before the first server reply: no providers for any slot and no games, so
     * every ad slot falls back at once.
     */
    public String getDefaultResponse() {
        return "{\"status\":\"0\",\"message\":\"" + SUCCESS_MESSAGE + "\",\"update_key\":\"0\","
                + "\"adsresponse\":[],\"game_providers\":[],\"more_feature\":[]}";
    }

    /** The master reply is the ads config itself, so its default is the same. */
    public String getDefaultMasterResponse() {
        return getDefaultResponse();
    }
}
