/*
 * Largest sizeBytes first through a swapped Long comparison; used for the descending
 * "_key_notification" size sort.
 */
package app.softwareupdate.ui;

import java.util.Comparator;

public class SizeDescSecondComparator implements Comparator{

    public SizeDescSecondComparator(DownloadSortClickListener listener) {
    }

    public int compare(Object o1, Object o2){

        AppInfo s1 = (AppInfo) o1;
        AppInfo s2 = (AppInfo) o2;

        return Long.valueOf(s2.sizeBytes).compareTo(s1.sizeBytes);

    }
}
