/*
 * Submits the security answer of a PasswordRecoveryFragment when the answer field's editor action
 * matches one of three ids.
 */
package app.files.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.drasator.sharenow.R;

public class AnswerEditorListener implements TextView.OnEditorActionListener {
    public final PasswordRecoveryFragment fragment;

    public AnswerEditorListener(PasswordRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 0 is IME_NULL, 6 is IME_ACTION_DONE
        if (actionId == R.id.track || actionId == 0 || actionId == 6) {
            PasswordRecoveryFragment.onAnswerSubmitted(fragment);
            // Returning true marks the action handled; any other id returns false so the default
            // editor handling still runs.
            return true;
        }
        return false;
    }
}
