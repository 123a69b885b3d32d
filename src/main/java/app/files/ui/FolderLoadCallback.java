/*
 * Puts the items a FileLoadTask loaded into FolderTabFragment's adapter and updates the no-data
 * and progress views; the integer, string and second list arguments go unused.
 */
package app.files.ui;

import java.util.List;

import app.media.FileLoadTask;
import app.media.MediaInfo;
import app.media.adapter2.MediaAdapter2;

public class FolderLoadCallback implements FileLoadTask.LoadCallback {
    public final FolderTabFragment fragment;

    public FolderLoadCallback(FolderTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(int i, List<MediaInfo> list, String str, List<MediaInfo> list2) {
        if (list.size() == 0) {
            FolderTabFragment.getNoDataView(fragment).setVisibility(0);
        }
        MediaAdapter2 adapter = FolderTabFragment.getAdapter(fragment);
        // The adapter's list is replaced, so the fragment's data field keeps pointing at its
        // original empty list.
        adapter.list = list;
        adapter.notifyDataSetChanged();
        FolderTabFragment.getProgressBarView(fragment).setVisibility(8);
    }
}
