/*
 * Stores a recovery question and answer. saveRecovery checks the trimmed answer, writes the
 * spinner's question text, the answer and the enabled flag to Prefs, and then closes the screen.
 * Up in the toolbar closes it without saving.
 */
package com.drasator.sharenow.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.share.util.Prefs;
import com.drasator.sharenow.R;

/**
 * Picks a security question and stores it with its answer, which PasswordRecoveryFragment later
 * asks for. The answer needs at least 4 characters, as the recovery check requires.
 */
public class SetPassRecoveryActivity extends AppCompatActivity {

    public Spinner questionSpinner;
    public EditText answerInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_recovery);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        questionSpinner = findViewById(R.id.spinner_question);
        answerInput = findViewById(R.id.etv_answer);
        findViewById(R.id.btn_save_recovery).setOnClickListener(v -> saveRecovery());
    }

    public void saveRecovery() {
        // Trimming comes first, so surrounding spaces neither count toward the length nor get
        // stored: "  ab  " becomes "ab" and is refused as too short.
        String answer = answerInput.getText().toString().trim();
        // Empty is checked before length so that a blank field gets its own message.
        if (TextUtils.isEmpty(answer)) {
            answerInput.setError(getString(R.string.recovery_answer_empty));
        } else if (answer.length() < 4) {
            answerInput.setError(getString(R.string.recovery_answer_short));
        } else {
            // The question is stored as the selected item's text, not its position.
            Prefs.setStringPref(this, Prefs.SETTINGS.PREF_SECURITY_QUESTION, questionSpinner.getSelectedItem().toString());
            Prefs.setStringPref(this, Prefs.SETTINGS.PREF_SECURITY_ANSWER, answer);
            Prefs.setBooleanPref(this, Prefs.SETTINGS.PREF_PASSWORD_RECOVERY_ENABLE, true);
            Toast.makeText(this, R.string.recovery_saved, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up in the toolbar finishes the screen without storing anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
