/*
 * Dialog button handler that just dismisses the dialog it belongs to, whichever button fired.
 */
package app.ads2;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(PromptDialogManager outer) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
