/*
 * Maps names of text entries to distinct int identifiers. The identifiers are held as 408 public
 * static final fields, with no methods and no per-instance state. Callers read a field by name.
 * 352 fields carry their value in the declaration and are compile-time constants. The other 56 are
 * blank finals that the static initializer at the end assigns once, when the class is initialized.
 * Values rise as the names advance in character-code order, with uppercase-initial names first and
 * gaps between some neighbours.
 */
package app.resources;

/**
 * Declared final, so no subclass can add or shadow entries. Every member is static, so fields are
 * read through the class name, as in StringResources.app_name, and an instance would hold no data.
 */
public final class StringResources {

    /**
     * Backup_Alert holds the smallest value here, 2131886080. Its initializer is a constant
     * expression, so javac copies 2131886080 into each class that reads it. A changed number
     * reaches those callers only once they are recompiled, and reading the field does not
     * initialize this class.
     */
    public static final int Backup_Alert = 2131886080;
    /**
     * The nine OpenFileDialog names take the unbroken run 2131886081 through 2131886089, one per
     * name in the order written, so there is no free value between any two of them.
     */
    public static final int OpenFileDialogDelete = 2131886081;
    public static final int OpenFileDialogEmptyList = 2131886082;
    public static final int OpenFileDialogFolderCreated = 2131886083;
    public static final int OpenFileDialogFolderDeleted = 2131886084;
    public static final int OpenFileDialogFolderName = 2131886085;
    public static final int OpenFileDialogNewFolder = 2131886086;
    public static final int OpenFileDialogRename = 2131886087;
    public static final int OpenFileDialogRenamedTo = 2131886088;
    public static final int OpenFileDialogUnableCreate = 2131886089;
    /**
     * ShareAction is 2131886091, two above OpenFileDialogUnableCreate at 2131886089, so no name
     * here holds 2131886090. Values 2131886092 to 2131886094 are skipped before the next name too,
     * so an id cannot be found by counting declarations.
     */
    public static final int ShareAction = 2131886091;
    /**
     * The 27 abc_ names hold the consecutive values 2131886095 through 2131886121. They sort by
     * character code, so abc_activity_chooser_view_see_all (2131886099) precedes
     * abc_activitychooserview_choose_application (2131886100), because an underscore comes before
     * the letter c.
     */
    public static final int abc_action_bar_home_description = 2131886095;
    public static final int abc_action_bar_up_description = 2131886096;
    public static final int abc_action_menu_overflow_description = 2131886097;
    public static final int abc_action_mode_done = 2131886098;
    public static final int abc_activity_chooser_view_see_all = 2131886099;
    public static final int abc_activitychooserview_choose_application = 2131886100;
    public static final int abc_capital_off = 2131886101;
    public static final int abc_capital_on = 2131886102;
    public static final int abc_menu_alt_shortcut_label = 2131886103;
    public static final int abc_menu_ctrl_shortcut_label = 2131886104;
    public static final int abc_menu_delete_shortcut_label = 2131886105;
    public static final int abc_menu_enter_shortcut_label = 2131886106;
    public static final int abc_menu_function_shortcut_label = 2131886107;
    public static final int abc_menu_meta_shortcut_label = 2131886108;
    public static final int abc_menu_shift_shortcut_label = 2131886109;
    public static final int abc_menu_space_shortcut_label = 2131886110;
    public static final int abc_menu_sym_shortcut_label = 2131886111;
    public static final int abc_prepend_shortcut_label = 2131886112;
    public static final int abc_search_hint = 2131886113;
    public static final int abc_searchview_description_clear = 2131886114;
    public static final int abc_searchview_description_query = 2131886115;
    public static final int abc_searchview_description_search = 2131886116;
    public static final int abc_searchview_description_submit = 2131886117;
    public static final int abc_searchview_description_voice = 2131886118;
    public static final int abc_shareactionprovider_share_with = 2131886119;
    public static final int abc_shareactionprovider_share_with_application = 2131886120;
    public static final int abc_toolbar_collapse_description = 2131886121;
    /**
     * action_cancel is a blank final: it has no initializer here and receives 2131886125 in the
     * static block. Such a field is not a constant expression, so it cannot be a switch case
     * label. Other classes read it from here at run time instead of holding a copy, and the first
     * such read runs the static initializer. Java requires exactly one assignment, so removing or
     * duplicating it in the block fails to compile.
     */
    public static final int action_cancel;
    /**
     * action_removeads at 2131886128 follows action_cancel's 2131886125 from the static block, so
     * both kinds of field share one rising sequence. 2131886126 and 2131886127 belong to no name
     * here.
     */
    public static final int action_removeads = 2131886128;
    public static final int action_settings = 2131886129;
    public static final int action_share = 2131886130;
    /**
     * add is a blank final set to 2131886133, between action_share (2131886130) and ads_loading
     * (2131886139). A switch may list action_share as a case, but it cannot list add beside it;
     * add needs a separate comparison.
     */
    public static final int add;
    public static final int ads_loading = 2131886139;
    public static final int advantage = 2131886140;
    public static final int apks = 2131886148;
    public static final int app = 2131886149;
    public static final int app_boosted = 2131886150;
    public static final int app_id_admob = 2131886151;
    public static final int app_id_applovin = 2131886152;
    public static final int app_id_facebook = 2131886153;
    public static final int app_id_startapp = 2131886154;
    public static final int app_install = 2131886155;
    public static final int app_name = 2131886156;
    public static final int app_run = 2131886158;
    public static final int app_version = 2131886160;
    public static final int appbar_scrolling_view_behavior = 2131886161;
    public static final int applovin_list_item_image_description = 2131886162;
    public static final int apps24_forAlert = 2131886163;
    public static final int appsbackup = 2131886167;
    public static final int archived = 2131886168;
    public static final int archived_count = 2131886169;
    public static final int audio_player = 2131886171;
    public static final int autobackup = 2131886173;
    public static final int backing_up = 2131886176;
    public static final int backup = 2131886177;
    public static final int backup_all = 2131886179;
    public static final int backup_complete = 2131886180;
    public static final int backup_search_hint = 2131886181;
    public static final int boost = 2131886184;
    public static final int bottom_sheet_behavior = 2131886185;
    /**
     * cancel_transfer, canceled_receiver_msg and canceled_sender_msg are three blank finals in a
     * row. They take 2131886200, 2131886201 and 2131886202 from the static block, in the order
     * declared here.
     */
    public static final int cancel_transfer;
    public static final int canceled_receiver_msg;
    public static final int canceled_sender_msg;
    /**
     * cannot_read_directory_s is a constant at 2131886203, directly after canceled_sender_msg's
     * 2131886202, so a blank final and a constant can hold neighbouring values.
     */
    public static final int cannot_read_directory_s = 2131886203;
    public static final int character_counter_content_description = 2131886206;
    public static final int character_counter_overflowed_content_description = 2131886207;
    public static final int character_counter_pattern = 2131886208;
    public static final int chip_text = 2131886213;
    public static final int clear_all = 2131886227;
    public static final int clear_recent = 2131886230;
    public static final int clear_text_end_icon_content_description = 2131886231;
    public static final int close = 2131886233;
    public static final int com_facebook_device_auth_instructions = 2131886235;
    public static final int com_facebook_image_download_unknown_error = 2131886236;
    public static final int com_facebook_internet_permission_error_message = 2131886237;
    public static final int com_facebook_internet_permission_error_title = 2131886238;
    public static final int com_facebook_like_button_liked = 2131886239;
    public static final int com_facebook_like_button_not_liked = 2131886240;
    public static final int com_facebook_loading = 2131886241;
    public static final int com_facebook_loginview_cancel_action = 2131886242;
    public static final int com_facebook_loginview_log_in_button = 2131886243;
    public static final int com_facebook_loginview_log_in_button_continue = 2131886244;
    public static final int com_facebook_loginview_log_in_button_long = 2131886245;
    public static final int com_facebook_loginview_log_out_action = 2131886246;
    public static final int com_facebook_loginview_log_out_button = 2131886247;
    public static final int com_facebook_loginview_logged_in_as = 2131886248;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131886249;
    public static final int com_facebook_send_button_text = 2131886250;
    public static final int com_facebook_share_button_text = 2131886251;
    public static final int com_facebook_smart_device_instructions = 2131886252;
    public static final int com_facebook_smart_device_instructions_or = 2131886253;
    public static final int com_facebook_smart_login_confirmation_cancel = 2131886254;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2131886255;
    public static final int com_facebook_smart_login_confirmation_title = 2131886256;
    public static final int com_facebook_tooltip_default = 2131886257;
    public static final int common_google_play_services_enable_button = 2131886258;
    public static final int common_google_play_services_enable_text = 2131886259;
    public static final int common_google_play_services_enable_title = 2131886260;
    public static final int common_google_play_services_install_button = 2131886261;
    public static final int common_google_play_services_install_text = 2131886262;
    public static final int common_google_play_services_install_title = 2131886263;
    public static final int common_google_play_services_notification_channel_name = 2131886264;
    public static final int common_google_play_services_notification_ticker = 2131886265;
    public static final int common_google_play_services_unknown_issue = 2131886266;
    public static final int common_google_play_services_unsupported_text = 2131886267;
    public static final int common_google_play_services_update_button = 2131886268;
    public static final int common_google_play_services_update_text = 2131886269;
    public static final int common_google_play_services_update_title = 2131886270;
    public static final int common_google_play_services_updating_text = 2131886271;
    public static final int common_google_play_services_wear_update_text = 2131886272;
    public static final int common_open_on_phone = 2131886273;
    public static final int common_signin_button_text = 2131886274;
    public static final int common_signin_button_text_long = 2131886275;
    public static final int confirm = 2131886278;
    public static final int connect = 2131886280;
    public static final int copy = 2131886281;
    public static final int copy_toast_msg = 2131886283;
    /**
     * create_hotspot_error (2131886286) and creating_hotspot (2131886287) are blank finals, as are
     * date_s and days_symbol just below. The uninitialized declarations are spread through the
     * alphabetical listing, so their values have to be looked up in the static block.
     */
    public static final int create_hotspot_error;
    public static final int creating_hotspot;
    public static final int date_s;
    public static final int days_symbol;
    public static final int define_zxingandroidembedded = 2131886297;
    public static final int delete = 2131886298;
    /**
     * delete_image, delete_recording and delete_video are blank finals set to 2131886301,
     * 2131886305 and 2131886308. Because of the gaps of four and three, adding a fixed offset to
     * one of them does not reach the next.
     */
    public static final int delete_image;
    public static final int delete_recording;
    public static final int delete_video;
    public static final int deleteoldversion = 2131886309;
    public static final int deleteoldversionapk = 2131886310;
    public static final int desc_list_item_icon = 2131886311;
    public static final int deselect_all = 2131886312;
    public static final int device = 2131886313;
    /**
     * device_disconnected is set to 2131886314 in the static block and follows device (2131886313)
     * with no gap. disable_hotspot and disabling_hotspot continue at 2131886315 and 2131886317.
     */
    public static final int device_disconnected;
    public static final int disable_hotspot;
    public static final int disabling_hotspot;
    public static final int documents = 2131886323;
    public static final int done = 2131886324;
    public static final int drawer_close = 2131886333;
    public static final int drawer_open = 2131886334;
    public static final int dsv_ex_msg_adapter_wrong_recycler = 2131886335;
    public static final int dsv_ex_msg_dont_set_lm = 2131886336;
    /**
     * enable is assigned 2131886343 in the static block, one below enter_password's 2131886344 on
     * a later line.
     */
    public static final int enable;
    public static final int enter_password = 2131886344;
    public static final int enter_text = 2131886350;
    public static final int error = 2131886351;
    public static final int error_icon_content_description = 2131886352;
    public static final int exit = 2131886353;
    public static final int expand_button_title = 2131886355;
    public static final int exposed_dropdown_menu_content_description = 2131886356;
    public static final int fab_transformation_scrim_behavior = 2131886357;
    public static final int fab_transformation_sheet_behavior = 2131886358;
    public static final int fallback_menu_item_copy_link = 2131886360;
    public static final int fallback_menu_item_open_in_browser = 2131886361;
    public static final int fallback_menu_item_share_link = 2131886362;
    public static final int fastscan = 2131886364;
    public static final int fb_login_protocol_scheme = 2131886365;
    public static final int fcm_defaultSenderId = 2131886366;
    public static final int fcm_fallback_notification_channel_label = 2131886367;
    public static final int file = 2131886369;
    public static final int file_count;
    public static final int file_not_exist;
    public static final int file_type_app;
    /**
     * file_type_file (2131886376) is the only file_type_ name whose value is in its declaration.
     * Its neighbours file_type_app (2131886375) and file_type_music (2131886377) are blank finals,
     * so of the six file_type_ ids only this one can be a switch case label.
     */
    public static final int file_type_file = 2131886376;
    public static final int file_type_music;
    public static final int file_type_other;
    public static final int file_type_photo;
    public static final int file_type_video;
    public static final int file_view = 2131886381;
    public static final int five_star = 2131886388;
    public static final int folder = 2131886390;
    public static final int folder_empty = 2131886393;
    public static final int folder_view = 2131886394;
    public static final int folders = 2131886395;
    public static final int forAlert = 2131886396;
    public static final int forMoreOption = 2131886397;
    public static final int forOption = 2131886398;
    /**
     * The eleven frag_ names hold 2131886399 through 2131886409 without a gap.
     */
    public static final int frag_apk = 2131886399;
    public static final int frag_apps = 2131886400;
    public static final int frag_docs = 2131886401;
    public static final int frag_files = 2131886402;
    public static final int frag_images = 2131886403;
    public static final int frag_installed = 2131886404;
    public static final int frag_music = 2131886405;
    public static final int frag_pdf = 2131886406;
    public static final int frag_restore = 2131886407;
    public static final int frag_text = 2131886408;
    public static final int frag_video = 2131886409;
    public static final int gen_apk = 2131886412;
    public static final int getmoresecurityapp = 2131886413;
    public static final int getmoresecurityapp2 = 2131886414;
    public static final int hello_world = 2131886422;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886423;
    public static final int history = 2131886426;
    public static final int history_delete_both = 2131886427;
    public static final int history_delete_file = 2131886428;
    public static final int history_delete_history = 2131886429;
    /**
     * hotspot_created and hotspot_failure are blank finals at 2131886430 and 2131886431. They
     * directly follow history_delete_history at 2131886429.
     */
    public static final int hotspot_created;
    public static final int hotspot_failure;
    public static final int icon_content_description = 2131886435;
    /**
     * image_delete (2131886436) and delete_image (2131886301) are separate fields with different
     * values, so the two word orders are not interchangeable.
     */
    public static final int image_delete;
    public static final int innovation_that_make_lives_simpler = 2131886439;
    public static final int installed = 2131886443;
    public static final int installed_count = 2131886444;
    public static final int internal_storage = 2131886446;
    public static final int item_view_role_description = 2131886448;
    public static final int keepappservicesrunn = 2131886455;
    public static final int keepservicerunning = 2131886456;
    public static final int last_time = 2131886459;
    public static final int learn_more = 2131886462;
    /**
     * The nine library_ names take 2131886463 through 2131886471 consecutively, in the
     * character-code order of their suffixes.
     */
    public static final int library_zxingandroidembedded_author = 2131886463;
    public static final int library_zxingandroidembedded_authorWebsite = 2131886464;
    public static final int library_zxingandroidembedded_isOpenSource = 2131886465;
    public static final int library_zxingandroidembedded_libraryDescription = 2131886466;
    public static final int library_zxingandroidembedded_libraryName = 2131886467;
    public static final int library_zxingandroidembedded_libraryVersion = 2131886468;
    public static final int library_zxingandroidembedded_libraryWebsite = 2131886469;
    public static final int library_zxingandroidembedded_licenseId = 2131886470;
    public static final int library_zxingandroidembedded_repositoryLink = 2131886471;
    public static final int loading_ = 2131886474;
    /**
     * low_memory and low_memory_sender are blank finals at 2131886476 and 2131886477. The shorter
     * name sorts first because it is a prefix of the longer.
     */
    public static final int low_memory;
    public static final int low_memory_sender;
    public static final int material_slider_range_end = 2131886481;
    public static final int material_slider_range_start = 2131886482;
    public static final int messenger_send_button_text = 2131886484;
    public static final int more_apps = 2131886489;
    public static final int moresec = 2131886490;
    /**
     * moving_backups, a blank final, gets 2131886491, between moresec (2131886490) and the first
     * mtrl_ name (2131886492).
     */
    public static final int moving_backups;
    public static final int mtrl_badge_numberless_content_description = 2131886492;
    public static final int mtrl_chip_close_icon_content_description = 2131886493;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131886494;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886495;
    /**
     * The 31 mtrl_picker_ names run from 2131886496 to 2131886526 with no gap. They follow the
     * four other mtrl_ names at 2131886492 through 2131886495.
     */
    public static final int mtrl_picker_a11y_next_month = 2131886496;
    public static final int mtrl_picker_a11y_prev_month = 2131886497;
    public static final int mtrl_picker_announce_current_selection = 2131886498;
    public static final int mtrl_picker_cancel = 2131886499;
    public static final int mtrl_picker_confirm = 2131886500;
    public static final int mtrl_picker_date_header_selected = 2131886501;
    public static final int mtrl_picker_date_header_title = 2131886502;
    public static final int mtrl_picker_date_header_unselected = 2131886503;
    public static final int mtrl_picker_day_of_week_column_header = 2131886504;
    public static final int mtrl_picker_invalid_format = 2131886505;
    public static final int mtrl_picker_invalid_format_example = 2131886506;
    public static final int mtrl_picker_invalid_format_use = 2131886507;
    public static final int mtrl_picker_invalid_range = 2131886508;
    public static final int mtrl_picker_navigate_to_year_description = 2131886509;
    public static final int mtrl_picker_out_of_range = 2131886510;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886511;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886512;
    public static final int mtrl_picker_range_header_selected = 2131886513;
    public static final int mtrl_picker_range_header_title = 2131886514;
    public static final int mtrl_picker_range_header_unselected = 2131886515;
    public static final int mtrl_picker_save = 2131886516;
    public static final int mtrl_picker_text_input_date_hint = 2131886517;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886518;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886519;
    public static final int mtrl_picker_text_input_day_abbr = 2131886520;
    public static final int mtrl_picker_text_input_month_abbr = 2131886521;
    public static final int mtrl_picker_text_input_year_abbr = 2131886522;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886523;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886524;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886525;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886526;
    public static final int music = 2131886527;
    public static final int my_apps = 2131886528;
    public static final int nav_up = 2131886541;
    public static final int next = 2131886544;
    public static final int no;
    public static final int no_backup = 2131886550;
    /**
     * no_data is assigned 2131886551 in the static block and falls between no_backup (2131886550)
     * and no_history (2131886554).
     */
    public static final int no_data;
    public static final int no_history = 2131886554;
    public static final int no_of_perm = 2131886555;
    public static final int no_result = 2131886556;
    public static final int no_transfer_occur = 2131886558;
    public static final int noappselected = 2131886559;
    public static final int nope = 2131886560;
    public static final int normalscan = 2131886561;
    /**
     * not_now (a blank final, 2131886563) and notnow (a constant, 2131886569) are distinct ids, so
     * a test for one never matches the other.
     */
    public static final int not_now;
    public static final int notification_setting = 2131886565;
    public static final int notifytotake = 2131886567;
    public static final int notifywhenram = 2131886568;
    public static final int notnow = 2131886569;
    public static final int offline_notification_text = 2131886573;
    public static final int offline_notification_title = 2131886574;
    public static final int offline_opt_in_confirm = 2131886575;
    public static final int offline_opt_in_confirmation = 2131886576;
    public static final int offline_opt_in_decline = 2131886577;
    public static final int offline_opt_in_message = 2131886578;
    public static final int offline_opt_in_title = 2131886579;
    public static final int open_file_with_ = 2131886583;
    public static final int option_backup = 2131886584;
    public static final int option_delete = 2131886585;
    /**
     * option_details, option_install, option_open and option_play take 2131886586 through
     * 2131886589 from the static block. The option_ constants around them fill the rest, so the
     * option_ ids form one unbroken run from 2131886584 to 2131886592 that mixes both kinds.
     */
    public static final int option_details;
    public static final int option_install;
    public static final int option_open;
    public static final int option_play;
    public static final int option_restore = 2131886590;
    public static final int option_share_apk = 2131886591;
    public static final int option_view = 2131886592;
    /**
     * oreo_conection_msg and oreo_scan_msg are blank finals at 2131886593 and 2131886594, directly
     * after option_view's 2131886592.
     */
    public static final int oreo_conection_msg;
    public static final int oreo_scan_msg;
    public static final int password_toggle_content_description = 2131886602;
    public static final int path_password_eye = 2131886609;
    public static final int path_password_eye_mask_strike_through = 2131886610;
    public static final int path_password_eye_mask_visible = 2131886611;
    public static final int path_password_strike_through = 2131886612;
    /**
     * path_s is a blank final at 2131886613, one above path_password_strike_through.
     */
    public static final int path_s;
    public static final int perms = 2131886619;
    public static final int photo = 2131886621;
    public static final int photo_delete_msg;
    public static final int pindi_Available_RAM = 2131886626;
    public static final int pindi_ad_unit_google = 2131886627;
    public static final int pindi_ad_unit_id = 2131886628;
    public static final int pindi_ad_unit_id2 = 2131886629;
    public static final int pindi_ad_unit_id_int = 2131886630;
    public static final int play_store = 2131886631;
    public static final int pls_select = 2131886633;
    public static final int privacy_policy = 2131886638;
    public static final int rambooster = 2131886644;
    public static final int rate_apps = 2131886645;
    public static final int rateapp = 2131886646;
    public static final int rateapp2 = 2131886647;
    public static final int rateapptop = 2131886648;
    public static final int receive = 2131886651;
    /**
     * receiver_device_not_found is a blank final at 2131886655. Its counterpart
     * sender_device_not_found, further down, is also a blank final, at 2131886698.
     */
    public static final int receiver_device_not_found;
    public static final int reload = 2131886658;
    public static final int reloaded = 2131886659;
    public static final int replay = 2131886665;
    /**
     * restart (2131886666) and retry (2131886668) are blank finals bracketing restore, a constant
     * at 2131886667.
     */
    public static final int restart;
    public static final int restore = 2131886667;
    public static final int retry;
    public static final int s1 = 2131886670;
    public static final int s2 = 2131886671;
    public static final int s3 = 2131886672;
    public static final int s4 = 2131886673;
    public static final int s5 = 2131886674;
    public static final int s6 = 2131886675;
    public static final int s7 = 2131886676;
    public static final int scan_complete = 2131886680;
    public static final int scan_qr_code = 2131886681;
    public static final int search_hint = 2131886685;
    public static final int search_menu_title = 2131886686;
    public static final int select_all = 2131886691;
    public static final int send = 2131886696;
    public static final int sender_device_not_found;
    public static final int sendpage_title = 2131886699;
    public static final int settings = 2131886716;
    public static final int share = 2131886718;
    public static final int share_app = 2131886719;
    public static final int share_file = 2131886720;
    public static final int share_using = 2131886724;
    public static final int showallpreinstall = 2131886727;
    public static final int showdata = 2131886728;
    public static final int showdata_asset = 2131886729;
    public static final int showdata_server = 2131886730;
    public static final int showhighramnoti = 2131886731;
    public static final int shownotification = 2131886732;
    public static final int showongoing = 2131886733;
    public static final int showsystemapp = 2131886734;
    /**
     * size_gb, size_kb, size_mb and size_s are consecutive blank finals at 2131886736 through
     * 2131886739. They are ordered by name, so size_gb precedes size_kb.
     */
    public static final int size_gb;
    public static final int size_kb;
    public static final int size_mb;
    public static final int size_s;
    public static final int sponsored = 2131886745;
    public static final int status_bar_notification_info_overflow = 2131886748;
    public static final int summary_collapsed_preference_list = 2131886752;
    public static final int system_apps = 2131886754;
    public static final int tap_to_scan = 2131886756;
    public static final int termsCond = 2131886762;
    public static final int termsCondnew = 2131886763;
    public static final int title_activity_backup = 2131886764;
    public static final int title_activity_device_and_history = 2131886765;
    public static final int title_activity_device_detail = 2131886766;
    public static final int title_activity_search = 2131886769;
    /**
     * title_s is a blank final at 2131886770, between title_activity_search (2131886769) and
     * title_toolbar_about_us (2131886771).
     */
    public static final int title_s;
    public static final int title_toolbar_about_us = 2131886771;
    public static final int upgrade_firstmsg = 2131886787;
    public static final int upgrade_fourthmsg = 2131886788;
    public static final int upgrade_name = 2131886789;
    public static final int upgrade_now = 2131886790;
    public static final int upgrade_secondmsg = 2131886791;
    public static final int upgrade_thirdmsg = 2131886792;
    public static final int upgradetopro_text = 2131886793;
    public static final int v7_preference_off = 2131886794;
    public static final int v7_preference_on = 2131886795;
    public static final int video = 2131886796;
    /**
     * video_delete_msg and video_deleted are blank finals at 2131886798 and 2131886799. video is
     * 2131886796, and 2131886797 belongs to no name here.
     */
    public static final int video_delete_msg;
    public static final int video_deleted;
    public static final int virusscan = 2131886804;
    public static final int warning = 2131886808;
    public static final int warning_msg = 2131886809;
    /**
     * wifi_enable, wifi_enable_error_msg and wifi_enable_error_title are consecutive blank finals
     * at 2131886812 to 2131886814.
     */
    public static final int wifi_enable;
    public static final int wifi_enable_error_msg;
    public static final int wifi_enable_error_title;
    /**
     * yes is a blank final set to 2131886819, just below the first zxing_ name at 2131886820.
     */
    public static final int yes;
    /**
     * The zxing_ names occupy 2131886820 through 2131886823, the top of the range here. The
     * largest, 2131886823, is 15,596,824 below Integer.MAX_VALUE (2147483647), so adding more than
     * that to it overflows to a negative int.
     */
    public static final int zxing_app_name = 2131886820;
    public static final int zxing_button_ok = 2131886821;
    public static final int zxing_msg_camera_framework_bug = 2131886822;
    /**
     * zxing_msg_default_status is the last blank final and holds the largest value, 2131886823,
     * set by the final statement of the static block.
     */
    public static final int zxing_msg_default_status;

