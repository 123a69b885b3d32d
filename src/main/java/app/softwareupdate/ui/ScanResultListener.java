/*
 * Receives the result of an update scan for ScanPromptActivity. A response is handed as text to
 * AppVersionParser with a ScanUpdateCallback that reads and fills this object's three lists; an
 * error skips parsing, saves the lists as they stand, sets the scan prompt flag and finishes the
 * activity.
 */
package app.softwareupdate.ui;

import com.drasator.sharenow.softwareupdate.ScanPromptActivity;

import app.softwareupdate.ui.api.AppVersionParser;
import app.softwareupdate.ui.api.callback.ResponseCallback;

import java.util.ArrayList;

public  final   class ScanResultListener implements ResponseCallback {


    public final ArrayList unknownVersionApps, installedVersions, updateFoundApps;
    public final ScanPromptActivity
    scanActivity;

    public ScanResultListener(ArrayList unknownApps, ArrayList previousApps, ArrayList foundApps, ScanPromptActivity activity) {
        unknownVersionApps = unknownApps;
        installedVersions = previousApps;
        updateFoundApps = foundApps;
        scanActivity = activity;
    }


    @Override
    public void onResponseObtained(Object scanResult, int id, boolean ignored) {
        // The id and boolean are unused; all saving and finishing for a successful response happen
        // in ScanUpdateCallback.
        new AppVersionParser().parse(scanResult.toString(), new ScanUpdateCallback(this));
    }


    @Override
    public void onErrorObtained(String message, int code) {
        System.out.println("ScanPromptActivity.onErrorObtained " + message);
        ScanPromptActivity.getPreference(scanActivity).saveUpdateList(updateFoundApps);
        ScanPromptActivity.getPreference(scanActivity).saveVariesList(unknownVersionApps);
        ScanPromptActivity.getPreference(scanActivity).setScanPrompt(true);
        scanActivity.finish();
    }


}
