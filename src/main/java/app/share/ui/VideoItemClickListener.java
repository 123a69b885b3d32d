/*
 * Handles taps on rows of the video list by looking up the tapped item by position in the
 * adapter's current list.
 */
package app.share.ui;

import android.view.View;
import android.widget.AdapterView;

import app.share.util.MediaItem;

public class VideoItemClickListener
        implements AdapterView.OnItemClickListener {

    public final VideoGridFragment fragment;

    public VideoItemClickListener(VideoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MediaItem item = fragment.mAdapter.list.get(position);
    }
}
