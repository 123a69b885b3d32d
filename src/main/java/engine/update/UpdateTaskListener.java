/*
 * Handles a successful update-info request: it starts the flexible update through the manager when
 * an update is available and the flexible type is allowed, and otherwise does nothing.
 */
package engine.update;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/** Starts the flexible update flow when the store reports an update that allows it. */
public class UpdateTaskListener implements OnSuccessListener<AppUpdateInfo> {

    public final InAppUpdateManager manager;
    public final Activity activity;

    public UpdateTaskListener(InAppUpdateManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // Both checks are needed: an update can be available yet allowed only as an immediate
        // update, and then no flow starts.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            manager.startUpdate(info);
        }
    }
}
