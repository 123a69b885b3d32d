/*
 * Serializable holder for one file transfer's metadata, status, media type and selection and
 * cancel flags; every field is public and only the title, session id and cancel flag have setters.
 */
package app.share.model;

import java.io.Serializable;

public class FileTransferInfo implements Serializable {

    public String title;
    public String packageName;
    public String filePath;
    public long fileSize;
    public long createTime;
    public boolean selected;
    public boolean isCanceled;
    public String fileName;
    public String sessionId;
    public int status;
    public int mediaType;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCanceled(boolean isCanceled) {
        this.isCanceled = isCanceled;
    }
}
