/*
 * Holds a flat table of named int constants, one per string entry, with no methods, shared state
 * or call order: callers read a field by name and pass the number wherever a string identifier is
 * expected. Every value is a compile-time constant, so javac copies it into each class that reads
 * it, and changing a value here leaves classes that are not recompiled holding the old number.
 * Names run in case-sensitive ASCII order and the values rise strictly with them. All values share
 * the upper half 0x7f12.
 */
package app.resources2;

/**
 * Declared final, so it cannot be subclassed. With no constructor declared, the implicit public
 * one still allows instances, but every member is static, so an instance carries nothing.
 */
public final class StringResources {
    /**
     * This is the only name that starts with an uppercase letter. It sorts first because 'B'
     * (0x42) precedes every lowercase letter, and it matches the smallest value, 0x7f120000. Every
     * value in the table has 0x7f in its top byte, so each is positive, nonzero and below
     * Integer.MAX_VALUE, and none overflows a Java int literal.
     */
    public static final int Backup_Alert = 0x7f120000;
    /**
     * Values are not contiguous. This group of entries runs from 0x7f12000f to 0x7f120029, and the
     * next field jumps to 0x7f120030. Code must never derive one identifier by adding an offset to
     * another; it must always name the field.
     */
    public static final int abc_action_bar_home_description = 0x7f12000f;
    public static final int abc_action_bar_up_description = 0x7f120010;
    public static final int abc_action_menu_overflow_description = 0x7f120011;
    public static final int abc_action_mode_done = 0x7f120012;
    public static final int abc_activity_chooser_view_see_all = 0x7f120013;
    public static final int abc_activitychooserview_choose_application = 0x7f120014;
    public static final int abc_capital_off = 0x7f120015;
    public static final int abc_capital_on = 0x7f120016;
    /**
     * The shortcut-label entries here are exactly one apart in name order, from 0x7f120017 through
     * 0x7f12001f, nine fields in all.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f120017;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f120018;
    public static final int abc_menu_delete_shortcut_label = 0x7f120019;
    public static final int abc_menu_enter_shortcut_label = 0x7f12001a;
    public static final int abc_menu_function_shortcut_label = 0x7f12001b;
    public static final int abc_menu_meta_shortcut_label = 0x7f12001c;
    public static final int abc_menu_shift_shortcut_label = 0x7f12001d;
    public static final int abc_menu_space_shortcut_label = 0x7f12001e;
    public static final int abc_menu_sym_shortcut_label = 0x7f12001f;
    public static final int abc_prepend_shortcut_label = 0x7f120020;
    public static final int abc_search_hint = 0x7f120021;
    public static final int abc_searchview_description_clear = 0x7f120022;
    public static final int abc_searchview_description_query = 0x7f120023;
    public static final int abc_searchview_description_search = 0x7f120024;
    public static final int abc_searchview_description_submit = 0x7f120025;
    public static final int abc_searchview_description_voice = 0x7f120026;
    public static final int abc_shareactionprovider_share_with = 0x7f120027;
    public static final int abc_shareactionprovider_share_with_application = 0x7f120028;
    public static final int abc_toolbar_collapse_description = 0x7f120029;
    /**
     * These three share the action_ prefix. They sort by the first differing letter ('r' before
     * 's', then 'e' before 'h') and take 0x7f120030, 0x7f120031 and 0x7f120032.
     */
    public static final int action_removeads = 0x7f120030;
    public static final int action_settings = 0x7f120031;
    public static final int action_share = 0x7f120032;
    public static final int ads_loading = 0x7f12003b;
    public static final int apks = 0x7f120044;
    public static final int app_boosted = 0x7f120046;
    public static final int app_id_admob = 0x7f120047;
    public static final int app_id_applovin = 0x7f120048;
    public static final int app_id_facebook = 0x7f120049;
    public static final int app_id_startapp = 0x7f12004a;
    /**
     * app_name (0x7f12004c) precedes appbar_scrolling_view_behavior (0x7f120051) because '_'
     * (0x5f) sorts below 'b' (0x62). This matches the rule that a lower name has a lower value.
     */
    public static final int app_name = 0x7f12004c;
    public static final int appbar_scrolling_view_behavior = 0x7f120051;
    public static final int applovin_list_item_image_description = 0x7f120052;
    /**
     * Digits sort before letters, so apps24_forAlert at 0x7f120053 comes ahead of appsbackup at
     * 0x7f120057.
     */
    public static final int apps24_forAlert = 0x7f120053;
    public static final int appsbackup = 0x7f120057;
    public static final int archived = 0x7f120058;
    public static final int archived_count = 0x7f120059;
    public static final int autobackup = 0x7f12005d;
    public static final int backup = 0x7f120061;
    public static final int backup_all = 0x7f120063;
    public static final int backup_complete = 0x7f120064;
    public static final int boost = 0x7f120068;
    public static final int bottom_sheet_behavior = 0x7f120069;
    /**
     * Because every field is a constant expression, any of them can serve as a case label in a
     * switch. No two fields share a value, so a switch over several of them cannot fail to compile
     * from a duplicate label.
     */
    public static final int character_counter_content_description = 0x7f12007e;
    public static final int character_counter_overflowed_content_description = 0x7f12007f;
    public static final int character_counter_pattern = 0x7f120080;
    public static final int chip_text = 0x7f120085;
    public static final int clear_text_end_icon_content_description = 0x7f120097;
    public static final int close = 0x7f120099;
    /**
     * The com_ group runs without a gap from 0x7f12009b to 0x7f1200b1, twenty-three entries. It
     * continues straight into the common_ group that follows.
     */
    public static final int com_facebook_device_auth_instructions = 0x7f12009b;
    public static final int com_facebook_image_download_unknown_error = 0x7f12009c;
    public static final int com_facebook_internet_permission_error_message = 0x7f12009d;
    public static final int com_facebook_internet_permission_error_title = 0x7f12009e;
    public static final int com_facebook_like_button_liked = 0x7f12009f;
    public static final int com_facebook_like_button_not_liked = 0x7f1200a0;
    public static final int com_facebook_loading = 0x7f1200a1;
    public static final int com_facebook_loginview_cancel_action = 0x7f1200a2;
    public static final int com_facebook_loginview_log_in_button = 0x7f1200a3;
    public static final int com_facebook_loginview_log_in_button_continue = 0x7f1200a4;
    public static final int com_facebook_loginview_log_in_button_long = 0x7f1200a5;
    public static final int com_facebook_loginview_log_out_action = 0x7f1200a6;
    public static final int com_facebook_loginview_log_out_button = 0x7f1200a7;
    public static final int com_facebook_loginview_logged_in_as = 0x7f1200a8;
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f1200a9;
    public static final int com_facebook_send_button_text = 0x7f1200aa;
    public static final int com_facebook_share_button_text = 0x7f1200ab;
    public static final int com_facebook_smart_device_instructions = 0x7f1200ac;
    public static final int com_facebook_smart_device_instructions_or = 0x7f1200ad;
    public static final int com_facebook_smart_login_confirmation_cancel = 0x7f1200ae;
    public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f1200af;
    public static final int com_facebook_smart_login_confirmation_title = 0x7f1200b0;
    public static final int com_facebook_tooltip_default = 0x7f1200b1;
    /**
     * common_ sorts after com_ because 'm' (0x6d) is above '_' (0x5f). The run therefore goes on
     * at 0x7f1200b2 and ends at 0x7f1200c3, forty-one consecutive values counting both groups.
     */
    public static final int common_google_play_services_enable_button = 0x7f1200b2;
    public static final int common_google_play_services_enable_text = 0x7f1200b3;
    public static final int common_google_play_services_enable_title = 0x7f1200b4;
    public static final int common_google_play_services_install_button = 0x7f1200b5;
    public static final int common_google_play_services_install_text = 0x7f1200b6;
    public static final int common_google_play_services_install_title = 0x7f1200b7;
    public static final int common_google_play_services_notification_channel_name = 0x7f1200b8;
    public static final int common_google_play_services_notification_ticker = 0x7f1200b9;
    public static final int common_google_play_services_unknown_issue = 0x7f1200ba;
    public static final int common_google_play_services_unsupported_text = 0x7f1200bb;
    public static final int common_google_play_services_update_button = 0x7f1200bc;
    public static final int common_google_play_services_update_text = 0x7f1200bd;
    public static final int common_google_play_services_update_title = 0x7f1200be;
    public static final int common_google_play_services_updating_text = 0x7f1200bf;
    public static final int common_google_play_services_wear_update_text = 0x7f1200c0;
    public static final int common_open_on_phone = 0x7f1200c1;
    public static final int common_signin_button_text = 0x7f1200c2;
    public static final int common_signin_button_text_long = 0x7f1200c3;
    public static final int confirm = 0x7f1200c6;
    public static final int copy_toast_msg = 0x7f1200cb;
    public static final int deleteoldversion = 0x7f1200e5;
    public static final int deleteoldversionapk = 0x7f1200e6;
    public static final int desc_list_item_icon = 0x7f1200e7;
    /**
     * drawer_close and drawer_open differ only after the underscore, with 'c' before 'o'. They sit
     * one apart, at 0x7f1200fd and 0x7f1200fe.
     */
    public static final int drawer_close = 0x7f1200fd;
    public static final int drawer_open = 0x7f1200fe;
    public static final int error_icon_content_description = 0x7f120110;
    public static final int exit = 0x7f120111;
    public static final int exposed_dropdown_menu_content_description = 0x7f120114;
    public static final int fab_transformation_scrim_behavior = 0x7f120115;
    public static final int fab_transformation_sheet_behavior = 0x7f120116;
    public static final int fallback_menu_item_copy_link = 0x7f120118;
    public static final int fallback_menu_item_open_in_browser = 0x7f120119;
    public static final int fallback_menu_item_share_link = 0x7f12011a;
    public static final int fastscan = 0x7f12011c;
    /**
     * fb_login_protocol_scheme and the two fcm_ fields are consecutive, 0x7f12011d to 0x7f12011f.
     * fcm_defaultSenderId comes before fcm_fallback_notification_channel_label because 'd'
     * precedes 'f'.
     */
    public static final int fb_login_protocol_scheme = 0x7f12011d;
    public static final int fcm_defaultSenderId = 0x7f12011e;
    public static final int fcm_fallback_notification_channel_label = 0x7f12011f;
    public static final int five_star = 0x7f120134;
    public static final int forAlert = 0x7f12013c;
    public static final int forMoreOption = 0x7f12013d;
    public static final int forOption = 0x7f12013e;
    public static final int gen_apk = 0x7f12014c;
    public static final int getmoresecurityapp = 0x7f12014d;
    public static final int getmoresecurityapp2 = 0x7f12014e;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f120157;
    public static final int icon_content_description = 0x7f120163;
    public static final int innovation_that_make_lives_simpler = 0x7f120167;
    public static final int installed = 0x7f12016b;
    public static final int installed_count = 0x7f12016c;
    public static final int item_view_role_description = 0x7f120170;
    public static final int keepappservicesrunn = 0x7f120177;
    public static final int keepservicerunning = 0x7f120178;
    public static final int learn_more = 0x7f12017e;
    /**
     * The range_end field sits before range_start ('e' before 's'), at 0x7f120191 and 0x7f120192.
     * Order here follows spelling, not meaning.
     */
    public static final int material_slider_range_end = 0x7f120191;
    public static final int material_slider_range_start = 0x7f120192;
    public static final int messenger_send_button_text = 0x7f120194;
    public static final int more_apps = 0x7f120199;
    public static final int moresec = 0x7f12019a;
    /**
     * The mtrl_ entries form one unbroken run from 0x7f12019c through 0x7f1201be, thirty-five
     * fields. Inserting a name inside this run would need a value that does not collide with any
     * of them.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f12019c;
    public static final int mtrl_chip_close_icon_content_description = 0x7f12019d;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f12019e;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f12019f;
    public static final int mtrl_picker_a11y_next_month = 0x7f1201a0;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1201a1;
    public static final int mtrl_picker_announce_current_selection = 0x7f1201a2;
    public static final int mtrl_picker_cancel = 0x7f1201a3;
    public static final int mtrl_picker_confirm = 0x7f1201a4;
    public static final int mtrl_picker_date_header_selected = 0x7f1201a5;
    public static final int mtrl_picker_date_header_title = 0x7f1201a6;
    public static final int mtrl_picker_date_header_unselected = 0x7f1201a7;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1201a8;
    public static final int mtrl_picker_invalid_format = 0x7f1201a9;
    public static final int mtrl_picker_invalid_format_example = 0x7f1201aa;
    public static final int mtrl_picker_invalid_format_use = 0x7f1201ab;
    public static final int mtrl_picker_invalid_range = 0x7f1201ac;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1201ad;
    public static final int mtrl_picker_out_of_range = 0x7f1201ae;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1201af;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1201b0;
    public static final int mtrl_picker_range_header_selected = 0x7f1201b1;
    public static final int mtrl_picker_range_header_title = 0x7f1201b2;
    public static final int mtrl_picker_range_header_unselected = 0x7f1201b3;
    public static final int mtrl_picker_save = 0x7f1201b4;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1201b5;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1201b6;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1201b7;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1201b8;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1201b9;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1201ba;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1201bb;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1201bc;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1201bd;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1201be;
    public static final int no = 0x7f1201d2;
    public static final int no_backup = 0x7f1201d6;
    public static final int no_of_perm = 0x7f1201db;
    public static final int noappselected = 0x7f1201df;
    public static final int nope = 0x7f1201e0;
    public static final int normalscan = 0x7f1201e1;
    public static final int notification_setting = 0x7f1201e5;
    public static final int notifytotake = 0x7f1201e7;
    public static final int notifywhenram = 0x7f1201e8;
    public static final int notnow = 0x7f1201e9;
    /**
     * The seven offline_ fields are consecutive, 0x7f1201ed through 0x7f1201f3. Within the group,
     * offline_notification_* sorts ahead of offline_opt_in_*.
     */
    public static final int offline_notification_text = 0x7f1201ed;
    public static final int offline_notification_title = 0x7f1201ee;
    public static final int offline_opt_in_confirm = 0x7f1201ef;
    public static final int offline_opt_in_confirmation = 0x7f1201f0;
    public static final int offline_opt_in_decline = 0x7f1201f1;
    public static final int offline_opt_in_message = 0x7f1201f2;
    public static final int offline_opt_in_title = 0x7f1201f3;
    public static final int password_toggle_content_description = 0x7f12020a;
    /**
     * The four path_password_ fields are consecutive, 0x7f120211 to 0x7f120214. path_password_eye
     * sorts ahead of its longer variants because a shorter prefix sorts first.
     */
    public static final int path_password_eye = 0x7f120211;
    public static final int path_password_eye_mask_strike_through = 0x7f120212;
    public static final int path_password_eye_mask_visible = 0x7f120213;
    public static final int path_password_strike_through = 0x7f120214;
    public static final int perms = 0x7f12021b;
    /**
     * The five pindi_ fields run one apart from 0x7f120222 to 0x7f120226. pindi_ad_unit_id2
     * precedes pindi_ad_unit_id_int because '2' (0x32) sorts below '_' (0x5f).
     */
    public static final int pindi_Available_RAM = 0x7f120222;
    public static final int pindi_ad_unit_google = 0x7f120223;
    public static final int pindi_ad_unit_id = 0x7f120224;
    public static final int pindi_ad_unit_id2 = 0x7f120225;
    public static final int pindi_ad_unit_id_int = 0x7f120226;
    public static final int play_store = 0x7f120227;
    public static final int pls_select = 0x7f120229;
    public static final int privacy_policy = 0x7f12022e;
    public static final int rambooster = 0x7f120234;
    public static final int rate_apps = 0x7f120235;
    /**
     * rateapp, rateapp2 and rateapptop are distinct values, 0x7f120236 to 0x7f120238. Every field
     * is a plain int, so passing the wrong one, or any unrelated int, still compiles.
     */
    public static final int rateapp = 0x7f120236;
    public static final int rateapp2 = 0x7f120237;
    public static final int rateapptop = 0x7f120238;
    public static final int reload = 0x7f120242;
    public static final int reloaded = 0x7f120243;
    public static final int replay = 0x7f120249;
    public static final int restore = 0x7f12024b;
    public static final int s1 = 0x7f12024e;
    public static final int s2 = 0x7f12024f;
    public static final int s3 = 0x7f120250;
    public static final int s4 = 0x7f120251;
    public static final int s5 = 0x7f120252;
    public static final int s6 = 0x7f120253;
    public static final int s7 = 0x7f120254;
    public static final int scan_complete = 0x7f120258;
    public static final int search_menu_title = 0x7f12025e;
    public static final int settings = 0x7f12027c;
    public static final int share = 0x7f12027e;
    public static final int share_app = 0x7f12027f;
    /**
     * The show* fields occupy the consecutive values 0x7f120287 through 0x7f12028e.
     * shownotification precedes showongoing because 'n' sorts before 'o'.
     */
    public static final int showallpreinstall = 0x7f120287;
    public static final int showdata = 0x7f120288;
    public static final int showdata_asset = 0x7f120289;
    public static final int showdata_server = 0x7f12028a;
    public static final int showhighramnoti = 0x7f12028b;
    public static final int shownotification = 0x7f12028c;
    public static final int showongoing = 0x7f12028d;
    public static final int showsystemapp = 0x7f12028e;
    public static final int sponsored = 0x7f120299;
    public static final int status_bar_notification_info_overflow = 0x7f12029c;
    /**
     * termsCond and termsCondnew differ only by the suffix. The shorter name sorts first, giving
     * 0x7f1202aa and 0x7f1202ab.
     */
    public static final int termsCond = 0x7f1202aa;
    public static final int termsCondnew = 0x7f1202ab;
    public static final int title_toolbar_about_us = 0x7f1202b3;
    public static final int upgradetopro_text = 0x7f1202c9;
    public static final int virusscan = 0x7f1202d4;
    public static final int warning = 0x7f1202d8;
    /**
     * warning_msg follows warning at the next value, 0x7f1202d9, because a name that extends
     * another sorts directly after it.
     */
    public static final int warning_msg = 0x7f1202d9;
    /**
     * The last name in sort order carries the largest value in the table, 0x7f1202e3.
     */
    public static final int yes = 0x7f1202e3;
}
