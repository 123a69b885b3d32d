package app.gallery.sections;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import java.io.File;
import java.io.FileFilter;
import java.util.Collection;
import java.util.Comparator;

import app.util.DeviceInfo;

/**
 * File helpers of the pickers and the file explorer: size and date text, type icons, opening,
 * renaming, deleting and sorting files, and the network check that gates the banners.
 */
public class FileUtils {

    /** Name of the app's folder on external storage. */
    public static String folders = "SHAREnow";

    /** Leaves hidden files out of a listing. */
    public static final FileFilter FILE_FILTER = new VisibleFileFilter();
    public static final FileFilter hiddenFilesFilter = FILE_FILTER;

    /** Told when a delete has finished. */
    public interface PathCallback {
    }

    /** Newest first. */
    public static class SortByDate implements Comparator<File> {
        private final ModifiedTimeComparator comparator = new ModifiedTimeComparator();

        @Override
        public int compare(File a, File b) {
            return comparator.compare(a, b);
        }
    }

    /** Folders first, then by name ignoring case. */
    public static class SortByName implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            if (a.isDirectory() != b.isDirectory()) {
                return a.isDirectory() ? -1 : 1;
            }
            return a.getName().compareToIgnoreCase(b.getName());
        }
    }

    /** Folders first, by name; then files, largest first. */
    public static class SortBySize implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            if (a.isDirectory() != b.isDirectory()) {
                return a.isDirectory() ? -1 : 1;
            }
            if (a.isDirectory()) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
            return Long.compare(b.length(), a.length());
        }
    }

    public static String formatDate(long millis) {
        return app.share.util.FileUtils.formatDate(millis);
    }

    public static String formatSize(long size) {
        return app.share.util.FileUtils.formatFileSize(size);
    }

    public static String formatSize(File file) {
        return formatSize(file.length());
    }

    public static String getFileSize(File file) {
        return formatSize(file);
    }

    /** One of the app.share.util.FileUtils FILE_TYPE_* codes. */
    public static int getFileType(File file) {
        return app.share.util.FileUtils.getMediaType(file);
    }

    public static String getMimeType(File file) {
        return app.share.util.FileUtils.getFileMimeType(file);
    }

    /** Icon for a media type code (1 image, 2 video, 3 audio, 4 app, ...). */
    public static int getIconResId(int mediaType) {
        return app.share.util.FileUtils.getCategoryIcon(mediaType);
    }

    public static int getDefaultIcon(int mediaType) {
        return getIconResId(mediaType);
    }

    public static int getFallbackIcon(int mediaType) {
        return getIconResId(mediaType);
    }

    public static int getPlaceholder(int mediaType) {
        return getIconResId(mediaType);
    }

    public static int getFileIconRes(int mediaType) {
        return getIconResId(mediaType);
    }

    /**
     * Images and videos open in the app's viewers; anything else goes to an outside app for the
     * mime type (derived from the file when null).
     */
    public static void openFile(Context context, String path, String mimeType) {
        if (mimeType == null || mimeType.startsWith("image") || mimeType.startsWith("video")) {
            app.share.util.FileUtils.openFile(context, path);
        } else {
            app.share.util.FileUtils.openWithMimeType(context, path, mimeType);
        }
    }

    /** True when a folder is mostly images or videos, so it is shown with thumbnails. */
    public static boolean isMediaDirectory(File dir) {
        File[] files = dir == null ? null : dir.listFiles(FILE_FILTER);
        if (files == null || files.length == 0) {
            return false;
        }
        int media = 0;
        for (File file : files) {
            int type = getFileType(file);
            if (type == app.share.util.FileUtils.FILE_TYPE_PICTURE || type == app.share.util.FileUtils.FILE_TYPE_VIDEO) {
                media++;
            }
        }
        return media * 2 > files.length;
    }

    public static boolean isGridFolder(File dir) {
        return isMediaDirectory(dir);
    }

    /** Files under the given roots, counting every file inside folders. */
    public static int countFiles(Collection<File> files) {
        int count = 0;
        for (File file : files) {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null) {
                    count += countFiles(java.util.Arrays.asList(children));
                }
            } else {
                count++;
            }
        }
        return count;
    }

    /** Renames a file and tells the media scanner about both paths. */
    public static boolean renameFile(Context context, File from, File to) {
        if (to.exists() || !from.renameTo(to)) {
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{from.getAbsolutePath(), to.getAbsolutePath()}, null, new ScanCompletedListener());
        return true;
    }

    /** Deletes the files (folders with their content) and reports how many went. */
    public static int deleteFiles(Context context, Collection<File> files, PathCallback callback) {
        int deleted = 0;
        for (File file : files) {
            if (deleteRecursive(file)) {
                deleted++;
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new ScanCompletedListener());
            }
        }
        Toast.makeText(context, deleted + " deleted", Toast.LENGTH_SHORT).show();
        return deleted;
    }

    private static boolean deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }

    /** True when a network connection is up; banners are only shown then. */
    public static boolean isNetworkConnected(Context context) {
        return DeviceInfo.isOnline(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isAdsEnabled(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean canShowBanner(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean shouldShowAds(Context context) {
        return isNetworkConnected(context);
    }

}
