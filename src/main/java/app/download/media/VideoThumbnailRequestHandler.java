/*
 * Picasso request handler that turns URIs with the video scheme into thumbnails taken from the
 * local video file at the URI's path.
 */
package app.download.media;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

public class VideoThumbnailRequestHandler extends RequestHandler {

    public static String videoScheme = "video";

    @Override
    public boolean canHandleRequest(Request data) {
        String scheme = data.uri.getScheme();
        // Only the exact scheme string matches, since equals is case-sensitive; a URI with no
        // scheme gives null and is rejected.
        return (videoScheme.equals(scheme));
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        // Thumbnail kind 2
        Bitmap bm = ThumbnailUtils.createVideoThumbnail(request.uri.getPath(), 2);
        return
                new Result(bm, Picasso.LoadedFrom.DISK);
    }
}
