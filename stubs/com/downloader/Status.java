// Stand-in for PRDownloader's request states (com.downloader.Status); see PRDownloader.
package com.downloader;

public enum Status {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
