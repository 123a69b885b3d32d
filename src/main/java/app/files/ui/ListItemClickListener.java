package app.files.ui;

import android.view.View;
import android.widget.AdapterView;

import app.media.MediaItem;

public class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final ImageCache cache;

    public ListItemClickListener(ImageCache imageCache) {
        this.cache = imageCache;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The position indexes the cache adapter's items directly. With no listener set, the click
        // is ignored.
        MediaItem imageAppsItem = ImageCache.getAdapter(cache).items.get(i);
        if (ImageCache.getListener(cache) != null) {
            ImageCache.getListener(cache).onItemSelected(2, imageAppsItem.title);
        }
    }
}
