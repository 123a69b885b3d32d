/*
 * Covers the PIN lock from setting it to using it. ChangePasswordActivity validates a PIN, asks
 * for it again and saves it, then opens SetPassRecoveryActivity, which stores a question and
 * answer. showPasswordPageIfNeeded opens the lock page only once until the static passwordChecked
 * flag is reset. The dashboard's drawer switch turns the lock pref on only when a PIN is stored.
 * State passes between steps through Prefs keys and that static flag, which the tests set or clear
 * between launches.
 */
package com.drasator.sharenow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import app.permission.BaseActivity;

import com.app.share.util.Prefs;
import com.drasator.sharenow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Job 20: setting a PIN and its recovery question, the dashboard's switch, then the lock page. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLockTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pinIsTakenTwiceThenTheRecoveryQuestionIsStored() {
        ChangePasswordActivity activity = Robolectric.setupActivity(ChangePasswordActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        shadow.clickMenuItem(R.id.menu_next);
        // An empty field is rejected before any length check.
        assertEquals("Please enter a PIN", activity.pinInput.getError().toString());
        activity.pinInput.setText("12");
        shadow.clickMenuItem(R.id.menu_next);
        // "12" has two digits, below the four-digit minimum.
        assertEquals("The PIN needs at least 4 digits", activity.pinInput.getError().toString());

        activity.pinInput.setText("");
        // Each digit reaches the keypad handler as the text of a Button built here. The field is
        // cleared first so the result is exactly 4719.
        for (String digit : new String[]{"4", "7", "1", "9"}) {
            android.widget.Button key = new android.widget.Button(activity);
            key.setText(digit);
            activity.onClickKeyPadButton(key);
        }
        shadow.clickMenuItem(R.id.menu_next);
        assertEquals("Confirm your PIN", activity.messageView.getText().toString());
        activity.pinInput.setText("4718");
        shadow.clickMenuItem(R.id.menu_next);
        // 4718 does not match 4719, and nothing is saved on a mismatch.
        assertEquals("The PINs do not match", activity.pinInput.getError().toString());
        assertEquals("", Prefs.getStringPref(app, "PREF_SAVE_PASSWORD", ""));

        activity.pinInput.setText("4719");
        shadow.clickMenuItem(R.id.menu_next);
        // Only a matching second entry saves the PIN, opens the recovery screen and closes this
        // one.
        assertEquals("4719", Prefs.getStringPref(app, "PREF_SAVE_PASSWORD", ""));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(SetPassRecoveryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        SetPassRecoveryActivity recovery = Robolectric.buildActivity(SetPassRecoveryActivity.class, next).setup().get();
        recovery.answerInput.setText("abc");
        recovery.findViewById(R.id.btn_save_recovery).performClick();
        // "abc" is three characters, one below the minimum; "Rover" has five.
        assertEquals("The answer needs at least 4 characters", recovery.answerInput.getError().toString());
        recovery.answerInput.setText("Rover");
        recovery.findViewById(R.id.btn_save_recovery).performClick();
        // The stored question is whatever the spinner has selected, here its default item.
        assertEquals(recovery.questionSpinner.getSelectedItem().toString(), Prefs.getStringPref(app, "PREF_SECURITY_QUESTION", ""));
        assertEquals("Rover", Prefs.getStringPref(app, "PREF_SECURITY_ANSWER", ""));
        assertTrue(recovery.isFinishing());
    }

    @Test
    public void withAPasswordSetTheBaseScreenOpensTheLockPageOnce() {
        Prefs.setStringPref(app, "PREF_SAVE_PASSWORD", "2580");
        Prefs.setBooleanPref(app, "PREF_SHOW_PASSWORD", true);
        BaseActivity.passwordChecked = false;
        // ChangePasswordActivity serves only as the host on which showPasswordPageIfNeeded is
        // called.
        ChangePasswordActivity base = Robolectric.setupActivity(ChangePasswordActivity.class);
        base.showPasswordPageIfNeeded();
        Intent open = shadowOf(base).getNextStartedActivity();
        // The class name resolves to the page that exists in this app.
        assertEquals(PasswordPageActivity.class.getName(), open.getComponent().getClassName());
        // The explicit class name must also resolve through the manifest to a declared activity.
        assertEquals(PasswordPageActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        base.showPasswordPageIfNeeded();
        // The second call starts nothing: the check runs once until passwordChecked is reset.
        assertNull(shadowOf(base).getNextStartedActivity());
    }

    @Test
    public void theDrawersSwitchTurnsTheLockOnOnlyWithAPinAndOffAgain() {
        app.getSharedPreferences("AllBackupPreference", Context.MODE_PRIVATE).edit()
                .putBoolean("is_profile_setup", true).commit();
        // The controller is kept so the same dashboard can be paused and resumed after a PIN is
        // saved.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        SwitchCompat lock = main.findViewById(R.id.switchPassword);

        // No PIN yet: the switch goes back off and the PIN screen opens.
        lock.performClick();
        // With no PIN, the click is undone and the PIN screen opens; the lock pref stays off.
        assertFalse(lock.isChecked());
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Prefs.getBooleanPref(app, "PREF_SHOW_PASSWORD", false));

        // Back from saving a PIN, the switch shows on and the next start asks for it.
        Prefs.setStringPref(app, "PREF_SAVE_PASSWORD", "2580");
        // Resuming lets the dashboard re-read the saved PIN and show the switch as on.
        controller.pause().resume();
        assertTrue(lock.isChecked());
        // Cleared so the next dashboard runs the lock check instead of treating it as done.
        BaseActivity.passwordChecked = false;
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(PasswordPageActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());

        lock.performClick();
        // A second click on the now-checked switch writes the lock pref back to false.
        assertFalse(Prefs.getBooleanPref(app, "PREF_SHOW_PASSWORD", true));
        BaseActivity.passwordChecked = false;
        // Drops starts queued on the application, so the last assertion sees only the new
        // dashboard's.
        shadowOf(app).clearNextStartedActivities();
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity());
    }
}
