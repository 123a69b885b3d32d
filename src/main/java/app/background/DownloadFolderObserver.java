/*
 * Reacts to file events in a watched folder and hands files that arrive or are written to
 * MediaListenerService for a completion check. Deletions are only logged. For the other handled
 * events, the path is rebuilt from the event's file name under the external storage Download
 * folder, whatever folder was passed to the constructor. That name and path go to
 * MediaListenerService.scheduleTimer.
 */
package app.background;

import android.os.Environment;
import android.os.FileObserver;

import com.telnevia.service.MediaListenerService;

import app.storage.MediaStorage;

import java.io.File;

public class DownloadFolderObserver extends FileObserver {
    public final String watchPath;
    public final MediaListenerService listenerService;

    public DownloadFolderObserver(MediaListenerService listenerService, String path, int mask, String watchPath) {
        super(path, mask);
        this.listenerService = listenerService;
        this.watchPath = watchPath;
    }

    @Override
    public void onEvent(int i, String s) {

         System.out.println("MediaListenerService.onEvent"+i+" "+s+" "+ watchPath);
        String name = s;

          if(i==FileObserver.DELETE){
              System.out.println("MediaListenerService.onEvent delete file");

              String path = Environment.getExternalStorageDirectory().toString() + "/Download/" + name;
              System.out.println("MediaListenerService.onEvent delete file path" + path);

          }

        // The event code is tested by equality, so only an event equal to one of these four
        // constants schedules a check. One file that fires create, modify and close-write events
        // is scheduled three times.
        if(i== FileObserver.MOVED_TO ||i== FileObserver.CLOSE_WRITE ||i== FileObserver.MODIFY ||i== FileObserver.CREATE ){

            File drr = new File(MediaStorage.mediaFolder + name);
            File destination = new File(MediaStorage.destinationFolder + name);
            System.out.println("MediaListenerService.onEventnssnsnsn"+name);
        String path = Environment.getExternalStorageDirectory().toString() + "/Download/" + name;
            System.out.println("MediaListenerService.onEvent fhfhfhfhfh"  + path+name);
        System.out.println("MediaListenerService.onEvent create file path"+listenerService.getFileSize(path));
            MediaListenerService.scheduleTimer(listenerService,listenerService,name,path);
        }
    }
}
