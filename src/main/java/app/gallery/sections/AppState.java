/*
 * Holds one shared static instance carrying a media listener and backup settings.
 */
package app.gallery.sections;

import app.media.MediaInfo;
import app.media.backup.BackupItem;

public class AppState {
    public static AppState instance = new AppState();
    public MediaInfo listener;
    public BackupItem settings;
}
