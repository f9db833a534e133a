package com.welvodor.breader.bookview;

/**
 * Holds one int id per string resource, for calls such as Context.getString(int),
 * Resources.getString(int) or TextView.setText(int). An id only resolves against the resource
 * table it was assigned with. Changing a value by hand makes a lookup return a different string or
 * throw Resources.NotFoundException. All members are static constants, so nothing here holds
 * state.
 */
public class R_string {

    /**
     * Android ids use the 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry index.
     * For 0x7f0e0000 that gives package 0x7f, type 0x0e and entry 0x0000. Every field in this
     * class shares the 0x7f0e high half, so only the low 16 bits tell two fields apart.
     */
    static final public int abc_action_bar_home_description = 0x7f0e0000;

    /**
     * These are compile-time constant ints, so javac copies the value into every class that reads
     * them. If a value here changes and a caller is not recompiled, that caller keeps using the
     * old number.
     */
    static final public int abc_action_bar_up_description = 0x7f0e0001;

    /**
     * R.string in this package extends this class. R.string.abc_action_menu_overflow_description
     * and R_string.abc_action_menu_overflow_description are therefore the same constant.
     */
    static final public int abc_action_menu_overflow_description = 0x7f0e0002;

    /**
     * The abc_ fields run without a gap from 0x7f0e0000 to 0x7f0e0026, 39 fields. The ad_ and
     * adlist_ fields continue that run up to authsdk_app_name at 0x7f0e003d.
     */
    static final public int abc_action_mode_done = 0x7f0e0003;

    static final public int abc_activity_chooser_view_see_all = 0x7f0e0004;

    static final public int abc_activitychooserview_choose_application = 0x7f0e0005;

    static final public int abc_capital_off = 0x7f0e0006;

    static final public int abc_capital_on = 0x7f0e0007;

    static final public int abc_font_family_body_1_material = 0x7f0e0008;

    static final public int abc_font_family_body_2_material = 0x7f0e0009;

    static final public int abc_font_family_button_material = 0x7f0e000a;

    static final public int abc_font_family_caption_material = 0x7f0e000b;

    static final public int abc_font_family_display_1_material = 0x7f0e000c;

    static final public int abc_font_family_display_2_material = 0x7f0e000d;

    static final public int abc_font_family_display_3_material = 0x7f0e000e;

    static final public int abc_font_family_display_4_material = 0x7f0e000f;

    static final public int abc_font_family_headline_material = 0x7f0e0010;

    static final public int abc_font_family_menu_material = 0x7f0e0011;

    static final public int abc_font_family_subhead_material = 0x7f0e0012;

    static final public int abc_font_family_title_material = 0x7f0e0013;

    static final public int abc_menu_alt_shortcut_label = 0x7f0e0014;

    static final public int abc_menu_ctrl_shortcut_label = 0x7f0e0015;

    static final public int abc_menu_delete_shortcut_label = 0x7f0e0016;

    static final public int abc_menu_enter_shortcut_label = 0x7f0e0017;

    static final public int abc_menu_function_shortcut_label = 0x7f0e0018;

    static final public int abc_menu_meta_shortcut_label = 0x7f0e0019;

    static final public int abc_menu_shift_shortcut_label = 0x7f0e001a;

    static final public int abc_menu_space_shortcut_label = 0x7f0e001b;

    static final public int abc_menu_sym_shortcut_label = 0x7f0e001c;

    static final public int abc_prepend_shortcut_label = 0x7f0e001d;

    static final public int abc_search_hint = 0x7f0e001e;

    static final public int abc_searchview_description_clear = 0x7f0e001f;

    static final public int abc_searchview_description_query = 0x7f0e0020;

    static final public int abc_searchview_description_search = 0x7f0e0021;

    static final public int abc_searchview_description_submit = 0x7f0e0022;

    static final public int abc_searchview_description_voice = 0x7f0e0023;

    static final public int abc_shareactionprovider_share_with = 0x7f0e0024;

    static final public int abc_shareactionprovider_share_with_application = 0x7f0e0025;

    static final public int abc_toolbar_collapse_description = 0x7f0e0026;

    /**
     * Entry numbers rise in the same order as the field names but are not contiguous. Code must
     * fetch an id by field or by name, never by adding an offset to a neighbouring id.
     */
    static final public int ad_download_active_msg = 0x7f0e0027;

    static final public int ad_download_countdown_msg = 0x7f0e0028;

    /**
     * Both the ad_list_ and adlist_ prefixes occur. A name built from a prefix has to use the one
     * the resource carries. getIdentifier("ad_list_exposure_count", "string", pkg) returns 0,
     * because only adlist_exposure_count exists.
     */
    static final public int ad_list_chapter_coin_title = 0x7f0e0029;

    static final public int ad_list_guide_text = 0x7f0e002a;

    static final public int ad_list_lucky_prize_title = 0x7f0e002b;

    static final public int ad_list_task_finish_desc = 0x7f0e002c;

    /**
     * ad_list_task_finish_desc and ad_list_task_finish_desc1 are two resources. The unsuffixed
     * name is not looked up as desc0.
     */
    static final public int ad_list_task_finish_desc1 = 0x7f0e002d;

    static final public int ad_list_task_finish_status = 0x7f0e002e;

    static final public int ad_list_today_completed_desc = 0x7f0e002f;

    static final public int ad_list_unback_desc = 0x7f0e0030;

    static final public int ad_minute_left_count = 0x7f0e0031;

    static final public int ad_minute_max_count = 0x7f0e0032;

    static final public int ad_minute_no_ad_desc = 0x7f0e0033;

    static final public int adlist_exposure_count = 0x7f0e0034;

    /**
     * The three adlist_series_ fields have counterparts under series_ (0x7f0e0318, 0x7f0e0319 and
     * 0x7f0e031b) with their own ids. Changing one text leaves its counterpart as it was.
     */
    static final public int adlist_series_complete_red_packet = 0x7f0e0035;

    static final public int adlist_series_fail_dialog_title = 0x7f0e0036;

    static final public int adlist_series_red_news_desc = 0x7f0e0037;

    /**
     * The suffix is zero-padded. "adlist_unback_tip_desc_" + 1 gives "adlist_unback_tip_desc_1",
     * which getIdentifier maps to 0. Build the name with String.format("%02d", n).
     */
    static final public int adlist_unback_tip_desc_01 = 0x7f0e0038;

    static final public int advertisement_txt = 0x7f0e0039;

    static final public int all_red_packet_completed_desc = 0x7f0e003a;

    /**
     * app_name, authsdk_app_name, brvah_app_name, hms_gamebox_name and upsdk_ota_app_name are five
     * separate ids. getString(R_string.app_name) reads only this one.
     */
    static final public int app_name = 0x7f0e003b;

    /**
     * A layout that uses this as app:layout_behavior has its text resolved as a class name. A
     * reworded or translated value then fails when that layout is inflated.
     */
    static final public int appbar_scrolling_view_behavior = 0x7f0e003c;

    static final public int authsdk_app_name = 0x7f0e003d;

    /**
     * This field uses entry 0x003e and the next field uses 0x0043, so 0x7f0e003e + 1 is not the id
     * of bind_phone_before_comment.
     */
    static final public int back = 0x7f0e003e;

    /**
     * Entries 0x003f to 0x0042, four in all, have no field in this class.
     */
    static final public int bind_phone_before_comment = 0x7f0e0043;

    static final public int bind_phone_before_comment_cancel = 0x7f0e0044;

    static final public int bind_phone_before_comment_confirm = 0x7f0e0045;

    static final public int bind_phone_gift_content = 0x7f0e0046;

    /**
     * The value jumps from 0x7f0e0046 to 0x7f0e006a here, so any loop over a numeric range of
     * these ids lands on entries with no field in this class.
     */
    static final public int book_detail_title = 0x7f0e006a;

    /**
     * Entries 0x006b to 0x0071, seven, are skipped between book_detail_title and this field.
     */
    static final public int book_end_sub_title = 0x7f0e0072;

    static final public int book_end_title = 0x7f0e0073;

    static final public int book_end_urge_info = 0x7f0e0074;

    /**
     * Seven entries, 0x0075 to 0x007b, lie between book_end_urge_info and this field.
     */
    static final public int book_list_empty_hint = 0x7f0e007c;

    /**
     * 0x007d to 0x007f, three entries, have no field here.
     */
    static final public int book_view_ad_desc = 0x7f0e0080;

