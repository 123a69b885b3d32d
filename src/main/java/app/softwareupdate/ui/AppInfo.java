package app.softwareupdate.ui;

import android.graphics.drawable.Drawable;

/**
 * One row of an app list. sizeBytes and installTime drive sorting, while sizeText and installDate
 * are for display.
 */
public class AppInfo {

    public Drawable image;  //Icon of application
    public CharSequence appName; // Name  of application
    public long sizeBytes; // Size Of application
    public String sizeText;
    public long installTime; // date on which application installed
    public String installDate; // Date of Installation
    public String packageName;

    /**
     * Constructor
     */
    public AppInfo() {
    }
}
