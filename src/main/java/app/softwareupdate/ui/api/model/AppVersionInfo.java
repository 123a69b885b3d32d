package app.softwareupdate.ui.api.model;

/**
 * The store's current version of one package.
 */
public class AppVersionInfo {
    public String packageName;
    public String version;
}
