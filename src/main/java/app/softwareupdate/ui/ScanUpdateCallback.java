/*
 * Sorts parsed version results into the listener's lists. Each entry whose version is not "Varies
 * with device" is compared with the installed version at the same index, and a mismatch adds its
 * package to the update-found list; "Varies" entries go to the unknown list. Both lists are then
 * saved, the scan prompt flag set and the activity finished.
 */
package app.softwareupdate.ui;

import com.drasator.sharenow.softwareupdate.ScanPromptActivity;

import app.softwareupdate.ui.api.AppVersionParser;
import app.softwareupdate.ui.api.model.AppVersionInfo;

import java.util.ArrayList;

public class ScanUpdateCallback implements AppVersionParser.UpdateListener {

    public final ScanResultListener listener;
    public ScanUpdateCallback(ScanResultListener resultListener)
    {
        listener=resultListener;
    }
    @Override
    public void onUpdateFound(ArrayList<AppVersionInfo> result)
    {

        // Only the unknown list is cleared; entries already in the update-found list remain and
        // new ones are appended.
        listener.unknownVersionApps.clear();
        for (int index = 0; index < result.size(); index++) {

            if (!result.get(index).version.equalsIgnoreCase("Varies with device")) {

                // Results and installedVersions are matched by position, so they must be in the
                // same order; equals is exact, so "1.0" against "1.0.0" counts as an update.
                if (!listener.installedVersions.get(index).equals(result.get(index).version)) {
                    System.out.println("ScanPromptActivity.onUpdateFound 1");
                    listener.updateFoundApps.add(result.get(index).packageName);
                } else {
                    System.out.println("ScanPromptActivity.onUpdateFound 2");
                }
            } else {
                listener.unknownVersionApps.add(result.get(index).packageName);
                System.out.println("ScanPromptActivity.onUpdateFound 3");
            }


        }
        ScanPromptActivity.getPreference(listener.scanActivity).saveUpdateList(listener.updateFoundApps);
        ScanPromptActivity.getPreference(listener.scanActivity).saveVariesList(listener.unknownVersionApps);
        ScanPromptActivity.getPreference(listener.scanActivity).setScanPrompt(true);
        listener.scanActivity.finish();

    }
}
