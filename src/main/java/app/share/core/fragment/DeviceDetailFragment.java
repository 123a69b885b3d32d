/*
 * Narrows the history page to one device. It keeps only the entries of the base class's device
 * list whose name equals the "device_name" extra of the activity's intent.
 */
package app.share.core.fragment;

import app.share.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The transfers with the one device named by the activity's "device_name" extra.
 */
public class DeviceDetailFragment extends HistoryActionHandler {

    @Override
    public List<DeviceInfo> shownDevices(List<DeviceInfo> devices) {
        String name = getActivity().getIntent().getStringExtra("device_name");
        List<DeviceInfo> shown = new ArrayList<>();
        for (DeviceInfo device : super.shownDevices(devices)) {
            // A missing extra leaves name null, so equals never matches; no device is kept and the
            // page shows nothing.
            if (device.getDeviceName() != null && device.getDeviceName().equals(name)) {
                shown.add(device);
            }
        }
        return shown;
    }
}
