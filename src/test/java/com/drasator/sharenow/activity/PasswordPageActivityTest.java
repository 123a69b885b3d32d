package com.drasator.sharenow.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.app.share.util.Prefs;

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
        assertTrue(page.passwordEdit.getText().toString().isEmpty());

        page.passwordEdit.setText("4321");
        page.unlockButton.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backLeavesTheApp() {
        PasswordPageActivity page = Robolectric.buildActivity(PasswordPageActivity.class).setup().get();
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
