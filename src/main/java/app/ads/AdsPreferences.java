/*
 * Reads cached server replies from the app's default SharedPreferences and returns a fallback when
 * no reply has been saved.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdsPreferences {


    public Context context;
    public SharedPreferences preferences;
    /**
     * The editor is created once in the constructor. Changes made through it are stored only after
     * commit() or apply() is called.
     */
    public SharedPreferences.Editor editor;

    public AdsPreferences(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        new InhouseConstants(context);
    }

    public String getAdsResponse() {
        InhouseConstants constants = new InhouseConstants(context);
        // A new InhouseConstants is built on each call to supply the default reply, which is
        // returned whenever "_ads_response_3" has not been saved.
        return preferences.getString("_ads_response_3", constants.getDefaultResponse());
    }

    /**
     * Returns the last master reply, saved under "_master_response_3", or NO_DATA when none was
     * saved.
     */
    public String getMasterResponse() {
        return preferences.getString("_master_response_3", InhouseConstants.NO_DATA);
    }


}
