package app.files.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Consumes every long click without acting; the VideoFoldersFragment argument is not stored.
 */
public class EmptyLongClickListener implements AdapterView.OnItemLongClickListener {

    public EmptyLongClickListener(VideoFoldersFragment cache) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        return true;
    }
}
