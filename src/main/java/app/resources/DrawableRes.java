/*
 * Declares named int constants, one per name, so callers can use a name instead of a literal
 * number. The class has no methods and no mutable state, and every member is a public static final
 * int set from a literal. Each one is therefore a compile-time constant that the Java compiler
 * copies into every class that reads it. Reading a field does not even initialize this class, and
 * a changed value reaches callers only once they are recompiled. Values rise strictly from top to
 * bottom, so no two names share a number, and the names run in ASCII order.
 */
package app.resources;

/**
 * Final, so no subclass can add constants under this type. No constructor is declared, so Java
 * supplies a default public one. An instance would carry nothing, because all 441 fields are
 * static.
 */
public final class DrawableRes {

  /**
   * Opens a run of 105 names whose values climb by exactly one, from 2131230741 here to 2131230845
   * at aboutus_website_m24. Inside such a run, a neighbour's value is this one plus its distance
   * down the list. For example, abc_btn_borderless_material, two entries down, is 2131230741 + 2 =
   * 2131230743.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230741;

  public static final int abc_action_bar_item_background_material = 2131230742;

  public static final int abc_btn_borderless_material = 2131230743;

  public static final int abc_btn_check_material = 2131230744;

  public static final int abc_btn_check_material_anim = 2131230745;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230746;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230747;

  public static final int abc_btn_colored_material = 2131230748;

  public static final int abc_btn_default_mtrl_shape = 2131230749;

  public static final int abc_btn_radio_material = 2131230750;

  public static final int abc_btn_radio_material_anim = 2131230751;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230752;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230753;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230754;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230755;

  public static final int abc_cab_background_internal_bg = 2131230756;

  public static final int abc_cab_background_top_material = 2131230757;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230758;

  public static final int abc_control_background_material = 2131230759;

  public static final int abc_dialog_material_background = 2131230760;

  public static final int abc_edit_text_material = 2131230761;

  public static final int abc_ic_ab_back_material = 2131230762;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230763;

  public static final int abc_ic_clear_material = 2131230764;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230765;

  public static final int abc_ic_go_search_api_material = 2131230766;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230767;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230768;

  public static final int abc_ic_menu_overflow_material = 2131230769;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230770;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230771;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230772;

  public static final int abc_ic_search_api_material = 2131230773;

  public static final int abc_ic_star_black_16dp = 2131230774;

  public static final int abc_ic_star_black_36dp = 2131230775;

  public static final int abc_ic_star_black_48dp = 2131230776;

  public static final int abc_ic_star_half_black_16dp = 2131230777;

  public static final int abc_ic_star_half_black_36dp = 2131230778;

  public static final int abc_ic_star_half_black_48dp = 2131230779;

  public static final int abc_ic_voice_search_api_material = 2131230780;

  public static final int abc_item_background_holo_dark = 2131230781;

  public static final int abc_item_background_holo_light = 2131230782;

  public static final int abc_list_divider_material = 2131230783;

  public static final int abc_list_divider_mtrl_alpha = 2131230784;

  public static final int abc_list_focused_holo = 2131230785;

  public static final int abc_list_longpressed_holo = 2131230786;

  public static final int abc_list_pressed_holo_dark = 2131230787;

  public static final int abc_list_pressed_holo_light = 2131230788;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230789;

  public static final int abc_list_selector_background_transition_holo_light = 2131230790;

  public static final int abc_list_selector_disabled_holo_dark = 2131230791;

  public static final int abc_list_selector_disabled_holo_light = 2131230792;

  public static final int abc_list_selector_holo_dark = 2131230793;

  public static final int abc_list_selector_holo_light = 2131230794;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230795;

  public static final int abc_popup_background_mtrl_mult = 2131230796;

  public static final int abc_ratingbar_indicator_material = 2131230797;

  public static final int abc_ratingbar_material = 2131230798;

  public static final int abc_ratingbar_small_material = 2131230799;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230800;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230801;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230802;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230803;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230804;

  public static final int abc_seekbar_thumb_material = 2131230805;

  public static final int abc_seekbar_tick_mark_material = 2131230806;

  public static final int abc_seekbar_track_material = 2131230807;

  public static final int abc_spinner_mtrl_am_alpha = 2131230808;

  public static final int abc_spinner_textfield_background_material = 2131230809;

  public static final int abc_switch_thumb_material = 2131230810;

  public static final int abc_switch_track_mtrl_alpha = 2131230811;

  public static final int abc_tab_indicator_material = 2131230812;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230813;

  public static final int abc_text_cursor_material = 2131230814;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131230815;

  public static final int abc_text_select_handle_left_mtrl_light = 2131230816;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230817;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131230818;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131230819;

  public static final int abc_text_select_handle_right_mtrl_light = 2131230820;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230821;

  public static final int abc_textfield_default_mtrl_alpha = 2131230822;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230823;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230824;

  public static final int abc_textfield_search_material = 2131230825;

  public static final int abc_vector_test = 2131230826;

  public static final int about_arrow = 2131230827;

  public static final int about_us_bg = 2131230828;

  public static final int about_us_fb = 2131230829;

  public static final int about_us_insta = 2131230830;

  public static final int about_us_logo = 2131230831;

  public static final int about_us_logo_m24 = 2131230832;

  public static final int about_us_think_button = 2131230833;

  public static final int about_us_topapp_bg = 2131230834;

  public static final int about_us_topapp_button = 2131230835;

  public static final int about_us_twitter = 2131230836;

  public static final int aboutus_fb_m24 = 2131230837;

  public static final int aboutus_insta_m24 = 2131230838;

  public static final int aboutus_mail_m24 = 2131230839;

  public static final int aboutus_otherapp_m24 = 2131230840;

  public static final int aboutus_privacy_m24 = 2131230841;

  public static final int aboutus_tnc_m24 = 2131230842;

  public static final int aboutus_twiiter_m24 = 2131230843;

  public static final int aboutus_versio_m24 = 2131230844;

  public static final int aboutus_website_m24 = 2131230845;

  /**
   * The consecutive run breaks here: 2131230853 − 2131230845 = 8, so seven numbers between
   * aboutus_website_m24 and app_icon belong to no name in this class. Counting positions from the
   * top no longer gives a value from this point on.
   */
  public static final int app_icon = 2131230853;

