package app.gallery.sections;

import android.content.Context;
import android.graphics.Bitmap;

import app.sharing.home.core.util.ProfileHelper;

/**
 * The older dashboard's loader of the user's avatar photo.
 */
public class ProfileImageLoader {

    public final ProfileHelper helper;

    public ProfileImageLoader(Context context) {
        this.helper = new ProfileHelper(context);
    }

    /** The stored photo, or null when there is none. */
    public Bitmap getProfileBitmap() {
        return helper.loadProfileImage();
    }
}
