/*
 * Sorts parsed version results into the lists held by an AlarmUpdateCallback, then reports them
 * through NotificationAlarmReceiver.notifyUpdates. A version of "Varies with device" goes to the
 * varying list, a version that differs from the installed one goes to the updated list, and a
 * matching version is dropped.
 */
package app.dnd;

import app.softwareupdate.ui.api.AppVersionParser;
import app.softwareupdate.ui.api.model.AppVersionInfo;

import com.drasator.sharenow.notification.NotificationAlarmReceiver;

import java.util.ArrayList;

/**
 * @purpose (Listener for update checking results)
 */
public class UpdateCheckListener implements AppVersionParser.UpdateListener {

    public final AlarmUpdateCallback callback;

    public UpdateCheckListener(AlarmUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onUpdateFound(ArrayList<AppVersionInfo> updateList) {
        // Only the varying list is cleared before filling; updatedList is appended to as it
        // stands.
        callback.varyingList.clear();
        for (int i = 0; i < updateList.size(); i++) {
            System.out.println("NotificationService.onUpdateFound notification ");
            if (updateList.get(i).version.equalsIgnoreCase("Varies with device")) {
                callback.varyingList.add(updateList.get(i).packageName);
                System.out.println("NotificationService.onUpdateFound 3");
            } else if (!(callback.installedVersions.get(i).equals(updateList.get(i).version))) {
                System.out.println("NotificationService.onUpdateFound 1");
                callback.updatedList.add(updateList.get(i).packageName);
                System.out.println("0912 MyAlarmReceiver.onUpdateFound " + updateList.get(i).version + " " + updateList.get(i).packageName);
            } else {
                System.out.println("NotificationService.onUpdateFound 2");
            }
        }
        NotificationAlarmReceiver.notifyUpdates(callback.receiver, callback.updatedList, callback.varyingList);
    }
}
