package com.drasator.sharenow.cachecleaner.model;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.core.content.ContextCompat;

import app.cleaner.base.cache.model.CacheItem;
import app.cleanup.CacheClearObserver;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Bound service of the cache cleaner. startScan asks the package manager for the cache size of
 * every installed app; startClean empties the apps' external cache folders and asks the system to
 * free all app caches. The bound ScanListener hears of both on the main thread.
 */
public class CleanerService extends Service implements Handler.Callback {

    /** Sent by CacheClearObserver once the system has freed the caches. */
    public static final int MSG_CACHE_CLEARED = 4352;
    /** The system could not be asked to free the caches. */
    public static final int MSG_CLEAN_FAILED = 4353;

    public interface ScanListener {
        void onScanStarted(Context c);

        void onScanProgress(Context c, int progress, int total);

        void onScanComplete(Context c, List<CacheItem> items);

        void onCleanStarted(Context c);

        void onCleanFinished(Context c, boolean success);
    }

    public class CleanerBinder extends Binder {
        public CleanerService getService() {
            return CleanerService.this;
        }
    }

    private final IBinder binder = new CleanerBinder();
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private ScanListener listener;
    private boolean scanning, cleaning;
    private int scanned, scanTotal;
    private long cacheSize;
    private List<CacheItem> items = new ArrayList<>();
    private List<CacheItem> found = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        listener = null;
        return super.onUnbind(intent);
    }

    public void setScanListener(ScanListener listener) {
        this.listener = listener;
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isCleaning() {
        return cleaning;
    }

    /**
     * Total cache of the apps found by the last scan, 0 after a successful clean.
     */
    public long getCacheSize() {
        return cacheSize;
    }

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the sizes of every installed app (the system answers each one asynchronously).
     * Apps whose size cannot be read count as scanned without cache.
     */
    public void startScan() {
        scanning = true;
        scanned = 0;
        found = new ArrayList<>();
        if (listener != null) {
            listener.onScanStarted(this);
        }
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);
        scanTotal = apps.size();
        if (scanTotal == 0) {
            finishScan();
            return;
        }
        for (ApplicationInfo app : apps) {
            try {
                Method getSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                getSizeInfo.invoke(pm, app.packageName, new StatsObserver(app));
            } catch (Exception e) {
                onAppScanned(app, null);
            }
        }
    }

    public void onAppScanned(ApplicationInfo app, PackageStats stats) {
        scanned++;
        if (stats != null && stats.cacheSize + stats.externalCacheSize > 0) {
            String label = app.loadLabel(getPackageManager()).toString();
            found.add(new CacheItem(app.packageName, label, stats.cacheSize + stats.externalCacheSize));
        }
        if (listener != null) {
            listener.onScanProgress(this, scanned, scanTotal);
        }
        if (scanned == scanTotal) {
            finishScan();
        }
    }

    private void finishScan() {
        items = found;
        cacheSize = 0;
        for (CacheItem item : items) {
            cacheSize += item.cacheSize;
        }
        scanning = false;
        if (listener != null) {
            listener.onScanComplete(this, new ArrayList<>(items));
        }
    }

    /**
     * Empties the external cache folder of each app found, then asks the system to free all app
     * caches; CacheClearObserver reports the end.
     */
    public void startClean() {
        cleaning = true;
        if (listener != null) {
            listener.onCleanStarted(this);
        }
        final List<CacheItem> toClean = new ArrayList<>(items);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
                for (CacheItem item : toClean) {
                    deleteContents(new File(new File(data, item.packageName), "cache"));
                }
                try {
                    PackageManager pm = getPackageManager();
                    Method freeStorage = pm.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
                    freeStorage.invoke(pm, Long.MAX_VALUE, new CacheClearObserver(handler));
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.obtainMessage(MSG_CLEAN_FAILED).sendToTarget();
                }
            }
        }).start();
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean success = msg.what == MSG_CACHE_CLEARED;
        if (success) {
            items = new ArrayList<>();
            cacheSize = 0;
        }
        cleaning = false;
        if (listener != null) {
            listener.onCleanFinished(this, success);
        }
        return true;
    }

    /** Receives one app's sizes on a binder thread and hands them to the main thread. */
    public class StatsObserver extends IPackageStatsObserver.Stub {
        private final ApplicationInfo app;

        StatsObserver(ApplicationInfo app) {
            this.app = app;
        }

        @Override
        public void onGetStatsCompleted(final PackageStats stats, final boolean succeeded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onAppScanned(app, succeeded ? stats : null);
                }
            });
        }
    }
}