    static final public int book_view_add_bookshelf_success = 0x7f0e0081;

    static final public int book_view_bind_phone = 0x7f0e0082;

    static final public int book_view_code_signal_desc = 0x7f0e0083;

    /**
     * guide1 and guide2 have no guide0, so an index-built name has to start at 1.
     */
    static final public int book_view_coin_get_guide1 = 0x7f0e0084;

    static final public int book_view_coin_get_guide2 = 0x7f0e0085;

    static final public int book_view_end_btn_desc = 0x7f0e0086;

    static final public int book_view_end_title_desc = 0x7f0e0087;

    static final public int book_view_end_video_desc1 = 0x7f0e0088;

    static final public int book_view_end_video_desc2 = 0x7f0e0089;

    static final public int book_view_feed_back_success = 0x7f0e008a;

    static final public int book_view_flap_chapter_reward_tip_desc = 0x7f0e008b;

    static final public int book_view_make_money = 0x7f0e008c;

    static final public int book_view_recommend_add_bookshelf_success = 0x7f0e008d;

    static final public int book_view_recommend_add_bookshelf_tv_off = 0x7f0e008e;

    static final public int book_view_recommend_add_bookshelf_tv_on = 0x7f0e008f;

    /**
     * Entry 0x0090 is skipped. book_view_recommend_add_bookshelf_tv_on is 0x008f and this field is
     * 0x0091.
     */
    static final public int book_view_top_add_bookshelf = 0x7f0e0091;

    static final public int book_view_top_feed_back = 0x7f0e0092;

    static final public int book_view_top_hide_ad = 0x7f0e0093;

    static final public int book_view_top_more = 0x7f0e0094;

    static final public int bookshelf = 0x7f0e0095;

    /**
     * bookshelf is 0x0095 and bookstore is 0x009d, so seven entries lie between them.
     */
    static final public int bookstore = 0x7f0e009d;

    /**
     * Entry 0x009e has no field. This is another behavior-name resource resolved as a class name,
     * so its text has to stay as it is.
     */
    static final public int bottom_sheet_behavior = 0x7f0e009f;

    static final public int brvah_app_name = 0x7f0e00a0;

    static final public int brvah_load_end = 0x7f0e00a1;

    static final public int brvah_load_failed = 0x7f0e00a2;

    static final public int brvah_loading = 0x7f0e00a3;

    static final public int buy_chapter_vip_btn_desc_free = 0x7f0e00a4;

    static final public int buy_chapter_vip_btn_desc_no_ad = 0x7f0e00a5;

    static final public int can_wechat_true = 0x7f0e00a6;

    /**
     * cancel, hms_cancel, upsdk_cancel, cp_library_dialog_cancel and the other cancel labels each
     * have their own id. Editing the text behind one of them leaves the others unchanged.
     */
    static final public int cancel = 0x7f0e00a7;

    static final public int certain = 0x7f0e00a8;

    static final public int chapter_end_add_book = 0x7f0e00a9;

    static final public int chapter_end_add_book_fal = 0x7f0e00aa;

    static final public int chapter_end_add_book_suc = 0x7f0e00ab;

    static final public int chapter_end_get_coin_desc = 0x7f0e00ac;

    static final public int chapter_end_get_coin_desc_task = 0x7f0e00ad;

    static final public int chapter_end_get_coin_success_desc = 0x7f0e00ae;

    static final public int chapter_end_get_coin_title = 0x7f0e00af;

    static final public int chapter_end_read = 0x7f0e00b0;

    static final public int chapter_end_reward_title = 0x7f0e00b1;

    static final public int chapter_end_un_reward_title = 0x7f0e00b2;

    static final public int chapter_end_video_coin_title = 0x7f0e00b3;

    static final public int chapter_order_asc = 0x7f0e00b4;

    static final public int chapter_order_desc = 0x7f0e00b5;

    static final public int character_counter_content_description = 0x7f0e00b6;

    /**
     * 0x00b8 falls between character_counter_pattern and charge_cancel with no field.
     */
    static final public int character_counter_pattern = 0x7f0e00b7;

    /**
     * charge_cancel and charge_text sit 0x11 entries apart (0x00b9 and 0x00ca), another place
     * where the numbering skips.
     */
    static final public int charge_cancel = 0x7f0e00b9;

    static final public int charge_text = 0x7f0e00ca;

    static final public int choose_video_platform_title = 0x7f0e00cb;

    /**
     * Entries 0x00cc and 0x00cd are skipped after choose_video_platform_title.
     */
    static final public int click_to_restart = 0x7f0e00ce;

    static final public int clipboard_router_dialog_btn_txt = 0x7f0e00cf;

    static final public int clipboard_router_dialog_title = 0x7f0e00d0;

    static final public int close_countdown_txt = 0x7f0e00d1;

    static final public int close_video_no_reward_desc = 0x7f0e00d2;

    static final public int coin_task_guide_count_down_txt = 0x7f0e00d3;

    static final public int coin_today_defeat_people = 0x7f0e00d4;

    static final public int coin_today_exchange_rate = 0x7f0e00d5;

    static final public int coin_today_read_chapter_num = 0x7f0e00d6;

    static final public int coin_today_read_chapter_num_unlimit = 0x7f0e00d7;

    /**
     * Entry 0x00d8 has no field.
     */
    static final public int comment_text = 0x7f0e00d9;

    static final public int complete_download_lucky_prize_desc = 0x7f0e00da;

    static final public int complete_download_lucky_prize_fail_desc = 0x7f0e00db;

    static final public int complete_read_lucky_prize_desc = 0x7f0e00dc;

    static final public int complete_scan_lucky_prize_desc = 0x7f0e00dd;

    static final public int complete_share_lucky_prize_desc = 0x7f0e00de;

    static final public int complete_tip_desc = 0x7f0e00df;

    static final public int complete_video_lucky_prize_desc = 0x7f0e00e0;

    /**
     * confirm, certain, yes and the prefixed confirm or ok labels are separate resources. Pick the
     * field whose text the screen expects, because their values differ.
     */
    static final public int confirm = 0x7f0e00e1;

    /**
     * Entry 0x00e2 is skipped after confirm.
     */
    static final public int connect_message = 0x7f0e00e3;

    /**
     * Six entries, 0x00e4 to 0x00e9, lie between connect_message and continue_play.
     */
    static final public int continue_play = 0x7f0e00ea;

    /**
     * From here to cube_ptr_seconds_ago (0x01be), 212 fields run without a gap. Even so, no caller
     * should index into them by arithmetic.
     */
    static final public int cp_game_account_info = 0x7f0e00eb;

    static final public int cp_game_authorization_switch = 0x7f0e00ec;

    static final public int cp_game_bind_cancel_bind_dialog_cancel = 0x7f0e00ed;

    static final public int cp_game_bind_cancel_bind_dialog_msg = 0x7f0e00ee;

    static final public int cp_game_bind_cancel_bind_dialog_ok = 0x7f0e00ef;

    static final public int cp_game_bind_cancel_bind_dialog_title = 0x7f0e00f0;

    static final public int cp_game_bind_card_card = 0x7f0e00f1;

    static final public int cp_game_bind_card_hint = 0x7f0e00f2;

    static final public int cp_game_bind_card_input_card_hint = 0x7f0e00f3;

    static final public int cp_game_bind_card_input_name_hint = 0x7f0e00f4;

    static final public int cp_game_bind_card_name = 0x7f0e00f5;

    static final public int cp_game_bind_card_notice_end = 0x7f0e00f6;

    static final public int cp_game_bind_card_notice_policy = 0x7f0e00f7;

    static final public int cp_game_bind_card_notice_start = 0x7f0e00f8;

    static final public int cp_game_bind_card_summit = 0x7f0e00f9;

    static final public int cp_game_bind_card_title = 0x7f0e00fa;

    static final public int cp_game_bind_card_webview_title = 0x7f0e00fb;

    static final public int cp_game_bind_id_bind_success = 0x7f0e00fc;

    static final public int cp_game_bind_id_data_error = 0x7f0e00fd;

    static final public int cp_game_bind_id_user_bind_fail = 0x7f0e00fe;

    static final public int cp_game_indulge_ban_login = 0x7f0e00ff;

    static final public int cp_game_indulge_forced_out_default_msg = 0x7f0e0100;

    static final public int cp_game_indulge_forced_out_ok = 0x7f0e0101;

