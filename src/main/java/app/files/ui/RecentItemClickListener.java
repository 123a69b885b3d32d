/*
 * Takes the bucket at the tapped position from the folder fragment's adapter and reports its title
 * to the fragment's bucket click listener.
 */
package app.files.ui;

import android.view.View;
import android.widget.AdapterView;

import app.media.MediaItem;

public class RecentItemClickListener implements AdapterView.OnItemClickListener {

    public final FolderFragment fragment;

    public RecentItemClickListener(FolderFragment fragment) {

        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        MediaItem item = fragment.mAdapter.buckets.get(position);

        // With no listener set, the tap does nothing.
        if (fragment.bucketClickListener != null) {

            fragment.bucketClickListener.onBucketClick(1, item.title);
        }
    }
}
