/*
 * Receives FileLoadTask results for MediaListFragment. It puts the loaded list into the adapter,
 * hides the progress bar and shows the total count.
 */
package app.files.ui;

import android.view.View;

import java.util.List;

import app.media.FileLoadTask;
import app.media.MediaInfo;
import app.media.adapter2.MediaAdapter2;

public class MediaListLoadCallback implements FileLoadTask.LoadCallback {
    private final MediaListFragment musicFragment;

    public MediaListLoadCallback(MediaListFragment musicFragment) {
        this.musicFragment = musicFragment;
    }

    @Override
    public void onLoaded(int id, List<MediaInfo> dataList, String name, List<MediaInfo> favoritedList) {
        // The no-data view is only ever made visible here. A later non-empty load does not hide it
        // again.
        if (dataList.size() == 0) MediaListFragment.getNoDataView(musicFragment).setVisibility(View.VISIBLE);
        MediaAdapter2 adapter = MediaListFragment.getAdapter(musicFragment);
        // The adapter takes the loaded list by reference; id, name and favoritedList are not used.
        adapter.list = dataList;
        adapter.notifyDataSetChanged();
        MediaListFragment.getProgressBarView(musicFragment).setVisibility(View.GONE);
        // Read after the assignment above, so the total equals dataList.size(). For example, 12
        // loaded tracks show "Total Music : 12".
        MediaListFragment.getTotalFilesView(musicFragment).setText("Total Music : " + MediaListFragment.getAdapterList(musicFragment).size());
    }
}
