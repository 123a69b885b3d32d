/*
 * Tap handler for the search grid. It finds the tapped MediaItem by section and index in the same
 * lists the adapter shows, asks the search activity to toggle that path in its selection, and sets
 * the item's check overlay to match.
 */
package app.media.ui;

import android.view.View;

import app.media.adapter.MediaGridAdapter;
import app.resources.IdRes;
import app.share.util.MediaItem;

import java.util.List;

public class MediaItemClickListener implements MediaGridAdapter.OnItemClickListener {
    public final ScanCallbackImpl scanCallback;
    /**
     * One inner list of MediaItem per section; the adapter's section and index must fall inside it
     * or get throws.
     */
    public final List data;

    public MediaItemClickListener(ScanCallbackImpl scanCallback, List data) {
        this.scanCallback = scanCallback;
        this.data = data;
    }

    /** Toggles the tapped result in the selection and shows its check mark accordingly. */
    @Override
    public void onItemClick(View view, int section, int index, int adapterPosition, long itemId) {
        MediaItem item = (MediaItem) ((List) data.get(section)).get(index);
        SearchActivity activity = scanCallback.searchActivity;
        activity.toggleSelectionPath(item.mediaPath, item);
        View overlay = view.findViewById(IdRes.checkTextViewFromMediaChooserGridItemRowView);
        // Reads the selection back after the toggle, so the overlay follows the activity's
        // selected files rather than just flipping.
        overlay.setVisibility(activity.isSelectedPath(item.mediaPath) ? View.VISIBLE : View.GONE);
    }
}
