/*
 * Adds one document to the hosting SendActivity on the UI thread. The documents add task posts one
 * of these per item, and nothing is added once the activity has been collected.
 */
package app.files.ui;

import app.media.MediaInfo;

import com.drasator.sharenow.activity.SendActivity;

public class AddItemRunnable2 implements Runnable {
    public final DocsFragment.AddDocsTask task;
    public final MediaInfo item;

    public AddItemRunnable2(DocsFragment.AddDocsTask addDocsTask, final MediaInfo item) {
        this.task = addDocsTask;
        this.item = item;
    }

    @Override
    public void run() {
        SendActivity activity = (SendActivity) DocsFragment.AddDocsTask.getActivityRef(task).get();
        if (activity != null) activity.add(item.path, item);
    }
}
