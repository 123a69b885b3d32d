/*
 * Sorts download items newest first by comparing their date fields in reverse order; if either
 * item is null, the pair counts as equal.
 */
package app.background;

import app.download.media.DownloadItem;

import com.telnevia.service.ClipBoardService;

import java.util.Comparator;

/**
 * تەماشاکەرێکی بەراوردکار بۆ چوارینکردنی داگرتنەکان بەپێی ڕێکەوت; بەپێچەوانەی ڕێکەوتی پێشوو بۆ داگرتنەکان
 */
public class DateDescComparator implements Comparator {

    public DateDescComparator(ClipBoardService service) {
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        DownloadItem item1 = (DownloadItem) obj1;
        DownloadItem item2 = (DownloadItem) obj2;
        if (item1 != null && item2 != null) {
            // Swapped arguments: dates 200 and 100 give a negative result, so the 200 item sorts
            // first.
            return Long.compare(item2.date, item1.date);
        } else {
            return 0;
        }
    }
}
