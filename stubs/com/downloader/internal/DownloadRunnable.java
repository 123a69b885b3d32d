// Stand-in for PRDownloader's com.downloader.internal.DownloadRunnable; see
// com.downloader.PRDownloader.
package com.downloader.internal;

import com.downloader.Error;
import com.downloader.Status;
import com.downloader.request.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches one request into its temp file, going on from the bytes already there, and renames it
 * when complete. It stops quietly when the request is paused or cancelled meanwhile.
 */
public class DownloadRunnable implements Runnable {

    private static final long PROGRESS_STEP_MILLIS = 200;

    public final DownloadRequest request;

    public DownloadRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.getStatus() != Status.QUEUED) {
            return;
        }
        request.setStatus(Status.RUNNING);
        File temp = request.getTempFile();
        temp.getParentFile().mkdirs();
        long done = temp.exists() ? temp.length() : 0;
        Request.Builder http = new Request.Builder().url(request.getUrl());
        if (done > 0) {
            http.header("Range", "bytes=" + done + "-");
        }
        // Fetches through OkHttp's call API, unlike PRDownloader, whose default HTTP client is
        // built on HttpURLConnection.
        try (Response response = ComponentHolder.getInstance().getHttpClient().newCall(http.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                request.deliverError(new Error(true, "HTTP " + response.code()));
                return;
            }
            // A server that ignores the range sends the whole file again.
            boolean append = response.code() == 206;
            if (!append) {
                done = 0;
            }
            long length = body.contentLength();
            request.setTotalBytes(length >= 0 ? done + length : -1);
            long lastReport = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (request.getStatus() != Status.RUNNING) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    request.setDownloadedBytes(done);
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_STEP_MILLIS) {
                        lastReport = now;
                        request.deliverProgress(done, request.getTotalBytes());
                    }
                }
            }
            if (request.getStatus() != Status.RUNNING) {
                return;
            }
            request.deliverProgress(done, request.getTotalBytes());
            File target = new File(request.getDirPath(), request.getFileName());
            target.delete();
            if (!temp.renameTo(target)) {
                request.deliverError(new Error(false, "Could not write " + target));
                return;
            }
            request.deliverSuccess();
        } catch (IOException e) {
            if (request.getStatus() == Status.RUNNING) {
                request.deliverError(new Error(false, String.valueOf(e.getMessage())));
            }
        }
    }
}