  /**
   * Starts another unbroken run of 31 names, from 2131230855 through 2131230885, the last name
   * before arrow. It follows a skip of 2 from app_icon, so the single value 2131230854 is held by
   * no name here.
   */
  public static final int applovin_card_learn_more = 2131230855;

  public static final int applovin_card_muted = 2131230856;

  public static final int applovin_card_replay = 2131230857;

  public static final int applovin_card_unmuted = 2131230858;

  public static final int applovin_ic_check_mark = 2131230859;

  public static final int applovin_ic_disclosure_arrow = 2131230860;

  public static final int applovin_ic_mediation_adcolony_network = 2131230861;

  public static final int applovin_ic_mediation_admob_network = 2131230862;

  public static final int applovin_ic_mediation_amazon_network = 2131230863;

  public static final int applovin_ic_mediation_applovin_network = 2131230864;

  public static final int applovin_ic_mediation_chartboost_network = 2131230865;

  public static final int applovin_ic_mediation_facebook_mediate = 2131230866;

  public static final int applovin_ic_mediation_fyber_network = 2131230867;

  public static final int applovin_ic_mediation_google_ad_manager_network = 2131230868;

  public static final int applovin_ic_mediation_inmobi_network = 2131230869;

  public static final int applovin_ic_mediation_ironsource_network = 2131230870;

  public static final int applovin_ic_mediation_maio_network = 2131230871;

  public static final int applovin_ic_mediation_mintegral_network = 2131230872;

  public static final int applovin_ic_mediation_mytarget_network = 2131230873;

  public static final int applovin_ic_mediation_nend_network = 2131230874;

  public static final int applovin_ic_mediation_ogury_presage_network = 2131230875;

  public static final int applovin_ic_mediation_pangle_network = 2131230876;

  public static final int applovin_ic_mediation_placeholder_network = 2131230877;

  public static final int applovin_ic_mediation_smaato_network = 2131230878;

  public static final int applovin_ic_mediation_tapjoy_network = 2131230879;

  public static final int applovin_ic_mediation_tiktok_network = 2131230880;

