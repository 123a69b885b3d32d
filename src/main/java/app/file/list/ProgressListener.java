package app.file.list;

import java.io.File;

/**
 * Told by a CopyJob after each file it has pasted.
 */
public interface ProgressListener {

    void onFileCopied(File file);
}