    static final public int cp_game_indulge_forced_out_online_run = 0x7f0e0102;

    static final public int cp_game_indulge_prompt_default_ceiling = 0x7f0e0103;

    static final public int cp_game_indulge_prompt_default_msg = 0x7f0e0104;

    static final public int cp_game_indulge_prompt_default_title = 0x7f0e0105;

    static final public int cp_game_sms_pwd_pwd_login = 0x7f0e0106;

    static final public int cp_game_sms_pwd_sms_login = 0x7f0e0107;

    static final public int cp_game_verify_account_login = 0x7f0e0108;

    static final public int cp_game_verify_exit_dialog_ok = 0x7f0e0109;

    static final public int cp_library_account_loading = 0x7f0e010a;

    static final public int cp_library_account_login_loading = 0x7f0e010b;

    static final public int cp_library_account_page_code_login = 0x7f0e010c;

    static final public int cp_library_account_page_get_sms_code = 0x7f0e010d;

    static final public int cp_library_account_page_input_phone_hint = 0x7f0e010e;

    static final public int cp_library_account_page_input_sms_hint = 0x7f0e010f;

    static final public int cp_library_account_page_phone_num = 0x7f0e0110;

    static final public int cp_library_account_page_privacy = 0x7f0e0111;

    static final public int cp_library_account_page_pwd_login = 0x7f0e0112;

    static final public int cp_library_account_page_qq_text = 0x7f0e0113;

    static final public int cp_library_account_page_sms_code = 0x7f0e0114;

    static final public int cp_library_account_page_top_default_text = 0x7f0e0115;

    static final public int cp_library_account_page_wx_text = 0x7f0e0116;

    static final public int cp_library_account_sms_countdown_code = 0x7f0e0117;

    static final public int cp_library_account_status_registered_no_pwd = 0x7f0e0118;

    static final public int cp_library_account_status_unregistered = 0x7f0e0119;

    static final public int cp_library_agreement = 0x7f0e011a;

    static final public int cp_library_agreement_policy_not_check = 0x7f0e011b;

    static final public int cp_library_auth_agree = 0x7f0e011c;

    static final public int cp_library_authorization_login_text = 0x7f0e011d;

    static final public int cp_library_authorization_run = 0x7f0e011e;

    static final public int cp_library_authorization_switch_user = 0x7f0e011f;

    static final public int cp_library_base_loading = 0x7f0e0120;

    static final public int cp_library_dialog_cancel = 0x7f0e0121;

    static final public int cp_library_dialog_ok = 0x7f0e0122;

    static final public int cp_library_forget_confirm_btn = 0x7f0e0123;

    static final public int cp_library_forget_confirm_pwd = 0x7f0e0124;

    static final public int cp_library_forget_input_pwd_confirm_hint = 0x7f0e0125;

    static final public int cp_library_forget_input_pwd_hint = 0x7f0e0126;

    static final public int cp_library_forget_phone = 0x7f0e0127;

    static final public int cp_library_forget_phone_hint = 0x7f0e0128;

    static final public int cp_library_forget_title_change_pwd = 0x7f0e0129;

    /**
     * This name is looked up exactly as written, fotget included. Any other spelling passed to
     * getIdentifier returns 0.
     */
    static final public int cp_library_forget_title_fotget_pwd = 0x7f0e012a;

    static final public int cp_library_forget_title_set_pwd = 0x7f0e012b;

    static final public int cp_library_forget_update_pwd = 0x7f0e012c;

    static final public int cp_library_login_agree = 0x7f0e012d;

    static final public int cp_library_login_agree_and = 0x7f0e012e;

    static final public int cp_library_login_cancel_login = 0x7f0e012f;

    static final public int cp_library_login_coolid_passtoken_empty = 0x7f0e0130;

    static final public int cp_library_login_data_parse_abnormal = 0x7f0e0131;

    static final public int cp_library_login_header_subtitle = 0x7f0e0132;

    static final public int cp_library_login_header_title = 0x7f0e0133;

    static final public int cp_library_login_login_success = 0x7f0e0134;

    static final public int cp_library_login_md5_error = 0x7f0e0135;

    static final public int cp_library_login_startup_param_error = 0x7f0e0136;

    static final public int cp_library_member_policy = 0x7f0e0137;

    static final public int cp_library_msg_app_auth_code_error = 0x7f0e0138;

    static final public int cp_library_msg_call_api_too_often = 0x7f0e0139;

    static final public int cp_library_msg_check_auth_permission_denied = 0x7f0e013a;

    static final public int cp_library_msg_forbidden_login_error = 0x7f0e013b;

    static final public int cp_library_msg_last_step = 0x7f0e013c;

    static final public int cp_library_msg_param_error = 0x7f0e013d;

    static final public int cp_library_msg_process_code_error = 0x7f0e013e;

    static final public int cp_library_msg_skip = 0x7f0e013f;

    static final public int cp_library_msg_success = 0x7f0e0140;

    static final public int cp_library_msg_user_cancel = 0x7f0e0141;

    static final public int cp_library_network_connect_failed_retry = 0x7f0e0142;

    static final public int cp_library_network_connect_timeout_retry = 0x7f0e0143;

    static final public int cp_library_network_parse_data_error = 0x7f0e0144;

    static final public int cp_library_network_request_data_failed = 0x7f0e0145;

    static final public int cp_library_network_response_body_empty = 0x7f0e0146;

    static final public int cp_library_network_response_fail = 0x7f0e0147;

    static final public int cp_library_network_server_data_abnormal = 0x7f0e0148;

    static final public int cp_library_network_server_error_info_abnormal = 0x7f0e0149;

    static final public int cp_library_network_unavailable_check_network = 0x7f0e014a;

    static final public int cp_library_phone_input_pwd = 0x7f0e014b;

    static final public int cp_library_phone_login_page_forgot_pwd = 0x7f0e014c;

    static final public int cp_library_phone_number_error = 0x7f0e014d;

    static final public int cp_library_phone_number_not_null = 0x7f0e014e;

    static final public int cp_library_phone_pwd = 0x7f0e014f;

    static final public int cp_library_policy = 0x7f0e0150;

    static final public int cp_library_pwd_error = 0x7f0e0151;

    static final public int cp_library_pwd_not_null = 0x7f0e0152;

    static final public int cp_library_real_id_num_error = 0x7f0e0153;

    static final public int cp_library_real_id_num_not_null = 0x7f0e0154;

    static final public int cp_library_real_name_input_correct_name = 0x7f0e0155;

    static final public int cp_library_real_name_not_less_then_2 = 0x7f0e0156;

    static final public int cp_library_real_name_not_null = 0x7f0e0157;

    static final public int cp_library_security_real_name_auth_id_num = 0x7f0e0158;

    static final public int cp_library_security_real_name_auth_id_num_input_hint = 0x7f0e0159;

    static final public int cp_library_security_real_name_auth_name = 0x7f0e015a;

    static final public int cp_library_security_real_name_auth_name_input_hint = 0x7f0e015b;

    static final public int cp_library_sms_code_number_error = 0x7f0e015c;

    static final public int cp_library_sms_code_number_not_null = 0x7f0e015d;

    static final public int cp_library_tips_content_launch_login = 0x7f0e015e;

    static final public int cp_library_tips_content_launch_settings = 0x7f0e015f;

    static final public int cp_library_tips_content_return_back = 0x7f0e0160;

    static final public int cp_library_tips_dialog_know = 0x7f0e0161;

    static final public int cp_library_tips_dialog_title = 0x7f0e0162;

    static final public int cp_library_tips_set_pwd_fail = 0x7f0e0163;

    static final public int cp_library_tips_title_delete_account_success = 0x7f0e0164;

    static final public int cp_library_tips_title_real_name_auth_success = 0x7f0e0165;

    static final public int cp_library_tips_title_set_pwd_success = 0x7f0e0166;

    static final public int cp_library_update_diff = 0x7f0e0167;

    static final public int cp_pay_app_down = 0x7f0e0168;

    static final public int cp_pay_app_down_cancel = 0x7f0e0169;

    static final public int cp_pay_app_down_check_data = 0x7f0e016a;

    static final public int cp_pay_app_down_down_cancel = 0x7f0e016b;

    static final public int cp_pay_app_down_down_prompt = 0x7f0e016c;

    static final public int cp_pay_app_down_ing = 0x7f0e016d;

