package sdk.topic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Engine state in the default SharedPreferences: install referrer, referral and push
 * registration. EngineHandler also writes its topic keys through editor.
 */
public class Preference {

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public Preference(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    /** The install referrer read from the store, or "NA" while none was read. */
    public String getInstallReferrer() {
        return preferences.getString("key_referrerId_3", "NA");
    }

    /** True once the server has accepted the referral registration. */
    public boolean hasInstallReferrer() {
        return getReferralStatus();
    }

    public boolean getReferralStatus() {
        return preferences.getBoolean("key_referral_sent", false);
    }

    public void setReferralSent(boolean sent) {
        editor.putBoolean("key_referral_sent", sent);
        editor.commit();
    }

    /** True once the push token is registered with the server. */
    public boolean getInstallStatus() {
        return preferences.getBoolean("key_gcm_registered", false);
    }

    public void setGcmRegistered(boolean registered) {
        editor.putBoolean("key_gcm_registered", registered);
        editor.commit();
    }
}
