/*
 * The first step of the documents load chain. It appends the loaded items to the fragment's data
 * list, then starts the next FileLoadTask with 8, handled by NextLoadCallback.
 */
package app.files.ui;

import app.media.FileLoadTask;
import app.media.MediaInfo;

import java.util.List;

public class LoadCallback implements FileLoadTask.LoadCallback {

    public final DocsFragment fragment;

    public LoadCallback(DocsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(int i, List<MediaInfo> list, String str, List<MediaInfo> list2) {
        DocsFragment.getData(fragment).addAll(list);
        new FileLoadTask(fragment.getActivity(), new NextLoadCallback(this)).start(8);
    }
}
