/*
 * The second step of the documents load chain. It reaches the fragment through the first callback,
 * appends the loaded items to its data list, and starts the last load with 10, handled by
 * LastLoadCallback.
 */
package app.files.ui;

import app.media.FileLoadTask;
import app.media.MediaInfo;

import java.util.List;

public class NextLoadCallback implements FileLoadTask.LoadCallback {
    public final LoadCallback loadCallback;

    public NextLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onLoaded(int i, List<MediaInfo> list, String str, List<MediaInfo> list2) {
        DocsFragment.getData(this.loadCallback.fragment).addAll(list);
        new FileLoadTask(this.loadCallback.fragment.getActivity(), new LastLoadCallback(this)).start(10);
    }
}
