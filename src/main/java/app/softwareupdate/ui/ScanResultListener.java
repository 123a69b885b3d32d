package app.softwareupdate.ui;

import com.drasator.sharenow.softwareupdate.ScanPromptActivity;

import f.c.b.a.a_2;
import app.softwareupdate.ui.updatecheck.UpdateChecker;
import app.softwareupdate.ui.updatecheck.callback.ScanCallback;

import java.util.ArrayList;

/**
 * Receives the scan outcome. The three lists belong to the caller and are filled in place.
 */
public  final   class ScanResultListener implements ScanCallback {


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
    public void onScanRequested(Object scanResult, int id, boolean ignored) {
        // The string form of the scan result is what gets checked for updates.
        new UpdateChecker().checkForUpdates(scanResult.toString(), new ScanUpdateCallback(this));
    }


    /**
     * On error, whatever was collected is still saved and the prompt marked done, so the screen
     * closes as on success.
     */
    @Override
    public void onErrorObtained(String message, int code) {
        a_2.a("ScanPromptActivity.onErrorObtained ", message,System.out);
        ScanPromptActivity.getPreference(scanActivity).saveUpdateList(updateFoundApps);
        ScanPromptActivity.getPreference(scanActivity).saveVariesList(unknownVersionApps);
        ScanPromptActivity.getPreference(scanActivity).setScanPrompt(true);
        scanActivity.finish();
    }


}
