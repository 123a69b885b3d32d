package com.drasator.sharenow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.share.util.Prefs;
import com.drasator.sharenow.R;

import app.files.ui.PasswordRecoveryFragment;

/**
 * The lock screen shown over the app while a password is set (PREF_SHOW_PASSWORD). The saved
 * password (PREF_SAVE_PASSWORD) unlocks it; a wrong one is refused; Back leaves the app; the
 * recovery question can be answered instead.
 */
public class PasswordPageActivity extends AppCompatActivity implements View.OnClickListener {

    public EditText passwordEdit;
    public Button unlockButton;
    public TextView forgotText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = getResources().getDimensionPixelSize(R.dimen.password_page_padding);
        layout.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText(R.string.password_page_title);
        passwordEdit = new EditText(this);
        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passwordEdit.setHint(R.string.password_page_hint);
        unlockButton = new Button(this);
        unlockButton.setText(R.string.password_page_unlock);
        unlockButton.setOnClickListener(this);
        forgotText = new TextView(this);
        forgotText.setText(R.string.password_page_forgot);
        forgotText.setPadding(0, pad, 0, 0);
        forgotText.setOnClickListener(this);

        layout.addView(title);
        layout.addView(passwordEdit);
        layout.addView(unlockButton);
        layout.addView(forgotText);
        setContentView(layout);
    }

    @Override
    public void onClick(View view) {
        if (view == forgotText) {
            // The recovery question: the right answer leads on to a new password.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PasswordRecoveryFragment())
                    .addToBackStack(null)
                    .commit();
            return;
        }
        String saved = Prefs.getStringPref(getApplicationContext(), "PREF_SAVE_PASSWORD", "");
        if (passwordEdit.getText().toString().equals(saved)) {
            finish();
        } else {
            passwordEdit.setText("");
            Toast.makeText(this, R.string.password_page_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    /** The app stays locked: Back closes it instead of revealing the screen below. */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
