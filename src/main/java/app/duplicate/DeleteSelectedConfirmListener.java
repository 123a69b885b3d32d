/*
 * On confirm, starts a fresh DeleteTask on the activity that the click listener holds. The button
 * index is not read, so it acts the same for whichever button it is attached to.
 */
package app.duplicate;

import android.content.DialogInterface;

public class DeleteSelectedConfirmListener implements DialogInterface.OnClickListener {

    public final DeleteSelectedClickListener deleteSelectedClickListener;

    public DeleteSelectedConfirmListener(DeleteSelectedClickListener deleteSelectedClickListener) {
        this.deleteSelectedClickListener = deleteSelectedClickListener;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        deleteSelectedClickListener.activity.new DeleteTask().execute(new Void[0]);
    }
}
