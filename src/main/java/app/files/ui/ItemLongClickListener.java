/*
 * Opens the options for a long-pressed list item by passing its position and view to
 * MediaListFragment.showItemOptionsFor.
 */
package app.files.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the options for a long-pressed music list item.
 */
public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final MediaListFragment musicFragment;

    public ItemLongClickListener(MediaListFragment musicFragment) {
        this.musicFragment = musicFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        MediaListFragment.showItemOptionsFor(musicFragment, position, view);
        // Returning true consumes the long press.
        return true;
    }
}
