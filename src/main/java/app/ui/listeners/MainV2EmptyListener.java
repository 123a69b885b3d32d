/*
 * Receives FileLoadTask load results and discards them: onLoaded does nothing, and the constructor
 * keeps no reference to the activity.
 */
package app.ui.listeners;

import com.drasator.sharenow.activity.MainActivityV2;

import app.media.FileLoadTask;
import app.media.MediaInfo;

import java.util.List;

public class MainV2EmptyListener implements FileLoadTask.LoadCallback {

    public MainV2EmptyListener(MainActivityV2 mainActivityV2) {
    }

    @Override
    public void onLoaded(int sdk, List<MediaInfo> list, String album, List<MediaInfo> allMedia) {
    }
}
