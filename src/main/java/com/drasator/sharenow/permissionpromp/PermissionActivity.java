/*
 * Shows a full-screen permission prompt with a non-clickable switch, a hand image, a shake
 * animation and a title taken from the launching intent. Each time it resumes it creates a new
 * Timer and Handler and runs a PermissionTimerTask, given this activity, right away and then once
 * per second. The static getters return an activity's shake animation, hand image and handler.
 * Pausing or destroying the activity cancels the timer, and any touch that reaches it closes the
 * prompt.
 */
package com.drasator.sharenow.permissionpromp;

import android.app.ActionBar;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.drasator.sharenow.R;

import app.permission2.PermissionTimerTask;

import java.util.Timer;

public class PermissionActivity extends AppCompatActivity {

    public SwitchCompat permissionSwitch;

    public TextView permissionTitle;

    public String title = "";

    public ImageView handImage;

    public Handler handler;

    public Animation shake;

    public Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity);
        // Both dimensions match the parent so the prompt covers the whole screen.
        this.getWindow().setLayout(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        permissionSwitch = (SwitchCompat) findViewById(R.id.permission_switch);
        permissionTitle = (TextView) findViewById(R.id.permission_title);
        handImage = (ImageView) findViewById(R.id.handImage);
        shake = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
        // The switch only shows state and cannot be toggled by the user.
        permissionSwitch.setClickable(false);
        // getExtras() returns null when the intent carries no extras, and the catch then leaves
        // title as its initial "".
        try {
            title = getIntent().getExtras().getString("_permission_title");
        } catch (Exception e) {

        }
        // getString gives null when the key is absent, so the text view keeps its layout text in
        // that case.
        if (title != null) {
            permissionTitle.setText(title);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null if onResume never ran, and the catch absorbs that.
        try {
            timer.cancel();
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            timer.cancel();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Timer is needed on each resume because a cancelled Timer cannot schedule tasks
        // again.
        timer = new Timer();
        handler = new Handler();
        PermissionTimerTask permissionTask = new PermissionTimerTask(PermissionActivity.this);
        // Delay 0 and period 1 * 1000 ms, so the task runs at once and then every second.
        timer.schedule(permissionTask, 0, 1 * 1000);
    }

    public static Animation getShake(PermissionActivity activity) {
        return activity.shake;
    }

    public static ImageView getHandImage(PermissionActivity activity) {
        return activity.handImage;
    }

    public static Handler getHandler(PermissionActivity activity) {
        return activity.handler;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.finish();
        // Returning true marks the touch as consumed.
        return true;
    }
}
