/*
 * Keeps one MediaItem reachable through a single static, process-wide instance.
 */
package app.share.util;

/**
 * singleton holder
 */
public class AppInfoHolder {
    public static AppInfoHolder instance = new AppInfoHolder();
    public MediaItem appInfo;

    public void getAppInfo() {

    }
}
