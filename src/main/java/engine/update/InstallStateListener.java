package engine.update;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/** Follows the flexible download: when it is done the restart is asked for, once installed it stops listening. */
public class InstallStateListener implements InstallStateUpdatedListener {

    public final InAppUpdateManager manager;

    public InstallStateListener(InAppUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            manager.promptRestart();
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            manager.appUpdateManager.unregisterListener(this);
        }
    }
}
