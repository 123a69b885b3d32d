/*
 * A plain Serializable record for one local item, such as audio, an image, a video or an app
 * package through applicationInfo, with public fields read and written directly. No
 * serialVersionUID is declared, so the default one is computed from the class shape and changes
 * whenever fields change, which makes earlier serialized forms unreadable.
 */
package app.share.util;

import android.content.pm.ApplicationInfo;

import java.io.Serializable;

/**
 * 这个主要是用于存储本地的文件的信息。
 */
public class MediaItem implements Serializable {

    /**
     * 可以是音频，图片，视频类型
     */
    public int mediaType;

    /**
     * 媒体id
     */
    public long mediaId;

    /**
     * 媒体的mime类型
     */
    public String mediaMimeType;

    /**
     * 媒体的标题
     */
    public String mediaTitle;

    /**
     * 媒体的路径
     */
    public String mediaPath;

    /**
     * 媒体封面的路径
     */
    public String mediaCoverPath;

    /**
     * 媒体的大小。
     */
    public long mediaSize;

    /**
     * 媒体添加的时间
     */
    public long dateAdded;

    /**
     * 媒体修改的时间
     */
    public long dateModified;

    /**
     * 媒体的时长
     */
    public long duration;

    /**
     * 显示的文件的名称
     */
    public String displayName;
    public ApplicationInfo applicationInfo;
    public boolean status;
    public String mediaData;

    public long getDateModified() {
        return dateModified;
    }

    public void setMediaCoverPath(String mediaCoverPath) {
        this.mediaCoverPath = mediaCoverPath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 艺术家名字
     */
    public String artistName;

    /**
     * Joins fields as "name : value" pairs separated by commas; applicationInfo and mediaData are
     * left out and null strings print as "null".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("status : ").append(status).append(",")
                .append("mediaType : ").append(mediaType).append(",")
                .append("mediaId : ").append(mediaId).append(",")
                .append("mediaMimeType : ").append(mediaMimeType).append(",")
                .append("mediaTitle : ").append(mediaTitle).append(",")
                .append("mediaPath : ").append(mediaPath).append(",")
                .append("artistName : ").append(artistName).append(",")
                .append("mediaCoverPath : ").append(mediaCoverPath).append(",")
                .append("mediaSize : ").append(mediaSize).append(",")
                .append("dateAdded : ").append(dateAdded).append(",")
                .append("dateModified : ").append(dateModified).append(",")
                .append("duration : ").append(duration).append(",")
                .append("displayName : ").append(displayName);
        return builder.toString();
    }
}
