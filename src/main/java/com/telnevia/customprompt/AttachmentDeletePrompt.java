package com.telnevia.customprompt;

import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drasator.sharenow.R;

import app.prompt.AttachmentDeleteCancelListener;
import app.prompt.AttachmentDeleteConfirmListener;
import app.prompt.AttachmentDeleteUpdateListener;

import java.io.File;

/**
 * Asks before deleting a downloaded file: the "path" extra names it, the "caller" extra says who
 * asks ("MediaFragment" files are also dropped from the media index).
 */
public class AttachmentDeletePrompt extends AppCompatActivity {

    public String caller;
    public String filePath;
    public TextView message;

    public static String getCaller(AttachmentDeletePrompt prompt) {
        return prompt.caller;
    }

    /** Deletes the file and its row in the media index. */
    public static void deleteMediaFile(AttachmentDeletePrompt prompt) {
        deleteAttachmentFile(prompt);
        prompt.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                MediaStore.MediaColumns.DATA + "=?", new String[]{prompt.filePath});
    }

    public static void deleteAttachmentFile(AttachmentDeletePrompt prompt) {
        new File(prompt.filePath).delete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        caller = String.valueOf(getIntent().getStringExtra("caller"));
        filePath = getIntent().getStringExtra("path");
        if (filePath == null) {
            finish();
            return;
        }
        setContentView(R.layout.prompt_attachment_delete);
        message = findViewById(R.id.attach_message);
        findViewById(R.id.attach_confirm).setOnClickListener(new AttachmentDeleteConfirmListener(this));
        findViewById(R.id.attach_cancel).setOnClickListener(new AttachmentDeleteCancelListener(this));
        message.setOnClickListener(new AttachmentDeleteUpdateListener(this));
        refreshStatus();
    }

    /** Shows what will be deleted, or that the file is already gone. */
    public void refreshStatus() {
        File file = new File(filePath);
        message.setText(file.exists() ? "Delete " + file.getName() + "?" : file.getName() + " is no longer there");
    }

    public void showMessage(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
