/*
 * Implements FileUtils.PathCallback while holding the FileDeleteConfirmListener it was built with.
 * It declares no methods of its own.
 */
package app.download.ui;

import app.gallery.sections.FileUtils;

public class PathSelectionListener implements FileUtils.PathCallback {

    public final FileDeleteConfirmListener confirmListener;

    public PathSelectionListener(FileDeleteConfirmListener fileDeleteConfirmListener) {
        this.confirmListener = fileDeleteConfirmListener;
    }
}
