package app.status.core.helper;

import android.os.Environment;

import app.common.util.media.MediaUtils;
import app.status.core.listener.HelperFinishedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists WhatsApp's status folder, newest first. A HelperFinishedListener gets every status file
 * (null when the folder can't be read); a LoaderListener gets the images only.
 */
public class StatusLoader {

    /** Told the status images and their paths, or onFailed with an empty list. */
    public interface LoaderListener {
        void onLoaded(ArrayList<File> images, String[] paths);

        void onFailed(ArrayList<File> images);
    }

    private HelperFinishedListener helperListener;
    private LoaderListener loaderListener;

    public StatusLoader(HelperFinishedListener listener) {
        this.helperListener = listener;
    }

    public StatusLoader(LoaderListener listener) {
        this.loaderListener = listener;
    }

    /** WhatsApp's status folder: the older place on the storage root, else the one under Android/media. */
    public static File statusFolder() {
        File root = Environment.getExternalStorageDirectory();
        File legacy = new File(root, "WhatsApp/Media/.Statuses");
        File scoped = new File(root, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        return !legacy.isDirectory() && scoped.isDirectory() ? scoped : legacy;
    }

    /** The app's save folder ("WhatsApp story " keeps its trailing space). */
    public static File savedFolder() {
        return new File(Environment.getExternalStorageDirectory(), "SHAREnow/WhatsApp story ");
    }

    /** Visible files of a folder, newest first; null when it can't be listed. */
    public static ArrayList<File> listMedia(File folder) {
        File[] found = folder.listFiles();
        if (found == null) return null;
        ArrayList<File> files = new ArrayList<>();
        for (File file : found) {
            if (file.isFile() && !file.getName().startsWith(".")) files.add(file);
        }
        Collections.sort(files, (a, b) -> a.lastModified() != b.lastModified()
                ? Long.compare(b.lastModified(), a.lastModified()) : a.getName().compareTo(b.getName()));
        return files;
    }

    public static boolean isImage(File file) {
        return MediaUtils.hasExtension(file, ".jpg") || MediaUtils.hasExtension(file, ".jpeg")
                || MediaUtils.hasExtension(file, ".png");
    }

    /** Reads the folder and reports to the listener, on the calling thread. */
    public void load() {
        ArrayList<File> files = listMedia(statusFolder());
        if (helperListener != null) {
            helperListener.onHelperFinished(files);
            return;
        }
        ArrayList<File> images = new ArrayList<>();
        if (files == null) {
            loaderListener.onFailed(images);
            return;
        }
        for (File file : files) {
            if (isImage(file)) images.add(file);
        }
        String[] paths = new String[images.size()];
        for (int i = 0; i < paths.length; i++) paths[i] = images.get(i).getAbsolutePath();
        loaderListener.onLoaded(images, paths);
    }
}
