/*
 * Opens PermissionActivity through Robolectric with different intent extras and checks its title
 * text, its switch and that a touch finishes it. The second test pumps the main looper in a
 * bounded loop, because the switch is only toggled once a timer task has been posted back to the
 * main thread.
 */
package com.drasator.sharenow.permissionpromp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.drasator.sharenow.R;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void showsTheLayoutTextWhenNoTitleIsGiven() {
        // Only an unrelated extra is passed, so the title falls back to the layout's own hint
        // string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class)
                .putExtra("other", 1);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.permission_prompt_hint),
                activity.permissionTitle.getText().toString());
        // This compares against English text, so it holds only when the default string resources
        // are in use.
        assertEquals("Turn on the permission for this app", activity.permissionTitle.getText().toString());
        assertFalse(activity.permissionSwitch.isClickable());
    }

    @Test
    public void showsTheGivenTitleTogglesTheSwitchAndClosesOnTouch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class)
                .putExtra("_permission_title", "Allow usage access");
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class, intent).setup();
        PermissionActivity activity = controller.get();
        assertEquals("Allow usage access", activity.permissionTitle.getText().toString());

        // The timer's first run is immediate and posts the toggle to the main thread.
        for (int i = 0; i < 50 && !activity.permissionSwitch.isChecked(); i++) {
            // Sleep, then idle: up to 50 rounds of 20 ms, about one second, before the assertion
            // below fails.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.permissionSwitch.isChecked());

        // The activity is paused before the touch, and a single ACTION_DOWN at point (1, 1) must
        // be enough to make it finish.
        controller.pause();
        long now = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(activity.isFinishing());
    }
}