    static final public int cp_pay_app_down_install = 0x7f0e016e;

    static final public int cp_pay_app_down_install_prompt = 0x7f0e016f;

    static final public int cp_pay_app_down_net_check_fail = 0x7f0e0170;

    static final public int cp_pay_app_down_net_down_fail = 0x7f0e0171;

    static final public int cp_pay_app_down_progress = 0x7f0e0172;

    static final public int cp_pay_app_down_prompt = 0x7f0e0173;

    static final public int cp_pay_app_down_speed = 0x7f0e0174;

    static final public int cp_pay_app_down_title = 0x7f0e0175;

    static final public int cp_pay_base_confirm = 0x7f0e0176;

    static final public int cp_pay_base_loading = 0x7f0e0177;

    static final public int cp_pay_base_loading_two = 0x7f0e0178;

    static final public int cp_pay_base_money_reduce = 0x7f0e0179;

    static final public int cp_pay_base_money_symbol = 0x7f0e017a;

    static final public int cp_pay_base_money_zero = 0x7f0e017b;

    static final public int cp_pay_base_name = 0x7f0e017c;

    static final public int cp_pay_base_no_date = 0x7f0e017d;

    static final public int cp_pay_base_order_inquiry_in = 0x7f0e017e;

    static final public int cp_pay_base_pay_failure = 0x7f0e017f;

    static final public int cp_pay_coupons_dialog_not_coupons = 0x7f0e0180;

    static final public int cp_pay_coupons_dialog_title = 0x7f0e0181;

    static final public int cp_pay_coupons_dialog_use = 0x7f0e0182;

    static final public int cp_pay_give_pay_msg = 0x7f0e0183;

    static final public int cp_pay_integral_dialog_account = 0x7f0e0184;

    static final public int cp_pay_integral_dialog_dont = 0x7f0e0185;

    static final public int cp_pay_integral_dialog_et_hint = 0x7f0e0186;

    static final public int cp_pay_integral_dialog_input_error = 0x7f0e0187;

    static final public int cp_pay_integral_dialog_max_use = 0x7f0e0188;

    static final public int cp_pay_integral_dialog_no_integral = 0x7f0e0189;

    static final public int cp_pay_integral_dialog_single = 0x7f0e018a;

    static final public int cp_pay_integral_dialog_surpass = 0x7f0e018b;

    static final public int cp_pay_integral_dialog_title = 0x7f0e018c;

    static final public int cp_pay_integral_dialog_use = 0x7f0e018d;

    static final public int cp_pay_integral_dialog_use_hint = 0x7f0e018e;

    static final public int cp_pay_integral_dialog_using = 0x7f0e018f;

    static final public int cp_pay_integral_dialog_using_tips = 0x7f0e0190;

    static final public int cp_pay_integral_dialog_zero = 0x7f0e0191;

    static final public int cp_pay_pay_success_dialog_order = 0x7f0e0192;

    static final public int cp_pay_pay_success_dialog_pay_date = 0x7f0e0193;

    static final public int cp_pay_pay_success_dialog_pay_money = 0x7f0e0194;

    static final public int cp_pay_pay_success_dialog_pay_ok = 0x7f0e0195;

    static final public int cp_pay_pay_success_dialog_pay_type = 0x7f0e0196;

    static final public int cp_pay_payment_dialog_channel_ali_pay = 0x7f0e0197;

    static final public int cp_pay_payment_dialog_channel_union = 0x7f0e0198;

    static final public int cp_pay_payment_dialog_channel_wechat = 0x7f0e0199;

    static final public int cp_pay_payment_dialog_choose_pay_channel = 0x7f0e019a;

    static final public int cp_pay_payment_dialog_computing = 0x7f0e019b;

    static final public int cp_pay_payment_dialog_hint = 0x7f0e019c;

    static final public int cp_pay_payment_dialog_integral_price = 0x7f0e019d;

    static final public int cp_pay_payment_dialog_no_coupons = 0x7f0e019e;

    static final public int cp_pay_payment_dialog_no_integral = 0x7f0e019f;

    static final public int cp_pay_payment_dialog_no_pay_channel = 0x7f0e01a0;

    static final public int cp_pay_payment_dialog_original_price = 0x7f0e01a1;

    static final public int cp_pay_payment_dialog_pay = 0x7f0e01a2;

    static final public int cp_pay_payment_dialog_pay_in = 0x7f0e01a3;

    static final public int cp_pay_payment_dialog_union_pay_fail = 0x7f0e01a4;

    static final public int cp_pay_payment_dialog_use_fail = 0x7f0e01a5;

    static final public int cp_pay_payment_dialog_use_integral = 0x7f0e01a6;

    static final public int cp_pay_payment_dialog_use_no_integral = 0x7f0e01a7;

    static final public int cp_pay_scan_code_dialog_again = 0x7f0e01a8;

    static final public int cp_pay_scan_code_dialog_amount = 0x7f0e01a9;

    static final public int cp_pay_scan_code_dialog_msg = 0x7f0e01aa;

    static final public int cp_pay_scan_code_dialog_prompt = 0x7f0e01ab;

    static final public int cp_pay_scan_code_dialog_scan_hint = 0x7f0e01ac;

    static final public int cp_pay_scan_code_dialog_time_out = 0x7f0e01ad;

    static final public int cp_pay_scan_code_dialog_time_out_hint = 0x7f0e01ae;

    static final public int cp_pay_status_pay_cancel = 0x7f0e01af;

    static final public int cp_pay_status_pay_fail_msg = 0x7f0e01b0;

    /**
     * Four sets of pull-to-refresh labels exist under the prefixes cube_ptr_, pull_to_refresh_,
     * refresh_header_ and srl_. Each set has its own ids, so a wording change has to be made in
     * the set the view actually uses.
     */
    static final public int cube_ptr_hours_ago = 0x7f0e01b1;

    static final public int cube_ptr_last_update = 0x7f0e01b2;

    static final public int cube_ptr_load_complete = 0x7f0e01b3;

    static final public int cube_ptr_loading = 0x7f0e01b4;

    static final public int cube_ptr_minutes_ago = 0x7f0e01b5;

    static final public int cube_ptr_pull_down = 0x7f0e01b6;

    static final public int cube_ptr_pull_down_to_refresh = 0x7f0e01b7;

    static final public int cube_ptr_pull_up = 0x7f0e01b8;

    static final public int cube_ptr_pull_up_to_load = 0x7f0e01b9;

    static final public int cube_ptr_refresh_complete = 0x7f0e01ba;

    static final public int cube_ptr_refreshing = 0x7f0e01bb;

    static final public int cube_ptr_release_to_load = 0x7f0e01bc;

    static final public int cube_ptr_release_to_refresh = 0x7f0e01bd;

    static final public int cube_ptr_seconds_ago = 0x7f0e01be;

    /**
     * 0x01bf to 0x01c1, three entries, have no field.
     */
    static final public int default_title = 0x7f0e01c2;

    static final public int detail_text = 0x7f0e01c3;

    /**
     * Five entries, 0x01c4 to 0x01c8, are skipped after detail_text.
     */
    static final public int download_quickily = 0x7f0e01c9;

    /**
     * Entries 0x01ca to 0x01cd are skipped. The eleven error_ fields that follow run without a gap
     * from 0x01ce to 0x01d8. Mapping an error code to a message still has to name each field.
     */
    static final public int error_network = 0x7f0e01ce;

    static final public int error_no_network = 0x7f0e01cf;

    static final public int error_parser = 0x7f0e01d0;

    static final public int error_read_sdcard = 0x7f0e01d1;

    static final public int error_sdcard_full = 0x7f0e01d2;

    static final public int error_sdcard_other = 0x7f0e01d3;

    static final public int error_timeout = 0x7f0e01d4;

    static final public int error_unknowhost = 0x7f0e01d5;

    static final public int error_unknown = 0x7f0e01d6;

    static final public int error_unknownetwork = 0x7f0e01d7;

    static final public int error_write_sdcard = 0x7f0e01d8;

    /**
     * Entries 0x01d9 and 0x01da have no field.
     */
    static final public int exit_message = 0x7f0e01db;

    /**
     * The exo_ fields form one run of 32 ids, 0x01dc to 0x01fb.
     */
    static final public int exo_controls_fastforward_description = 0x7f0e01dc;

    static final public int exo_controls_fullscreen_description = 0x7f0e01dd;

    static final public int exo_controls_next_description = 0x7f0e01de;

