/*
 * Closes the owning PasswordRecoveryFragment when the back key reaches the answer field.
 */
package app.files.ui;

import android.view.KeyEvent;
import android.view.View;

public class BackKeyListener implements View.OnKeyListener {
    public final PasswordRecoveryFragment fragment;

    public BackKeyListener(PasswordRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // 4 is KEYCODE_BACK
        if (i != 4) {
            // Other keys return false so the field still handles them as typing.
            return false;
        }
        PasswordRecoveryFragment.onBackKey(fragment);
        // Consuming the back key keeps the default back handling from also running.
        return true;
    }
}
