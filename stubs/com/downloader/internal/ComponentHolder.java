// Stand-in for PRDownloader's com.downloader.internal.ComponentHolder; see
// com.downloader.PRDownloader.
package com.downloader.internal;

import android.content.Context;

import com.downloader.PRDownloaderConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The downloader's settings, set once by init, and the HTTP client made from them.
 */
public class ComponentHolder {

    private static final ComponentHolder INSTANCE = new ComponentHolder();

    private PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();
    private OkHttpClient httpClient;

    public static ComponentHolder getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored here, whereas PRDownloader's init uses it to open its download
     * database when the config enables one.
     */
    public synchronized void init(Context context, PRDownloaderConfig config) {
        this.config = config;
        this.httpClient = null;
    }

    public synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .build();
        }
        return httpClient;
    }
}
