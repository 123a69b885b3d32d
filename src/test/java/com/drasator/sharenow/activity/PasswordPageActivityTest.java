/*
 * Checks the lock page against values stored through Prefs. A wrong entry clears the field and
 * keeps the page open, while the stored password finishes it. The forgot link brings up a recovery
 * fragment that accepts only the stored answer and then opens the PIN screen. Back finishes the
 * page.
 */
package com.drasator.sharenow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.app.share.util.Prefs;

import app.files.ui.PasswordRecoveryFragment;

/** The password page opens only with the saved password; Back leaves the app instead. */
@RunWith(RobolectricTestRunner.class)
public class PasswordPageActivityTest {

    @Test
    public void onlyTheSavedPasswordUnlocks() {
        Prefs.setStringPref(RuntimeEnvironment.getApplication(), "PREF_SAVE_PASSWORD", "4321");
        PasswordPageActivity page = Robolectric.buildActivity(PasswordPageActivity.class).setup().get();

        page.passwordEdit.setText("1234");
        page.unlockButton.performClick();
        assertFalse(page.isFinishing());
        // A wrong entry empties the field instead of leaving the typed digits.
        assertTrue(page.passwordEdit.getText().toString().isEmpty());

        page.passwordEdit.setText("4321");
        page.unlockButton.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theRightRecoveryAnswerLeadsToANewPassword() {
        Prefs.setStringPref(RuntimeEnvironment.getApplication(), "PREF_SECURITY_QUESTION", "First pet?");
        Prefs.setStringPref(RuntimeEnvironment.getApplication(), "PREF_SECURITY_ANSWER", "rex1");
        PasswordPageActivity page = Robolectric.buildActivity(PasswordPageActivity.class).setup().get();
        page.forgotText.performClick();
        // Idling lets the fragment transaction started by the click commit before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The recovery fragment is placed in the activity's root content view.
        PasswordRecoveryFragment recovery = (PasswordRecoveryFragment)
                page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The fragment shows the stored question text.
        assertEquals("First pet?", recovery.messageView.getText().toString());

        recovery.answerField.setText("rex2");
        // The submit handler is a static method taking the fragment, so it is called directly
        // without a button.
        PasswordRecoveryFragment.onAnswerSubmitted(recovery);
        // A wrong answer starts nothing.
        assertNull(shadowOf(page).getNextStartedActivity());

        recovery.answerField.setText("rex1");
        PasswordRecoveryFragment.onAnswerSubmitted(recovery);
        // The stored answer leads to the PIN screen to set a new password.
        assertEquals(ChangePasswordActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backLeavesTheApp() {
        PasswordPageActivity page = Robolectric.buildActivity(PasswordPageActivity.class).setup().get();
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
