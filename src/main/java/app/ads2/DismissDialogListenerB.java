/*
 * Dialog button handler that dismisses its dialog on any button press, ignoring which one.
 */
package app.ads2;

import android.content.DialogInterface;

public class DismissDialogListenerB implements DialogInterface.OnClickListener {

    public DismissDialogListenerB(PromptDialogManager outer) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
