package app.files.ui;

import android.view.View;

import java.util.List;

import app.media.MediaInfo;

/**
 * The last load of the documents chain: adds its files, sorts the whole list by name and shows
 * it with its count.
 */
public class LastLoadCallback implements app.media.FileLoadTask.LoadCallback {
    public final NextLoadCallback nextLoadCallback;

    public LastLoadCallback(NextLoadCallback nextLoadCallback) {
        this.nextLoadCallback = nextLoadCallback;
    }

    @Override
    public void onLoaded(int i, List<MediaInfo> list, String str, List<MediaInfo> list2) {
        DocsFragment fragment = nextLoadCallback.loadCallback.fragment;
        List data = DocsFragment.getData(fragment);
        data.addAll(list);
        DocsFragment.sortList(fragment, data);
        DocsFragment.getProgressBar(fragment).setVisibility(View.GONE);
        DocsFragment.getNoDataView(fragment).setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        DocsFragment.getTotalFilesView(fragment).setText("Total Docs : " + data.size());
        DocsFragment.getAdapter(fragment).notifyDataSetChanged();
    }
}
