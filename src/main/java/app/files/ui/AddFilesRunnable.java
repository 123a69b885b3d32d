package app.files.ui;

import app.media.MediaInfo;

import com.drasator.sharenow.activity.SendActivity;

import java.util.List;

public class AddFilesRunnable implements Runnable {
    public final VideosFragment.AddVideosTask task;

    public AddFilesRunnable(VideosFragment.AddVideosTask addVideosTask) {
        this.task = addVideosTask;
    }

    @Override
    public void run() {
        // Runs on the UI thread. Cancellation is checked per item, so a cancelled task skips the
        // remaining files. The host must be a SendActivity; nothing is added once it is collected.
        SendActivity activity = (SendActivity) VideosFragment.AddVideosTask.getActivityRef(this.task).get();
        if (activity == null) return;
        for (MediaInfo mediaInfo : (List<MediaInfo>) VideosFragment.AddVideosTask.getFileList(this.task)) {
            if (!this.task.isCancelled()) {
                activity.add(mediaInfo.path, mediaInfo);
            }
        }
    }
}
