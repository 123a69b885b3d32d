/*
 * Runs the in-app update flow under Robolectric against Play Core's FakeAppUpdateManager. With no
 * update, the two listeners are attached by hand and no confirmation appears. A flexible update
 * found by checkForUpdate brings one up. After the fake accepts and downloads, the restart
 * dialog's positive button brings up the install splash. The main looper is idled after each step
 * so that queued task callbacks and dialogs run before the asserts.
 */
package engine.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.drasator.sharenow.activity.PasswordPageActivity;

/** Job 27, wired as the dashboard wires it: no update does nothing; an update is offered, downloaded, then installed on restart. */
@RunWith(RobolectricTestRunner.class)
public class InAppUpdateManagerTest {

    @Test
    public void anAvailableUpdateIsDownloadedAndInstalledOnRestart() {
        PasswordPageActivity activity = Robolectric.buildActivity(PasswordPageActivity.class).setup().get();
        FakeAppUpdateManager store = new FakeAppUpdateManager(activity);
        InAppUpdateManager manager = new InAppUpdateManager(activity);
        // Both fields are replaced after construction so the manager works against the fake store,
        // and this has to happen before checkForUpdate runs.
        manager.appUpdateManager = store;
        manager.installStateListener = new InstallStateListener(manager);

        store.setUpdateNotAvailable();
        Task<AppUpdateInfo> info = store.getAppUpdateInfo();
        info.addOnCompleteListener(new UpdateInfoListener(manager, activity));
        info.addOnSuccessListener(new UpdateTaskListener(manager, activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(store.isConfirmationDialogVisible());

        // 2 is the available version code handed to the fake, and FLEXIBLE is the update type it
        // reports as allowed.
        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        manager.checkForUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.isConfirmationDialogVisible());

        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowDialog tracks the most recently shown dialog, and the cast expects that to be an
        // AlertDialog with a positive button.
        AlertDialog restart = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(restart.isShowing());
        restart.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.isInstallSplashScreenVisible());
    }
}
