package app.file.list;

import android.os.Environment;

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
}
