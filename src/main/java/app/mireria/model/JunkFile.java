package app.mireria.model;

/**
 * A junk file found by the scan. kind is the string resource naming its kind; checked marks it
 * for deleting.
 */
public class JunkFile {
    public final String name;
    public final String path;
    public final long size;
    public final int kind;
    public boolean checked = true;

    public JunkFile(String name, String path, long size, int kind) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.kind = kind;
    }
}
