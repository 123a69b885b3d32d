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

        MediaItem item = FolderFragment.getAdapter(fragment).items.get(position);

        // The click is ignored when no bucket click listener is set; otherwise it passes 1 and the
        // item's title.
        if (FolderFragment.getBucketClickListener(fragment) != null) {

            FolderFragment.getBucketClickListener(fragment).onBucketClick(1, item.title);
        }
    }
}
