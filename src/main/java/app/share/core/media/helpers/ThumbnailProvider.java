package app.share.core.media.helpers;

import android.content.Context;

/**
 * App-wide thumbnail helper, made once by the application (ShareAllApplication.getDbHelper).
 */
public class ThumbnailProvider {

    public final Context context;

    public ThumbnailProvider(Context context) {
        this.context = context;
    }
}
