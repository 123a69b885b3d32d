/*
 * Constants that copy R.id values one for one under the same names, so code can read view ids from
 * this class instead of R. Each field is exactly the R field it names, and nothing is computed
 * here. The fields are sorted by name in character order, so capitals come before underscores and
 * underscores before lowercase letters. A view id reaches code through this class only after a
 * matching line is added here.
 */
package app.resources;

import com.drasator.sharenow.R;

/**
 * Holder of the app's view ids under the names the code reads; each value is R's.
 */
public final class IdRes {

    /**
     * The private constructor stops the class from being instantiated; it exists only to carry the
     * static fields.
     */
    private IdRes() {
    }

    /**
     * adsLayout, adsNativeExit and ads_layout are three separate R names, so each resolves to its
     * own id. findViewById finds a view only under the exact name its layout declares, so
     * adsLayout and ads_layout cannot stand in for each other.
     */
    public static final int adsLayout = R.id.adsLayout;
    public static final int adsNativeExit = R.id.adsNativeExit;
    public static final int ads_layout = R.id.ads_layout;
    public static final int app_action = R.id.app_action;
    public static final int audio_name = R.id.audio_name;
    public static final int audio_size = R.id.audio_size;
    public static final int audio_time = R.id.audio_time;
    public static final int back = R.id.back;
    /**
     * The btn_ ids are distinct from the bare ids such as cancel and delete further down. A click
     * handler must look up the one its layout actually uses, or it gets null back.
     */
    public static final int btn_action = R.id.btn_action;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int btn_close_data = R.id.btn_close_data;
    public static final int btn_connect = R.id.btn_connect;
    public static final int btn_scan = R.id.btn_scan;
    public static final int btn_send = R.id.btn_send;
    public static final int btn_thats_ok = R.id.btn_thats_ok;
    public static final int cancel = R.id.cancel;
    public static final int cancel_transfer = R.id.cancel_transfer;
    public static final int cb_do_not_show_again = R.id.cb_do_not_show_again;
    public static final int centerImage = R.id.centerImage;
    /**
     * The _oreo ids (centerImage_oreo here, and tv_profile_name_oreo further down) are separate
     * from their plain counterparts. A view inflated from one layout is not found under the other
     * name.
     */
    public static final int centerImage_oreo = R.id.centerImage_oreo;
    public static final int checkTextViewFromMediaChooserGridItemRowView = R.id.checkTextViewFromMediaChooserGridItemRowView;
    public static final int container = R.id.container;
    public static final int date = R.id.date;
    public static final int delete = R.id.delete;
    public static final int delete_video = R.id.delete_video;
    public static final int et_password = R.id.et_password;
    public static final int fileName = R.id.fileName;
    public static final int fl_container = R.id.fl_container;
    public static final int header = R.id.header;
    public static final int image = R.id.image;
    public static final int imageView = R.id.imageView;
    public static final int imageViewFromMediaChooserBucketRowView = R.id.imageViewFromMediaChooserBucketRowView;
    public static final int image_frame = R.id.image_frame;
    public static final int img_category = R.id.img_category;
    public static final int img_preview = R.id.img_preview;
    public static final int img_preview_icon = R.id.img_preview_icon;
    public static final int iv_back = R.id.iv_back;
    public static final int iv_delete = R.id.iv_delete;
    public static final int iv_oreo_hotspot_barcode = R.id.iv_oreo_hotspot_barcode;
    public static final int layout_image = R.id.layout_image;
    public static final int layout_item_detail = R.id.layout_item_detail;
    public static final int list = R.id.list;
    public static final int ll_send = R.id.ll_send;
    public static final int ll_transfer_layout = R.id.ll_transfer_layout;
    public static final int nativeAds = R.id.nativeAds;
    /**
     * progressBar, progressBar2 and progress_transfer are three distinct ids. The 2 is part of a
     * name and is not an index into anything.
     */
    public static final int progressBar = R.id.progressBar;
    public static final int progressBar2 = R.id.progressBar2;
    public static final int progress_transfer = R.id.progress_transfer;
    public static final int radar_view = R.id.radar_view;
    public static final int random_textview = R.id.random_textview;
    public static final int rb_selection = R.id.rb_selection;
    /**
     * The six recording_ ids sit next to each other only because of name order; each one is looked
     * up on its own.
     */
    public static final int recording_next = R.id.recording_next;
    public static final int recording_player_end = R.id.recording_player_end;
    public static final int recording_player_play = R.id.recording_player_play;
    public static final int recording_player_seek = R.id.recording_player_seek;
    public static final int recording_player_start = R.id.recording_player_start;
    public static final int recording_previous = R.id.recording_previous;
    public static final int recycler_view = R.id.recycler_view;
    public static final int retry_scan = R.id.retry_scan;
    public static final int rippleView_receiver = R.id.rippleView_receiver;
    public static final int rl_oreo_hotspot = R.id.rl_oreo_hotspot;
    public static final int rl_radar = R.id.rl_radar;
    public static final int rootlayout = R.id.rootlayout;
    public static final int scroll_view = R.id.scroll_view;
    public static final int search = R.id.search;
    public static final int share_video = R.id.share_video;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_main_video = R.id.toolbar_main_video;
    public static final int totalcount = R.id.totalcount;
    public static final int tv_device_info = R.id.tv_device_info;
    /**
     * tv_hotspot_name and tv_hotspot_password are separate text views, so setting one leaves the
     * other untouched.
     */
    public static final int tv_hotspot_name = R.id.tv_hotspot_name;
    public static final int tv_hotspot_password = R.id.tv_hotspot_password;
    public static final int tv_profile_name = R.id.tv_profile_name;
    public static final int tv_profile_name_oreo = R.id.tv_profile_name_oreo;
    public static final int tv_text = R.id.tv_text;
    public static final int tv_time = R.id.tv_time;
    public static final int tv_total_size = R.id.tv_total_size;
    public static final int tv_transfered_size = R.id.tv_transfered_size;
    public static final int txt_details = R.id.txt_details;
    public static final int txt_media_length = R.id.txt_media_length;
    public static final int txt_medianame = R.id.txt_medianame;
    public static final int txt_mediapath = R.id.txt_mediapath;
    public static final int txt_mediasize = R.id.txt_mediasize;
    public static final int txt_nodata = R.id.txt_nodata;
    public static final int txt_title = R.id.txt_title;
    public static final int txt_transfer = R.id.txt_transfer;
    /**
     * The five vcv_ ids are separate from videoview and video_banner_ads below. Code that finds
     * the video view still needs its own lookups for these controls.
     */
    public static final int vcv_img_fullscreen = R.id.vcv_img_fullscreen;
    public static final int vcv_img_play = R.id.vcv_img_play;
    public static final int vcv_seekbar = R.id.vcv_seekbar;
    public static final int vcv_txt_elapsed = R.id.vcv_txt_elapsed;
    public static final int vcv_txt_total = R.id.vcv_txt_total;
    public static final int video_banner_ads = R.id.video_banner_ads;
    public static final int videoview = R.id.videoview;
}