    static final public int exo_controls_pause_description = 0x7f0e01df;

    static final public int exo_controls_play_description = 0x7f0e01e0;

    static final public int exo_controls_previous_description = 0x7f0e01e1;

    static final public int exo_controls_repeat_all_description = 0x7f0e01e2;

    static final public int exo_controls_repeat_off_description = 0x7f0e01e3;

    static final public int exo_controls_repeat_one_description = 0x7f0e01e4;

    static final public int exo_controls_rewind_description = 0x7f0e01e5;

    static final public int exo_controls_shuffle_description = 0x7f0e01e6;

    static final public int exo_controls_stop_description = 0x7f0e01e7;

    static final public int exo_download_completed = 0x7f0e01e8;

    static final public int exo_download_description = 0x7f0e01e9;

    static final public int exo_download_downloading = 0x7f0e01ea;

    static final public int exo_download_failed = 0x7f0e01eb;

    static final public int exo_download_notification_channel_name = 0x7f0e01ec;

    static final public int exo_download_removing = 0x7f0e01ed;

    static final public int exo_item_list = 0x7f0e01ee;

    static final public int exo_track_bitrate = 0x7f0e01ef;

    static final public int exo_track_mono = 0x7f0e01f0;

    static final public int exo_track_resolution = 0x7f0e01f1;

    static final public int exo_track_selection_auto = 0x7f0e01f2;

    static final public int exo_track_selection_none = 0x7f0e01f3;

    static final public int exo_track_selection_title_audio = 0x7f0e01f4;

    static final public int exo_track_selection_title_text = 0x7f0e01f5;

    static final public int exo_track_selection_title_video = 0x7f0e01f6;

    static final public int exo_track_stereo = 0x7f0e01f7;

    static final public int exo_track_surround = 0x7f0e01f8;

    static final public int exo_track_surround_5_point_1 = 0x7f0e01f9;

    static final public int exo_track_surround_7_point_1 = 0x7f0e01fa;

    /**
     * Entry 0x01fc after this field has no field. fab_transformation_scrim_behavior starts at
     * 0x01fd.
     */
    static final public int exo_track_unknown = 0x7f0e01fb;

    /**
     * Behavior-name resources like appbar_scrolling_view_behavior. Layouts can reference both
     * fab_transformation_ entries by name.
     */
    static final public int fab_transformation_scrim_behavior = 0x7f0e01fd;

    static final public int fab_transformation_sheet_behavior = 0x7f0e01fe;

    /**
     * Entry 0x01ff is skipped.
     */
    static final public int feedback_btn_txt = 0x7f0e0200;

    /**
     * Four entries, 0x0201 to 0x0204, lie between feedback_btn_txt and this field.
     */
    static final public int first_login_redpacket_tip = 0x7f0e0205;

    static final public int float_ad_btn_desc = 0x7f0e0206;

    static final public int float_ad_count_down = 0x7f0e0207;

    static final public int float_reward_video_left_count_desc = 0x7f0e0208;

    static final public int footer_nothing = 0x7f0e0209;

    static final public int free_ad_bind_dialog_tip = 0x7f0e020a;

    static final public int free_ad_login_dialog_tip = 0x7f0e020b;

    static final public int fy_bind_phone_dialog_btn = 0x7f0e020c;

    static final public int fy_bind_phone_dialog_content = 0x7f0e020d;

    /**
     * 0x020f to 0x0213, five entries, are skipped before hide_bottom_view_on_scroll_behavior at
     * 0x0214.
     */
    static final public int fy_login_phone_hint = 0x7f0e020e;

    /**
     * Behavior-name resource as well. It is referenced by name, so changing it affects every
     * layout that names it.
     */
    static final public int hide_bottom_view_on_scroll_behavior = 0x7f0e0214;

    /**
     * Fifteen entries, 0x0215 to 0x0223, are skipped here. The hms_ fields then run without a gap,
     * 29 of them, up to 0x0240.
     */
    static final public int hms_abort = 0x7f0e0224;

    static final public int hms_abort_message = 0x7f0e0225;

    static final public int hms_base_vmall = 0x7f0e0226;

    static final public int hms_bindfaildlg_message = 0x7f0e0227;

    static final public int hms_bindfaildlg_title = 0x7f0e0228;

    static final public int hms_cancel = 0x7f0e0229;

    static final public int hms_check_failure = 0x7f0e022a;

    static final public int hms_check_no_update = 0x7f0e022b;

    static final public int hms_checking = 0x7f0e022c;

    static final public int hms_confirm = 0x7f0e022d;

    static final public int hms_download_failure = 0x7f0e022e;

    static final public int hms_download_no_space = 0x7f0e022f;

    static final public int hms_download_retry = 0x7f0e0230;

    static final public int hms_downloading = 0x7f0e0231;

    static final public int hms_downloading_loading = 0x7f0e0232;

    static final public int hms_downloading_new = 0x7f0e0233;

    static final public int hms_gamebox_name = 0x7f0e0234;

    static final public int hms_install = 0x7f0e0235;

    static final public int hms_install_message = 0x7f0e0236;

    static final public int hms_push_channel = 0x7f0e0237;

    static final public int hms_push_google = 0x7f0e0238;

    static final public int hms_push_vmall = 0x7f0e0239;

    static final public int hms_retry = 0x7f0e023a;

    static final public int hms_update = 0x7f0e023b;

    static final public int hms_update_continue = 0x7f0e023c;

    static final public int hms_update_message = 0x7f0e023d;

    static final public int hms_update_message_new = 0x7f0e023e;

    static final public int hms_update_nettype = 0x7f0e023f;

    /**
     * Entries 0x0241 to 0x0243 lie between this field and key01 with no field.
     */
    static final public int hms_update_title = 0x7f0e0240;

    /**
     * Used under the name key01 exactly as written. Resources.getIdentifier("key01", "string",
     * packageName) returns this same value at run time.
     */
    static final public int key01 = 0x7f0e0244;

    static final public int kill_process_reward_coin_desc = 0x7f0e0245;

    /**
     * The ksad_ fields are 62 contiguous ids, 0x0246 to 0x0283.
     */
    static final public int ksad_ad_default_adDescription_normal = 0x7f0e0246;

    static final public int ksad_ad_default_author = 0x7f0e0247;

    static final public int ksad_ad_default_username = 0x7f0e0248;

    static final public int ksad_ad_default_username_normal = 0x7f0e0249;

    static final public int ksad_ad_function_disable = 0x7f0e024a;

    static final public int ksad_click_to_next_video = 0x7f0e024b;

    static final public int ksad_data_error_toast = 0x7f0e024c;

    static final public int ksad_deep_link_dialog_content = 0x7f0e024d;

    static final public int ksad_default_no_more_tip_or_toast_txt = 0x7f0e024e;

    static final public int ksad_download_kwai_waiting = 0x7f0e024f;

    /**
     * Several ksad_ names end in _format. Resources.getString(int) returns such text with any
     * format specifiers left unexpanded. Expanding them takes getString(int, Object...).
     */
    static final public int ksad_entry_tab_like_format = 0x7f0e0250;

    static final public int ksad_half_page_loading_error_tip = 0x7f0e0251;

    static final public int ksad_half_page_loading_no_comment_tip = 0x7f0e0252;

    static final public int ksad_half_page_loading_no_related_tip = 0x7f0e0253;

    static final public int ksad_has_joined_blacklist = 0x7f0e0254;

    static final public int ksad_has_removed_blacklist = 0x7f0e0255;

    static final public int ksad_in_blacklist = 0x7f0e0256;

    static final public int ksad_install_tips = 0x7f0e0257;

    static final public int ksad_launch_tips = 0x7f0e0258;

    static final public int ksad_look_related_button = 0x7f0e0259;

    static final public int ksad_look_related_title = 0x7f0e025a;

    static final public int ksad_network_dataFlow_tip = 0x7f0e025b;

    static final public int ksad_network_error_toast = 0x7f0e025c;

    static final public int ksad_no_title_common_dialog_negativebtn_title = 0x7f0e025d;

    static final public int ksad_no_title_common_dialog_positivebtn_title = 0x7f0e025e;

    static final public int ksad_operation_failed_tips = 0x7f0e025f;

    static final public int ksad_out_blacklist = 0x7f0e0260;

    static final public int ksad_page_load_more_tip = 0x7f0e0261;

