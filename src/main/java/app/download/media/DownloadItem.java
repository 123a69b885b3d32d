/*
 * Holds the fields of one downloaded media entry, with identity based on its URL.
 */
package app.download.media;

public class DownloadItem {

    public String url;
    public boolean completed;
    public String fileName;
    public int status;
    public long size;
    public int progress;
    public long date;
    public long totalBytes;
    public boolean selected;
    public long downloadedBytes;
    public String localPath;

    @Override
    public boolean equals(Object obj) {
        // The cast has no type check. When url is empty, equality falls back to object identity;
        // otherwise two items with the same url are equal.
        DownloadItem downloadItem1 = (DownloadItem) obj;
        return
                url.isEmpty() ? super.equals(obj) : url.equals(downloadItem1.url);
    }

    @Override
    public int hashCode() {
        // Matches equals: an item with an empty url hashes by identity, so such items stay apart
        // in hash sets.
        return
                url.isEmpty() ? super.hashCode() : url.hashCode();
    }

    public long getSize() {
        return size;
    }
}
