/*
 * Puts the items a FileLoadTask loaded into FileTabFragment's adapter and updates the no-data and
 * progress views; the integer, string and second list arguments go unused.
 */
package app.files.ui;

import java.util.List;

import app.media.FileLoadTask;
import app.media.MediaInfo;
import app.media.adapter2.MediaAdapter2;

public class MusicLoadCallback implements FileLoadTask.LoadCallback {
    public final FileTabFragment fragment;

    public MusicLoadCallback(FileTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(int i, List<MediaInfo> list, String str, List<MediaInfo> list2) {
        if (list.size() == 0) {
            FileTabFragment.getNoDataView(fragment).setVisibility(0);
        }
        MediaAdapter2 adapter = FileTabFragment.getAdapter(fragment);
        // The adapter's list is replaced, so the fragment's data field keeps pointing at its
        // original empty list.
        adapter.list = list;
        adapter.notifyDataSetChanged();
        FileTabFragment.getProgressBarView(fragment).setVisibility(8);
    }
}