    static final public int ksad_page_load_no_more_tip = 0x7f0e0262;

    static final public int ksad_page_loading_data_error_sub_title = 0x7f0e0263;

    static final public int ksad_page_loading_data_error_title = 0x7f0e0264;

    static final public int ksad_page_loading_data_limit_error_title = 0x7f0e0265;

    static final public int ksad_page_loading_error_retry = 0x7f0e0266;

    static final public int ksad_page_loading_network_error_sub_title = 0x7f0e0267;

    static final public int ksad_page_loading_network_error_title = 0x7f0e0268;

    static final public int ksad_photo_hot_enter_label_text = 0x7f0e0269;

    static final public int ksad_photo_hot_enter_watch_count_format = 0x7f0e026a;

    static final public int ksad_photo_hot_scroll_more_hot_label = 0x7f0e026b;

    static final public int ksad_request_install_content = 0x7f0e026c;

    static final public int ksad_request_install_nagative = 0x7f0e026d;

    static final public int ksad_request_install_positive = 0x7f0e026e;

    static final public int ksad_request_install_title = 0x7f0e026f;

    static final public int ksad_return_back = 0x7f0e0270;

    static final public int ksad_reward_default_tip = 0x7f0e0271;

    static final public int ksad_reward_success_tip = 0x7f0e0272;

    static final public int ksad_slide_left_tips = 0x7f0e0273;

    static final public int ksad_slide_up_tips = 0x7f0e0274;

    static final public int ksad_text_placeholder = 0x7f0e0275;

    static final public int ksad_trend_is_no_valid = 0x7f0e0276;

    static final public int ksad_trend_list_item_photo_count_format = 0x7f0e0277;

    static final public int ksad_trend_list_panel_title = 0x7f0e0278;

    static final public int ksad_trend_title_info_format = 0x7f0e0279;

    static final public int ksad_tube_author_name_label_text = 0x7f0e027a;

    static final public int ksad_tube_enter_paly_count = 0x7f0e027b;

    static final public int ksad_tube_episode_index = 0x7f0e027c;

    static final public int ksad_tube_hot_list_label_string = 0x7f0e027d;

    static final public int ksad_tube_more_episode = 0x7f0e027e;

    static final public int ksad_tube_update_default = 0x7f0e027f;

    static final public int ksad_tube_update_finished_format_text = 0x7f0e0280;

    static final public int ksad_tube_update_unfinished_format_text = 0x7f0e0281;

    static final public int ksad_video_no_found = 0x7f0e0282;

    static final public int ksad_watch_next_video = 0x7f0e0283;

    /**
     * Entry 0x0285 is skipped before listendEnd.
     */
    static final public int lead_to_store_text = 0x7f0e0284;

    /**
     * Field names match resource names exactly, case included. getIdentifier must be passed
     * "listendEnd" with the capital E. A lookup for "listendend" returns 0, which is never a valid
     * id.
     */
    static final public int listendEnd = 0x7f0e0286;

    /**
     * listenderr is all lower case, unlike listendEnd just above. The two names follow different
     * casing and must each be looked up as spelled.
     */
    static final public int listenderr = 0x7f0e0287;

    static final public int login_activity_bind_phone = 0x7f0e0288;

    static final public int login_activity_title = 0x7f0e0289;

    static final public int login_auth_code_count_down = 0x7f0e028a;

    /**
     * sub_title1 and sub_title2 are separate texts with no unsuffixed or 0 variant.
     */
    static final public int login_auth_code_sub_title1 = 0x7f0e028b;

    static final public int login_auth_code_sub_title2 = 0x7f0e028c;

    static final public int login_auth_code_title = 0x7f0e028d;

    static final public int login_bind_phone_desc = 0x7f0e028e;

    /**
     * The fields sort by name, so the login_privacy_tip_ parts appear as and, end, privacy, start,
     * user. That order says nothing about how a screen joins them.
     */
    static final public int login_privacy_tip_and = 0x7f0e028f;

    static final public int login_privacy_tip_end = 0x7f0e0290;

    static final public int login_privacy_tip_privacy = 0x7f0e0291;

    static final public int login_privacy_tip_start = 0x7f0e0292;

    static final public int login_privacy_tip_user = 0x7f0e0293;

    static final public int login_resend_auth_code = 0x7f0e0294;

    static final public int login_send_auth_code = 0x7f0e0295;

    static final public int login_send_auth_code_wating = 0x7f0e0296;

    static final public int login_third_login_type_title = 0x7f0e0297;

    static final public int login_title = 0x7f0e0298;

    static final public int look_quickily = 0x7f0e0299;

    static final public int lucky_prize_bottom_default_desc = 0x7f0e029a;

    static final public int lucky_prize_bottom_download_finish_desc = 0x7f0e029b;

    static final public int lucky_prize_detail_count_down_desc = 0x7f0e029c;

    static final public int lucky_prize_reward_desc = 0x7f0e029d;

    static final public int lucky_prize_share_count = 0x7f0e029e;

    static final public int lucky_prize_share_minute = 0x7f0e029f;

    static final public int lucky_prize_share_per_count = 0x7f0e02a0;

    static final public int lucky_prize_share_per_minute = 0x7f0e02a1;

    static final public int lucky_prize_title_desc = 0x7f0e02a2;

    static final public int menu_bind_dialog_tip = 0x7f0e02a3;

    static final public int menu_login_dialog_tip = 0x7f0e02a4;

    static final public int more_txt = 0x7f0e02a5;

    static final public int mtrl_chip_close_icon_content_description = 0x7f0e02a6;

    /**
     * nanpin and nvpin are plain string resources like the rest. Their values are 0x7f0e02a7 and
     * 0x7f0e02b8, and they are not adjacent entries.
     */
    static final public int nanpin = 0x7f0e02a7;

    static final public int new_lucky_prize_continue_read_desc = 0x7f0e02a8;

    static final public int new_user_phone_login_get = 0x7f0e02a9;

    /**
     * Entries 0x02aa and 0x02ab have no field.
     */
    static final public int next_chapter = 0x7f0e02ac;

    static final public int next_video_hot = 0x7f0e02ad;

    static final public int next_video_like = 0x7f0e02ae;

    static final public int next_video_title = 0x7f0e02af;

    /**
     * no and yes are ordinary fields. Because each is a static final int, either one can serve as
     * a case label in a switch over resource ids.
     */
    static final public int no = 0x7f0e02b0;

    /**
     * 0x02b1 and 0x02b2 are skipped after no.
     */
    static final public int no_url = 0x7f0e02b3;

    static final public int notification_desc = 0x7f0e02b4;

    static final public int notification_open = 0x7f0e02b5;

    static final public int notification_sub_desc = 0x7f0e02b6;

    static final public int notification_title = 0x7f0e02b7;

    static final public int nvpin = 0x7f0e02b8;

    static final public int obtain_success = 0x7f0e02b9;

    static final public int password_toggle_content_description = 0x7f0e02ba;

    /**
     * Despite the path_ prefix these four fields are string ids (type byte 0x0e), not drawable
     * ids. Pass them to string lookups, not to drawable lookups.
     */
    static final public int path_password_eye = 0x7f0e02bb;

    static final public int path_password_eye_mask_strike_through = 0x7f0e02bc;

    static final public int path_password_eye_mask_visible = 0x7f0e02bd;

    static final public int path_password_strike_through = 0x7f0e02be;

    static final public int permission_closed_desc = 0x7f0e02bf;

    /**
     * Eight entries, 0x02c0 to 0x02c7, lie between permission_closed_desc and this field.
     */
    static final public int permission_open_desc = 0x7f0e02c8;

    /**
     * Entries 0x02c9 and 0x02ca are skipped.
     */
    static final public int phone_already_binded_cancel1 = 0x7f0e02cb;

    static final public int phone_already_binded_confirm1 = 0x7f0e02cc;

    static final public int phone_already_binded_confirm2 = 0x7f0e02cd;

    /**
     * msg and confirm come in 1 and 2, but cancel exists only as cancel1. A name built for index 2
     * finds no cancel2, and getIdentifier returns 0.
     */
    static final public int phone_already_binded_msg1 = 0x7f0e02ce;

    static final public int phone_already_binded_msg2 = 0x7f0e02cf;

    static final public int phone_auto_bind = 0x7f0e02d0;

    static final public int phone_auto_login = 0x7f0e02d1;

    static final public int phone_auto_login_dialog_tip = 0x7f0e02d2;

