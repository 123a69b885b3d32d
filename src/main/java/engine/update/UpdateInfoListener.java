package engine.update;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;

/**
 * First answer to the dashboard's update-info request: when the store answered, the install
 * listener is registered so a flexible download can be followed; without a store the request
 * fails and the app goes on with no update.
 */
public class UpdateInfoListener implements OnCompleteListener<AppUpdateInfo> {

    public final InAppUpdateManager manager;
    public final Activity activity;

    public UpdateInfoListener(InAppUpdateManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<AppUpdateInfo> task) {
        if (task.isSuccessful()) {
            manager.appUpdateManager.registerListener(manager.installStateListener);
        } else {
            Log.d(InAppUpdateManager.TAG, "no update info: " + task.getException());
        }
    }
}
