/*
 * Runs media loads on AsyncTask's thread pool and hands MediaItem lists to a listener on the main
 * thread. A FileLoadTask created without a callback does the querying. doInBackground picks the
 * work by load type: videos go into the flat items list, while a search or received files grouped
 * by day go into headers and groups. onPostExecute sends the grouped results only to a
 * FileLoadCallback. Like any AsyncTask, an instance can run just once.
 */
package app.share.util;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.MediaStore;

import app.media.FileLoadTask;
import app.media.MediaInfo;
import app.media.MediaProjections;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The MediaItem twin of FileLoadTask, for the video grid, the older search screen and the
 * received-files screen: videos (3, 16 for FileLoadTask.videoBucketName), a search (1001) and the
 * received files of one folder grouped by day (1003).
 */
public class FileLoader extends AsyncTask<Integer, Void, Integer> {

    /**
     * A load type handled only by this class: doInBackground maps it to groupByDay, and
     * onPostExecute treats it as grouped, the same as SEARCH.
     */
    public static final int RECEIVED = 1003;

    /** Gets a flat list: (load type, items, title, items). */
    public interface LoadListener {
        void onLoaded(int type, List<MediaItem> list, String title, List<MediaItem> all);
    }

    /** Also gets grouped results with their headers. */
    public interface FileLoadCallback extends LoadListener {
        void onLoaded(int type, List<String> headers, List<List<MediaItem>> items);
    }

    public final FileLoadTask loader;
    public final LoadListener listener;
    public String directory;
    public List<MediaItem> items = new ArrayList<>();
    public List<String> headers = new ArrayList<>();
    public List<List<MediaItem>> groups = new ArrayList<>();

    public FileLoader(Context context, LoadListener listener) {
        // The inner task gets a null callback and is never executed here. It serves only as a
        // helper whose methods and fields this class calls directly.
        this.loader = new FileLoadTask(context, (FileLoadTask.LoadCallback) null);
        this.listener = listener;
    }

    public FileLoader(Context context, FileLoadCallback listener, String query, boolean searchApps) {
        this(context, listener);
        // The search settings are stored on the inner task, and the SEARCH branch calls
        // loader.search(), so they must be set before load.
        loader.query = query;
        loader.searchApps = searchApps;
    }

    /** Received files under directory (the whole LocalSharedFiles folder when null). */
    public FileLoader(Context context, FileLoadCallback listener, int mediaType, String directory) {
        // The other constructors leave directory null, so groupByDay falls back to
        // DateFormats.getDirectory("").
        this(context, listener);
        this.directory = directory;
    }

    public void load(int type) {
        // THREAD_POOL_EXECUTOR lets several loaders run at the same time instead of queueing on
        // AsyncTask's serial default executor.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, type);
    }

    @Override
    public Integer doInBackground(Integer... types) {
        int type = types[0];
        // A failure is printed and swallowed, so onPostExecute still fires with whatever was
        // gathered, which may be nothing.
        try {
            if (type == FileLoadTask.VIDEOS || type == FileLoadTask.BUCKET_VIDEOS) {
                String bucket = type == FileLoadTask.BUCKET_VIDEOS ? FileLoadTask.videoBucketName : null;
                for (MediaInfo info : loader.queryMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaProjections.videoProjection, bucket, 2)) {
                    items.add(toItem(info));
                }
            } else if (type == FileLoadTask.SEARCH) {
                loader.search();
                // Headers and groups are filled in step, so headers.get(i) labels groups.get(i) as
                // long as loader.categories and loader.groups line up.
                headers.addAll(loader.categories);
                for (List<MediaInfo> group : loader.groups) {
                    List<MediaItem> converted = new ArrayList<>();
                    for (MediaInfo info : group) {
                        converted.add(toItem(info));
                    }
                    groups.add(converted);
                }
            } else if (type == RECEIVED) {
                groupByDay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public void onPostExecute(Integer type) {
        // A plain LoadListener that asked for SEARCH or RECEIVED gets the flat items list, which
        // stays empty for those types. The flat call also passes a null title.
        if ((type == FileLoadTask.SEARCH || type == RECEIVED) && listener instanceof FileLoadCallback) {
            ((FileLoadCallback) listener).onLoaded(type, headers, groups);
        } else {
            listener.onLoaded(type, items, null, items);
        }
    }

    /** Received files, newest first, one group per day with the day as its header. */
    public final void groupByDay() {
        File root = directory != null ? new File(directory) : DateFormats.getDirectory("");
        List<MediaInfo> files = loader.walk(root, (String[]) null);
        // Sorting newest first lets a single pass build the groups, because files from the same
        // day end up next to each other. For example, times t3 > t2 > t1, with t3 and t2 on one
        // day and t1 on the day before, give two headers: the first group has two items and the
        // second has one.
        Collections.sort(files, new Comparator<MediaInfo>() {
            @Override
            public int compare(MediaInfo a, MediaInfo b) {
                return Long.compare(b.dateModified, a.dateModified);
            }
        });
        // The day is formatted in the device's default time zone with English month names. That
        // string is both the grouping key and the header shown.
        SimpleDateFormat day = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        String current = null;
        for (MediaInfo info : files) {
            String header = day.format(new Date(info.dateModified));
            if (!header.equals(current)) {
                current = header;
                headers.add(header);
                groups.add(new ArrayList<MediaItem>());
            }
            // The last entry of groups is always the group for current, because a header and its
            // list are added together.
            groups.get(groups.size() - 1).add(toItem(info));
        }
    }

    /**
     * Copies the fields one by one into a new MediaItem. albumName is stored in mediaData, and
     * object fields such as applicationInfo are assigned by reference.
     */
    public static MediaItem toItem(MediaInfo info) {
        MediaItem item = new MediaItem();
        item.mediaType = info.mediaType;
        item.mediaId = info.mediaId;
        item.mediaMimeType = info.mimeType;
        item.mediaTitle = info.title;
        item.mediaPath = info.path;
        item.mediaCoverPath = info.coverPath;
        item.mediaSize = info.size;
        item.dateAdded = info.dateAdded;
        item.dateModified = info.dateModified;
        item.duration = info.duration;
        item.displayName = info.displayName;
        item.applicationInfo = info.applicationInfo;
        item.artistName = info.artistName;
        item.mediaData = info.albumName;
        return item;
    }
}
