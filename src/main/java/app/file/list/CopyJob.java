package app.file.list;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Files copied or cut in the file explorer, waiting to be pasted into a folder.
 */
public class CopyJob {

    /** Each file, with true when it is moved (cut) rather than copied. */
    public final Map<File, Boolean> sources = new LinkedHashMap<>();

    public CopyJob(Collection<File> files, boolean move) {
        for (File file : files) {
            sources.put(file, move);
        }
    }

    public List<File> getFiles() {
        return new ArrayList<>(sources.keySet());
    }

    /**
     * Pastes every file (folders with their content) into the destination. A name that is already
     * there, or a folder pasted into itself, stops the job with an IOException.
     */
    public void copyTo(File destination, ProgressListener listener) throws IOException {
        for (Map.Entry<File, Boolean> entry : sources.entrySet()) {
            File source = entry.getKey();
            File target = new File(destination, source.getName());
            if (target.exists()) {
                throw new IOException(target.getName() + " already exists in " + destination.getName());
            }
            if ((destination.getCanonicalPath() + File.separator).startsWith(source.getCanonicalPath() + File.separator)) {
                throw new IOException("Cannot paste " + source.getName() + " into itself");
            }
            copy(source, target, listener);
            if (entry.getValue()) {
                delete(source);
            }
        }
    }

    private static void copy(File source, File target, ProgressListener listener) throws IOException {
        if (source.isDirectory()) {
            if (!target.mkdirs()) {
                throw new IOException("Could not create " + target);
            }
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(target, child.getName()), listener);
                }
            }
        } else {
            org.apache.commons.io.FileUtils.copyFile(source, target);
            listener.onFileCopied(source);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
