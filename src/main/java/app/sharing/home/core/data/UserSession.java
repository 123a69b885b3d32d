package app.sharing.home.core.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.drasator.sharenow.activity.BackupActivity;

/**
 * The user's profile settings as the dashboard reads them, from the preferences ProfileActivity
 * writes ("AllBackupPreference": user_name, user.imagepath, is_profile_setup).
 */
public class UserSession {

    public final SharedPreferences share;

    public UserSession(Context context) {
        share = context.getApplicationContext().getSharedPreferences("AllBackupPreference", Context.MODE_PRIVATE);
    }

    /** A view of the preferences; cheap, since the platform keeps one copy of them per file. */
    public static UserSession getInstance(Context context) {
        return new UserSession(context);
    }

    /** The chosen theme name; "default" when none was chosen. */
    public String getAnalyticsKey() {
        return share.getString("app_theme", "default");
    }

    /** True once the profile screen was saved or skipped. */
    public boolean isProfileComplete() {
        return share.getBoolean("is_profile_setup", false);
    }

    /** The user's name, or "" when none was stored. */
    public String getUserName() {
        return share.getString("user_name", "");
    }

    /** The name other devices see: the user's name, else the phone model. */
    public String getDeviceName() {
        String name = getUserName();
        return name.isEmpty() ? Build.MODEL : name;
    }

    /** "1" to "8" for a built-in avatar, another value for a saved photo, "" or "NA" for none. */
    public String getAvatarId() {
        return share.getString("user.imagepath", "NA");
    }

    /** Where app backups are archived; the default folder unless another was chosen. */
    public String getBackupPath() {
        return share.getString("archive_path", BackupActivity.archivePath);
    }
}
