/*
 * Cancels the dialog for whichever button is pressed; the activity passed to the constructor is
 * not kept.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.drasator.sharenow.activity.ImagePriview;

public class ImagePreviewCancelDialogListener implements DialogInterface.OnClickListener {
    public ImagePreviewCancelDialogListener(ImagePriview activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int pos) {
        dialog.cancel();
    }
}
