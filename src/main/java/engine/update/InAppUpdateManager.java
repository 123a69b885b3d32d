package engine.update;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.drasator.sharenow.R;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;

/**
 * Play in-app update of the dashboard. MainActivity sets appUpdateManager and
 * installStateListener and attaches the listeners of this package to the update-info task. An
 * available update starts the flexible flow with request code {@link #REQUEST_CODE}; a finished
 * download asks the user to restart into the new version. Without the Play Store the info task
 * fails and nothing is shown.
 */
public class InAppUpdateManager {

    public static final String TAG = "InAppUpdateManager";
    /** The request code MainActivity.onActivityResult checks for the update flow. */
    public static final int REQUEST_CODE = 530;

    public final Activity activity;
    public AppUpdateManager appUpdateManager;
    public InstallStateUpdatedListener installStateListener;

    public InAppUpdateManager(Activity activity) {
        this.activity = activity;
    }

    /** Asks for the update info again; an available update starts the flow. */
    public void checkForUpdate() {
        if (appUpdateManager != null) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateTaskListener(this, activity));
        }
    }

    /** Starts the flexible update flow; a flow that can't start is only logged. */
    public void startUpdate(AppUpdateInfo info) {
        try {
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, REQUEST_CODE);
        } catch (IntentSender.SendIntentException | RuntimeException e) {
            Log.w(TAG, "update flow not started: " + e.getMessage());
        }
    }

    /** The update is downloaded: asks to restart, which installs it. */
    public void promptRestart() {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.update_downloaded)
                .setPositiveButton(R.string.update_restart, (dialog, which) -> appUpdateManager.completeUpdate())
                .setCancelable(false)
                .show();
    }
}
