/*
 * Runs one kind of load in the background, chosen by the type code given to start. MediaStore
 * supplies images, videos and audio. The package manager supplies installed apps. A recursive walk
 * of external storage supplies files by extension or, for SEARCH, by name. doInBackground stores
 * its output in result, or in categories and groups for a search, and returns the type.
 * onPostExecute uses that type to call onSearchComplete or onLoaded on the main thread. The
 * BUCKET_* loads read the static bucket names, so those names must be set before start.
 */
package app.media;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Loads one kind of media for the picker tabs, or searches the storage for a query, off the UI
 * thread. Images, videos and music come from MediaStore, documents, archives and APK files from
 * a walk of the external storage, apps from the package manager.
 */
public class FileLoadTask extends AsyncTask<Integer, Void, Integer> {

    /**
     * Type codes passed to start and handed back to the callback.
     */
    public static final int IMAGES = 1;
    public static final int MUSIC = 2;
    public static final int VIDEOS = 3;
    public static final int APPS = 4;
    public static final int APK_FILES = 6;
    public static final int PDF_FILES = 7;
    public static final int DOCUMENTS = 8;
    public static final int ARCHIVES = 10;
    public static final int BUCKET_IMAGES = 15;
    public static final int BUCKET_VIDEOS = 16;
    public static final int SEARCH = 1001;

    /** The image and video buckets the BUCKET_* loads read; set before they start. */
    public static String bucketName;
    /**
     * Read in the background by BUCKET_VIDEOS and again by onPostExecute for the title, so it
     * should not change while a load runs.
     */
    public static String videoBucketName;

    /** Gets the loaded list: (load type, items, title, items). */
    public interface LoadCallback {
        /**
         * The same list is passed as both list and all.
         */
        void onLoaded(int type, List<MediaInfo> list, String title, List<MediaInfo> all);
    }

    /** Gets the search results grouped by category, with their headers. */
    public interface SearchResultsListener extends LoadCallback {
        /**
         * categories and itemsInCategories share indexes: categories.get(i) names the items in
         * itemsInCategories.get(i).
         */
        void onSearchComplete(int totalFound, List<String> categories, List<List<MediaInfo>> itemsInCategories);
    }

    /**
     * The application context, so the task does not hold on to the activity it was started from.
     */
    public final Context context;
    public final LoadCallback callback;
    public String query;
    public boolean searchApps;
    /**
     * Written by doInBackground and read by onPostExecute. A task is meant to run once, so these
     * are never reset.
     */
    public List<MediaInfo> result = new ArrayList<>();
    public List<String> categories = new ArrayList<>();
    public List<List<MediaInfo>> groups = new ArrayList<>();

