/*
 * Keeps the load callback and the grouped item list it was built with, and serves as the item
 * long-click callback of a GroupedMediaAdapter.
 */
package app.media.ui;

import app.media.adapter.GroupedMediaAdapter;

import java.util.List;

public class FileItemLongClickCallback implements GroupedMediaAdapter.ItemLongClickCallback {

    public final ReceivedFilesLoadCallback callback;
    public final List data;

    public FileItemLongClickCallback(ReceivedFilesLoadCallback receivedFilesLoadCallback, List list) {
        this.callback = receivedFilesLoadCallback;
        this.data = list;
    }

}
