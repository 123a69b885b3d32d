package app.resources;

import com.drasator.sharenow.R;

/**
 * Holder of the app's dimensions under the names the code reads; each value is R's.
 */
public final class Dimens {

    private Dimens() {
    }

    public static final int fm_grid_horizontalspace = R.dimen.fm_grid_horizontalspace;
    public static final int fm_grid_padding = R.dimen.fm_grid_padding;
    public static final int fm_list_img_height = R.dimen.fm_list_img_height;
    public static final int grid_horizontalspace = R.dimen.grid_horizontalspace;
    public static final int grid_padding = R.dimen.grid_padding;
    public static final int image_detail_height = R.dimen.image_detail_height;
    public static final int video_size = R.dimen.video_size;
}
