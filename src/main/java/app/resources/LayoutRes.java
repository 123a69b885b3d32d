/*
 * Constants that copy R.layout ids one for one under the same names, sorted by name, so code can
 * inflate layouts through this class. Each value is exactly the R field it names.
 */
package app.resources;

import com.drasator.sharenow.R;

/**
 * Holder of the app's layouts under the names the code reads; each value is R's.
 */
public final class LayoutRes {

    /**
     * Private, so the class is never instantiated.
     */
    private LayoutRes() {
    }

    public static final int activity_player = R.layout.activity_player;
    public static final int activity_receive_share = R.layout.activity_receive_share;
    /**
     * activity_search and activity_search_device are different layouts despite the shared prefix;
     * the same holds for search_list_item_app and search_list_item_media below.
     */
    public static final int activity_search = R.layout.activity_search;
    public static final int activity_search_device = R.layout.activity_search_device;
    public static final int app_detail = R.layout.app_detail;
    public static final int dialog_data = R.layout.dialog_data;
    /**
     * fmanager_bucketrow and fmanager_media_listrow are distinct row layouts. An adapter must
     * inflate the one whose view ids it then looks up.
     */
    public static final int fmanager_bucketrow = R.layout.fmanager_bucketrow;
    public static final int fmanager_media_listrow = R.layout.fmanager_media_listrow;
    public static final int fragment_receive_share = R.layout.fragment_receive_share;
    public static final int fragment_scan_oreo_hot_spot = R.layout.fragment_scan_oreo_hot_spot;
    public static final int prompt_for_data_delete = R.layout.prompt_for_data_delete;
    public static final int search_grid_header = R.layout.search_grid_header;
    public static final int search_grid_item = R.layout.search_grid_item;
    public static final int search_list_item_app = R.layout.search_list_item_app;
    public static final int search_list_item_media = R.layout.search_list_item_media;
    public static final int tabfragment = R.layout.tabfragment;
    public static final int videofragment_player = R.layout.videofragment_player;
    public static final int view_file_transfer_row = R.layout.view_file_transfer_row;
    public static final int view_progress_dialog = R.layout.view_progress_dialog;
}
