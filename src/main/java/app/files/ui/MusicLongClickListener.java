/*
 * Opens FileTabFragment's open/details dialog for the long-pressed position.
 */
package app.files.ui;

import android.view.View;
import android.widget.AdapterView;

public class MusicLongClickListener implements AdapterView.OnItemLongClickListener {
    public final FileTabFragment fragment;

    public MusicLongClickListener(FileTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        FileTabFragment.showFileOptionsFor(fragment, i);
        // Returning true reports the long press as handled.
        return true;
    }
}
