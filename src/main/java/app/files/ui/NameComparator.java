/*
 * Orders items by title with String.compareTo, so the order is case-sensitive; the fragment
 * argument is ignored.
 */
package app.files.ui;

import app.media.MediaInfo;

import java.util.Comparator;

public class NameComparator implements Comparator<MediaInfo> {

    public NameComparator(DocsFragment docsFragment) {
    }

    @Override
    public int compare(MediaInfo lhs, MediaInfo rhs) {
        return lhs.title.compareTo(rhs.title);
    }
}
