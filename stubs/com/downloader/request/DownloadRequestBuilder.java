// Stand-in for PRDownloader's com.downloader.request.DownloadRequestBuilder; see
// com.downloader.PRDownloader.
package com.downloader.request;

/**
 * What to fetch and where to put it.
 */
public class DownloadRequestBuilder {

    final String url;
    final String dirPath;
    final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
