/*
 * Classifies files by MIME type and extension, turns sizes and timestamps into display text, picks
 * category icons and opens files. getMediaType yields one of the FILE_TYPE codes, which
 * getCategoryIcon turns into a drawable id. openFile routes by getFileMimeType to the in-app image
 * or video screen, and otherwise to openWithMimeType, which hands the file to any viewer app. All
 * methods are static and keep no state between calls.
 */
package app.share.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.evdadex.share.activity.ImagePriview;
import com.evdadex.share.activity.VideoPlayer;

import app.resources.DrawableRes;

import java.io.File;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Locale;

// 文件操作助手类
public class FileUtils {


    // 文件夹类型
    private static final int TYPE_DIR = 15;

    /**
     * Fixed int codes returned by getMediaType and read by getCategoryIcon; any code that is
     * stored or sent elsewhere must keep its number.
     */
    public static final int FILE_TYPE_PICTURE = 1;
    public static final int FILE_TYPE_VIDEO = 2;
    public static final int FILE_TYPE_AUDIO = 3;
    public static final int FILE_TYPE_APK = 4;
    public static final int FILE_TYPE_DOCUMENT_PDF = 5;
    public static final int FILE_TYPE_DOCUMENT_TXT = 6;
    public static final int FILE_TYPE_DOCUMENT_CSV = 7;
    public static final int FILE_TYPE_DOCUMENT_XML = 8;
    public static final int FILE_TYPE_ARCHIVE_ZIP = 9;
    public static final int FILE_TYPE_ARCHIVE_RAR = 10;
    public static final int FILE_TYPE_DOCUMENT_DOC = 11;
    public static final int FILE_TYPE_DOCUMENT_PPT = 12;
    public static final int FILE_TYPE_DOCUMENT_XLS = 13;

    public static final int FILE_TYPE_FILE = 14;

    public static final int FILE_TYPE_DIR = 15;

    public static final int FILE_TYPE_CONTACT = 16;

    public static String getFileMimeType(File file) {
        String extension = "";
        String fileName = file.getName();
        if (fileName.contains(".")) {
            extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        }

        System.out.println("FileUtils.getFileMimeType " + extension);


        // 利用系统的文件 MIME 类型匹配
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // 如果没有匹配到
        if (mimeType == null) {
            // Reached only when the platform map lacks the extension; mapping mkv to video/mp4
            // lets openFile route it to the in-app video player.
            if (extension.equals("mkv")) {
                mimeType = "video/mp4";
            } else {
                mimeType = "*/*";
            }
        }
        return mimeType;
    }

