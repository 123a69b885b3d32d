// Stand-in for PRDownloader's com.downloader.OnProgressListener; see PRDownloader.
package com.downloader;

/** Told on the main thread as bytes arrive. */
public interface OnProgressListener {

    void onProgress(Progress progress);
}
