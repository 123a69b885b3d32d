/*
 * Runs when FileLoadTask reports its result: it swaps the loaded items into the chooser fragment's
 * adapter, refreshes the grid and hides the progress bar.
 */
package app.files.ui;

import android.view.View;

import java.util.List;

import app.media.FileLoadTask;
import app.media.MediaInfo;
import app.media.adapter2.MediaAdapter;

public class ItemsLoadedListener implements FileLoadTask.LoadCallback {

    public final MediaChooserFragment fragment;

    public ItemsLoadedListener(MediaChooserFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public void onLoaded(int sectionCount, List<MediaInfo> items, String path, List<MediaInfo> data) {
        // An empty result shows the no-data text; the grid is still updated with the empty list.
        if (items.size() == 0){
            MediaChooserFragment.getNoDataView(fragment).setVisibility(View.VISIBLE);
        }

        MediaAdapter adapter = MediaChooserFragment.getAdapter(fragment);

        adapter.list = items;
        adapter.notifyDataSetChanged();

        MediaChooserFragment.getProgressBar(fragment).setVisibility(View.GONE);
    }
}
