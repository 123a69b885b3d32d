/*
 * Accepts only files that File.isHidden does not report as hidden.
 */
package app.share.util;

import java.io.File;
import java.io.FileFilter;

public final class HiddenFileFilter implements FileFilter {

    @Override
    public boolean accept(final File f) {
        return !f.isHidden();
    }
}
