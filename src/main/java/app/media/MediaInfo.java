/*
 * Plain serializable record of one media file or app entry; fields are public and set directly,
 * with two setters for cover path and duration.
 */
package app.media;

import android.content.pm.ApplicationInfo;

import app.util.StringUtils;

import java.io.Serializable;

public class MediaInfo implements Serializable {
    public long dateAdded;
    public long dateModified;
    public String path;
    public String mimeType;
    public String title;
    public String artistName;
    public String coverPath;
    public String albumName;
    public String displayName;
    public long size;
    public long duration;
    /**
     * Read by MediaAdapter for mediaType 4 entries to draw the app icon; when null there, a
     * transparent drawable is shown.
     */
    public ApplicationInfo applicationInfo;
    /**
     * Selects how MediaAdapter draws the entry: 4 uses the app icon, 3 the cover path, 1 the file
     * path, and any other value gives no path.
     */
    public int mediaType;
    public long mediaId;
    public boolean status;

    public void setCoverPath(String coverPath) { this.coverPath=coverPath; }

    public void setDuration(long duration) { this.duration=duration; }

    /**
     * Joins fields as "label : value" pairs separated by commas; albumName and applicationInfo are
     * left out.
     */
    @Override
    public String toString() { return StringUtils.newBuilder("status : ").append(this.status).append(",mediaType : ").
            append(this.mediaType).append(",mediaId : ").append(this.mediaId).append(",mediaMimeType : ").append(this.mimeType).append(",mediaTitle : ").
            append(this.title).append(",mediaPath : ").append(this.path).append(",artistName : ").append(this.artistName).append(",mediaCoverPath : ").append(this.coverPath).
            append(",mediaSize : ").append(this.size).append(",dateAdded : ").append(this.dateAdded).append(",dateModified : ").append(this.dateModified).append(",duration : ").
            append(this.duration).append(",displayName : ").append(this.displayName).
            toString(); }
}
