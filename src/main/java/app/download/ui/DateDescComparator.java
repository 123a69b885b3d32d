/*
 * Sorts DownloadItem objects newest first. Swapping the arguments reverses Long.compare, so dates
 * 9 and 5 order 9 first.
 */
package app.download.ui;

import app.download.media.DownloadItem;

import java.util.Comparator;

public class DateDescComparator implements Comparator {


    public DateDescComparator(ProgressFragment.LoadDownloadsTask loadDownloadsTask) {
    }

    @Override
    public int compare(Object o, Object t1) {
        return Long.compare(((DownloadItem)t1).date, ((DownloadItem) o).date);
    }
}
