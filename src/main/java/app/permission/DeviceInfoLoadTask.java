/*
 * Loads saved device transfer records in the background for DeviceAndHistoryActivity.
 * doInBackground reads every value of the "prefs_local_share_transfer" preferences as a JSON
 * DeviceInfo, builds a fresh copy of each with copied ShareRecord groups, and sorts the list
 * newest first with DateComparator. onPreExecute can show the activity's progress dialog, and
 * onPostExecute hands the list to activity.updateDevices on the main thread.
 */
package app.permission;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.app.share.activity.DeviceAndHistoryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.share.model.DeviceInfo;
import app.share.model.ShareRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class DeviceInfoLoadTask extends AsyncTask {

    private final DeviceAndHistoryActivity activity;
    /**
     * When true, onPreExecute shows the activity's progress dialog before loading starts.
     */
    private final boolean showProgress;

    public DeviceInfoLoadTask(DeviceAndHistoryActivity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // objects[0] must be a Context. Every stored value is cast to String, so the file is
        // expected to hold only JSON strings.
        Context context = (Context) objects[0];
        SharedPreferences sp = context.getSharedPreferences("prefs_local_share_transfer",
                Context.MODE_PRIVATE);
        Map<String, ?> map = sp.getAll();
        Log.d("Prefs", "Test getDeviceTransferInfoList..." + map + "  " + sp.getAll());
        List<DeviceInfo> deviceTransferInfoList = new ArrayList<>();

        if (map == null) {
            deviceTransferInfoList = null;
        } else {
            Collection<?> entries = map.values();
            for (Object object : entries) {
                String json = (String) object;
                Log.d("Prefs", "Test getDeviceTransferInfoList1111..." + entries + "   " + entries.size() + "  " + json);

                // An entry that fails to parse is printed and skipped, so one bad record does not
                // stop the rest from loading.
                try {
                    deviceTransferInfoList.add(new Gson().fromJson(json,
                            DeviceInfo.class));
                } catch (IllegalStateException | JsonSyntaxException e) {
                    System.out.println("Prefs.getDeviceTransferInfoList" + e);
                }
            }
        }
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        for (int i = 0; i < deviceTransferInfoList.size(); i++) {
            // Each parsed DeviceInfo is rebuilt into a new object with its cover, name, avatar,
            // type and file groups copied over.
            DeviceInfo deviceInfo = new DeviceInfo();

            Map<String, List<ShareRecord>> mapOriginal = deviceTransferInfoList.get(i).getFileGroups();
            Map<String, List<ShareRecord>> finalMap = new HashMap<>();
            // Null or empty groups leave finalMap empty rather than null.
            if (mapOriginal != null && !mapOriginal.isEmpty()) {
                Set<Entry<String, List<ShareRecord>>> set = mapOriginal.entrySet();
                Iterator<Entry<String, List<ShareRecord>>> iterator = set.iterator();
                while (iterator.hasNext()) {
                    Entry<String, List<ShareRecord>> entry = iterator
                            .next();
                    String key = entry.getKey().toString();
                    List<ShareRecord> list = new ArrayList<>();
                    List<ShareRecord> valueList = entry.getValue();
                    // Each ShareRecord is copied field by field into a new instance, so the
                    // returned list shares no records with the parsed objects.
                    for (int j = 0; j < valueList.size(); j++) {
                        ShareRecord historyItem = new ShareRecord();
                        historyItem.setTargetNames(valueList.get(j).getTargetNames());
                        historyItem.setFileSize(valueList.get(j).getFileSize());
                        historyItem.setThumbnail(valueList.get(j).getThumbnail());
                        historyItem.setReceiverName(valueList.get(j).getReceiverName());
                        historyItem.setSenderName(valueList.get(j).getSenderName());
                        historyItem.savePath = valueList.get(j).getSavePath();
                        historyItem.setCreatedTime(valueList.get(j).getCreatedTime());
                        historyItem.type = valueList.get(j).getType();
                        list.add(historyItem);
                    }
                    finalMap.put(key, list);
                    // Removes the entry from the parsed object's map after copying it, so the
                    // source map empties as the copy fills.
                    iterator.remove();
                }
            }
            deviceInfo.setCoverUrl(deviceTransferInfoList.get(i).getCoverUrl());
            deviceInfo.setDeviceName(deviceTransferInfoList.get(i).getDeviceName());
            deviceInfo.setAvatarUrl(deviceTransferInfoList.get(i).getAvatarUrl());
            deviceInfo.setFileGroups(finalMap);
            deviceInfo.type = deviceTransferInfoList.get(i).getType();
            deviceInfoList.add(deviceInfo);
        }

        // The order of the getAll values is not relied on; this sort sets the final order, newest
        // parsed date first.
        Collections.sort(deviceInfoList, new DateComparator(this));
        return deviceInfoList;
    }

    @Override
    public void onPostExecute(Object o) {
        // Runs on the main thread, so the activity can update its views in updateDevices.
        List<DeviceInfo> deviceInfo = (List<DeviceInfo>) o;
        super.onPostExecute(deviceInfo);
        activity.updateDevices(deviceInfo);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before doInBackground starts.
        if (showProgress) activity.showProgressDialog();
    }
}
