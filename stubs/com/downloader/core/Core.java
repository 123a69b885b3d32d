// Stand-in for PRDownloader's com.downloader.core.Core; see com.downloader.PRDownloader.
package com.downloader.core;

/**
 * Holds the executors of the downloader.
 */
public class Core {

    private static final Core INSTANCE = new Core();

    private final DefaultExecutorSupplier executorSupplier = new DefaultExecutorSupplier();

    public static Core getInstance() {
        return INSTANCE;
    }

    public DefaultExecutorSupplier getExecutorSupplier() {
        return executorSupplier;
    }
}