  public static final int applovin_ic_mediation_unity_network = 2131230881;

  public static final int applovin_ic_mediation_verizon_network = 2131230882;

  public static final int applovin_ic_mediation_vungle_network = 2131230883;

  public static final int applovin_ic_mediation_yandex_network = 2131230884;

  public static final int applovin_ic_x_mark = 2131230885;

  public static final int arrow = 2131230886;

  /**
   * Skips 3 from arrow (2131230886 to 2131230889), so a value cannot be found by adding one to the
   * previous name's value here either.
   */
  public static final int audio_seek_bar = 2131230889;

  public static final int avd_hide_password = 2131230890;

  public static final int avd_show_password = 2131230891;

  public static final int back_arrow = 2131230892;

  /**
   * Jumps 7 from back_arrow (2131230892 to 2131230899). The bg_ names that follow are mostly
   * consecutive, but there are breaks at bg_btn_send_new (+2) and bg_purchage_ok (+4).
   */
  public static final int bg_blue = 2131230899;

  public static final int bg_btn_file = 2131230900;

  public static final int bg_btn_file_new = 2131230901;

  public static final int bg_btn_folder = 2131230902;

  public static final int bg_btn_selecteor_without_border = 2131230903;

  public static final int bg_btn_send_new = 2131230905;

  public static final int bg_purchage_ok = 2131230909;

  public static final int bg_rate_us_m24 = 2131230910;

  public static final int bg_rate_us_v2 = 2131230911;

  public static final int bg_remove_ads_v2 = 2131230912;

  public static final int bg_restart_later = 2131230913;

  public static final int bg_restart_now = 2131230914;

  /**
   * Jumps 8 from bg_restart_now (2131230914 to 2131230922). The three billing_ names after it are
   * consecutive at 922, 923 and 924.
   */
  public static final int billing_check = 2131230922;

  public static final int billing_close = 2131230923;

  public static final int billing_detail_bg = 2131230924;

  public static final int blank = 2131230926;

  public static final int btn_checkbox_checked_mtrl = 2131230930;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230931;

  public static final int btn_checkbox_unchecked_mtrl = 2131230932;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230933;

  public static final int btn_radio_off_mtrl = 2131230934;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230935;

  public static final int btn_radio_on_mtrl = 2131230936;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230937;

  public static final int btn_share = 2131230938;

  public static final int button_background = 2131230940;

  public static final int button_blue_background = 2131230941;

  public static final int button_rounded = 2131230942;

  public static final int button_rounded_white = 2131230943;

  public static final int button_v2_password = 2131230944;

  /**
   * Jumps 12 from button_v2_password (2131230944 to 2131230956), the widest skip in the first part
   * of the list. Eleven numbers in between map to no name here.
   */
  public static final int checkbox_us = 2131230956;

  public static final int chekit = 2131230957;

  public static final int circle_blue_bg = 2131230958;

  public static final int circle_white = 2131230960;

  public static final int circular_drawable = 2131230961;

  public static final int circuler_bottom_bg = 2131230962;

  /**
   * Opens a run of 42 consecutive values, from 2131230964 up to 2131231005, the name just before
   * corner_color. Within it, an entry's value is 2131230964 plus its position counted from zero.
   * For example, the fifth entry, com_facebook_button_icon, is 2131230964 + 4 = 2131230968.
   */
  public static final int com_facebook_auth_dialog_background = 2131230964;

  public static final int com_facebook_auth_dialog_cancel_background = 2131230965;

  public static final int com_facebook_auth_dialog_header_background = 2131230966;

  public static final int com_facebook_button_background = 2131230967;

  public static final int com_facebook_button_icon = 2131230968;

  public static final int com_facebook_button_like_background = 2131230969;

  public static final int com_facebook_button_like_icon_selected = 2131230970;

  public static final int com_facebook_button_send_background = 2131230971;

  public static final int com_facebook_button_send_icon_blue = 2131230972;

  public static final int com_facebook_button_send_icon_white = 2131230973;

  public static final int com_facebook_close = 2131230974;

  public static final int com_facebook_favicon_blue = 2131230975;

  public static final int com_facebook_profile_picture_blank_portrait = 2131230976;