    static final public int phone_rebind_desc = 0x7f0e02d3;

    static final public int phone_rebind_err_same_number = 0x7f0e02d4;

    static final public int phone_rebind_new_num_hint = 0x7f0e02d5;

    static final public int phone_rebind_next_stop = 0x7f0e02d6;

    static final public int phone_rebind_old_num_hint = 0x7f0e02d7;

    static final public int phone_rebind_title = 0x7f0e02d8;

    /**
     * 0x02d9 to 0x02e0, eight entries, are skipped after phone_rebind_title.
     */
    static final public int please_checked_privacy_tip = 0x7f0e02e1;

    /**
     * Four entries, 0x02e2 to 0x02e5, come before this field, and three more, 0x02e7 to 0x02e9,
     * come after it.
     */
    static final public int previous_chapter = 0x7f0e02e6;

    /**
     * The pull_to_refresh_ labels are a set separate from cube_ptr_, refresh_header_ and srl_,
     * with ids of their own.
     */
    static final public int pull_to_refresh_pull_label = 0x7f0e02ea;

    static final public int pull_to_refresh_refreshing_label = 0x7f0e02eb;

    static final public int pull_to_refresh_release_label = 0x7f0e02ec;

    static final public int push_cat_body = 0x7f0e02ed;

    static final public int push_cat_head = 0x7f0e02ee;

    /**
     * Entries 0x02ef and 0x02f0 have no field.
     */
    static final public int read_history = 0x7f0e02f1;

    /**
     * Entry 0x02f2 is skipped.
     */
    static final public int recommend_vote_text = 0x7f0e02f3;

    static final public int red_packet_coin_count = 0x7f0e02f4;

    static final public int red_packet_dialog_umcommon_desc = 0x7f0e02f5;

    static final public int red_packet_left_count = 0x7f0e02f6;

    static final public int red_packet_max_count = 0x7f0e02f7;

    static final public int red_packet_max_money = 0x7f0e02f8;

    static final public int red_packet_max_no_ad_time = 0x7f0e02f9;

    static final public int red_packet_no_ad_desc = 0x7f0e02fa;

    static final public int red_packet_prize_rate_desc = 0x7f0e02fb;

    static final public int red_packet_scan_uncomplete_desc = 0x7f0e02fc;

    /**
     * The suffixes are zero-padded 01 to 03. "red_packet_tip_desc_" + 1 maps to 0 in
     * getIdentifier, and so does "_04".
     */
    static final public int red_packet_tip_desc_01 = 0x7f0e02fd;

    static final public int red_packet_tip_desc_02 = 0x7f0e02fe;

    static final public int red_packet_tip_desc_03 = 0x7f0e02ff;

    static final public int red_packet_today_completed_desc = 0x7f0e0300;

    /**
     * refresh_header_ labels are another independent set of refresh texts. Their ids run from
     * 0x7f0e0301 to 0x7f0e0303.
     */
    static final public int refresh_header_on_pull_text = 0x7f0e0301;

    static final public int refresh_header_refreshing_text = 0x7f0e0302;

    static final public int refresh_header_release_to_refresh_text = 0x7f0e0303;

    static final public int refresh_text = 0x7f0e0304;

    static final public int replay = 0x7f0e0305;

    static final public int request_tip = 0x7f0e0306;

    static final public int retry = 0x7f0e0307;

    static final public int retry_after_network_err = 0x7f0e0308;

    static final public int retry_btn_text = 0x7f0e0309;

    static final public int retry_desc_text = 0x7f0e030a;

    static final public int reward_text = 0x7f0e030b;

    static final public int rewardvideo_btn_title_ad = 0x7f0e030c;

    static final public int rewardvideo_btn_title_video = 0x7f0e030d;

    /**
     * Entries 0x030e and 0x030f are skipped.
     */
    static final public int search_menu_title = 0x7f0e0310;

    /**
     * Five entries, 0x0311 to 0x0315, have no field.
     */
    static final public int send_packet_desc = 0x7f0e0316;

    static final public int send_packet_title = 0x7f0e0317;

    static final public int series_complete_red_packet = 0x7f0e0318;

    static final public int series_fail_red_packet_dialog_title = 0x7f0e0319;

    static final public int series_fail_title = 0x7f0e031a;

    static final public int series_red_news_desc = 0x7f0e031b;

    /**
     * After session_expire (0x031c) the next field, share_text, is 0x032b, which skips 14 entries.
     */
    static final public int session_expire = 0x7f0e031c;

    static final public int share_text = 0x7f0e032b;

    static final public int skip_bind_dialog_sure = 0x7f0e032c;

    static final public int skip_login_dialog_sure = 0x7f0e032d;

    static final public int social_contract = 0x7f0e032e;

    static final public int social_expend = 0x7f0e032f;

    static final public int social_text_target = 0x7f0e0330;

    /**
     * The srl_ set covers header and footer states separately. A header text and a footer text
     * with a similar meaning, such as srl_header_finish and srl_footer_finish, are still distinct
     * ids.
     */
    static final public int srl_component_falsify = 0x7f0e0331;

    static final public int srl_content_empty = 0x7f0e0332;

    static final public int srl_footer_failed = 0x7f0e0333;

    static final public int srl_footer_finish = 0x7f0e0334;

    static final public int srl_footer_loading = 0x7f0e0335;

    static final public int srl_footer_nothing = 0x7f0e0336;

    static final public int srl_footer_pulling = 0x7f0e0337;

    static final public int srl_footer_refreshing = 0x7f0e0338;

    static final public int srl_footer_release = 0x7f0e0339;

    static final public int srl_header_failed = 0x7f0e033a;

    static final public int srl_header_finish = 0x7f0e033b;

    static final public int srl_header_loading = 0x7f0e033c;

    static final public int srl_header_pulling = 0x7f0e033d;

    static final public int srl_header_refreshing = 0x7f0e033e;

    static final public int srl_header_release = 0x7f0e033f;

    static final public int srl_header_secondary = 0x7f0e0340;

    static final public int srl_header_update = 0x7f0e0341;

    /**
     * Resources can be overridden by qualifiers such as locale. The id stays the same while the
     * text returned depends on the device configuration at lookup time.
     */
    static final public int status_bar_notification_info_overflow = 0x7f0e0342;

    /**
     * Entry 0x0343 is skipped after status_bar_notification_info_overflow.
     */
    static final public int system_default_channel = 0x7f0e0344;

    /**
     * Six entries, 0x0345 to 0x034a, lie between system_default_channel and this field.
     */
    static final public int third_login_bind_dialog_cancel = 0x7f0e034b;

    static final public int third_login_bind_skip_dialog_tip = 0x7f0e034c;

    static final public int third_login_privacy_before = 0x7f0e034d;

    static final public int tips_not_wifi = 0x7f0e034e;

    static final public int tips_not_wifi_cancel = 0x7f0e034f;

    static final public int tips_not_wifi_confirm = 0x7f0e0350;

    /**
     * The tt_appdownloader_ and tt_mediation_ fields form one contiguous run from 0x7f0e0351 to
     * 0x7f0e038d with no skipped entry numbers. Even so, no code should step through them
     * arithmetically.
     */
    static final public int tt_appdownloader_button_cancel_download = 0x7f0e0351;

    static final public int tt_appdownloader_button_queue_for_wifi = 0x7f0e0352;

    static final public int tt_appdownloader_button_start_now = 0x7f0e0353;

    static final public int tt_appdownloader_download_percent = 0x7f0e0354;

    static final public int tt_appdownloader_download_remaining = 0x7f0e0355;

    static final public int tt_appdownloader_download_unknown_title = 0x7f0e0356;

    static final public int tt_appdownloader_duration_hours = 0x7f0e0357;

    static final public int tt_appdownloader_duration_minutes = 0x7f0e0358;

    static final public int tt_appdownloader_duration_seconds = 0x7f0e0359;

    static final public int tt_appdownloader_jump_unknown_source = 0x7f0e035a;

    static final public int tt_appdownloader_label_cancel = 0x7f0e035b;

    static final public int tt_appdownloader_label_cancel_directly = 0x7f0e035c;

    static final public int tt_appdownloader_label_ok = 0x7f0e035d;

    static final public int tt_appdownloader_label_reserve_wifi = 0x7f0e035e;

    static final public int tt_appdownloader_notification_download = 0x7f0e035f;

