// Stand-in for PRDownloader's com.downloader.request.DownloadRequest; see
// com.downloader.PRDownloader.
package com.downloader.request;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.internal.DownloadRequestQueue;

import java.io.File;
import java.util.concurrent.Future;

/**
 * One download. Its id is made from the URL, folder and name, so the same download asked twice
 * has the same id. Listeners are called on the main thread.
 */
public class DownloadRequest {

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final int downloadId;
    private volatile Status status = Status.UNKNOWN;
    private volatile long downloadedBytes;
    private volatile long totalBytes = -1;
    private Future future;
    private OnProgressListener onProgressListener;
    private OnCancelListener onCancelListener;
    private OnDownloadListener onDownloadListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
        // PRDownloader makes the id from an MD5 digest of this same string, so plain
        // String.hashCode here gives other numbers, though equal inputs still give equal ids.
        this.downloadId = (url + File.separator + dirPath + File.separator + fileName).hashCode();
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    /** Queues the download and returns its id. */
    public int start(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        DownloadRequestQueue.getInstance().addRequest(this);
        return downloadId;
    }

    public String getUrl() {
        return url;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    /** Where the bytes go until the download is complete. */
    public File getTempFile() {
        return new File(dirPath, fileName + ".temp");
    }

    /** Stops the task, drops the partial file and tells the cancel listener. */
    public void cancel() {
        status = Status.CANCELLED;
        if (future != null) {
            future.cancel(true);
        }
        // PRDownloader deletes the temp file and its database entry on a background thread; here
        // the file is deleted at once on the caller's thread.
        getTempFile().delete();
        final OnCancelListener listener = onCancelListener;
        if (listener != null) {
            Core.getInstance().getExecutorSupplier().forMainThreadTasks().execute(listener::onCancel);
        }
    }

    public void deliverProgress(final long current, final long total) {
        final OnProgressListener listener = onProgressListener;
        if (listener != null) {
            Core.getInstance().getExecutorSupplier().forMainThreadTasks()
                    .execute(() -> listener.onProgress(new Progress(current, total)));
        }
    }

    public void deliverSuccess() {
        status = Status.COMPLETED;
        DownloadRequestQueue.getInstance().finish(this);
        final OnDownloadListener listener = onDownloadListener;
        if (listener != null) {
            Core.getInstance().getExecutorSupplier().forMainThreadTasks().execute(listener::onDownloadComplete);
        }
    }

    public void deliverError(final Error error) {
        status = Status.FAILED;
        DownloadRequestQueue.getInstance().finish(this);
        final OnDownloadListener listener = onDownloadListener;
        if (listener != null) {
            Core.getInstance().getExecutorSupplier().forMainThreadTasks().execute(() -> listener.onError(error));
        }
    }
}