  public static final int com_facebook_profile_picture_blank_square = 2131230977;

  public static final int com_facebook_send_button_icon = 2131230978;

  public static final int com_facebook_tooltip_black_background = 2131230979;

  public static final int com_facebook_tooltip_black_bottomnub = 2131230980;

  public static final int com_facebook_tooltip_black_topnub = 2131230981;

  public static final int com_facebook_tooltip_black_xout = 2131230982;

  public static final int com_facebook_tooltip_blue_background = 2131230983;

  public static final int com_facebook_tooltip_blue_bottomnub = 2131230984;

  public static final int com_facebook_tooltip_blue_topnub = 2131230985;

  public static final int com_facebook_tooltip_blue_xout = 2131230986;

  public static final int common_full_open_on_phone = 2131230987;

  public static final int common_google_signin_btn_icon_dark = 2131230988;

  public static final int common_google_signin_btn_icon_dark_focused = 2131230989;

  public static final int common_google_signin_btn_icon_dark_normal = 2131230990;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230991;

  public static final int common_google_signin_btn_icon_disabled = 2131230992;

  public static final int common_google_signin_btn_icon_light = 2131230993;

  public static final int common_google_signin_btn_icon_light_focused = 2131230994;

  public static final int common_google_signin_btn_icon_light_normal = 2131230995;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131230996;

  public static final int common_google_signin_btn_text_dark = 2131230997;

  public static final int common_google_signin_btn_text_dark_focused = 2131230998;

  public static final int common_google_signin_btn_text_dark_normal = 2131230999;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131231000;

  public static final int common_google_signin_btn_text_disabled = 2131231001;

  public static final int common_google_signin_btn_text_light = 2131231002;

  public static final int common_google_signin_btn_text_light_focused = 2131231003;

  public static final int common_google_signin_btn_text_light_normal = 2131231004;

  public static final int common_google_signin_btn_text_light_normal_background = 2131231005;

  /**
   * Resumes after a skip of 2 (2131231005 to 2131231007). Short runs and skips now alternate:
   * cross is 2131231009 and custom_bar is 2131231012, a step of 3.
   */
  public static final int corner_color = 2131231007;

  public static final int counter_bg = 2131231008;

  public static final int cross = 2131231009;

  public static final int custom_bar = 2131231012;

  public static final int dash_line = 2131231014;

  public static final int delete_circle = 2131231021;

  public static final int design_bottom_navigation_item_background = 2131231025;

  public static final int design_fab_background = 2131231026;

  public static final int design_ic_visibility = 2131231027;

  public static final int design_ic_visibility_off = 2131231028;

  public static final int design_password_eye = 2131231029;

  public static final int design_snackbar_background = 2131231030;

  /**
   * Jumps 9 from design_snackbar_background (2131231030 to 2131231039). The two cursor names after
   * it then sit 3 and 4 above it, at 2131231042 and 2131231043.
   */
  public static final int drawable_button_bg = 2131231039;

  public static final int drawable_cursor_blue = 2131231042;

  public static final int drawable_cursor_white = 2131231043;

  public static final int fm_transparent = 2131231050;

  public static final int fmanager_card = 2131231052;

  public static final int fmanager_card_image_error = 2131231053;

  public static final int fmanager_card_image_placeholder = 2131231054;

  public static final int fmanager_card_selected = 2131231055;

  public static final int fmanager_card_selected_clicked = 2131231056;

  public static final int fmanager_ep_ic_file = 2131231057;

  /**
   * Skips 4 from fmanager_ep_ic_file (2131231057 to 2131231061). The fmanager_ic_cat_ entries
   * mostly follow one another, but fmanager_ic_cat_music_new at 2131231067 leaves 2131231066
   * without a name.
   */
  public static final int fmanager_ic_cat_app = 2131231061;

  public static final int fmanager_ic_cat_compress = 2131231062;

  public static final int fmanager_ic_cat_doc = 2131231063;

  public static final int fmanager_ic_cat_folder = 2131231064;

  public static final int fmanager_ic_cat_image = 2131231065;

  public static final int fmanager_ic_cat_music_new = 2131231067;

  public static final int fmanager_ic_cat_pdf = 2131231068;

