/*
 * Accepts names containing the owning FileScanner's current query, ignoring case; with no query
 * set it accepts nothing.
 */
package app.search.scan;

import java.io.File;
import java.io.FilenameFilter;

public class NameFilter implements FilenameFilter {

    public final FileScanner scanner;

    public NameFilter(FileScanner fileScanner) {
        scanner = fileScanner;
    }

    @Override
    public boolean accept(File dir, String filename) {
        if (scanner.query == null)
            return false;

        // The query is reread per call, so later changes apply immediately.
        if (filename.toLowerCase().contains(scanner.query.toLowerCase())) {
            return true;
        }

        return false;
    }
}
