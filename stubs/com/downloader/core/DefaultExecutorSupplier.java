// Stand-in for PRDownloader's com.downloader.core.DefaultExecutorSupplier; see
// com.downloader.PRDownloader.
package com.downloader.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Download tasks run on a small pool; listeners are called on the main thread.
 */
public class DefaultExecutorSupplier {

    private final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "PRDownloader");
        thread.setDaemon(true);
        return thread;
    });

    private final Executor mainThreadExecutor = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public ExecutorService forDownloadTasks() {
        return downloadExecutor;
    }

    public Executor forMainThreadTasks() {
        return mainThreadExecutor;
    }
}
