package app.media.backup;

import android.graphics.Bitmap;

/**
 * An installed app as the app lists, backups and the send screen see it: its name, APK path,
 * package, APK size and icon.
 */
public class BackupItem {
    public String appName;
    public String path;
    public String packageName;
    public long size;
    public Bitmap thumbnail;
}
