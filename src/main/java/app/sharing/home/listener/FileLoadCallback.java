package app.sharing.home.listener;

import com.drasator.sharenow.activity.MainActivity;

import app.media.FileLoadTask;
import app.media.MediaInfo;

import java.util.List;

public class FileLoadCallback implements FileLoadTask.LoadCallback {

    /**
     * Takes the dashboard but keeps no reference to it: the dashboard shows no file lists, so
     * progress callbacks are ignored.
     */
    public FileLoadCallback(MainActivity mainActivity) {
    }

    @Override
    public void onLoaded(int sdk, List<MediaInfo> list, String album, List<MediaInfo> allMedia) {
    }
}
