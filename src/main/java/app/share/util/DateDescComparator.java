package app.share.util;

import java.util.Comparator;
import java.util.Date;

/**
 * date desc  order
 */
public class DateDescComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // Newer dates sort first; equal dates return 0.
        if (((Date) o1).after((Date) o2)) {
            return -1;
        } else if (((Date) o1).before((Date) o2)) {
            return 1;
        } else {
            return 0;
        }
    }

}
