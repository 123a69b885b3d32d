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
}
