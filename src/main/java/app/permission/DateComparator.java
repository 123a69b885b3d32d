/*
 * Orders DeviceInfo items by the value DateFormats parses from each avatarUrl, in reverse natural
 * order. If A's parsed date is earlier than B's, compare(A, B) is positive and B comes first, so
 * DeviceInfoLoadTask gets the newest first.
 */
package app.permission;

import app.share.model.DeviceInfo;

import app.share.util.DateFormats;

import java.util.Comparator;

public class DateComparator implements Comparator {

    public DateComparator(DeviceInfoLoadTask deviceInfoLoadTask) {
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return ((DateFormats.getDateFromString(((DeviceInfo) arg1).avatarUrl))
                .compareTo((DateFormats.getDateFromString(((DeviceInfo) arg0).avatarUrl))));
    }
}