    static {
        // Runs once during class initialization and assigns each of the 56 blank finals above
        // exactly once, in the order they are declared. Every assignment is a literal that reads
        // no other field, so reordering these statements would not change any resulting value.
        action_cancel = 2131886125;
        add = 2131886133;
        cancel_transfer = 2131886200;
        canceled_receiver_msg = 2131886201;
        canceled_sender_msg = 2131886202;
        create_hotspot_error = 2131886286;
        creating_hotspot = 2131886287;
        date_s = 2131886292;
        days_symbol = 2131886295;
        delete_image = 2131886301;
        delete_recording = 2131886305;
        delete_video = 2131886308;
        device_disconnected = 2131886314;
        disable_hotspot = 2131886315;
        disabling_hotspot = 2131886317;
        enable = 2131886343;
        // Moving any of these assignments into its field's declaration makes that field a
        // compile-time constant. Callers then keep inlined copies that change only when they are
        // recompiled.
        file_count = 2131886371;
        file_not_exist = 2131886373;
        file_type_app = 2131886375;
        file_type_music = 2131886377;
        file_type_other = 2131886378;
        file_type_photo = 2131886379;
        file_type_video = 2131886380;
        hotspot_created = 2131886430;
        hotspot_failure = 2131886431;
        image_delete = 2131886436;
        low_memory = 2131886476;
        low_memory_sender = 2131886477;
        moving_backups = 2131886491;
        no = 2131886546;
        no_data = 2131886551;
        not_now = 2131886563;
        option_details = 2131886586;
        option_install = 2131886587;
        option_open = 2131886588;
        option_play = 2131886589;
        // A literal on the right-hand side here does not make the field constant. Only an
        // initializer in the declaration does that, so these fields stay ineligible as case labels
        // whatever their value.
        oreo_conection_msg = 2131886593;
        oreo_scan_msg = 2131886594;
        path_s = 2131886613;
        photo_delete_msg = 2131886624;
        receiver_device_not_found = 2131886655;
        restart = 2131886666;
        retry = 2131886668;
        sender_device_not_found = 2131886698;
        size_gb = 2131886736;
        size_kb = 2131886737;
        size_mb = 2131886738;
        size_s = 2131886739;
        title_s = 2131886770;
        video_delete_msg = 2131886798;
        video_deleted = 2131886799;
        wifi_enable = 2131886812;
        wifi_enable_error_msg = 2131886813;
        wifi_enable_error_title = 2131886814;
        yes = 2131886819;
        // After this last assignment, class initialization completes, and any thread blocked
        // waiting on it can read the fields with their final values.
        zxing_msg_default_status = 2131886823;
    }
}
