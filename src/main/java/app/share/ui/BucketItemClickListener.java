/*
 * Sends a tap on a bucket tile to the fragment's load callback, passing the tapped bucket's title.
 */
package app.share.ui;

import android.view.View;
import android.widget.AdapterView;

import app.share.util.FileItem;

public class BucketItemClickListener implements AdapterView.OnItemClickListener {

    private final VideoBucketFragment fragment;

    public BucketItemClickListener(VideoBucketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's bucket list directly.
        FileItem item = fragment.getAdapter().buckets.get(position);
        // The tap is dropped when the fragment holds no callback.
        if (fragment.bucketListenerOf(fragment) != null) {
            fragment.bucketListenerOf(fragment).onLoaded(2, item.title);
        }
    }
}
