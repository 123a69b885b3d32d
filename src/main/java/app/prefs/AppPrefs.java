/*
 * Keeps app settings in the default SharedPreferences through instance getters and setters; each
 * setter writes synchronously through one shared editor with commit. Two static helpers store and
 * read a typed list as Gson JSON in a separate preferences file per key. A hand-built
 * ParameterizedType makes the JSON read back as an ArrayList of the requested element class.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * سنووقی شەیئی پاشکۆی گوڕەیی ئەپ
 */
public class AppPrefs {

    public static AppPrefs instance;
    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public AppPrefs(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        editor = preferences.edit();
    }

    /**
     * بۆ وەرگرتنی کەرەستەی پله‌ی پێبەست
     * @param context سیاقی بەکارهێنەر
     * @param key کلیلی پله‌
     * @param <T> جۆری پله‌ی بگەڕێته‌وە
     * @return پله‌ی لیراوکراو
     */
    public static <T> List<T> getList(Context context, String key, Class<T> clazz) {
        // The file name is the fixed prefix plus the key, and the key is reused as the entry name;
        // key history gives file prefs_social_media_downloaderhistory.
        SharedPreferences prefs = context.getSharedPreferences("prefs_social_media_downloader" + key, Context.MODE_PRIVATE);
        String itemsString = prefs.getString(key, null);
        // If nothing was saved, the string is null and Gson returns null, so callers get null
        // rather than an empty list. ListType makes the elements deserialize as clazz instead of
        // untyped values.
        return new Gson().fromJson(itemsString, new ListType(clazz));
    }

    /**
     * بۆ پاشکەوتکردنی پله‌ی پێبەست لەناوەندی گۆڕە قۆڕاوەکەدا
     * @param context سیاقی بەکارهێنەر
     * @param key کلیلی پله‌
     * @param list لیستی پله‌کانی بپارێزرێن
     * @param <T> جۆری پله‌کان
     */
    public static <T> void saveList(Context context, String key, List<T> list) {
        SharedPreferences prefs = context.getSharedPreferences("prefs_social_media_downloader" + key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, new Gson().toJson(list));
        // apply writes to disk asynchronously, unlike the setters' commit, but the in-memory value
        // is visible to a following getList at once.
        editor.apply();
    }

    public void setSharePath(String sharePath) {
        editor.putString("share_path", sharePath);
        editor.commit();
    }

    public void setSortPosition(int sortPosition) {
        editor.putInt("sort_position", sortPosition);
        editor.commit();
    }

    public boolean isCompletePrompt() {
        return preferences.getBoolean("set_complete_prompt", true);
    }

    public void setCompletePrompt(boolean setCompletePrompt) {
        editor.putBoolean("set_complete_prompt", setCompletePrompt);
        editor.commit();
    }

    public boolean isDownloadComplete() {
        return preferences.getBoolean("download_complete", true);
    }

    public boolean isAutoDownload() {
        return preferences.getBoolean("auto_download", true);
    }

    public String getSharePath() {
        // When unset, this returns a single space, not null.
        return preferences.getString("share_path", " ");
    }

    public int getSortPosition() {
        return preferences.getInt("sort_position", 0);
    }

    public boolean isDisableDownload() {
        return preferences.getBoolean("disable_download", true);
    }

    public void setDisableDownload(boolean disableDownload) {
        editor.putBoolean("disable_download", disableDownload);
        editor.commit();
    }

    /**
     * A null Boolean throws NullPointerException when unboxed for putBoolean.
     */
    public void setDeleteBooleanShare(Boolean deleteBooleanShare) {
        editor.putBoolean("delete_boolean_share", deleteBooleanShare);
        editor.commit();
    }
      /**
       * Describes ArrayList<type> with no owner type, the form Gson needs to build a typed list.
       */
      private static class ListType implements ParameterizedType {
        public Type type;

        public ListType(Type type) {
            this.type = type;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[] {type};
        }

        @Override
        public Type getRawType() {
            return ArrayList.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
