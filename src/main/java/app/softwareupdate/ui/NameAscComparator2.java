/*
 * Orders AppInfo entries by application name, case-insensitively, from A to Z. NameSortListener
 * applies it when the ascending flag is set.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class NameAscComparator2 implements Comparator {

    /**
     * Constructor
     */
    public NameAscComparator2(NameSortListener nameSortListener) {
    }

    @Override
    public int compare(Object a, Object b) {

        String s1 = ((AppInfo) a).appName.toString();
        String s2 = ((AppInfo) b).appName.toString();

        return s1.compareToIgnoreCase(s2);

    }
}
