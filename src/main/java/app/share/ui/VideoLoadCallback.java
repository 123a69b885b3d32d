/*
 * Receives a finished load for VideoGridFragment and puts the loaded items into its adapter,
 * showing the no-data text when the list is empty.
 */
package app.share.ui;

import android.view.View;

import app.share.util.FileLoader;
import app.share.util.MediaItem;

import java.util.List;

public class VideoLoadCallback implements FileLoader.LoadListener {
    public final VideoGridFragment fragment;

    public VideoLoadCallback(VideoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(int i, List<MediaItem> buffer, String bucket, List<MediaItem> selected) {
        // The no-data text is only ever made visible here, never hidden.
        if (buffer.size() == 0) {
            fragment.getNoDataText(fragment).setVisibility(View.VISIBLE);
        }
        fragment.onNoItems(fragment);
        // The adapter takes the loaded list itself and is then redrawn.
        fragment.mAdapter.list = buffer;
        fragment.mAdapter.notifyDataSetChanged();
    }
}
