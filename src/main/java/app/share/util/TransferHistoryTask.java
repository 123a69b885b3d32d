/*
 * Appends one transfer record to a per-device history kept as JSON, on an AsyncTask worker thread.
 * doInBackground reads the DeviceInfo stored under the other device's name, puts a new ShareRecord
 * at the front of the list for the current time formatted by DateFormats.DATE_FORMAT, and passes
 * the object to Analytics.saveObject under the same key.
 */
package app.share.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import app.analytics.Analytics;
import app.share.model.DeviceInfo;
import app.share.model.ShareRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TransferHistoryTask extends AsyncTask<Context, Void, Void> {

    public final boolean isSender;
    public final String otherDeviceName;
    public final String senderPicPath;
    /**
     * Raw list of transferred items; its size becomes the record's file size and the list itself
     * its target names.
     */
    public final List transferHistoryList;
    public final long totalFileReceivedSize;

    public TransferHistoryTask(boolean isSender,
                        String otherDeviceName,
                        String senderPicPath,
                        List transferHistoryList,
                        long totalFileReceivedSize) {
        super();
        this.isSender = isSender;
        this.otherDeviceName = otherDeviceName;
        this.senderPicPath = senderPicPath;
        this.transferHistoryList = transferHistoryList;
        this.totalFileReceivedSize = totalFileReceivedSize;
    }

    @Override
    public Void doInBackground(Context[] contexts) {
        // Only the first Context is used; execute must receive at least one.
        Context context = contexts[0];

        // The local user name, empty when unset, is the sender when isSender and the receiver
        // otherwise.
        String name = BackupPrefs.getInstance(context).getUserName();
        String senderName = isSender ? name : otherDeviceName;
        String receiverName = isSender ? otherDeviceName : name;

        Date time = Calendar.getInstance().getTime();
        String sectionTitle;
        // Holding the formatter's monitor keeps other code that locks it from formatting at the
        // same time.
        synchronized (DateFormats.DATE_FORMAT) {
            sectionTitle = DateFormats.DATE_FORMAT.format(time);
        }

        // Get Object from shared preference
        String keySaved = otherDeviceName;

        SharedPreferences sharedPreferences = context.getSharedPreferences("prefs_local_share_transfer", Context.MODE_PRIVATE);
        Object savedObjectSelected = null;
        // A missing key or JSON that Gson cannot parse leaves no saved object, so a fresh
        // DeviceInfo is used and earlier groups are not carried into what is saved.
        if (sharedPreferences.contains(keySaved)) {
            Log.d("Prefs", "Test getDeviceTransferInfoList getSavedObject..." + keySaved + "  " + sharedPreferences);
            String json = sharedPreferences.getString(keySaved, null);
            try {
                savedObjectSelected = new Gson().fromJson(json, DeviceInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                savedObjectSelected = null;
            }
        }
        Log.d("Prefs", "Test getDeviceTransferInfoList Saved..." + savedObjectSelected);

        DeviceInfo mainObjectSaved = null;
        if (savedObjectSelected != null && savedObjectSelected instanceof DeviceInfo) {
            mainObjectSaved = (DeviceInfo) savedObjectSelected;
        } else {
            mainObjectSaved = new DeviceInfo();
        }


        // These overwrite the saved values on every transfer; the date title goes in as the avatar
        // URL.
        mainObjectSaved.setDeviceName(otherDeviceName);
        mainObjectSaved.setCoverUrl(senderPicPath);
        mainObjectSaved.setAvatarUrl(sectionTitle);

        Log.d("Prefs", "Test getDeviceTransferInfoList Saved111..." + mainObjectSaved.getFileGroups());

        // 按日期查找分组
        Map<String, List<ShareRecord>> fileGroups = mainObjectSaved.getFileGroups();
        List<ShareRecord> individualList = null;
        Map<String, List<ShareRecord>> list = fileGroups;
        // Groups are keyed by the date title, so transfers formatted to the same title share one
        // list.
        if (fileGroups == null) {
            list = new HashMap<>();

            individualList = null;
        } else {
            individualList = list.get(sectionTitle);
        }

        if (individualList == null) {
            individualList = new ArrayList<>();
        }

        ShareRecord r = new ShareRecord();
        r.setTargetNames        (transferHistoryList);
        // Created time gets the received size total, save path the date title, thumbnail the
        // sender picture path.
        r.setCreatedTime        (totalFileReceivedSize);
        r.setSavePath           (sectionTitle);
        r.setSenderName        (senderName);
        r.setReceiverName        (receiverName);
        r.setThumbnail          (senderPicPath);
        r.setFileSize(transferHistoryList.size());

        // Share type 1 marks this device as sender, 2 as receiver.
        if (isSender) {
            r.setShareType(1);
        }else {
            r.setShareType(2);
        }

        r.setDeviceName(otherDeviceName);

        // Inserting at index 0 keeps each date's records newest first.
        individualList.add(0, r);
        // 这里需要将更改后的标题的结果列表放入映射中
        list.put(sectionTitle, individualList);

        // 将新的映射放入设备信息
        mainObjectSaved.setFileGroups(list);
        // 保存对象到首选项
        Analytics.saveObject(context, mainObjectSaved, keySaved);

        return null;
    }
}
