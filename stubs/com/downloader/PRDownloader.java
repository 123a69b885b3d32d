// Stand-in for the PRDownloader library (com.downloader, seen in the code under the obfuscated
// names f.g.*), which is not served here. A small working downloader: each request is fetched
// over HTTP with OkHttp on a background executor into "<dir>/<name>.temp", resumed with a Range
// header after a pause, and renamed to its name when complete. Only the members the app calls.
package com.downloader;

import com.downloader.internal.DownloadRequestQueue;
import com.downloader.request.DownloadRequestBuilder;

/**
 * Entry point: builds download requests and pauses, resumes or cancels them by id.
 */
public class PRDownloader {

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void pause(int downloadId) {
        DownloadRequestQueue.getInstance().pause(downloadId);
    }

    public static void resume(int downloadId) {
        DownloadRequestQueue.getInstance().resume(downloadId);
    }

    public static void cancel(int downloadId) {
        DownloadRequestQueue.getInstance().cancel(downloadId);
    }

    /** UNKNOWN for an id that is not queued (finished, cancelled or never started). */
    public static Status getStatus(int downloadId) {
        return DownloadRequestQueue.getInstance().getStatus(downloadId);
    }
}
