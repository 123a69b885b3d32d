// Stand-in for PRDownloader's error value (com.downloader.Error); see PRDownloader.
package com.downloader;

/**
 * Why a download failed: the server answered with an error status, or the connection or the
 * file write failed.
 */
public class Error {

    private final boolean serverError;
    private final String message;

    public Error(boolean serverError, String message) {
        this.serverError = serverError;
        this.message = message;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return !serverError;
    }

    public String getServerErrorMessage() {
        return message;
    }
}
