package app.permission;

import app.main.ui.model.DeviceInfo;

import app.share.util.Utils2;

import java.util.Comparator;

public class DateComparator implements Comparator {

    public DateComparator(DeviceInfoLoadTask deviceInfoLoadTask) {
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        // arg1 is compared against arg0, so sorting is descending by parsed date.
        return ((Utils2.getDateFromString(((DeviceInfo) arg1).date))
                .compareTo((Utils2.getDateFromString(((DeviceInfo) arg0).date))));
    }
}
