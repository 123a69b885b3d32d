package app.media.ui;

import app.media.adapter.MediaGridAdapter;

import java.util.List;

/**
 * Grid item click handler; data is the per-section item lists from the scan.
 */
public class MediaItemClickListener implements MediaGridAdapter.OnItemClickListener {
    public final ScanCallbackImpl scanCallback;
    public final List data;

    public MediaItemClickListener(ScanCallbackImpl scanCallback, List data) {
        this.scanCallback = scanCallback;
        this.data = data;
    }
}
