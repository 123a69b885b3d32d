package app.status.core.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the status saver: the notification interval, the story speed, the "enable_image"
 * switch and the saved-icon flag, all in the "APP_PREFERENCE" file.
 */
public class AlarmSettings {

    /** Milliseconds each story stays on screen, by story-speed choice 0..2. */
    private static final long[] STORY_DURATIONS = {3000L, 5000L, 8000L};

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public AlarmSettings(Context context) {
        preferences = context.getSharedPreferences("APP_PREFERENCE", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /** Notification interval choice 0..3 (3, 6, 12 or 24 hours). */
    public int getInterval() {
        return preferences.getInt("notification_interval", 0);
    }

    public void setInterval(int interval) {
        editor.putInt("notification_interval", interval).commit();
    }

    /** The checked notification radio is the stored interval choice. */
    public int getNotificationChoicePref() {
        return getInterval();
    }

    /** Story speed choice 0..2. */
    public int getImageSourcePref() {
        return preferences.getInt("story_speed", 1);
    }

    public void setImageSourcePref(int choice) {
        editor.putInt("story_speed", choice).commit();
    }

    /** Milliseconds one story is shown, from the story speed choice. */
    public long getStoryDuration() {
        int choice = getImageSourcePref();
        return STORY_DURATIONS[Math.max(0, Math.min(STORY_DURATIONS.length - 1, choice))];
    }

    /** Set after a save so the status screen shows its saved icon lit; the saved gallery clears it. */
    public void setLoading(boolean loading) {
        editor.putBoolean("dummmydownload", loading).commit();
    }

    /** Records that a story save finished. */
    public void setCompleted(boolean completed) {
        editor.putBoolean("story_saved", completed).commit();
    }
}
