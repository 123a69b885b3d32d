/*
 * Forwards a choice from the history delete dialog: dismisses the dialog, then passes the chosen
 * option index and the row position to the owning HistoryAdapter's performAction.
 */
package app.history.adapter;

import android.content.DialogInterface;

public class DeleteOptionListener implements DialogInterface.OnClickListener {
    public final int position;
    public final HistoryAdapter.HistoryItemViewHolder owner;

    public DeleteOptionListener(HistoryAdapter.HistoryItemViewHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.owner.performAction(which, position);
    }
}
