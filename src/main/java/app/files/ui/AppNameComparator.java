/*
 * Orders BackupItem objects by appName with String.compareTo, so the order is lexicographic and
 * case-sensitive; the AppsFragment argument is ignored.
 */
package app.files.ui;

import java.util.Comparator;

import app.media.backup.BackupItem;

public class AppNameComparator implements Comparator {
    public AppNameComparator(AppsFragment appsFragment) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return ((BackupItem) obj).appName.compareTo(((BackupItem) obj2).appName);
    }
}
