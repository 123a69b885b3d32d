// Stand-in for PRDownloader's progress value (com.downloader.Progress); see PRDownloader.
package com.downloader;

/**
 * Bytes written so far and the expected total (-1 when the server sent no length).
 */
public class Progress {

    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
