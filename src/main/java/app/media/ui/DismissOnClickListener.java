/*
 * Closes the dialog it belongs to, whichever button or list entry was chosen, and does nothing
 * else.
 */
package app.media.ui;

import android.content.DialogInterface;

public class DismissOnClickListener implements DialogInterface.OnClickListener {
    public DismissOnClickListener(SearchActivity searchActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
