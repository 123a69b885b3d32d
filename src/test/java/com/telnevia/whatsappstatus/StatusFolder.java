package com.telnevia.whatsappstatus;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Lays files in WhatsApp's status folder on the emulated storage, as WhatsApp does. */
public final class StatusFolder {

    public static File dir() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    public static File saved() {
        return new File(Environment.getExternalStorageDirectory(), "SHAREnow/WhatsApp story ");
    }

    /** Lets the shadow media player accept the video at this path, as the real one plays it. */
    public static void playable(String path) {
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(
                        org.robolectric.RuntimeEnvironment.getApplication(), android.net.Uri.parse(path)),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Writes a file whose last-modified time is the given minute, so newest-first order is known. */
    public static File put(String name, int minute) throws IOException {
        File file = new File(dir(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("status " + name).getBytes());
        }
        file.setLastModified(1_700_000_000_000L + minute * 60_000L);
        return file;
    }

    /** Two images, a video and WhatsApp's hidden .nomedia: newest first b.jpg, c.mp4, a.jpg. */
    public static void fill() throws IOException {
        put("a.jpg", 1);
        put("c.mp4", 2);
        put("b.jpg", 3);
        put(".nomedia", 4);
    }
}
