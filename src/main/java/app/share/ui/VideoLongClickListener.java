/*
 * Turns a long press on a video row into the fragment's detail transition for that position and
 * view. It returns true to mark the press as handled.
 */
package app.share.ui;

import android.view.View;
import android.widget.AdapterView;

public class VideoLongClickListener implements AdapterView.OnItemLongClickListener {
    private final VideoGridFragment fragment;

    public VideoLongClickListener(VideoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.handleItemLongClick(fragment, position, view);
        return true;
    }
}
