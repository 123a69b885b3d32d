/*
 * Sorts AppInfo items descending by installTime, compared as String.valueOf text with the operands
 * swapped.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class DateDescComparatorD implements Comparator{

    public DateDescComparatorD(DateSortClickListener2 listener) {
    }

    public int compare(Object o1, Object o2){

        AppInfo s1 = (AppInfo) o1;
        AppInfo s2 = (AppInfo) o2;

        return String.valueOf(s2.installTime).compareTo(String.valueOf(s1.installTime));

    }
}
