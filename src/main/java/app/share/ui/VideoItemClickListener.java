package app.share.ui;

import android.view.View;
import android.widget.AdapterView;

import app.share.util.MediaItem;

/**
 * Tap handler for the video list. Opening an item is done by VideoLongClickListener.
 */
public class VideoItemClickListener
        implements AdapterView.OnItemClickListener {

    public VideoItemClickListener(VideoGridFragment fragment) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MediaItem item = VideoGridFragment.mAdapter.list.get(position);
    }
}
