package app.share.util;

import android.content.Context;
import android.content.SharedPreferences;

public class BackupPrefs {

    public static BackupPrefs instance;
    public SharedPreferences share;

    public BackupPrefs(Context con){
        share = con.getSharedPreferences("AllBackupPreference", Context.MODE_PRIVATE);
    }

    /**
     * Lazily creates one shared instance; later calls ignore their context and reuse the first
     * one's preferences.
     */
    public static BackupPrefs getInstance(Context con){
        if(instance == null){
            instance = new BackupPrefs(con);
        }

        return instance;
    }

    public final String getString(String key , String defaultValue){
        return share.getString(key,defaultValue);
    }

    public String getUserName(){
       // Empty string when no name was stored.
       return getString("user_name","");
    }

    /**
     * True once the profile screen has been saved at least once.
     */
    public boolean isProfileSetup() {
        return share.getBoolean("is_profile_setup", false);
    }

    /**
     * "1" to "8" name a built-in icon, "database" the picture in profilepic.db; "NA" when unset.
     */
    public String getProfileIcon() {
        return getString("user.imagepath", "NA");
    }

    public void saveProfileIcon(String icon) {
        share.edit().putString("user.imagepath", icon).commit();
    }
}
