package app.analytics;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.MediaStore;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.File;

/**
 * Analytics events, plus two storage helpers the screens share: removing a deleted file from the
 * media store and saving a transfer-history object as JSON.
 */
public final class Analytics {

    public static final String TAG = "Analytics";

    private Analytics() {
    }

    /** Sends the event to Firebase Analytics; where that is not set up, it is only logged. */
    public static void logEvent(Context context, String event) {
        Log.d(TAG, "event " + event);
        try {
            FirebaseAnalytics.getInstance(context).logEvent(event, null);
        } catch (RuntimeException | LinkageError e) {
            Log.d(TAG, "analytics unavailable: " + e.getMessage());
        }
    }

    /** Removes the file's media-store rows; true when a row was removed. */
    public static boolean deleteFile(ContentResolver resolver, File file) {
        String[] args = {file.getAbsolutePath()};
        try {
            return resolver.delete(MediaStore.Files.getContentUri("external"),
                    MediaStore.MediaColumns.DATA + "=?", args) > 0;
        } catch (RuntimeException e) {
            Log.d(TAG, "media store not updated: " + e.getMessage());
            return false;
        }
    }

    /** Saves the object as JSON under key in the local transfer-history preferences. */
    public static void saveObject(Context context, Object object, String key) {
        context.getSharedPreferences("prefs_local_share_transfer", Context.MODE_PRIVATE)
                .edit().putString(key, new Gson().toJson(object)).apply();
    }
}
