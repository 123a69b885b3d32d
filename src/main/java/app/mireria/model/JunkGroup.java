package app.mireria.model;

import java.util.ArrayList;

/**
 * A titled group of junk files with their count and total size.
 */
public class JunkGroup {
    public final String name;
    public final ArrayList<JunkFile> children = new ArrayList<>();
    public int childCount;
    public long size;

    public JunkGroup(String name) {
        this.name = name;
    }
}
