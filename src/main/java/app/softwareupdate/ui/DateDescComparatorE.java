/*
 * Descending order of AppInfo items by installTime text, used by DateSortClickListener for its
 * descending date sort.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class DateDescComparatorE implements Comparator{

    public DateDescComparatorE(DateSortClickListener listener) {
    }

    public int compare(Object o1, Object o2){

        AppInfo s1 = (AppInfo) o1;
        AppInfo s2 = (AppInfo) o2;

        return String.valueOf(s2.installTime).compareTo(String.valueOf(s1.installTime));

    }
}
