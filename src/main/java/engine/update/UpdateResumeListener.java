package engine.update;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;

/** On each resume of the dashboard: an update downloaded meanwhile asks for the restart. */
public class UpdateResumeListener implements OnSuccessListener<AppUpdateInfo> {

    public final InAppUpdateManager manager;

    public UpdateResumeListener(InAppUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            manager.promptRestart();
        }
    }
}