  public static final int fmanager_ic_cat_ppt = 2131231069;

  public static final int fmanager_ic_cat_rar = 2131231070;

  public static final int fmanager_ic_cat_txt = 2131231071;

  public static final int fmanager_ic_cat_video = 2131231072;

  public static final int fmanager_ic_cat_xls = 2131231073;

  public static final int fmanager_ic_launcher_file = 2131231074;

  public static final int fmanager_ic_launcher_folder = 2131231075;

  public static final int fmanager_icon_c = 2131231076;

  public static final int fmanager_icon_c_new = 2131231077;

  public static final int fmanager_icon_file = 2131231078;

  public static final int fmanager_icon_folder_new = 2131231080;

  public static final int fmanager_icon_home_file = 2131231081;

  public static final int fmanager_icon_home_folder = 2131231082;

  public static final int fmanager_icon_home_shortcut = 2131231083;

  public static final int fmanager_list_item_selected = 2131231088;

  public static final int fmanager_list_item_selected_pressed = 2131231089;

  public static final int fmanager_navigate_up = 2131231091;

  public static final int fmanager_selector_card = 2131231093;

  public static final int fmanager_selector_card_selected = 2131231094;

  public static final int fmanager_selector_list_item = 2131231095;

  public static final int forward_arrow = 2131231102;

  public static final int frame_play = 2131231103;

  public static final int fvl_control_disabled = 2131231105;

  /**
   * Opens a run of 16 consecutive values, 2131231106 through 2131231121, all sharing the fvl_
   * prefix and ending at fvl_track. It follows fvl_control_disabled at 2131231105, so the whole
   * fvl_ group spans 17 unbroken numbers.
   */
  public static final int fvl_control_focused = 2131231106;

  public static final int fvl_control_normal = 2131231107;

  public static final int fvl_control_pressed = 2131231108;

  public static final int fvl_fullscreen_reader = 2131231109;

  public static final int fvl_fullscreen_reader_white = 2131231110;

  public static final int fvl_pause_reader = 2131231111;

  public static final int fvl_pause_reader_white = 2131231112;

  public static final int fvl_play_reader = 2131231113;

  public static final int fvl_play_reader_white = 2131231114;

  public static final int fvl_primary = 2131231115;

  public static final int fvl_progress = 2131231116;

  public static final int fvl_secondary = 2131231117;

  public static final int fvl_selector_fullscreen = 2131231118;

  public static final int fvl_selector_pause = 2131231119;

  public static final int fvl_selector_play = 2131231120;

  public static final int fvl_track = 2131231121;

  public static final int googleg_disabled_color_18 = 2131231126;

  public static final int googleg_standard_color_18 = 2131231127;

  public static final int group_indicator = 2131231129;

  public static final int header_star = 2131231131;

  public static final int ic_5_stars = 2131231134;

  public static final int ic_action_action_search = 2131231137;

  public static final int ic_action_new = 2131231138;

  public static final int ic_add_more = 2131231139;

  public static final int ic_apps = 2131231140;

  public static final int ic_apps24_more_apps = 2131231141;

  public static final int ic_apps24_rate_us = 2131231142;

  public static final int ic_apps24_share_app = 2131231143;

  public static final int ic_arrow_down_24dp = 2131231145;

  public static final int ic_audio_next = 2131231146;

  public static final int ic_audio_prev = 2131231147;

  /**
   * Jumps 21 from ic_audio_prev (2131231147 to 2131231168). Twenty values in between match no name
   * in this class.
   */
  public static final int ic_delete = 2131231168;

  /**
   * Jumps 18 from ic_delete (2131231168 to 2131231186). Two large skips therefore sit back to back
   * among the ic_ names.
   */
  public static final int ic_expand_less_black_24dp = 2131231186;

  public static final int ic_expand_more_black_24dp = 2131231187;

  public static final int ic_feedback = 2131231191;

  public static final int ic_file = 2131231192;

  public static final int ic_folder = 2131231193;

  public static final int ic_gift = 2131231195;

  public static final int ic_image = 2131231198;

  public static final int ic_launcher = 2131231204;

  public static final int ic_launcher_background = 2131231205;

