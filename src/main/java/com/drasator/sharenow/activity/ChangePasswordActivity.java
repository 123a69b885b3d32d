/*
 * Screen for setting a new numeric PIN using an on-screen keypad. The user enters the PIN twice
 * through the Next menu item, and firstPin holds the first entry while the second is typed. On a
 * match the PIN is saved under PREF_SAVE_PASSWORD. Then either SetPassRecoveryActivity opens, when
 * no recovery question and answer are stored, or a dialog backed by ChangePasswordCallback offers
 * to change them.
 */
package com.drasator.sharenow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.engine.AdManager;

import com.app.share.util.Prefs;
import com.drasator.sharenow.R;

import app.permission.BaseActivity;
import app.ads.AppState;
import app.ui.listeners.ChangePasswordCallback;
import app.gallery.sections.FileUtils;

public class ChangePasswordActivity extends BaseActivity {

    public EditText pinInput;
    public TextView messageView;
    /**
     * Null during the first entry. It holds the first PIN while the user confirms it.
     */
    public String firstPin = null;
    /**
     * Assigned in onCreateOptionsMenu. onClickKeyPadButtonCross uses it, so the menu must exist
     * before the cross is pressed.
     */
    public MenuItem nextMenuItem;
   public AdManager adManager;

    public void onClickKeyPadButton(View view) {
        // Caps the PIN at 6 characters. Presses beyond that are ignored, but they still clear the
        // error.
        if (pinInput.length() < 6) {
            StringBuffer editTextStr = new StringBuffer();
            editTextStr.append(pinInput.getText().toString());
            editTextStr.append(((Button) view).getText().toString());
            pinInput.setText(editTextStr.toString());
        }
        pinInput.setError(null);
    }

    public void onClickKeyPadButtonBack(View view) {
        // Removes the last character. It does nothing when the field is empty.
        if (pinInput.length() > 0) {
            StringBuffer str = new StringBuffer();
            str.append(pinInput.getText().toString());
            if (str.length() > 0)
                pinInput.setText(str.deleteCharAt(str.length() - 1));
        }
        pinInput.setError(null);
    }

    public void onClickKeyPadButtonCross(View view) {
        // Resets the flow to the first entry step: it clears the field and firstPin, and restores
        // the prompt and the Next title.
        pinInput.setText("");
        messageView.setText(getResources().getString(R.string.enter_password));
         firstPin = null;
        nextMenuItem.setTitle(getResources().getString(R.string.next));
        pinInput.setError(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pinInput =  findViewById(R.id.etv_pin);
        messageView = findViewById(R.id.tv_msg);
        if (AppState.adsEnabled) {
            adManager = AdManager.getInstance();
            LinearLayout linearLayout = findViewById(R.id.adsbanner);
            if (FileUtils.isOnline(ChangePasswordActivity.this) && linearLayout!=null) {
                linearLayout.setVisibility(View.VISIBLE);
                View adView =adManager.createBannerView(ChangePasswordActivity.this);
                linearLayout.addView(adView);
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cml_change_password, menu);
        nextMenuItem = menu.findItem(R.id.menu_next);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.menu_next: {
                String pin = pinInput.getText().toString();
                // Checks run in this order: empty, shorter than 4, first entry, then confirmation.
                // Example: "12" gets the minimum-length error. "1234" then "1243" gets a mismatch,
                // and firstPin is kept so only the confirmation needs retyping.
                if (TextUtils.isEmpty(pin)) {
                    pinInput.setError(getResources().getString(R.string.please_enter_pin));
                } else if (pin.length() < 4) {
                    pinInput.setError(getResources().getString(R.string.password_minimum_characters));
                } else if (firstPin == null) {
                    firstPin = pin;
                    messageView.setText(getResources().getString(R.string.confirm_password));
                    item.setTitle(getResources().getString(R.string.done));
                    // Clears the field so the confirmation starts empty.
                    pinInput.setText("");
                } else if (!firstPin.equals(pin)) {
                    pinInput.setError(getResources().getString(R.string.password_not_matched));
                } else {
                    // The PIN is saved before the recovery check, so it is stored whichever branch
                    // follows.
                    Prefs.setStringPref(ChangePasswordActivity.this, "PREF_SAVE_PASSWORD", pin);
                    String question = Prefs.getStringPref(ChangePasswordActivity.this, "PREF_SECURITY_QUESTION", "");
                    String answer = Prefs.getStringPref(ChangePasswordActivity.this, "PREF_SECURITY_ANSWER", "");
                    // If either the recovery question or the answer is missing, recovery setup
                    // opens and this screen closes.
                    if (TextUtils.isEmpty(question) || TextUtils.isEmpty(answer)) {
                        Intent intent = new Intent(ChangePasswordActivity.this, SetPassRecoveryActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        showAlertDialogById(R.string.change_recovery_quest, R.string.next, android.R.string.cancel, new ChangePasswordCallback(this));
                    }
                }
                // After the Next branch, the item still goes on to super.
                break;
            }
            case android.R.id.home: {
                finish();
                // Home closes the screen and consumes the item.
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
