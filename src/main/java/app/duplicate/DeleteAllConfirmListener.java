/*
 * On the dialog's confirm button, starts a new DeleteTask with no arguments, on the activity held
 * by the click listener that created this one.
 */
package app.duplicate;

import android.content.DialogInterface;

public class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteAllClickListener deleteAllClickListener;

    public DeleteAllConfirmListener(DeleteAllClickListener deleteAllClickListener) {
        this.deleteAllClickListener = deleteAllClickListener;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Creating the inner DeleteTask needs the activity instance, hence activity.new.
        deleteAllClickListener.activity.new DeleteTask().execute(new Void[0]);
    }
}
