/*
 * Dialog button handler that asks its PromptDialogManager to show the prompt dialog again with the
 * stored context, whichever button was pressed.
 */
package app.ads2;

import android.content.Context;
import android.content.DialogInterface;

public class RetryDialogListener implements DialogInterface.OnClickListener {

    public final PromptDialogManager owner;

    public final Context context;

    public RetryDialogListener(PromptDialogManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.showPromptDialog(context);
    }
}
