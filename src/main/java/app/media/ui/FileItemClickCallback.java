/*
 * Keeps the load callback and the grouped item list it was built with, and serves as the item
 * click callback of a GroupedMediaAdapter.
 */
package app.media.ui;

import app.media.adapter.GroupedMediaAdapter;

import java.util.List;

public class FileItemClickCallback implements GroupedMediaAdapter.ItemClickCallback {

    public final ReceivedFilesLoadCallback callback;
    public final List data;

    public FileItemClickCallback(ReceivedFilesLoadCallback receivedFilesLoadCallback, List list) {
        this.callback = receivedFilesLoadCallback;
        this.data = list;
    }

}
