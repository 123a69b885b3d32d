/*
 * Consumes every long press on a list item and does nothing else, so no item-level long-click
 * behavior runs.
 */
package app.files.ui;

import android.view.View;
import android.widget.AdapterView;

public class EmptyItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public EmptyItemLongClickListener(FolderFragment folderFragment) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // TO disable all long clickable actions
        return true;
    }
}
