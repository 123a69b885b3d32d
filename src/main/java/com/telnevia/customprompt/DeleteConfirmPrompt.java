package com.telnevia.customprompt;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drasator.sharenow.R;

import app.prefs.AppPrefs;
import app.prompt.DeleteConfirmNoListener;
import app.prompt.DeleteConfirmUpdateListener;
import app.prompt.DeleteConfirmYesListener;

import java.io.File;

/**
 * Asks before deleting the saved file named by the "path" extra. Yes deletes it, No keeps it;
 * either closes the prompt.
 */
public class DeleteConfirmPrompt extends AppCompatActivity {

    public String filePath;
    public AppPrefs prefs;
    public Dialog dialog;
    public TextView message;

    public static String getFilePath(DeleteConfirmPrompt prompt) {
        return prompt.filePath;
    }

    public static AppPrefs getPrefs(DeleteConfirmPrompt prompt) {
        return prompt.prefs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filePath = getIntent().getStringExtra("path");
        if (filePath == null) {
            finish();
            return;
        }
        prefs = new AppPrefs(this);
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.prompt_delete_confirm);
        // Back on the dialog closes the whole prompt without deleting.
        dialog.setOnCancelListener(d -> finish());
        message = dialog.findViewById(R.id.delete_message);
        dialog.findViewById(R.id.delete_yes).setOnClickListener(new DeleteConfirmYesListener(this));
        dialog.findViewById(R.id.delete_no).setOnClickListener(new DeleteConfirmNoListener(this));
        message.setOnClickListener(new DeleteConfirmUpdateListener(this));
        refreshStatus();
        dialog.show();
    }

    /** Shows what will be deleted, or that the file is already gone. */
    public void refreshStatus() {
        File file = new File(filePath);
        message.setText(file.exists() ? "Delete " + file.getName() + "?" : file.getName() + " is no longer there");
    }

    public void dismissPrompt() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void showMessage(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        dismissPrompt();
        super.onDestroy();
    }
}
