/*
 * Long-press handler for the search grid: it looks up the pressed MediaItem in its section list by
 * index and has the search activity show that item's option dialog.
 */
package app.media.ui;

import android.view.View;

import app.media.adapter.MediaGridAdapter;
import app.share.util.MediaItem;

import java.util.List;

public class MediaItemLongClickListener implements MediaGridAdapter.OnItemLongClickListener {
    public final ScanCallbackImpl scanCallback;
    public final List data;

    public MediaItemLongClickListener(ScanCallbackImpl scanCallback, List data) {
        this.scanCallback = scanCallback;
        this.data = data;
    }

    /** Offers the options of the long-pressed result. */
    @Override
    public void onItemLongClick(View view, int section, int index, int adapterPosition, long itemId) {
        // The section and index from the adapter must point inside data, or the lookup throws
        // IndexOutOfBoundsException.
        SearchActivity.showItemOptionsFor(scanCallback.searchActivity, (MediaItem) ((List) data.get(section)).get(index));
    }
}
