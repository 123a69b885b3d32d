/*
 * Receives the reply to an update check: a response is parsed by AppVersionParser, and its results
 * go to an UpdateCheckListener that shares this object's lists. An error skips parsing and reports
 * the lists as they stand.
 */
package app.dnd;

import app.softwareupdate.ui.api.AppVersionParser;
import app.softwareupdate.ui.api.callback.ResponseCallback;

import com.drasator.sharenow.notification.NotificationAlarmReceiver;

import java.util.ArrayList;

/**
 * @purpose (Call back for update checking)
 */
public class AlarmUpdateCallback implements ResponseCallback {

    public final NotificationAlarmReceiver receiver;
    public final ArrayList varyingList;
    public final ArrayList installedVersions;
    public final ArrayList updatedList;

    public AlarmUpdateCallback(NotificationAlarmReceiver receiver, ArrayList varyingList, ArrayList installedVersions, ArrayList updatedList) {
        this.receiver = receiver;
        this.varyingList = varyingList;
        this.installedVersions = installedVersions;
        this.updatedList = updatedList;
    }

    @Override
    public void onResponseObtained(Object object, int requestCode, boolean isChache) {
        new AppVersionParser().parse(object.toString(), new UpdateCheckListener(this));
    }

    @Override
    public void onErrorObtained(String errormsg, int eventname) {
        System.out.println("NotificationService.onErrorObtained " + errormsg);
        // On error the lists are passed on unchanged, so notifyUpdates still runs with whatever
        // they already hold.
        NotificationAlarmReceiver.notifyUpdates(receiver, updatedList, varyingList);
    }
}
