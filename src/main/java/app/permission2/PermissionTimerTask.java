/*
 * Runs on a Timer thread and posts to the activity's handler, so the switch is changed on that
 * handler's thread. Each run inverts the switch, and only when it turns the switch on does it
 * start the shake animation on the hand image.
 */
package app.permission2;

import com.drasator.sharenow.permissionpromp.PermissionActivity;

import java.util.TimerTask;

/**
 * @purpose (Toggles the permission switch and animates the hand image)
 */

public class PermissionTimerTask extends TimerTask {

    public final PermissionActivity activity;

    public PermissionTimerTask(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PermissionActivity.getHandler(activity).post(new Runnable() {
            @Override
            public void run() {
                if (activity.permissionSwitch.isChecked()) {
                    activity.permissionSwitch.setChecked(false);
                } else if (!(activity.permissionSwitch.isChecked())) {
                    activity.permissionSwitch.setChecked(true);
                    PermissionActivity.getHandImage(activity).startAnimation(PermissionActivity.getShake(activity));
                }
            }
        });

    }
}
