/*
 * Sets up the app process: it turns on multidex, records the instance and the screen width in
 * statics, installs an empty VM StrictMode policy and starts the Audience Network ads SDK. It also
 * holds three shared helpers for screens to reuse. Each helper is created on its first getter call
 * and kept for the life of the process. The explorer preferences are read from the
 * "FileExplorerPreferences" store only once, so later writes to that store are not seen through
 * the cached object.
 */
package com.drasator.sharenow;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StrictMode;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;

import app.file.list.FolderStore;
import app.share.core.media.helpers.ThumbnailProvider;
import app.gallery.sections.FileInfo;

import java.io.File;

public class ShareAllApplication extends MultiDexApplication {

    /**
     * Null until getExplorerPrefs first runs, then reused. Preferences saved afterwards are not
     * re-read into this object.
     */
    public FileInfo explorerPrefs = null;
    public ThumbnailProvider dbHelper = null;
    public FolderStore fileStore = null;
    /**
     * Set in onCreate, so it is null for code that runs before the Application is created.
     */
    public static ShareAllApplication sInstance;
    /**
     * Screen width in pixels, read once in onCreate. It does not change if the display later
     * rotates.
     */
    public static int width;
    /**
     * Returns the explorer preferences
     */
    public FileInfo getExplorerPrefs() {
        if (explorerPrefs == null) {
            Context context=getApplicationContext();
            FileInfo prefs = new FileInfo();
            // read in the saved explorer preferences
            SharedPreferences defaultPrefs = context.getSharedPreferences("FileExplorerPreferences", Context.MODE_PRIVATE);
            // Null means no start folder was ever saved, which triggers the fallback below.
            String home = defaultPrefs.getString("start_folder", null);
            if (home == null) {
                // fall back to the root folder when external storage can't be listed
                if (Environment.getExternalStorageDirectory().list() != null) {
                    // File.list() returns null when the directory cannot be read. External storage
                    // is used only when it can actually be listed.
                    prefs.file = Environment.getExternalStorageDirectory();
                } else {
                    prefs.file = new File("/");
                }
            } else {
                // A saved path is used as-is. Whether it still exists is not checked here.
                prefs.file = new File(home);
            }
            // Both keys default to 2 when absent. "sort_by" goes into position and "card_layout"
            // into depth.
            prefs.position = defaultPrefs.getInt("sort_by", 2);
            prefs.depth = defaultPrefs.getInt("card_layout", 2);
            defaultPrefs.getBoolean("selected_view", true);
            explorerPrefs = prefs;
        }
        return explorerPrefs;
    }

    /**
     * Returns the folder store, creating it on first use
     */
    public FolderStore getFileStore() {
        if (fileStore == null) {
            Context context=getApplicationContext();
            // Built with the application context rather than an activity, so the cached store does
            // not hold on to a screen that has closed.
            fileStore = new FolderStore(context);
        }
        return fileStore;
    }

    /**
     * Returns the thumbnail provider, creating it on first use
     */
    public ThumbnailProvider getDbHelper() {
        if (dbHelper == null) {
            Context context=getApplicationContext();
            dbHelper = new ThumbnailProvider(context);
        }
        return dbHelper;
    }

    @Override
    public void attachBaseContext(Context base){
        super.attachBaseContext(base);
        // Installs the secondary dex files right after the base context is attached, before any
        // class in them is loaded.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        int height = getResources().getDisplayMetrics().heightPixels;
        width = getResources().getDisplayMetrics().widthPixels;
        // replace the VM policy with one that has no checks
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Starts the ads SDK once per process, so activities that build banner views find it
        // ready.
        AudienceNetworkAds.initialize(this);
    }

}
