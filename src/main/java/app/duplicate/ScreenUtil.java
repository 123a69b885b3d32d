/*
 * Returns the display width in pixels, measured on the first call and cached in a static field.
 */
package app.duplicate;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {
    private static int cachedWidth;

    public static int getScreenWidth(Context context) {
        // Once set, the cached value is returned for every later call, so the context is ignored
        // and later width changes are not picked up.
        if ( cachedWidth > 0 ) {
            return cachedWidth;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        cachedWidth = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        return cachedWidth;
    }
}