  public static final int ic_mtrl_checked_circle = 2131231209;

  public static final int ic_mtrl_chip_checked_black = 2131231210;

  public static final int ic_mtrl_chip_checked_circle = 2131231211;

  public static final int ic_mtrl_chip_close_circle = 2131231212;

  public static final int ic_next = 2131231213;

  public static final int ic_pause_24dp = 2131231217;

  public static final int ic_play_arrow = 2131231219;

  public static final int ic_powered_by = 2131231222;

  public static final int ic_powered_by_m24 = 2131231223;

  /**
   * These five are ordered by name, not by the number word. ic_rate_five is 2131231225,
   * ic_rate_four 2131231226, ic_rate_one 2131231227, ic_rate_three 2131231228 and ic_rate_two
   * 2131231229. Adding a rating to ic_rate_one does not reach the matching name: 2131231227 + 1 is
   * ic_rate_three, not ic_rate_two.
   */
  public static final int ic_rate_five = 2131231225;

  public static final int ic_rate_four = 2131231226;

  public static final int ic_rate_one = 2131231227;

  public static final int ic_rate_three = 2131231228;

  public static final int ic_rate_two = 2131231229;

  public static final int ic_rate_us_topapp = 2131231230;

  public static final int ic_search = 2131231234;

  public static final int ic_share = 2131231238;

  public static final int ic_share_white_24dp = 2131231240;

  public static final int ic_star = 2131231241;

  public static final int ic_tech_android_version = 2131231243;

  public static final int ic_tech_mail_us = 2131231244;

  public static final int ic_tech_more_apps = 2131231245;

  public static final int ic_tech_privacy = 2131231246;

  public static final int ic_tech_prompt_bg = 2131231247;

  public static final int ic_tech_terms = 2131231248;

  public static final int ic_tech_website = 2131231249;

  public static final int ic_video = 2131231253;

  /**
   * Jumps 25 from ic_video (2131231253 to 2131231278), the widest skip in the class, with 24
   * values in between held by no name. The iv_ names after it run consecutively from 2131231278 to
   * 2131231285.
   */
  public static final int iv_android = 2131231278;

  public static final int iv_default = 2131231279;

  public static final int iv_delete = 2131231280;

  public static final int iv_details = 2131231281;

  public static final int iv_noti_image = 2131231282;

  public static final int iv_noti_media = 2131231283;

  public static final int iv_open = 2131231284;

  public static final int iv_share = 2131231285;

  public static final int launch_button_white = 2131231289;

  public static final int line = 2131231291;

  public static final int list_item_bg_normal = 2131231292;

  public static final int list_item_bg_pressed = 2131231293;

  public static final int list_selector = 2131231296;

  public static final int m24aaps_star = 2131231298;

  public static final int material_ic_calendar_black_24dp = 2131231300;

  public static final int material_ic_clear_black_24dp = 2131231301;

  public static final int material_ic_edit_black_24dp = 2131231302;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231303;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231304;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231305;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231306;

  public static final int messenger_bubble_large_blue = 2131231311;

  public static final int messenger_bubble_large_white = 2131231312;

  public static final int messenger_bubble_small_blue = 2131231313;

  public static final int messenger_bubble_small_white = 2131231314;

  public static final int messenger_button_blue_bg_round = 2131231315;

  public static final int messenger_button_blue_bg_selector = 2131231316;

  public static final int messenger_button_send_round_shadow = 2131231317;

  public static final int messenger_button_white_bg_round = 2131231318;

  public static final int messenger_button_white_bg_selector = 2131231319;

  public static final int more_app_rectangular = 2131231320;

  public static final int moreapp_card_gradient = 2131231324;

  public static final int mtrl_dialog_background = 2131231327;

  public static final int mtrl_dropdown_arrow = 2131231328;

  public static final int mtrl_ic_arrow_drop_down = 2131231329;

  public static final int mtrl_ic_arrow_drop_up = 2131231330;

  public static final int mtrl_ic_cancel = 2131231331;

  public static final int mtrl_ic_error = 2131231332;

  public static final int mtrl_popupmenu_background = 2131231333;

  public static final int mtrl_popupmenu_background_dark = 2131231334;

  public static final int mtrl_tabs_default_indicator = 2131231335;

