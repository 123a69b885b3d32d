package app.files.ui;

import android.view.View;

import java.util.List;

import app.media.FileLoadTask;
import app.media.MediaInfo;
import app.media.adapter2.MediaAdapter2;

public class MediaListLoadCallback implements FileLoadTask.LoadCallback {
    private final MusicFragment musicFragment;

    public MediaListLoadCallback(MusicFragment musicFragment) {
        this.musicFragment = musicFragment;
    }

    @Override
    public void onLoadComplete(int id, List<MediaInfo> dataList, String name, List<MediaInfo> favoritedList) {
        // Only shows the no-data view; it is never hidden here when data arrives.
        if (dataList.size() == 0) MusicFragment.getNoDataView(musicFragment).setVisibility(View.VISIBLE);
        MediaAdapter2 adapter = MusicFragment.getAdapter(musicFragment);
        adapter.list = dataList;
        adapter.notifyDataSetChanged();
        MusicFragment.getProgressBar(musicFragment).setVisibility(View.GONE);
        // The total is read from the fragment's own data list, not from dataList.
        MusicFragment.getTotalFilesView(musicFragment).setText("Total Music : " + MusicFragment.getDataList(musicFragment).size());
    }
}
