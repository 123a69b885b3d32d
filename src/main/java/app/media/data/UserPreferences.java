package app.media.data;

import android.content.Context;

import app.sharing.home.core.data.UserSession;

/**
 * The profile settings under the names the older dashboard reads them by.
 */
public class UserPreferences extends UserSession {

    public UserPreferences(Context context) {
        super(context);
    }

    public static UserPreferences getInstance(Context context) {
        return new UserPreferences(context);
    }

    public String getUserImagePath() {
        return getAvatarId();
    }

    public boolean isProfileSet() {
        return isProfileComplete();
    }

    /** The first run lasts until the profile is set up. */
    public boolean isFirstRun() {
        return !isProfileComplete();
    }

    public String getStyleSetting() {
        return getAnalyticsKey();
    }

    public String getArchivePath() {
        return getBackupPath();
    }
}
