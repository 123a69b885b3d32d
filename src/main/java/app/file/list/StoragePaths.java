package app.file.list;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import app.share.util.FileUtils;

import java.io.File;

/**
 * Paths and file facts for the file lists.
 */
public final class StoragePaths {

    private StoragePaths() {
    }

    /** WhatsApp's folder on external storage. */
    public static String getWhatsAppPath() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp").getAbsolutePath();
    }

    /** Number of entries in a folder; 0 when it cannot be read. */
    public static int countChildren(File dir) {
        String[] names = dir.list();
        return names == null ? 0 : names.length;
    }

    /** Icon of the file's type (the folder icon for folders). */
    public static int getIconResId(File file) {
        return FileUtils.getCategoryIcon(FileUtils.getMediaType(file));
    }

    /** The file's size as text, e.g. "1.50 Kb". */
    public static String getSizeText(File file) {
        return FileUtils.getFileSizeText(file);
    }

    /** A quarter-size decode of an image file, or null when it is not an image. */
    public static Bitmap loadBitmap(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
