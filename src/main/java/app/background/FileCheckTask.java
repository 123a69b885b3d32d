/*
 * Timer task that decides whether a watched file has stopped growing. It rereads the file's size
 * through the service. When the size still equals the one captured at construction, it posts the
 * add-media notification, then cancels and clears the service's shared timer.
 */
package app.background;

import com.telnevia.service.MediaListenerService;

import java.util.TimerTask;

public class FileCheckTask extends TimerTask {
    public final MediaListenerService listenerService;
    public final String filePath;
    public final String fileName;
    public final long expectedSize;
    public final String destinationPath;

    public FileCheckTask(MediaListenerService listenerService, String fileFullPath, String filename,
                  long initSize, String destinationFullPath) {
        this.listenerService = listenerService;
        this.filePath = fileFullPath;
        this.fileName = filename;
        this.expectedSize = initSize;
        this.destinationPath = destinationFullPath;
    }

    @Override
    public void run() {
        // For example, 4096 bytes at construction and 8192 now means the file is still being
        // written, so this run posts nothing.
        long size = listenerService.getFileSize(filePath);
        System.out.println("MediaListenerService.runndjdjjd" + fileName);
        // the file is treated as finished once its size stops changing
        if (expectedSize == size) {
            System.out.println("MediaListenerService.alertdialog001" + expectedSize + " " + size + fileName + destinationPath);
            MediaListenerService.postAddMediaNotification(listenerService, destinationPath, fileName);
            // Cancelling the Timer discards every task scheduled on it, not only this one.
            MediaListenerService.getTimer(listenerService).cancel();
            MediaListenerService.setTimer(listenerService,null);
        }
        System.out.println("MediaListenerService.run" + filePath);
        System.out.println("MediaListenerService.run filepathddkkdkfkf" + listenerService.getFileSize(filePath));
    }
}