    public FileLoadTask(Context context, LoadCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    /** A search for file names containing query; installed apps are matched too when searchApps. */
    public FileLoadTask(Context context, SearchResultsListener callback, String query, boolean searchApps) {
        this(context, callback);
        this.query = query;
        // Only search reads query and searchApps. The plain constructor leaves query null, which
        // search treats as empty.
        this.searchApps = searchApps;
    }

    /** Runs the load of the given type on the thread pool. */
    public void start(int type) {
        // Uses the shared thread pool, so this load can run beside other tasks instead of waiting
        // in the serial queue.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, type);
    }

    @Override
    public Integer doInBackground(Integer... types) {
        int type = types[0];
        try {
            switch (type) {
                case IMAGES:
                    // The last argument is the mediaType given to every row: 1 image, 2 video, 3
                    // audio.
                    result = queryMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaProjections.imageProjection, null, 1);
                    break;
                case BUCKET_IMAGES:
                    result = queryMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaProjections.imageProjection, bucketName, 1);
                    break;
                case VIDEOS:
                    result = queryMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaProjections.videoProjection, null, 2);
                    break;
                case BUCKET_VIDEOS:
                    result = queryMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaProjections.videoProjection, videoBucketName, 2);
                    break;
                case MUSIC:
                    result = queryMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaProjections.audioProjection, null, 3);
                    break;
                case APPS:
                    // A null filter keeps every non-system app.
                    result = installedApps(null);
                    break;
                case APK_FILES:
                    result = walk(Environment.getExternalStorageDirectory(), "apk");
                    break;
                case PDF_FILES:
                    result = walk(Environment.getExternalStorageDirectory(), "pdf");
                    break;
                case DOCUMENTS:
                    // Extensions are matched against the lower-cased name, so they are given in
                    // lower case.
                    result = walk(Environment.getExternalStorageDirectory(), "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf", "odt", "csv");
                    break;
                case ARCHIVES:
                    result = walk(Environment.getExternalStorageDirectory(), "zip", "rar", "7z");
                    break;
                case SEARCH:
                    search();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // On any exception the type is still returned. result keeps its earlier value, which
            // is the empty list unless a load finished, so the callback still fires. A search may
            // leave partial groups.
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public void onPostExecute(Integer type) {
        // A SEARCH whose callback lacks onSearchComplete falls through to onLoaded with the
        // untouched, empty result.
        if (type == SEARCH && callback instanceof SearchResultsListener) {
            // The total is the sum of the group sizes, so an app counts once, whether it came from
            // the package manager or from an APK file.
            int total = 0;
            for (List<MediaInfo> group : groups) {
                total += group.size();
            }
            ((SearchResultsListener) callback).onSearchComplete(total, categories, groups);
        } else {
            // Only the bucket loads have a title; every other type passes null.
            String title = type == BUCKET_IMAGES ? bucketName : type == BUCKET_VIDEOS ? videoBucketName : null;
            callback.onLoaded(type, result, title, result);
        }
    }

    /** Rows of a MediaStore table, newest first, optionally of one bucket. */
    public final List<MediaInfo> queryMedia(Uri uri, String[] projection, String bucket, int mediaType) {
        List<MediaInfo> list = new ArrayList<>();
        // Without a bucket, the query has no selection and returns the whole table.
        String selection = bucket == null ? null : "bucket_display_name = ?";
        String[] args = bucket == null ? null : new String[]{bucket};
        // The selection filters on the bucket display name, given as a bound argument rather than
        // pasted into the text.
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, "date_added DESC");
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                MediaInfo info = new MediaInfo();
                info.mediaType = mediaType;
                info.mediaId = getLong(cursor, "_id");
                info.path = getString(cursor, "_data");
                info.displayName = getString(cursor, "_display_name");
                info.title = getString(cursor, "title");
                if (info.title == null) {
                    info.title = info.displayName;
                }
                info.size = getLong(cursor, "_size");
                // MediaStore stores seconds, so values are turned into milliseconds: 1,000 becomes
                // 1,000,000.
                info.dateAdded = getLong(cursor, "date_added") * 1000L;
                info.dateModified = getLong(cursor, "date_modified") * 1000L;
                info.mimeType = getString(cursor, "mime_type");
                // Columns missing from the projection read as 0 or null through the helpers below,
                // for example duration for images.
                info.duration = getLong(cursor, "duration");
                info.artistName = getString(cursor, "artist");
                info.albumName = getString(cursor, "bucket_display_name");
                // Rows whose file is gone are left out.
                if (info.path != null && new File(info.path).exists()) {
                    // When MediaStore reports no size, the size is read from the file itself.
                    if (info.size <= 0) {
                        info.size = new File(info.path).length();
                    }
                    list.add(info);
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static String getString(Cursor cursor, String column) {
        // getColumnIndex gives -1 for a column not in the cursor. The helpers then give null or 0
        // instead of failing.
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? 0 : cursor.getLong(index);
    }

    /** Installed apps that are not part of the system (type 4, path = the APK), by name. */
    public final List<MediaInfo> installedApps(String nameFilter) {
        List<MediaInfo> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (PackageInfo pkg : pm.getInstalledPackages(0)) {
            ApplicationInfo app = pkg.applicationInfo;
            // System apps, apps with no source path and this app itself are left out.
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || app.sourceDir == null
                    || pkg.packageName.equals(context.getPackageName())) {
                continue;
            }
            String label = String.valueOf(app.loadLabel(pm));
            // The label is lower-cased but nameFilter is not, so callers pass it in lower case;
            // search passes the trimmed, lower-cased query.
            if (nameFilter != null && !label.toLowerCase(Locale.ROOT).contains(nameFilter)) {
                continue;
            }
            File apk = new File(app.sourceDir);
            MediaInfo info = new MediaInfo();
            info.mediaType = 4;
            info.applicationInfo = app;
            info.title = label;
            info.displayName = label;
            info.albumName = pkg.packageName;
            info.path = app.sourceDir;
            info.size = apk.length();
            info.dateAdded = pkg.firstInstallTime;
            info.dateModified = pkg.lastUpdateTime;
            info.mimeType = "application/vnd.android.package-archive";
            list.add(info);
        }
        Collections.sort(list, new Comparator<MediaInfo>() {
            @Override
            public int compare(MediaInfo a, MediaInfo b) {
                // Sorted by label, ignoring case.
                return a.title.compareToIgnoreCase(b.title);
            }
        });
        return list;
    }

    /** Files under root (hidden ones skipped) whose extension is one of those given (any when null). */
    public final List<MediaInfo> walk(File root, String... extensions) {
        List<MediaInfo> list = new ArrayList<>();
        // A null extension list means every file matches.
        List<String> wanted = extensions == null ? null : Arrays.asList(extensions);
        collect(root, wanted, null, list);
        Collections.sort(list, new Comparator<MediaInfo>() {
            @Override
            public int compare(MediaInfo a, MediaInfo b) {
                // Newest modification time first.
                return Long.compare(b.dateModified, a.dateModified);
            }
        });
        return list;
    }

    private void collect(File dir, List<String> extensions, String nameQuery, List<MediaInfo> out) {
        File[] files = dir.listFiles();
        // Unreadable folders give null and are skipped. A cancelled task stops descending at the
        // next folder.
        if (files == null || isCancelled()) {
            return;
        }
        for (File file : files) {
            if (file.isHidden()) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file, extensions, nameQuery, out);
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            // The text after the last dot, in lower case: "Report.PDF" gives "pdf" and "a.tar.gz"
            // gives "gz". A name with no dot gives the whole name.
            String ext = name.substring(name.lastIndexOf('.') + 1);
            // In a search, extensions is null and only the name test applies. In a typed walk,
            // nameQuery is null and only the extension test applies.
            if ((extensions == null || extensions.contains(ext)) && (nameQuery == null || name.contains(nameQuery))) {
                out.add(fromFile(file));
            }
        }
    }

    /** A MediaInfo for a plain file, typed by app.share.util.FileUtils.getMediaType. */
    public final MediaInfo fromFile(File file) {
        MediaInfo info = new MediaInfo();
        info.path = file.getAbsolutePath();
        info.title = file.getName();
        info.displayName = file.getName();
        info.size = file.length();
        info.dateAdded = file.lastModified();
        info.dateModified = file.lastModified();
        info.mimeType = app.share.util.FileUtils.getFileMimeType(file);
        info.mediaType = app.share.util.FileUtils.getMediaType(file);
        // Type 4 is the app type code, which an APK file gets.
        if (info.mediaType == 4) {
            // An APK file shows its own icon when it can be read; otherwise it is a plain file.
            PackageInfo pkg = context.getPackageManager().getPackageArchiveInfo(info.path, 0);
            if (pkg != null && pkg.applicationInfo != null) {
                // Both source paths are pointed at the archive so its label and icon can be loaded
                // from it.
                pkg.applicationInfo.sourceDir = info.path;
                pkg.applicationInfo.publicSourceDir = info.path;
                info.applicationInfo = pkg.applicationInfo;
                info.albumName = pkg.packageName;
            } else {
                // An unreadable APK is shown as a plain file and grouped under Documents in a
                // search.
                info.mediaType = app.share.util.FileUtils.FILE_TYPE_FILE;
            }
        }
        return info;
    }

    /** Walks the storage for names containing the query and groups the hits by kind. */
    public final void search() {
        // A null or blank query returns with no groups, so onSearchComplete gets a total of 0 and
        // empty lists.
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (needle.isEmpty()) {
            return;
        }
        List<MediaInfo> hits = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), null, needle, hits);
        // The group order; the index of each name is the index of its list in byKind.
        String[] names = {"Apps", "Images", "Videos", "Music", "Documents"};
        List<List<MediaInfo>> byKind = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            byKind.add(new ArrayList<MediaInfo>());
        }
        if (searchApps) {
            // Installed apps are matched by label, while APK files on storage are matched by file
            // name; both land in Apps.
            byKind.get(0).addAll(installedApps(needle));
        }
        for (MediaInfo info : hits) {
            // Types 1 to 3 go to Images, Videos and Music, type 4 to Apps, and every other type to
            // Documents.
            switch (info.mediaType) {
                case 1: byKind.get(1).add(info); break;
                case 2: byKind.get(2).add(info); break;
                case 3: byKind.get(3).add(info); break;
                case 4: byKind.get(0).add(info); break;
                default: byKind.get(4).add(info); break;
            }
        }
        for (int i = 0; i < names.length; i++) {
            // Empty groups are dropped. categories and groups are filled together, so their
            // indexes stay paired.
            if (!byKind.get(i).isEmpty()) {
                categories.add(names[i]);
                groups.add(byKind.get(i));
            }
        }
    }
}
