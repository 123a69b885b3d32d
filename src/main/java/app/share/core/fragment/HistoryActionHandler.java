package app.share.core.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.share.activity.DeviceAndHistoryActivity;
import com.google.gson.Gson;

import app.history.adapter.DeviceHistoryAdapter;
import app.history.adapter.HistoryAdapter;
import app.history.callback.HistoryActionCallback;
import app.share.model.DeviceInfo;
import app.share.model.ShareRecord;
import app.share.util.BackupPrefs;
import app.share.util.DateFormats;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of DeviceAndHistoryActivity: argument "type" 0 lists the devices, 1 lists the
 * transfers grouped under their date. Deleting a file or a history entry happens here.
 */
public class HistoryActionHandler extends Fragment implements HistoryActionCallback {

    /**
     * Set when the saved history changed; DeviceAndHistoryActivity reloads on its next resume.
     */
    public static boolean needsRefresh;

    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        List<DeviceInfo> devices = shownDevices(((DeviceAndHistoryActivity) getActivity()).devices);
        int type = getArguments() == null ? 1 : getArguments().getInt("type", 1);
        if (type == 0) {
            recyclerView.setAdapter(new DeviceHistoryAdapter(devices));
        } else {
            recyclerView.setAdapter(new HistoryAdapter(getContext(), historyRows(devices),
                    BackupPrefs.getInstance(getContext()).getUserName(), this));
        }
        return recyclerView;
    }

    /**
     * The devices this page shows: all of them.
     */
    public List<DeviceInfo> shownDevices(List<DeviceInfo> devices) {
        return devices == null ? new ArrayList<DeviceInfo>() : devices;
    }

    /**
     * Transfers of all the devices, newest date first, each date led by a header row of type 12
     * whose savePath holds the date.
     */
    public static List<ShareRecord> historyRows(List<DeviceInfo> devices) {
        Map<String, List<ShareRecord>> byDate = new HashMap<>();
        List<String> dates = new ArrayList<>();
        for (DeviceInfo device : devices) {
            if (device.getFileGroups() == null) {
                continue;
            }
            for (Map.Entry<String, List<ShareRecord>> group : device.getFileGroups().entrySet()) {
                List<ShareRecord> records = byDate.get(group.getKey());
                if (records == null) {
                    records = new ArrayList<>();
                    byDate.put(group.getKey(), records);
                    dates.add(group.getKey());
                }
                records.addAll(group.getValue());
            }
        }
        Collections.sort(dates, (first, second) -> Long.compare(timeOf(second), timeOf(first)));
        List<ShareRecord> rows = new ArrayList<>();
        for (String date : dates) {
            ShareRecord header = new ShareRecord();
            header.type = 12;
            header.savePath = date;
            rows.add(header);
            rows.addAll(byDate.get(date));
        }
        return rows;
    }

    public static long timeOf(String date) {
        Date parsed = date == null ? null : DateFormats.getDateFromString(date);
        return parsed == null ? 0 : parsed.getTime();
    }

    /**
     * The file of a history entry: "path:size", or "app:name:apk path:package:size" for an app.
     */
    public static File fileOf(String entry) {
        String[] values = entry.split(":");
        return new File(entry.contains(".apk") && values.length > 2 ? values[2] : values[0]);
    }

    /**
     * "delete_file" deletes the transferred files, "delete_history" forgets the entry,
     * "delete_both" does both. The screen then reloads.
     */
    public void handleAction(ShareRecord item, String action) {
        if (!"delete_history".equals(action) && item.getTargetNames() != null) {
            for (String entry : item.getTargetNames()) {
                fileOf(entry).delete();
            }
        }
        if (!"delete_file".equals(action)) {
            removeRecord(getContext(), shownDevices(((DeviceAndHistoryActivity) getActivity()).devices), item);
        }
        needsRefresh = true;
        ((DeviceAndHistoryActivity) getActivity()).loadDevices(false);
    }

    /**
     * Removes the entry from the saved history of the device it belongs to; a device left without
     * entries is removed too.
     */
    public static void removeRecord(Context context, List<DeviceInfo> devices, ShareRecord item) {
        SharedPreferences prefs = context.getSharedPreferences("prefs_local_share_transfer", Context.MODE_PRIVATE);
        for (DeviceInfo device : devices) {
            List<ShareRecord> shown = device.getFileGroups() == null ? null : device.getFileGroups().get(item.savePath);
            int index = shown == null ? -1 : shown.indexOf(item);
            if (index < 0) {
                continue;
            }
            DeviceInfo saved = new Gson().fromJson(prefs.getString(device.getDeviceName(), null), DeviceInfo.class);
            if (saved == null || saved.getFileGroups() == null || saved.getFileGroups().get(item.savePath) == null) {
                return;
            }
            List<ShareRecord> records = saved.getFileGroups().get(item.savePath);
            if (index < records.size()) {
                records.remove(index);
            }
            if (records.isEmpty()) {
                saved.getFileGroups().remove(item.savePath);
            }
            if (saved.getFileGroups().isEmpty()) {
                prefs.edit().remove(device.getDeviceName()).commit();
            } else {
                prefs.edit().putString(device.getDeviceName(), new Gson().toJson(saved)).commit();
            }
            return;
        }
    }
}
