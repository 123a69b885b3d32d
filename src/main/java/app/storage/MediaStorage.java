/*
 * Lists a folder's files as MediaData records, newest first, and keeps either every kind or one
 * FileType. typeOf picks the kind by matching the lower-cased extension against fixed lists. Each
 * public getter calls the same private list method and differs only in the kind passed. The folder
 * paths are static strings built from the external storage root when the class loads. A missing or
 * unreadable folder gives an empty list, never null.
 */
package app.storage;

import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.telnevia.whatsappstatus.helper.MediaData;

import app.filetype.FileType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The downloader's folders and the files in them, by kind. Lists are newest first.
 */
public class MediaStorage {

    /** Where downloaded media are saved (and listed by the download manager). */
    public static String mediaFolder = Environment.getExternalStorageDirectory() + "/Video Downloader/";

    /** Where files the folder watchers find are collected: the download folder. */
    public static String destinationFolder = mediaFolder;

    /** The WhatsApp documents folder the watcher observes. */
    public static String documentsFolder = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Documents/";

    /**
     * The lists hold lower-case names only; extension() lower-cases with Locale.US, so "PHOTO.JPG"
     * matches "jpg".
     */
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "webp", "gif", "bmp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "avi", "mpg", "mpeg", "webm", "mov");
    private static final List<String> VOICE = Arrays.asList("mp3", "wav", "m4a", "aac", "ogg", "amr", "opus");
    private static final List<String> DOCS = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "csv", "zip", "rar");

    public static List<MediaData> getAllFiles(String folder) {
        // A null kind disables kind filtering, so files with an unknown extension are included
        // with type -1.
        return list(folder, null);
    }

    public static List<MediaData> getImageFiles(String folder) {
        return list(folder, FileType.TYPE_IMAGE);
    }

    public static List<MediaData> getVideoFiles(String folder) {
        return list(folder, FileType.TYPE_VIDEO);
    }

    public static List<MediaData> getVoiceFiles(String folder) {
        return list(folder, FileType.TYPE_VOICE);
    }

    public static List<MediaData> getApkFiles(String folder) {
        return list(folder, FileType.TYPE_APK);
    }

    public static List<MediaData> getDocFiles(String folder) {
        return list(folder, FileType.TYPE_DOCS);
    }

    /** The kind of a file by its extension; null when it is none of them. */
    public static FileType typeOf(File file) {
        String ext = extension(file);
        if (IMAGES.contains(ext)) {
            return FileType.TYPE_IMAGE;
        } else if (VIDEOS.contains(ext)) {
            return FileType.TYPE_VIDEO;
        } else if (VOICE.contains(ext)) {
            return FileType.TYPE_VOICE;
        } else if (ext.equals("apk") || ext.equals("xapk")) {
            return FileType.TYPE_APK;
        } else if (DOCS.contains(ext)) {
            return FileType.TYPE_DOCS;
        }
        return null;
    }

    private static String extension(File file) {
        String name = file.getName();
        // With no dot, lastIndexOf gives -1, so the whole name becomes the extension: "README"
        // gives "readme", which matches no list. "a.tar.gz" gives "gz".
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
    }

    /** Visible files of the folder (not sub-folders, not unfinished downloads) of the kind, or all. */
    private static List<MediaData> list(String folder, FileType type) {
        List<MediaData> result = new ArrayList<>();
        // listFiles gives null when the path is missing, is not a directory, or can't be read.
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return result;
        }
        // Sorts by lastModified, largest first. The sort is stable, so files with equal times keep
        // the order listFiles returned.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            // The kind is worked out once and used for both the filter and the stored type; a
            // directory named "x.mp4" is typed as video but skipped by the next check.
            FileType fileType = typeOf(file);
            // The ".temp" test is case-sensitive. When a kind is requested, files with an unknown
            // kind (null) never match it.
            if (file.isDirectory() || file.isHidden() || file.getName().endsWith(".temp")
                    || (type != null && fileType != type)) {
                continue;
            }
            MediaData data = new MediaData();
            data.Name = file.getName();
            data.path = file.getAbsolutePath();
            // Stores the FileType ordinal, so reordering the enum constants changes the numbers
            // recorded here.
            data.type = fileType == null ? -1 : fileType.ordinal();
            // The date is lastModified in milliseconds, written as a decimal string.
            data.date = String.valueOf(file.lastModified());
            // MimeTypeMap returns null for an extension it doesn't know, so mimeType can be null.
            data.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(file));
            result.add(data);
        }
        return result;
    }
}
