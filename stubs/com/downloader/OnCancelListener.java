// Stand-in for PRDownloader's com.downloader.OnCancelListener; see PRDownloader.
package com.downloader;

/** Told on the main thread when a download was cancelled. */
public interface OnCancelListener {

    void onCancel();
}
