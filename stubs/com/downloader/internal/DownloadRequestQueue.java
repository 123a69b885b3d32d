// Stand-in for PRDownloader's com.downloader.internal.DownloadRequestQueue; see
// com.downloader.PRDownloader.
package com.downloader.internal;

import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.request.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The requests not yet finished, by download id.
 */
public class DownloadRequestQueue {

    private static final DownloadRequestQueue INSTANCE = new DownloadRequestQueue();

    /** Public here: the app resumes a paused request through it (ProgressFragment). */
    public final Map<Integer, DownloadRequest> currentRequestMap = new ConcurrentHashMap<>();

    public static DownloadRequestQueue getInstance() {
        return INSTANCE;
    }

    /**
     * PRDownloader also gives each request a sequence number that, with its priority, orders the
     * queue; here requests reach the pool in plain submission order.
     */
    public void addRequest(DownloadRequest request) {
        currentRequestMap.put(request.getDownloadId(), request);
        request.setStatus(Status.QUEUED);
        request.setFuture(Core.getInstance().getExecutorSupplier().forDownloadTasks()
                .submit(new DownloadRunnable(request)));
    }

    /** The running task stops after its current chunk; the partial file stays for a resume. */
    public void pause(int downloadId) {
        DownloadRequest request = currentRequestMap.get(downloadId);
        if (request != null) {
            request.setStatus(Status.PAUSED);
        }
    }

    public void resume(int downloadId) {
        DownloadRequest request = currentRequestMap.get(downloadId);
        if (request != null) {
            request.setStatus(Status.QUEUED);
            request.setFuture(Core.getInstance().getExecutorSupplier().forDownloadTasks()
                    .submit(new DownloadRunnable(request)));
        }
    }

    public void cancel(int downloadId) {
        DownloadRequest request = currentRequestMap.remove(downloadId);
        if (request != null) {
            request.cancel();
        }
    }

    public Status getStatus(int downloadId) {
        DownloadRequest request = currentRequestMap.get(downloadId);
        return request != null ? request.getStatus() : Status.UNKNOWN;
    }

    public void finish(DownloadRequest request) {
        currentRequestMap.remove(request.getDownloadId());
    }
}
