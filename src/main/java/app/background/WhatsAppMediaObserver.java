/*
 * Watches a folder for file events. For files that arrive, are written or are created, it queues a
 * completion check through MediaListenerService.scheduleTimer, using a path rebuilt under a fixed
 * documents folder on external storage. Deletions are only logged. Files ending in .apk are
 * scheduled a second time for the same event.
 */
package app.background;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.FileObserver;

import com.telnevia.service.MediaListenerService;

import app.storage.MediaStorage;

import java.io.File;

public class WhatsAppMediaObserver extends FileObserver {
    public final MediaListenerService listenerService;

    public WhatsAppMediaObserver(MediaListenerService listenerService, String path, int mask) {
        super(path, mask);
        this.listenerService = listenerService;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onEvent(int i, String s) {

        String name = s;
        String path = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Documents/" + name;

        if (i == FileObserver.DELETE) {
            System.out.println("MediaListenerService.onEvent delete file");
        }

        if (i == FileObserver.MOVED_TO || i == FileObserver.CLOSE_WRITE || i == FileObserver.MODIFY || i == FileObserver.CREATE) {

            MediaListenerService.scheduleTimer(listenerService,listenerService,name,path);

            // a file without an extension has no dot to cut at
            int dotIndex = path.lastIndexOf(".");
            // A path ending in setup.apk yields .apk, taken from the last dot to the end of the
            // path.
            String ext = dotIndex >= 0 ? path.substring(dotIndex) : "";
            System.out.println("MediaListenerService.onEvent extension" + ext);
            File drr = new File(MediaStorage.documentsFolder + name);
            File destination = new File(MediaStorage.destinationFolder + name);

            // The comparison is case-sensitive, so a file named SETUP.APK does not get the extra
            // scheduling.
            if (ext.equals(".apk")) {
                System.out.println("MediaListenerService.onEvent apk file");
                MediaListenerService.scheduleTimer(listenerService,listenerService,name,path);
            }
        }
    }
}
