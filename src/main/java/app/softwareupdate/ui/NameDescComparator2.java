/*
 * Orders AppInfo entries by application name, case-insensitively, from Z to A, by swapping the
 * arguments to compareToIgnoreCase.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class NameDescComparator2 implements Comparator {

    /**
     * Constructor
     */
    public NameDescComparator2(NameSortListener nameSortListener) {
    }

    @Override
    public int compare(Object a, Object b) {
        String s1 = ((AppInfo) a).appName.toString();
        String s2 = ((AppInfo) b).appName.toString();

        return s2.compareToIgnoreCase(s1);


    }

}
