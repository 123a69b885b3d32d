/*
 * Opens FolderTabFragment's open/details dialog for the long-pressed position.
 */
package app.files.ui;

import android.view.View;
import android.widget.AdapterView;

public class FolderLongClickListener implements AdapterView.OnItemLongClickListener {
    public final FolderTabFragment fragment;

    public FolderLongClickListener(FolderTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        FolderTabFragment.showFolderOptionsFor(fragment, i);
        // Returning true reports the long press as handled.
        return true;
    }
}
