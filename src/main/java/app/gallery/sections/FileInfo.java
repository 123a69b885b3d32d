/*
 * Pairs a file with a position and a depth value.
 */
package app.gallery.sections;

import java.io.File;

public class FileInfo {
    public File file;
    public int position;
    public int depth;
    public int getDepth() {
        return depth;
    }
}
