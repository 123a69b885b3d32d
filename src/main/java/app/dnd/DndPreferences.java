/*
 * Reads and writes named settings in the app's default SharedPreferences. One editor is created in
 * the constructor and reused by every setter, and each setter commits at once. Getters supply a
 * default when a key is absent, for example "22:00" and "06:00" for the start and end times, and
 * true for most flags.
 */
package app.dnd;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * @purpose (Wrapper around the default shared preferences)
 */
public class DndPreferences {

    public Context context;
    /**
     * Shared with the time-picker listeners, which put strings through it and commit themselves.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;

    public DndPreferences(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        editor = preferences.edit();
    }

    public void setHighJunk(boolean bool) {
        editor.putBoolean("high_junk", bool);
        // commit writes synchronously and returns only after the value is stored, so a following
        // read sees it.
        editor.commit();
    }

    public void setImgDupAlert(boolean bool) {
        editor.putBoolean("img_dup_alert", bool);
        editor.commit();
    }

    public void setTimeKey(long var) {
        editor.putLong("time_key", var);
        editor.commit();
    }

    public void setKeyChecked(boolean bool) {
        editor.putBoolean("key_checked", bool);
        editor.commit();
    }

    public int getKeySelected() {
        return preferences.getInt("key_selected", 1);
    }

    public boolean isDnd() {
        return preferences.getBoolean("_dnd_", false);
    }

    public String getEndTime() {
        // With the default start of "22:00", the default window runs from 22:00 to 06:00 and
        // crosses midnight.
        return preferences.getString("_end_time_", "06:00");
    }

    public boolean isHighCache() {
        return preferences.getBoolean("high_cache", true);
    }

    public boolean isHighJunk() {
        return preferences.getBoolean("high_junk", true);
    }

    public boolean isImgDupAlert() {
        return preferences.getBoolean("img_dup_alert", true);
    }

    public boolean isKeyChecked() {
        return preferences.getBoolean("key_checked", true);
    }

    public void setKeySelected(int position) {
        editor.putInt("key_selected", position);
        editor.commit();
    }

    public String getStartTime() {
        return preferences.getString("_start_time_", "22:00");
    }

    public void setHighCache(boolean bool) {
        editor.putBoolean("high_cache", bool);
        editor.commit();
    }
}