    /**
     * Checks in a fixed order: directory, then the guessed MIME prefix image, video or audio, then
     * exact lowercase extension matches, else FILE_TYPE_FILE. Example: "report.PDF" gives
     * extension "PDF", which matches no case below, so unless the MIME guess matches it becomes
     * FILE_TYPE_FILE.
     */
    public static int getMediaType(File file) {

        if (file.isDirectory()) {
            // TYPE_DIR equals FILE_TYPE_DIR, so getCategoryIcon shows the folder icon for it.
            return TYPE_DIR;
        }

        // Cut from the whole path: with no dot, lastIndexOf gives -1 and the full path becomes the
        // extension, matching nothing; a dot only in a folder, as in "/x.y/file", yields "y/file".
        String extension =
                file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(".") + 1);
        String mime = null;
        // A failed guess is logged and leaves mime null, so classification continues on the
        // extension alone.
        try {
            // 获取文件的mime类型
            mime = URLConnection.guessContentTypeFromName(file.getAbsolutePath());
        } catch (Exception e) {
            Log.d("FileUtils", "Hello FileUtils.getMediaType " + file.getAbsolutePath());

            e.printStackTrace();
        }
        // indexOf(...) == 0 is a prefix test, so "image/png" counts as a picture.
        if (mime != null && mime.indexOf("image") == 0) {
            return (FILE_TYPE_PICTURE);

        } else if (mime != null && mime.indexOf("video") == 0) {
            return (FILE_TYPE_VIDEO);
        } else if (mime != null && mime.indexOf("audio") == 0) {
            return (FILE_TYPE_AUDIO);
        } else if (extension.equals("pdf")) {
            return (FILE_TYPE_DOCUMENT_PDF);
        } else if (extension.equals("apk")) {
            return (FILE_TYPE_APK);
        } else if (extension.equals("xls")) {
            return (FILE_TYPE_DOCUMENT_XLS);
        } else if (extension.equals("doc") || extension.equals("docx")) {
            return (FILE_TYPE_DOCUMENT_DOC);
        } else if (extension.equals("ppt") || extension.equals("pptx")) {
            return (FILE_TYPE_DOCUMENT_PPT);
        } else if (extension.equals("txt")) {
            return (FILE_TYPE_DOCUMENT_TXT);
        }
        // XML
        else if (extension.equals("xml")) {
            return (FILE_TYPE_DOCUMENT_XML);
        } else if (extension.equals("csv")) {
            return (FILE_TYPE_DOCUMENT_CSV);
        } else if (extension.equals("zip")) {
            return (FILE_TYPE_ARCHIVE_ZIP);
        } else if (extension.equals("rar")) {
            return (FILE_TYPE_ARCHIVE_RAR);
        }
        // MKV视频
        else if (extension.equals("mkv")) {
            return FILE_TYPE_VIDEO;
        }
        // Vcard
        else if (extension.equals("vcf")) {
            return FILE_TYPE_CONTACT;
        } else {
            return (FILE_TYPE_FILE);
        }
    }

    static {
        new HiddenFileFilter();
    }


    /**
     * Images go to ImagePriview with the path under "fileuri", videos to VideoPlayer with path,
     * modification time and gallery flag, other types to openWithMimeType. A null context does
     * nothing, a missing file shows a toast, and any exception while starting an activity is
     * printed and swallowed.
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        if (context == null) {
            return;
        }
        if (!file.exists()) {
            Toast.makeText(context, "File not exist", Toast.LENGTH_SHORT).show();
            return;
        } else {
            try {
                String mimeType = getFileMimeType(file);

                if (mimeType.startsWith("image")) {
                    Intent intent = new Intent(context, ImagePriview.class);
                    //fileuri
                    intent.putExtra("fileuri", file.getPath());
                    context.startActivity(intent);

                } else if (mimeType.startsWith("video")) {
                    context.startActivity(new Intent(context, VideoPlayer.class).putExtra("boolean_videogallery", true)
                            .putExtra("timedate", file.lastModified()).putExtra("video", file.getAbsolutePath()));
                } else {
                    // Null makes openWithMimeType compute the MIME type again from the same file.
                    openWithMimeType(context, file.getAbsolutePath(), null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Appends the same fixed folder name to primary external storage, then to the
     * SECONDARY_STORAGE and EXTERNAL_STORAGE environment paths in turn while the current candidate
     * does not exist. The last candidate is returned even when no folder exists, so callers must
     * check existence themselves.
     */
    public static String getWhatsAppDirectory() {
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "WhatsApp";
        File file = new File(dirPath);
        if (!file.exists()) {
            String secondDir = System.getenv("SECONDARY_STORAGE");
            if (secondDir != null) {
                dirPath = secondDir + File.separator + "WhatsApp";
            }
        }
        if (dirPath != null && !new File(dirPath).exists()) {
            String secondDir = System.getenv("EXTERNAL_STORAGE");
            if (secondDir != null) {
                dirPath = secondDir + File.separator + "WhatsApp";
            }
        }

        return dirPath;
    }

    public static String getFileSizeText(File mFile) {
        long size = mFile.length();
        return formatFileSize(size);
    }

    /**
     * 1024-based units, two decimals, English formatting: 1023 gives "1023 Bytes", 1536 gives
     * "1.50 Kb", 1572864 gives "1.50 MB". Negative values fall into the Bytes branch.
     */
    public static String formatFileSize(long size) {
        if (size < 1024L) return String.format(Locale.ENGLISH, "%d Bytes", size);
        if (size < 1048576L) return String.format(Locale.ENGLISH, "%.2f Kb", size / 1024f);
        if (size < 1073741824) return String.format(Locale.ENGLISH, "%.2f MB", size / (1024 * 1024f));
        return String.format(Locale.ENGLISH, "%.2f GB", size / (1024 * 1024 * 1024f));
    }

    /**
     * CSV, XML, contact and unknown codes take the app icon through default, so the -1 start value
     * is never returned.
     */
    public static int getCategoryIcon(int fileType) {
        int fileIcon = -1;
        switch (fileType) {
            case FileUtils.FILE_TYPE_APK:
                fileIcon = DrawableRes.fmanager_ic_cat_app;
                break;
            case FileUtils.FILE_TYPE_AUDIO:
                fileIcon = DrawableRes.fmanager_ic_cat_music_new;
                break;
            case FileUtils.FILE_TYPE_ARCHIVE_RAR:
                fileIcon = DrawableRes.fmanager_ic_cat_rar;
                break;
            case FileUtils.FILE_TYPE_FILE:
                fileIcon = DrawableRes.fmanager_ep_ic_file;
                break;
            case FileUtils.FILE_TYPE_DOCUMENT_DOC:
                fileIcon = DrawableRes.fmanager_ic_cat_doc;
                break;
            case FileUtils.FILE_TYPE_DOCUMENT_PDF:
                fileIcon = DrawableRes.fmanager_ic_cat_pdf;
                break;
            case FileUtils.FILE_TYPE_DOCUMENT_PPT:
                fileIcon = DrawableRes.fmanager_ic_cat_ppt;
                break;
            case FileUtils.FILE_TYPE_DOCUMENT_TXT:
                fileIcon = DrawableRes.fmanager_ic_cat_txt;
                break;
            case FileUtils.FILE_TYPE_DOCUMENT_XLS:
                fileIcon = DrawableRes.fmanager_ic_cat_xls;
                break;
            case FileUtils.FILE_TYPE_ARCHIVE_ZIP:
                fileIcon = DrawableRes.fmanager_ic_cat_compress;
                break;
            case FileUtils.FILE_TYPE_VIDEO:
                fileIcon = DrawableRes.fmanager_ic_cat_video;
                break;
            case FILE_TYPE_PICTURE:
                fileIcon = DrawableRes.fmanager_ic_cat_image;
                break;
            case FILE_TYPE_DIR:
                fileIcon = DrawableRes.fmanager_ic_cat_folder;
                break;

            default:
                fileIcon = DrawableRes.fmanager_ic_cat_app;
                break;
        }
        return fileIcon;
    }

    /**
     * Formats epoch milliseconds as dd-MM-yyyy in the device's default time zone.
     */
    public static String formatDate(long dateMilis) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(dateMilis);
        return DateFormat.format("dd-MM-yyyy", calendar).toString();
    }

    public static void openWithMimeType(Context context, String path, String mimetype) {
        Intent promptOpen;
        File file = new File(path);
        Log.d("FileUtils", "Test openFilemimetype.." + mimetype);

        if (mimetype == null)
            mimetype = getFileMimeType(file);
        try {
            promptOpen = new Intent(Intent.ACTION_VIEW);
            promptOpen.setDataAndType(Uri.fromFile(file), mimetype);
            context.startActivity(promptOpen);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "Oops! No Applications found to open this", Toast.LENGTH_SHORT).show();
        }
    }
}
