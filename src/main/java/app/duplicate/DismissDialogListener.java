/*
 * Dialog button listener that only dismisses the dialog; the activity passed to the constructor is
 * not stored, and the button index is ignored.
 */
package app.duplicate;

import android.content.DialogInterface;

import com.drasator.sharenow.imagefinder.DuplicateImageActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(DuplicateImageActivity duplicateImageActivity) {
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
