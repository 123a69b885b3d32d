/*
 * Accepts only files that File.isHidden reports as not hidden.
 */
package app.gallery.sections;

import java.io.File;
import java.io.FileFilter;

public final class VisibleFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return !file.isHidden();
    }
}
