/*
 * Reports a tapped bucket from VideoFoldersFragment's adapter to the fragment's bucket click
 * listener, passing 2 and the bucket's title.
 */
package app.files.ui;

import android.view.View;
import android.widget.AdapterView;

import app.media.MediaItem;

public class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final VideoFoldersFragment cache;

    public ListItemClickListener(VideoFoldersFragment imageCache) {
        this.cache = imageCache;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        MediaItem imageAppsItem = cache.mAdapter.buckets.get(i);
        // With no listener set, the tap is ignored.
        if (cache.bucketClickListener != null) {
            cache.bucketClickListener.onBucketClick(2, imageAppsItem.title);
        }
    }
}
