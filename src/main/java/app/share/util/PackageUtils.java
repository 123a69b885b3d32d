/*
 * Reads package data from APK files and installed apps, and formats progress and durations; the
 * instance methods are plain arithmetic with no shared state.
 */
package app.share.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.resources.DrawableRes;

public class PackageUtils {
    /**
     * Returns null for a null path or context, when getPackageArchiveInfo cannot parse the
     * archive, or when parsing throws, in which case the exception is logged.
     */
    public static PackageInfo getPackageInfoFromApk(final String filepath, final Context mContext) {
        if (filepath == null) {
            return null;
        }
        String retVal = "";
        PackageInfo packageInfo = null;
        try {
            Log.d("get_package_info", "getPackageNameByAPK(): " + filepath);
            if (mContext == null) {
                Log.e("get_package_info", "Context is null");
                return null;
            } else {
                final PackageManager pm = mContext.getPackageManager();
                packageInfo = pm.getPackageArchiveInfo(filepath, 0);
            }

        } catch (Exception e) {
            Log.e("get_package_info", "" + e.toString());
        }
        Log.d("get_package_info", "RetVal: " + retVal);
        return packageInfo;
    }


    /**
     * Tries three sources in order: the installed package with its source paths pointed at
     * sourcePath, then the package name read from the APK at sourcePath, then the built-in app
     * category drawable. A null parse result makes packageName throw, which the outer catch turns
     * into that drawable.
     */
    public static Drawable getAppIcon(Context context, String packageName, String sourcePath) {

        try {
            PackageInfo mPackageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            mPackageInfo.applicationInfo.sourceDir = sourcePath;
            mPackageInfo.applicationInfo.publicSourceDir = sourcePath;
            Drawable icon = context.getPackageManager()
                    .getApplicationIcon(mPackageInfo.applicationInfo);

            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Drawable icon = null;
        try {
            final PackageInfo packageInfoFromApk = getPackageInfoFromApk(sourcePath, context);
            try {
                icon = context.getPackageManager().getApplicationIcon(packageInfoFromApk.packageName);

            } catch (PackageManager.NameNotFoundException e2) {
                e2.printStackTrace();
                icon = context.getDrawable(DrawableRes.fmanager_ic_cat_app);
            }

        } catch (Exception e) {
            e.printStackTrace();

            icon = context.getDrawable(DrawableRes.fmanager_ic_cat_app);
        }

        return icon;
    }

    /*
     * Calculate percentage
     * */
    public int calculatePercentage(long obtained, long total) {
        // Double division avoids early truncation, and intValue drops the fraction: 2 of 3 gives
        // 66. A zero total gives NaN for 0 obtained, which becomes 0, and Infinity otherwise,
        // which becomes Integer.MAX_VALUE.
        Double percentage = 0.0;
        percentage = (((double) obtained
                / total) * 100);
        return percentage.intValue();
    }

    /*
     * Getting value according to percentage
     * */
    public int scaleProgress(int percentangeObtained, int outOfValue) {
        // outOfValue is first cut to whole thousands by integer division, then scaled and rounded
        // down, so results are multiples of 1000: 50 and 12345 give 12, 6.0, 6000.
        return (int) ((percentangeObtained / 100.0) * (outOfValue / 1000)) * 1000;
    }


    /*
     * Formatting duration into second and into hours
     * eg:-  65 second to 1 minute 5 second
     * */
    public String formatDuration(long milliseconds) {
        // Builds h:mm:ss or m:ss; hours are not wrapped and minutes are padded only when hours
        // show: 65000 gives "1:05", 3725000 gives "1:02:05".
        int seconds, minutes, hours;

        // converting time into seconds
        seconds = (int) (milliseconds % (1000 * 60) / 1000);

        // converting time into minute
        minutes = (int) ((milliseconds / (1000 * 60)) % 60);

        // converting time into hours
        hours = (int) (milliseconds / (1000 * 60 * 60));

        // filtering hours data
        String time = "";
        if (hours > 0)
            time = hours + ":";

        // filtering minutes
        if (hours > 0 && minutes < 10)
            time += "0";
        time = time + minutes + ":";


        // filtering seconds time
        if (seconds < 10)
            time += "0" + seconds;
        else
            time += "" + seconds;
        return time;
    }


}
