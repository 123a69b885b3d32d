package app.mireria.scan;

import app.mireria.model.JunkFile;

import com.drasator.sharenow.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Walks every folder under root (run it off the main thread) and reports the junk files: APK
 * installers, log files, temporary files and whatever lies in ".thumbnails" folders.
 */
public class JunkScanner implements Runnable {

    private final File root;
    private final JunkScanListener listener;
    private final ArrayList<JunkFile> found = new ArrayList<>();

    public JunkScanner(File root, JunkScanListener listener) {
        this.root = root;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onBegin();
        scan(root);
        listener.onComplete(found);
    }

    private void scan(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                scan(child);
                continue;
            }
            int kind = kindOf(child);
            if (kind != 0) {
                JunkFile junk = new JunkFile(child.getName(), child.getAbsolutePath(), child.length(), kind);
                found.add(junk);
                listener.onProgress(junk);
            }
        }
    }

    /**
     * The string resource of the file's junk kind, 0 for a file that is no junk.
     */
    public static int kindOf(File file) {
        String name = file.getName().toLowerCase();
        if (".thumbnails".equals(file.getParentFile().getName())) {
            return R.string.junk_kind_thumbnail;
        } else if (name.endsWith(".apk")) {
            return R.string.junk_kind_apk;
        } else if (name.endsWith(".log")) {
            return R.string.junk_kind_log;
        } else if (name.endsWith(".tmp") || name.endsWith(".temp")) {
            return R.string.junk_kind_temp;
        }
        return 0;
    }
}
