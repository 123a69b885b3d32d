/*
 * Handles long presses on bucket tiles without taking any action.
 */
package app.share.ui;

import android.view.View;
import android.widget.AdapterView;

public class NoopItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public NoopItemLongClickListener(VideoBucketFragment fragment) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true marks each press as handled.
        return true;
    }
}
