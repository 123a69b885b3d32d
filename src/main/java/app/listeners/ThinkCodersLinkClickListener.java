package app.listeners;

import android.app.Activity;

/**
 * About screen rows of the ThinkCoders variant: the same rows and links as the TopApp one.
 */
public class ThinkCodersLinkClickListener extends TopAppLinkClickListener {

    public ThinkCodersLinkClickListener(Activity activity) {
        super(activity);
    }
}