    static final public int tt_appdownloader_notification_download_complete_open = 0x7f0e0360;

    static final public int tt_appdownloader_notification_download_complete_with_install = 0x7f0e0361;

    static final public int tt_appdownloader_notification_download_complete_without_install = 0x7f0e0362;

    static final public int tt_appdownloader_notification_download_continue = 0x7f0e0363;

    static final public int tt_appdownloader_notification_download_delete = 0x7f0e0364;

    static final public int tt_appdownloader_notification_download_failed = 0x7f0e0365;

    static final public int tt_appdownloader_notification_download_install = 0x7f0e0366;

    static final public int tt_appdownloader_notification_download_open = 0x7f0e0367;

    static final public int tt_appdownloader_notification_download_pause = 0x7f0e0368;

    static final public int tt_appdownloader_notification_download_restart = 0x7f0e0369;

    static final public int tt_appdownloader_notification_download_resume = 0x7f0e036a;

    static final public int tt_appdownloader_notification_download_space_failed = 0x7f0e036b;

    static final public int tt_appdownloader_notification_download_waiting_net = 0x7f0e036c;

    static final public int tt_appdownloader_notification_download_waiting_wifi = 0x7f0e036d;

    static final public int tt_appdownloader_notification_downloading = 0x7f0e036e;

    static final public int tt_appdownloader_notification_install_finished_open = 0x7f0e036f;

    static final public int tt_appdownloader_notification_insufficient_space_error = 0x7f0e0370;

    static final public int tt_appdownloader_notification_need_wifi_for_size = 0x7f0e0371;

    static final public int tt_appdownloader_notification_no_internet_error = 0x7f0e0372;

    static final public int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f0e0373;

    static final public int tt_appdownloader_notification_paused_in_background = 0x7f0e0374;

    static final public int tt_appdownloader_notification_pausing = 0x7f0e0375;

    static final public int tt_appdownloader_notification_prepare = 0x7f0e0376;

    static final public int tt_appdownloader_notification_request_btn_no = 0x7f0e0377;

    static final public int tt_appdownloader_notification_request_btn_yes = 0x7f0e0378;

    static final public int tt_appdownloader_notification_request_message = 0x7f0e0379;

    static final public int tt_appdownloader_notification_request_title = 0x7f0e037a;

    static final public int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f0e037b;

    static final public int tt_appdownloader_resume_in_wifi = 0x7f0e037c;

    static final public int tt_appdownloader_tip = 0x7f0e037d;

    static final public int tt_appdownloader_wifi_recommended_body = 0x7f0e037e;

    static final public int tt_appdownloader_wifi_recommended_title = 0x7f0e037f;

    static final public int tt_appdownloader_wifi_required_body = 0x7f0e0380;

    static final public int tt_appdownloader_wifi_required_title = 0x7f0e0381;

    /**
     * Several tt_mediation_format_ names contain "format". If the texts carry placeholders, read
     * them with getString(int, Object...) and supply every argument the text expects, or
     * String.format throws at run time.
     */
    static final public int tt_mediation_format_adapter_name = 0x7f0e0382;

    static final public int tt_mediation_format_error_msg = 0x7f0e0383;

    static final public int tt_mediation_format_no_ad_error_msg = 0x7f0e0384;

    static final public int tt_mediation_format_setting_error_msg = 0x7f0e0385;

    static final public int tt_mediation_format_show_success_msg = 0x7f0e0386;

    static final public int tt_mediation_format_success_msg = 0x7f0e0387;

    static final public int tt_mediation_label_cancel = 0x7f0e0388;

    static final public int tt_mediation_label_ok = 0x7f0e0389;

    static final public int tt_mediation_permission_denied = 0x7f0e038a;

    static final public int tt_mediation_request_permission_descript_external_storage = 0x7f0e038b;

    static final public int tt_mediation_request_permission_descript_location = 0x7f0e038c;

    static final public int tt_mediation_request_permission_descript_read_phone_state = 0x7f0e038d;

    /**
     * update_fail and update_fail_new are two separate texts. Editing one does not change the
     * other.
     */
    static final public int update_fail = 0x7f0e038e;

    static final public int update_fail_new = 0x7f0e038f;

    /**
     * The upsdk_ fields are 25 contiguous ids, 0x0390 to 0x03a8.
     */
    static final public int upsdk_app_dl_installing = 0x7f0e0390;

    static final public int upsdk_app_download_info_new = 0x7f0e0391;

    static final public int upsdk_app_download_installing = 0x7f0e0392;

    static final public int upsdk_app_size = 0x7f0e0393;

    static final public int upsdk_app_version = 0x7f0e0394;

    static final public int upsdk_appstore_install = 0x7f0e0395;

    static final public int upsdk_apptouch_store_url = 0x7f0e0396;

    static final public int upsdk_cancel = 0x7f0e0397;

    static final public int upsdk_checking_update_prompt = 0x7f0e0398;

    static final public int upsdk_choice_update = 0x7f0e0399;

    static final public int upsdk_connect_server_fail_prompt_toast = 0x7f0e039a;

    static final public int upsdk_detail = 0x7f0e039b;

    static final public int upsdk_getting_message_fail_prompt_toast = 0x7f0e039c;

    static final public int upsdk_no_available_network_prompt_toast = 0x7f0e039d;

    static final public int upsdk_ota_app_name = 0x7f0e039e;

    static final public int upsdk_ota_cancel = 0x7f0e039f;

    static final public int upsdk_ota_force_cancel_new = 0x7f0e03a0;

    static final public int upsdk_ota_notify_updatebtn = 0x7f0e03a1;

    static final public int upsdk_ota_title = 0x7f0e03a2;

    static final public int upsdk_storage_utils = 0x7f0e03a3;

    static final public int upsdk_store_url = 0x7f0e03a4;

    static final public int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f0e03a5;

    static final public int upsdk_third_app_dl_install_failed = 0x7f0e03a6;

    static final public int upsdk_third_app_dl_sure_cancel_download = 0x7f0e03a7;

    static final public int upsdk_update_check_no_new_version = 0x7f0e03a8;

    /**
     * The value jumps from 0x7f0e03a8 on the field above to 0x7f0e03d1 here, which skips 40
     * entries.
     */
    static final public int video_loading_failed = 0x7f0e03d1;

    /**
     * Nine entries, 0x03d2 to 0x03da, are skipped after video_loading_failed.
     */
    static final public int vip_activity_title = 0x7f0e03db;

    /**
     * The first text of this series is vip_desc with no digit, followed by vip_desc1 to vip_desc6.
     * getIdentifier("vip_desc0", "string", pkg) returns 0.
     */
    static final public int vip_desc = 0x7f0e03dc;

    static final public int vip_desc1 = 0x7f0e03dd;

    static final public int vip_desc2 = 0x7f0e03de;

    static final public int vip_desc3 = 0x7f0e03df;

    static final public int vip_desc4 = 0x7f0e03e0;

    static final public int vip_desc5 = 0x7f0e03e1;

    static final public int vip_desc6 = 0x7f0e03e2;

    static final public int vip_desc_title = 0x7f0e03e3;

    /**
     * vip_right0 to vip_right5 hold 0x03e4 to 0x03e9. "vip_right" + 6 has no resource, and
     * getIdentifier returns 0 for it.
     */
    static final public int vip_right0 = 0x7f0e03e4;

    static final public int vip_right1 = 0x7f0e03e5;

    static final public int vip_right2 = 0x7f0e03e6;

    static final public int vip_right3 = 0x7f0e03e7;

    static final public int vip_right4 = 0x7f0e03e8;

    static final public int vip_right5 = 0x7f0e03e9;

    static final public int vip_right_title = 0x7f0e03ea;

    /**
     * Entries 0x03eb and 0x03ec are skipped.
     */
    static final public int watch_video_reward_desc = 0x7f0e03ed;

    /**
     * Entries 0x03ee and 0x03ef have no field. yes has entry 0x03f1, which is 1009, so the string
     * type spans at least 1010 entries while this class names only some of them.
     */
    static final public int welfare_end = 0x7f0e03f0;

    /**
     * yes, 0x7f0e03f1, is the highest id in this class. A new string resource can therefore
     * receive an id above it, and may be placed between existing fields in name order.
     */
    static final public int yes = 0x7f0e03f1;

    /**
     * The private constructor means no instance is ever created. The class exists only to hold the
     * static constants above.
     */
    R_string() {
    }
}
