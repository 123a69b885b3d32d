/*
 * Positive-button handler for the create-folder dialog that passes the typed name on to a
 * callback.
 */
package app.download.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import app.file.list.Callback;
import app.file.list.TaskResult;

public class CreateFolderConfirmListener implements DialogInterface.OnClickListener {
    public final Callback callback;
    public final EditText nameInput;

    public CreateFolderConfirmListener(ExplorerFragment fragment, Callback s, EditText newFolderNameInput) {
        this.callback = s;
        this.nameInput = newFolderNameInput;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Reads the EditText's text at click time and wraps it in a raw TaskResult. The fragment
        // constructor argument is not kept.
        callback.onResult(new TaskResult(nameInput.getText()));
    }
}
