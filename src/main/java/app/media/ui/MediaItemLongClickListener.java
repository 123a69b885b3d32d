package app.media.ui;

import app.media.adapter.MediaGridAdapter;

import java.util.List;

/**
 * Long-press handler; data is the same per-section lists given to the adapter.
 */
public class MediaItemLongClickListener implements MediaGridAdapter.OnItemLongClickListener {
    public final ScanCallbackImpl scanCallback;
    public final List data;

    public MediaItemLongClickListener(ScanCallbackImpl scanCallback, List data) {
        this.scanCallback = scanCallback;
        this.data = data;
    }
}
