/*
 * Sorts AppInfo items descending by the String.valueOf text of installTime, putting s2 before s1
 * in the comparison.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class DateDescComparatorB implements Comparator{

    public DateDescComparatorB(DateSortClickListener2 listener) {
    }

    public int compare(Object o1, Object o2){

        AppInfo s1 = (AppInfo) o1;
        AppInfo s2 = (AppInfo) o2;

        return String.valueOf(s2.installTime).compareTo(String.valueOf(s1.installTime));

    }
}
