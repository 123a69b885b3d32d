/*
 * Orders File objects newest first by last-modified time; equal times compare as 0, and non-File
 * arguments fail the cast.
 */
package app.gallery.sections;

import java.io.File;
import java.util.Comparator;

public final class ModifiedTimeComparator implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        File fileA = (File) a;
        File fileB = (File) b;
        return fileA.lastModified() > fileB.lastModified() ? -1 : (fileA.lastModified() < fileB.lastModified() ? 1 : 0);
    }
}
