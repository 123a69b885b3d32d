/*
 * Asks the stored security question and checks the typed answer against the stored answer, both
 * read from Prefs. A match hides the keyboard, opens ChangePasswordActivity and finishes the host
 * activity. Answers are submitted through AnswerEditorListener from the keyboard or through the
 * menu_next toolbar item. The back key in the field, via BackKeyListener, or the toolbar's up
 * button pops the fragment off the back stack.
 */
package app.files.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.app.share.util.Prefs;
import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.ChangePasswordActivity;

import app.common.util.text.StringUtils;

public class PasswordRecoveryFragment extends Fragment {
    public EditText answerField;
    public TextView messageView;

    public static void onAnswerSubmitted(PasswordRecoveryFragment fragment) {
        fragment.checkAnswer();
    }

    public static void onBackKey(PasswordRecoveryFragment fragment) {
        fragment.closeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the options menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_password_recovery, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The fragment's own toolbar becomes the activity's action bar, so the host has to be an
        // AppCompatActivity.
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        answerField = (EditText) view.findViewById(R.id.etv_pin_ans);
        messageView = (TextView) view.findViewById(R.id.tv_msg_ans);
        messageView.setText(StringUtils.builder("").append(Prefs.getStringPref(getContext(), "PREF_SECURITY_QUESTION", "")).toString());
        answerField.setOnEditorActionListener(new AnswerEditorListener(this));
        // The field must be able to hold focus in touch mode to get key events, which
        // BackKeyListener depends on.
        answerField.setFocusableInTouchMode(true);
        answerField.setOnKeyListener(new BackKeyListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up returns true after closing; menu_next runs checkAnswer and then falls through to
        // return false.
        switch (item.getItemId()) {
            case android.R.id.home:
                closeFragment();
                return true;
            case R.id.menu_next:
                checkAnswer();
                break;
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.cml_change_password, menu);
        menu.findItem(R.id.menu_next).setTitle(getResources().getString(R.string.done));
    }

    public final void closeFragment() {
        // The keyboard is hidden using answerField's window token, so onViewCreated must have run
        // first.
        getActivity().getSupportFragmentManager().popBackStack();
        ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(answerField.getWindowToken(), 0);
    }

    public final void checkAnswer() {
        // Checks run in order: empty, fewer than 4 characters, then an exact case-sensitive match;
        // for example "abc" gets the minimum-length error, while "Blue" passes only if the stored
        // answer is exactly "Blue".
        String answer = answerField.getText().toString();
        if (TextUtils.isEmpty(answer)) {
            answerField.setError(getResources().getString(R.string.enter_password_answer));
        } else if (answer.length() < 4) {
            answerField.setError(getResources().getString(R.string.answer_minimum_characters));
        } else if (answer.equals(Prefs.getStringPref(getContext(), "PREF_SECURITY_ANSWER", ""))) {
            ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(answerField.getWindowToken(), 0);
            startActivity(new Intent(getContext(), ChangePasswordActivity.class), null);
            getActivity().finish();
        } else {
            answerField.setError(getResources().getString(R.string.wrong_answer));
        }
    }
}
