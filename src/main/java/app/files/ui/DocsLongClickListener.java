package app.files.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a document opens its options (open, details).
 */
public class DocsLongClickListener implements AdapterView.OnItemLongClickListener {
    public final DocsFragment fragment;

    public DocsLongClickListener(DocsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        DocsFragment.openItemMenu(fragment, i, view);
        return true;
    }
}