  public static final int mute_to_unmute = 2131231337;

  public static final int native_large_button_color = 2131231338;

  public static final int native_med_button_color = 2131231339;

  public static final int native_med_button_color_grid = 2131231340;

  public static final int native_rect_button_color = 2131231341;

  public static final int navigation_empty_icon = 2131231342;

  public static final int notification_action_background = 2131231345;

  public static final int notification_bg = 2131231346;

  public static final int notification_bg_low = 2131231347;

  public static final int notification_bg_low_normal = 2131231348;

  public static final int notification_bg_low_pressed = 2131231349;

  public static final int notification_bg_normal = 2131231350;

  public static final int notification_bg_normal_pressed = 2131231351;

  public static final int notification_icon_background = 2131231353;

  public static final int notification_template_icon_bg = 2131231356;

  public static final int notification_template_icon_low_bg = 2131231357;

  public static final int notification_tile_bg = 2131231358;

  public static final int notification_type1_btn = 2131231359;

  public static final int notify_panel_notification_icon_bg = 2131231360;

  /**
   * Jumps 11 from notify_panel_notification_icon_bg (2131231360 to 2131231371). The following
   * entries step by 2, 1 and 2: 2131231373, 2131231374 and 2131231376.
   */
  public static final int play_pause = 2131231371;

  public static final int preference_list_divider_material = 2131231373;

  public static final int primimum_bg_color = 2131231374;

  public static final int pro_header = 2131231376;

  public static final int pro_icon = 2131231377;

  public static final int profile_bg = 2131231378;

  public static final int prompt_bg = 2131231379;

  public static final int rate_card_gradient = 2131231381;

  public static final int rate_like = 2131231382;

  public static final int rate_like_m24 = 2131231383;

  public static final int rate_like_think = 2131231384;

  public static final int rateus_circular = 2131231385;

  public static final int rating_custom_bar = 2131231386;

  public static final int round_send = 2131231395;

  public static final int rounded_button = 2131231396;

  public static final int rounded_detail_page = 2131231398;

  public static final int rounded_text_view_border = 2131231399;

  public static final int search_send_draw = 2131231407;

  /**
   * Jumps 20 from search_send_draw (2131231407 to 2131231427). The eight numbered names follow in
   * order, so share_user_icon_n equals 2131231426 + n for n from 1 to 8. For example, n = 5 gives
   * 2131231431. For n = 9 the same sum gives 2131231435, which no name here holds, so the formula
   * is only good inside this run.
   */
  public static final int share_user_icon_1 = 2131231427;

  public static final int share_user_icon_2 = 2131231428;

  public static final int share_user_icon_3 = 2131231429;

  public static final int share_user_icon_4 = 2131231430;

  public static final int share_user_icon_5 = 2131231431;

  public static final int share_user_icon_6 = 2131231432;

  public static final int share_user_icon_7 = 2131231433;

  public static final int share_user_icon_8 = 2131231434;

  public static final int splash = 2131231439;

  public static final int splash_btn = 2131231441;

  /**
   * Opens a run of 7 consecutive values, 2131231451 through 2131231457, ending at status_app_icon.
   * The star_ names fall in ASCII order, so big comes before small and filled before unfilled.
   */
  public static final int star_filled_big = 2131231451;

  public static final int star_filled_small = 2131231452;

  public static final int star_unfilled_big = 2131231453;

  public static final int star_unfilled_small = 2131231454;

  public static final int start_blank = 2131231455;

  public static final int start_filled = 2131231456;

  public static final int status_app_icon = 2131231457;

  public static final int test_custom_background = 2131231460;

  public static final int tooltip_frame_dark = 2131231463;

  public static final int tooltip_frame_light = 2131231464;

  public static final int transfercancel_bg = 2131231466;

  public static final int transparent = 2131231467;

  /**
   * Holds the highest value, 2131231472. The range from 2131230741 spans 2131231472 − 2131230741 +
   * 1 = 732 numbers, of which 441 are named here and 291 are skipped. Every value stays below
   * Integer.MAX_VALUE (2147483647), so each literal fits an int without overflow.
   */
  public static final int unmute_to_mute = 2131231472;
}
