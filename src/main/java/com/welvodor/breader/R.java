package com.welvodor.breader;

public final class R {
    private R() {
    }

/**
 * Every field is an Android resource ID in the 0xPPTTEEEE layout: package byte 0x7F, type byte
 * 0x08 (shared by every field here), and a 16-bit entry index in the low half. Each field is a
 * static final int with a constant initializer, so javac copies the number into every class that
 * reads it rather than loading it from here. A class compiled against different values keeps its
 * old numbers until it is rebuilt, so this class and its users must be compiled together.
 */
public static final class id {
  /**
   * Entry indexes run from 0 with no gaps, in plain ASCII order of the field names. Case is not
   * folded, so uppercase names sort ahead of every lowercase one, and ALT, first of all, gets
   * index 0, which is 0x7F080000. Because a value comes from a name's sorted position, a name
   * sorting earlier would move every later value. Anything persisted or compared across builds
   * should hold the name, not the number.
   */
  public static final int ALT = 0x7F080000;

  public static final int BaseQuickAdapter_databinding_support = 0x7F080001;

  public static final int BaseQuickAdapter_dragging_support = 0x7F080002;

  public static final int BaseQuickAdapter_swiping_support = 0x7F080003;

  public static final int BaseQuickAdapter_viewholder_support = 0x7F080004;

  /**
   * Worked example: CTRL is the sixth name in order, so its index is 5 and its value is 0x7F080000
   * + 5 = 0x7F080005.
   */
  public static final int CTRL = 0x7F080005;

  public static final int FUNCTION = 0x7F080006;

  public static final int FixedBehind = 0x7F080007;

  public static final int FixedFront = 0x7F080008;

  public static final int HORIZONTAL = 0x7F080009;

  public static final int ImageButton = 0x7F08000A;

  public static final int META = 0x7F08000B;

  /**
   * ASCII compares 'E' (0x45) against 'a' (0x61), so META sorts ahead of MatchLayout even though a
   * case-insensitive sort would reverse them.
   */
  public static final int MatchLayout = 0x7F08000C;

  public static final int SHIFT = 0x7F08000D;

  public static final int START_HORIZONTAL = 0x7F08000E;

  public static final int SYM = 0x7F08000F;

  /**
   * SYM precedes Scale for the same reason: 'Y' (0x59) is below 'c' (0x63).
   */
  public static final int Scale = 0x7F080010;

  public static final int TextView = 0x7F080011;

  public static final int Translate = 0x7F080012;

  public static final int VERTICAL = 0x7F080013;

  public static final int absolute = 0x7F080014;

  public static final int account_manage_bind_phone_btn = 0x7F080015;

  public static final int account_manage_bind_phone_point_tv = 0x7F080016;

  public static final int account_manage_bind_phone_tv = 0x7F080017;

  public static final int account_manage_qq_bind_checkbox = 0x7F080018;

  public static final int account_manage_wechat_bind_checkbox = 0x7F080019;

  public static final int account_manage_weibo_bind_checkbox = 0x7F08001A;

  public static final int action = 0x7F08001B;

  /**
   * A name that is a prefix of another sorts first, so action0 comes directly after action, at
   * 0x7F08001C.
   */
  public static final int action0 = 0x7F08001C;

  /**
   * '0' (0x30) sorts below '_' (0x5F), so action0 precedes action_bar and every other action_
   * name.
   */
  public static final int action_bar = 0x7F08001D;

  public static final int action_bar_activity_content = 0x7F08001E;

  public static final int action_bar_container = 0x7F08001F;

  public static final int action_bar_layout = 0x7F080020;

  public static final int action_bar_root = 0x7F080021;

  public static final int action_bar_spinner = 0x7F080022;

  public static final int action_bar_subtitle = 0x7F080023;

  public static final int action_bar_title = 0x7F080024;

  public static final int action_container = 0x7F080025;

  public static final int action_context_bar = 0x7F080026;

  public static final int action_divider = 0x7F080027;

  public static final int action_image = 0x7F080028;

  public static final int action_menu_divider = 0x7F080029;

  public static final int action_menu_presenter = 0x7F08002A;

  public static final int action_mode_bar = 0x7F08002B;

  public static final int action_mode_bar_stub = 0x7F08002C;

  public static final int action_mode_close_button = 0x7F08002D;

  public static final int action_text = 0x7F08002E;

  /**
   * All actionbar_ names come after all action_ names because '_' (0x5F) sorts below 'b' (0x62).
   * The two groups are therefore not interleaved, despite the similar spelling.
   */
  public static final int actionbar_back = 0x7F08002F;

  public static final int actionbar_divider = 0x7F080030;

  public static final int actionbar_history_btn = 0x7F080031;

  public static final int actionbar_history_rel = 0x7F080032;

  public static final int actionbar_layout = 0x7F080033;

  public static final int actionbar_right = 0x7F080034;

  public static final int actionbar_right_imageview = 0x7F080035;

  public static final int actionbar_right_tv = 0x7F080036;

  public static final int actionbar_search_hint_tv = 0x7F080037;

  public static final int actionbar_search_layout = 0x7F080038;

  public static final int actionbar_title = 0x7F080039;

  public static final int actions = 0x7F08003A;

  public static final int activity_chooser_view_content = 0x7F08003B;

  public static final int activity_feedback_layout_content_et = 0x7F08003C;

  public static final int activity_feedback_layout_phoneNum_et = 0x7F08003D;

  public static final int activity_feedback_layout_send_tv = 0x7F08003E;

  public static final int ad_api_video_view = 0x7F08003F;

  public static final int ad_btn = 0x7F080040;

  public static final int ad_container = 0x7F080041;

  public static final int ad_container_wrapper = 0x7F080042;

  public static final int ad_content_container = 0x7F080043;

  public static final int ad_content_container_wrapper = 0x7F080044;

  public static final int ad_desc = 0x7F080045;

  public static final int ad_desc_layout = 0x7F080046;

  public static final int ad_download_btn = 0x7F080047;

  public static final int ad_download_fragment_close = 0x7F080048;

  public static final int ad_download_fragment_content_layout = 0x7F080049;

  public static final int ad_download_lucky_prize_notification = 0x7F08004A;

  public static final int ad_download_msg = 0x7F08004B;

  public static final int ad_download_progress_bar = 0x7F08004C;

  public static final int ad_gdt_native_container = 0x7F08004D;

  public static final int ad_gdt_native_content_container = 0x7F08004E;

  public static final int ad_gdt_native_img = 0x7F08004F;

  public static final int ad_gdt_native_video = 0x7F080050;

  public static final int ad_img = 0x7F080051;

  public static final int ad_landscape_title = 0x7F080052;

  public static final int ad_list_banner_bg = 0x7F080053;

  public static final int ad_list_banner_src = 0x7F080054;

  public static final int ad_list_divider = 0x7F080055;

  public static final int ad_list_float_bottom_container = 0x7F080056;

  public static final int ad_list_float_container = 0x7F080057;

  public static final int ad_list_float_free_ad = 0x7F080058;

  public static final int ad_list_float_head_title = 0x7F080059;

  public static final int ad_list_float_icon = 0x7F08005A;

  public static final int ad_list_float_img_container = 0x7F08005B;

  public static final int ad_list_float_item_proxy_view = 0x7F08005C;

  /**
   * These three names differ only in the _01, _02 and _03 suffix, so they take consecutive values
   * 0x7F08005D, 0x7F08005E and 0x7F08005F. That adjacency comes only from sort order and holds
   * only while no other name falls between them. Code that steps from one to the next by adding 1
   * depends on it.
   */
  public static final int ad_list_float_task_reward_delay_01 = 0x7F08005D;

  public static final int ad_list_float_task_reward_delay_02 = 0x7F08005E;

  public static final int ad_list_float_task_reward_delay_03 = 0x7F08005F;

  public static final int ad_list_float_title = 0x7F080060;

  public static final int ad_list_float_video_container = 0x7F080061;

  /**
   * ad_list_get_reward_01 and _02 are consecutive at 0x7F080062 and 0x7F080063. The _action name
   * that sorts after them breaks any run that continues into the no_ad_minute names.
   */
  public static final int ad_list_get_reward_01 = 0x7F080062;

  public static final int ad_list_get_reward_02 = 0x7F080063;

  public static final int ad_list_get_reward_action = 0x7F080064;

  public static final int ad_list_get_reward_no_ad_minute_01 = 0x7F080065;

  public static final int ad_list_get_reward_no_ad_minute_02 = 0x7F080066;

  public static final int ad_list_get_reward_no_ad_minute_03 = 0x7F080067;

  public static final int ad_list_head_container = 0x7F080068;

  public static final int ad_list_header_divider = 0x7F080069;

  public static final int ad_list_info_guide_layout = 0x7F08006A;

  public static final int ad_list_item_desc = 0x7F08006B;

  public static final int ad_list_item_img = 0x7F08006C;

  public static final int ad_list_item_img_container = 0x7F08006D;

  public static final int ad_list_item_img_icon = 0x7F08006E;

  public static final int ad_list_item_layout = 0x7F08006F;

  public static final int ad_list_item_proxy_view = 0x7F080070;

  public static final int ad_list_item_tag1 = 0x7F080071;

  public static final int ad_list_recyclerview = 0x7F080072;

  public static final int ad_list_refresh_layout = 0x7F080073;

  public static final int ad_list_small_free_ad = 0x7F080074;

  public static final int ad_list_small_head_title = 0x7F080075;

  public static final int ad_list_three_free_ad = 0x7F080076;

  public static final int ad_list_three_head_title = 0x7F080077;

  public static final int ad_list_three_icon = 0x7F080078;

  public static final int ad_list_three_img_1 = 0x7F080079;

  public static final int ad_list_three_img_2 = 0x7F08007A;

  public static final int ad_list_three_img_3 = 0x7F08007B;

  public static final int ad_list_three_img_container = 0x7F08007C;

  public static final int ad_list_three_img_divider = 0x7F08007D;

  public static final int ad_list_three_item_proxy_view = 0x7F08007E;

  public static final int ad_list_three_title = 0x7F08007F;

  public static final int ad_list_video_divider = 0x7F080080;

  public static final int ad_list_zk_bottom_container = 0x7F080081;

  public static final int ad_list_zk_container = 0x7F080082;

  public static final int ad_list_zk_divider = 0x7F080083;

  public static final int ad_list_zk_float_title = 0x7F080084;

  public static final int ad_list_zk_free_ad = 0x7F080085;

  public static final int ad_list_zk_head_title = 0x7F080086;

  public static final int ad_list_zk_img_container = 0x7F080087;

  public static final int ad_list_zk_small_free_ad = 0x7F080088;

  public static final int ad_list_zk_small_head_title = 0x7F080089;

  public static final int ad_list_zk_video_container = 0x7F08008A;

  public static final int ad_logo = 0x7F08008B;

  public static final int ad_logo_container = 0x7F08008C;

  public static final int ad_permission_container = 0x7F08008D;

  public static final int ad_permission_loading = 0x7F08008E;

  public static final int ad_suspend_item = 0x7F08008F;

  public static final int ad_tag1 = 0x7F080090;

  public static final int ad_tag2 = 0x7F080091;

  public static final int ad_title = 0x7F080092;

  public static final int ad_user_permission_click = 0x7F080093;

  public static final int ad_user_privacy_click = 0x7F080094;

  public static final int ad_video = 0x7F080095;

  public static final int ad_video_reward_icon = 0x7F080096;

  public static final int ad_video_reward_title_content = 0x7F080097;

  public static final int ad_video_view = 0x7F080098;

  public static final int ad_zk_img = 0x7F080099;

  public static final int ad_zk_list_divider = 0x7F08009A;

  public static final int ad_zk_list_item_desc = 0x7F08009B;

  public static final int ad_zk_list_item_img = 0x7F08009C;

  public static final int ad_zk_list_item_layout = 0x7F08009D;

  public static final int ad_zk_list_item_tag1 = 0x7F08009E;

  /**
   * add follows every ad_ name, because '_' (0x5F) sorts below 'd' (0x64). This places it at
   * 0x7F08009F, right after the last ad_zk_ entry.
   */
  public static final int add = 0x7F08009F;

  public static final int add_book_shelf = 0x7F0800A0;

  public static final int add_comment_et = 0x7F0800A1;

  public static final int add_comment_publish = 0x7F0800A2;

  public static final int advertiser_logo = 0x7F0800A3;

  public static final int alertTitle = 0x7F0800A4;

  public static final int ali_ad_content = 0x7F0800A5;

  public static final int ali_ad_view = 0x7F0800A6;

  public static final int ali_ad_view_stub = 0x7F0800A7;

  public static final int ali_pay = 0x7F0800A8;

  public static final int all = 0x7F0800A9;

  public static final int allsize_textview = 0x7F0800AA;

  public static final int always = 0x7F0800AB;

  public static final int amount_view = 0x7F0800AC;

  public static final int anim_coin_get_view = 0x7F0800AD;

  public static final int api_img = 0x7F0800AE;

  public static final int api_native_ad_container = 0x7F0800AF;

  public static final int api_native_ad_content_container = 0x7F0800B0;

  public static final int api_video_container = 0x7F0800B1;

  public static final int apk_download_info_close = 0x7F0800B2;

  public static final int apk_download_info_title = 0x7F0800B3;

  public static final int apk_info_action = 0x7F0800B4;

  public static final int apk_info_author_name = 0x7F0800B5;

  public static final int apk_info_container = 0x7F0800B6;

  public static final int apk_info_line_1 = 0x7F0800B7;

  public static final int apk_info_line_2 = 0x7F0800B8;

  public static final int apk_info_line_3 = 0x7F0800B9;

  public static final int apk_info_line_4 = 0x7F0800BA;

  public static final int apk_info_line_5 = 0x7F0800BB;

  public static final int apk_info_name = 0x7F0800BC;

  public static final int apk_info_package_size = 0x7F0800BD;

  public static final int apk_info_permission = 0x7F0800BE;

  public static final int apk_info_permission_icon = 0x7F0800BF;

  public static final int apk_info_permission_recycler = 0x7F0800C0;

  public static final int apk_info_privacy = 0x7F0800C1;

  public static final int apk_info_privacy_container = 0x7F0800C2;

  public static final int apk_info_privacy_icon = 0x7F0800C3;

  public static final int apk_info_version = 0x7F0800C4;

  public static final int apk_permission_close = 0x7F0800C5;

  public static final int apk_permission_item_desc = 0x7F0800C6;

  public static final int apk_permission_item_title = 0x7F0800C7;

  public static final int apk_permission_recycler = 0x7F0800C8;

  public static final int apk_permission_title = 0x7F0800C9;

  public static final int app_download_author_name = 0x7F0800CA;

  public static final int app_logo = 0x7F0800CB;

  public static final int appbar_layout = 0x7F0800CC;

  public static final int appsize_textview = 0x7F0800CD;

  public static final int async = 0x7F0800CE;

  public static final int author_book_num = 0x7F0800CF;

  public static final int author_content = 0x7F0800D0;

  public static final int author_name = 0x7F0800D1;

  public static final int authsdk_back_btn = 0x7F0800D2;

  public static final int authsdk_checkbox_view = 0x7F0800D3;

  public static final int authsdk_iv_loading = 0x7F0800D4;

  public static final int authsdk_login_view = 0x7F0800D5;

  public static final int authsdk_logorl_view = 0x7F0800D6;

  public static final int authsdk_nologobg_view = 0x7F0800D7;

  public static final int authsdk_number_view = 0x7F0800D8;

  public static final int authsdk_progressBar = 0x7F0800D9;

  public static final int authsdk_protocol_view = 0x7F0800DA;

  public static final int authsdk_switch_view = 0x7F0800DB;

  public static final int authsdk_title_rl = 0x7F0800DC;

  public static final int authsdk_title_tv = 0x7F0800DD;

  public static final int authsdk_title_view = 0x7F0800DE;

  public static final int authsdk_webview = 0x7F0800DF;

  public static final int auto = 0x7F0800E0;

  public static final int automatic = 0x7F0800E1;

  public static final int back = 0x7F0800E2;

  public static final int back_book_cover = 0x7F0800E3;

  public static final int back_tiny = 0x7F0800E4;

  public static final int baidu_ad_landscape_close = 0x7F0800E5;

  public static final int baidu_ad_landscape_title = 0x7F0800E6;

  public static final int banner1_img = 0x7F0800E7;

  public static final int banner2_img = 0x7F0800E8;

  public static final int banner2_img_left = 0x7F0800E9;

  public static final int banner2_img_right = 0x7F0800EA;

  public static final int banner_item_image_view = 0x7F0800EB;

  public static final int barrier = 0x7F0800EC;

  public static final int baseline = 0x7F0800ED;

  public static final int battery_level = 0x7F0800EE;

  public static final int battery_time_layout = 0x7F0800EF;

  public static final int beginning = 0x7F0800F0;

  public static final int bind_phone_gift_dialog_close_area = 0x7F0800F1;

  public static final int bind_phone_gift_dialog_open_area = 0x7F0800F2;

  public static final int bk_ad_detail = 0x7F0800F3;

  public static final int bk_bookshelf_topic_guide_layout = 0x7F0800F4;

  public static final int bk_charge_help_btn = 0x7F0800F5;

  public static final int bk_gender_select_layout = 0x7F0800F6;

  public static final int bk_loading_view = 0x7F0800F7;

  public static final int bk_new_lucky_prize_pop_root_view = 0x7F0800F8;

  public static final int bk_share_book_close = 0x7F0800F9;

  public static final int bk_share_book_cover = 0x7F0800FA;

  public static final int bk_share_book_name = 0x7F0800FB;

  public static final int bk_share_circle_tv = 0x7F0800FC;

  public static final int bk_share_group_tv = 0x7F0800FD;

  public static final int bk_share_qq_group_tv = 0x7F0800FE;

  public static final int bk_share_qq_space_tv = 0x7F0800FF;

  public static final int bk_share_title_tv = 0x7F080100;

  public static final int bk_shelf_history = 0x7F080101;

  public static final int bk_shelf_more = 0x7F080102;

  public static final int bk_shelf_search = 0x7F080103;

  public static final int bk_welcome_gender_layout = 0x7F080104;

  public static final int blocking = 0x7F080105;

  public static final int bold = 0x7F080106;

  /**
   * book_author1 to book_author3 sit at 0x7F080107 through 0x7F080109. The digit suffix keeps them
   * adjacent and in numeric order only while the suffix stays a single digit; a 10 would sort
   * between 1 and 2.
   */
  public static final int book_author1 = 0x7F080107;

  public static final int book_author2 = 0x7F080108;

  public static final int book_author3 = 0x7F080109;

  public static final int book_chapter_adapter_linearlayout = 0x7F08010A;

  public static final int book_chapter_adapter_relativelayout = 0x7F08010B;

  public static final int book_comment_reply_root_layout = 0x7F08010C;

  public static final int book_cover_night = 0x7F08010D;

  public static final int book_cover_top = 0x7F08010E;

  public static final int book_default = 0x7F08010F;

  public static final int book_detail_banner_container = 0x7F080110;

  public static final int book_detail_comment_divider = 0x7F080111;

  public static final int book_detail_comment_item = 0x7F080112;

  public static final int book_detail_commit_recycler_view = 0x7F080113;

  public static final int book_detail_list_banner_indicator = 0x7F080114;

  public static final int book_detail_listen = 0x7F080115;

  /**
   * book_detial_ names are spelled differently from the book_detail_ names above them. 'a' sorts
   * below 'i', so they fall after all book_detail_ entries, and a lookup by one spelling never
   * matches a view tagged with the other.
   */
  public static final int book_detial_item_video = 0x7F080116;

  public static final int book_detial_video = 0x7F080117;

  public static final int book_detial_video_share = 0x7F080118;

  public static final int book_detial_video_share_wrapper = 0x7F080119;

  public static final int book_detial_volume = 0x7F08011A;

  public static final int book_dialog = 0x7F08011B;

  public static final int book_end_comment = 0x7F08011C;

  public static final int book_end_comment_badge = 0x7F08011D;

  public static final int book_end_comment_btn = 0x7F08011E;

  public static final int book_end_content_layout = 0x7F08011F;

  public static final int book_end_error_layout = 0x7F080120;

  public static final int book_end_list_common_bookinfo_large_info_layout = 0x7F080121;

  public static final int book_end_recycler = 0x7F080122;

  public static final int book_end_reward = 0x7F080123;

  public static final int book_end_reward_badge = 0x7F080124;

  public static final int book_end_reward_btn = 0x7F080125;

  public static final int book_end_title = 0x7F080126;

  public static final int book_end_urge = 0x7F080127;

  public static final int book_end_urge_btn = 0x7F080128;

  public static final int book_end_urge_count = 0x7F080129;

  public static final int book_end_urge_item = 0x7F08012A;

  public static final int book_end_web_view = 0x7F08012B;

  public static final int book_img_center = 0x7F08012C;

  public static final int book_img_container = 0x7F08012D;

  public static final int book_img_left = 0x7F08012E;

  public static final int book_img_right = 0x7F08012F;

  /**
   * book_list_recycler_view and book_list_recyclerview are two separate IDs, 0x7F080130 and
   * 0x7F080131. A lookup with one of them does not find a view declared with the other.
   */
  public static final int book_list_recycler_view = 0x7F080130;

  public static final int book_list_recyclerview = 0x7F080131;

  /**
   * book_name1 to book_name3 take 0x7F080132 to 0x7F080134, directly before the _center, _left and
   * _right names. Digits sort below letters, so those follow rather than precede.
   */
  public static final int book_name1 = 0x7F080132;

  public static final int book_name2 = 0x7F080133;

  public static final int book_name3 = 0x7F080134;

  public static final int book_name_center = 0x7F080135;

  public static final int book_name_left = 0x7F080136;

  public static final int book_name_right = 0x7F080137;

  public static final int book_number_taggroup = 0x7F080138;

  public static final int book_recommend_divider = 0x7F080139;

  public static final int book_shelf_ad_ad_video_click = 0x7F08013A;

  public static final int book_shelf_ad_fl_ad = 0x7F08013B;

  public static final int book_shelf_ad_history_scroll_container = 0x7F08013C;

  public static final int book_shelf_ad_img = 0x7F08013D;

  public static final int book_shelf_ad_iv_ad_logo = 0x7F08013E;

  public static final int book_shelf_ad_ll_ad_bg = 0x7F08013F;

  public static final int book_shelf_ad_tt_video = 0x7F080140;

  public static final int book_shelf_ad_tv_ad_text = 0x7F080141;

  public static final int book_shelf_ad_tv_title = 0x7F080142;

  public static final int book_shelf_ad_video = 0x7F080143;

  public static final int book_shelf_m_ad_img = 0x7F080144;

  public static final int book_shelf_m_ad_logo = 0x7F080145;

  public static final int book_tag_taggroup = 0x7F080146;

  public static final int book_type_taggroup = 0x7F080147;

  public static final int book_video_container = 0x7F080148;

  public static final int book_view_ad_forecast_content = 0x7F080149;

  public static final int book_view_ad_forecast_layout = 0x7F08014A;

  public static final int book_view_bottom_ad_btn = 0x7F08014B;

  public static final int book_view_bottom_ad_close = 0x7F08014C;

  public static final int book_view_bottom_ad_container = 0x7F08014D;

  public static final int book_view_bottom_ad_desc = 0x7F08014E;

  public static final int book_view_bottom_ad_img = 0x7F08014F;

  public static final int book_view_bottom_ad_img_container = 0x7F080150;

  public static final int book_view_bottom_ad_layout = 0x7F080151;

  public static final int book_view_bottom_ad_logo = 0x7F080152;

  public static final int book_view_bottom_ad_proxy_view = 0x7F080153;

  public static final int book_view_bottom_ad_title = 0x7F080154;

  public static final int book_view_bottom_m_ad_btn = 0x7F080155;

  public static final int book_view_bottom_m_ad_container = 0x7F080156;

  public static final int book_view_bottom_m_ad_desc = 0x7F080157;

  public static final int book_view_bottom_m_ad_img = 0x7F080158;

  public static final int book_view_bottom_m_ad_img_container = 0x7F080159;

  public static final int book_view_bottom_m_ad_logo = 0x7F08015A;

  public static final int book_view_bottom_m_ad_title = 0x7F08015B;

  public static final int book_view_catalog_progressbar = 0x7F08015C;

  public static final int book_view_chapter_end_book_stub = 0x7F08015D;

  public static final int book_view_chapter_head_ad_viewstub = 0x7F08015E;

  public static final int book_view_code_signal_layout = 0x7F08015F;

  public static final int book_view_end_title_desc = 0x7F080160;

  public static final int book_view_end_video_coin = 0x7F080161;

  public static final int book_view_end_video_desc2 = 0x7F080162;

  /**
   * book_view_feeb_back_bg sorts ahead of book_view_feed_back_title_bg because 'b' sorts below 'd'
   * at the fourth letter of the second word. The two names are not interchangeable despite the
   * near-identical spelling.
   */
  public static final int book_view_feeb_back_bg = 0x7F080163;

  public static final int book_view_feed_back_title_bg = 0x7F080164;

  public static final int book_view_feedback_dialog_close = 0x7F080165;

  /**
   * book_view_feedback_item0 to item3 take four consecutive values, 0x7F080166 through 0x7F080169.
   * Index 0 is the first of them, not a gap.
   */
  public static final int book_view_feedback_item0 = 0x7F080166;

  public static final int book_view_feedback_item1 = 0x7F080167;

  public static final int book_view_feedback_item2 = 0x7F080168;

  public static final int book_view_feedback_item3 = 0x7F080169;

  public static final int book_view_float_ad_bottom_container = 0x7F08016A;

  public static final int book_view_float_ad_viewstub = 0x7F08016B;

  public static final int book_view_guide = 0x7F08016C;

  public static final int book_view_guide_layout = 0x7F08016D;

  public static final int book_view_lucky_desc = 0x7F08016E;

  public static final int book_view_lucky_desc_plus = 0x7F08016F;

  public static final int book_view_lucky_desc_plus_old = 0x7F080170;

  public static final int book_view_lucky_layout = 0x7F080171;

  public static final int book_view_lucky_time = 0x7F080172;

  public static final int book_view_mask_night_view = 0x7F080173;

  public static final int book_view_mask_view = 0x7F080174;

  public static final int book_view_open_menu_layout = 0x7F080175;

  public static final int book_view_read_reward = 0x7F080176;

  public static final int book_view_splash_ad_container = 0x7F080177;

  public static final int book_view_splash_ad_load = 0x7F080178;

  public static final int book_view_splash_ad_viewstub = 0x7F080179;

  public static final int book_view_to_lucky_prize_enter_guide = 0x7F08017A;

  public static final int book_view_total_comment_count = 0x7F08017B;

  public static final int bookdirectory_adapter_iv_vip = 0x7F08017C;

  public static final int bookdirectory_adapter_tv_content = 0x7F08017D;

  public static final int bookdirectory_adapter_tv_down = 0x7F08017E;

  public static final int bookinfo_divider1 = 0x7F08017F;

  public static final int bookinfo_divider2 = 0x7F080180;

  public static final int bookinfo_item_layout = 0x7F080181;

  /**
   * bookinfo_layout1 to bookinfo_layout3 are consecutive at 0x7F080182 through 0x7F080184. The
   * bookinfo_item_layout name sorts just ahead of them, because 'i' sorts below 'l'.
   */
  public static final int bookinfo_layout1 = 0x7F080182;

  public static final int bookinfo_layout2 = 0x7F080183;

  public static final int bookinfo_layout3 = 0x7F080184;

  public static final int bookmark_adapter_delete = 0x7F080185;

  public static final int bookmark_adapter_tv_chapter = 0x7F080186;

  public static final int bookmark_adapter_tv_content = 0x7F080187;

  public static final int bookmark_contain_layout = 0x7F080188;

  public static final int bookshelf_banner_view = 0x7F080189;

  public static final int bookshelf_bind_phone_btn = 0x7F08018A;

  public static final int bookshelf_bind_phone_lay = 0x7F08018B;

  public static final int bookshelf_bind_phone_ral = 0x7F08018C;

  public static final int bookshelf_bind_phone_tv = 0x7F08018D;

  public static final int bookshelf_content_layout = 0x7F08018E;

  public static final int bookshelf_last_read_lay = 0x7F08018F;

  public static final int bookshelf_normal_lead_to_store = 0x7F080190;

  public static final int bookshelf_notice = 0x7F080191;

  public static final int bookshelf_notice_ic = 0x7F080192;

  public static final int bookshelf_notice_ic_right = 0x7F080193;

  /**
   * bookshelf_notice_viewFlipper keeps an uppercase letter inside a lowercase name. Only the first
   * differing character decides the order, so it still sorts after bookshelf_notice_ic_right ('v'
   * above 'i').
   */
  public static final int bookshelf_notice_viewFlipper = 0x7F080194;

  public static final int bookshelf_recommend_banner_topic_rv = 0x7F080195;

  public static final int bookshelf_recommend_item = 0x7F080196;

  public static final int bookshelf_topic_guide = 0x7F080197;

  public static final int bookstore_complement_floating = 0x7F080198;

  public static final int bookstore_discovery_commom_ll = 0x7F080199;

  public static final int bookstore_discovery_refresh = 0x7F08019A;

  public static final int bookstore_discovery_webview = 0x7F08019B;

  public static final int bookstore_home_indicator = 0x7F08019C;

  public static final int bookstore_home_line = 0x7F08019D;

  public static final int bookstore_home_viewPager = 0x7F08019E;

  public static final int bookstore_recommend_guide = 0x7F08019F;

  public static final int bookstore_recommend_guide1 = 0x7F0801A0;

  public static final int bookstore_recommend_guide2 = 0x7F0801A1;

  public static final int bookstore_secondbrowser_pull_refresh_webview = 0x7F0801A2;

  /**
   * This is the last entry, index 0x1A3 = 419, so the class holds 420 IDs, from 0x7F080000 through
   * 0x7F0801A3. Every value is positive as a Java int, since 0x7F0801A3 is below 0x7FFFFFFF, and
   * none is 0 or View.NO_ID (-1). Either of those can therefore serve as a no-ID marker without
   * clashing with a field here. The 16-bit entry field would allow up to 0xFFFF, far above the
   * 0x1A3 used.
   */
  public static final int bookstore_sub_fragment_refresh_layout = 0x7F0801A3;
}

/**
 * One int id per mipmap resource. Each value is 0x7f0c0000 plus the entry's position in the name
 * list, and the names are sorted by character code. For example, bk_arraw_getcash is the
 * eighteenth name, so it is 0x7f0c0011. Every field is a static final int with a constant
 * initializer, so Java copies the number into each class compiled against this one. Such a class
 * keeps the old number until it is rebuilt. Adding or removing any name shifts every later value
 * by one. For example, a new name "aa_x" would take 0x7f0c0000 and push ad_list_dialog_icon_w to
 * 0x7f0c0001. So an id kept across builds, such as one stored on disk, can point at a different
 * image; keep the field name instead. Being constants, these fields are also legal case labels in
 * a switch.
 */
public static final class mipmap {
    /**
     * This is the first entry, index 0, so the run starts at 0x7f0c0000. The top byte, 0x7f, is
     * the package byte Android gives an app's own resources. The next byte, 0x0c, is the same for
     * every field here.
     */
    public static final int ad_list_dialog_icon_w = 0x7f0c0000;
    public static final int ad_list_guide_click = 0x7f0c0001;
    public static final int ad_list_shadow = 0x7f0c0002;
    public static final int ad_logo_baidu = 0x7f0c0003;
    public static final int ad_logo_csj = 0x7f0c0004;
    public static final int ad_logo_gdt = 0x7f0c0005;
    public static final int ad_logo_ks = 0x7f0c0006;
    public static final int ad_permission_access_icon = 0x7f0c0007;
    public static final int ad_permission_close_icon = 0x7f0c0008;
    public static final int ad_permission_info_loading_w = 0x7f0c0009;
    public static final int ad_permission_line = 0x7f0c000a;
    public static final int ali_pay_icon_select = 0x7f0c000b;
    public static final int ali_pay_icon_unselect = 0x7f0c000c;
    public static final int apk_info_down_icon = 0x7f0c000d;
    public static final int apk_info_up_icon = 0x7f0c000e;
    public static final int back_whte_icon = 0x7f0c000f;
    public static final int bind_phone_gift_close = 0x7f0c0010;
    public static final int bk_arraw_getcash = 0x7f0c0011;
    public static final int bk_arraw_light = 0x7f0c0012;
    public static final int bk_arraw_menu = 0x7f0c0013;
    public static final int bk_arraw_night = 0x7f0c0014;
    public static final int bk_arraw_setting = 0x7f0c0015;
    public static final int bk_bind_phone_gift_dialog_bg = 0x7f0c0016;
    public static final int bk_bind_phone_thumb = 0x7f0c0017;
    public static final int bk_book_chapter_bg_shape = 0x7f0c0018;
    public static final int bk_book_chapter_bg_shape_night = 0x7f0c0019;
    public static final int bk_book_chapter_red_bg_shape = 0x7f0c001a;
    public static final int bk_book_chapter_red_bg_shape_night = 0x7f0c001b;
    /**
     * "night_w" sorts before "w", so here the night variant comes first (0x7f0c001c), before the
     * day one (0x7f0c001d). For most pairs, such as bk_book_chapter_bg_shape and its _night name,
     * the night id is the day id + 1. Since that rule does not hold everywhere, take each night id
     * from its own field.
     */
    public static final int bk_book_child_commnetlist_bookmark_null_night_w = 0x7f0c001c;
    public static final int bk_book_child_commnetlist_bookmark_null_w = 0x7f0c001d;
    public static final int bk_book_end_urge_bg_w = 0x7f0c001e;
    public static final int bk_book_mark_down_arrow = 0x7f0c001f;
    public static final int bk_book_mark_icon = 0x7f0c0020;
    public static final int bk_book_mark_icon_h = 0x7f0c0021;
    public static final int bk_book_mark_shadow = 0x7f0c0022;
    public static final int bk_book_read_timecount_coin = 0x7f0c0023;
    public static final int bk_book_read_timecount_disable = 0x7f0c0024;
    public static final int bk_book_read_timecount_new_disable = 0x7f0c0025;
    public static final int bk_book_read_timecount_new_progress = 0x7f0c0026;
    public static final int bk_book_read_timecount_new_progress_bac = 0x7f0c0027;
    public static final int bk_book_read_timecount_progress = 0x7f0c0028;
    public static final int bk_book_read_timecount_progress_bac = 0x7f0c0029;
    public static final int bk_book_share_bg = 0x7f0c002a;
    public static final int bk_book_share_dialog_bg = 0x7f0c002b;
    public static final int bk_bookmark_delete_bg = 0x7f0c002c;
    public static final int bk_bookmark_delete_bg_night = 0x7f0c002d;
    public static final int bk_bookshelf_search_icon = 0x7f0c002e;
    public static final int bk_bookshelf_sign_bg = 0x7f0c002f;
    public static final int bk_bookshelf_sign_hot = 0x7f0c0030;
    public static final int bk_bookshelf_topic_guide_image_w = 0x7f0c0031;
    public static final int bk_btn_comment = 0x7f0c0032;
    public static final int bk_btn_shang = 0x7f0c0033;
    public static final int bk_btn_share = 0x7f0c0034;
    public static final int bk_chapter_end_remove_ad_night = 0x7f0c0035;
    public static final int bk_chapter_end_remove_ad_w = 0x7f0c0036;
    public static final int bk_charge_btn_bg_w = 0x7f0c0037;
    public static final int bk_charge_help_btn_bg = 0x7f0c0038;
    public static final int bk_checkbox_buy_book_false = 0x7f0c0039;
    public static final int bk_checkbox_buy_book_true = 0x7f0c003a;
    public static final int bk_checkbox_buy_book_true_night = 0x7f0c003b;
    public static final int bk_checkbox_normal = 0x7f0c003c;
    public static final int bk_checkbox_normal_night = 0x7f0c003d;
    public static final int bk_checkbox_selected = 0x7f0c003e;
    public static final int bk_checkbox_selected_night = 0x7f0c003f;
    public static final int bk_circle = 0x7f0c0040;
    public static final int bk_common_btn_bg_yellow = 0x7f0c0041;
    public static final int bk_common_btn_bg_yellow_night = 0x7f0c0042;
    public static final int bk_eys_checkbox_selected = 0x7f0c0043;
    public static final int bk_eys_checkbox_unselected = 0x7f0c0044;
    public static final int bk_fastscroll_thumb = 0x7f0c0045;
    public static final int bk_fastscroll_thumb_night = 0x7f0c0046;
    public static final int bk_gift_btn_bg = 0x7f0c0047;
    public static final int bk_group = 0x7f0c0048;
    public static final int bk_guide_female_selector = 0x7f0c0049;
    public static final int bk_guide_male_selector = 0x7f0c004a;
    public static final int bk_guide_selector_defult = 0x7f0c004b;
    public static final int bk_guide_selector_female = 0x7f0c004c;
    public static final int bk_guide_selector_male = 0x7f0c004d;
    public static final int bk_guide_slogan = 0x7f0c004e;
    public static final int bk_history_item_bg = 0x7f0c004f;
    public static final int bk_history_item_edit_bg = 0x7f0c0050;
    public static final int bk_history_item_editpress_bg = 0x7f0c0051;
    public static final int bk_icon_pause = 0x7f0c0052;
    public static final int bk_icon_play = 0x7f0c0053;
    public static final int bk_icon_stop = 0x7f0c0054;
    public static final int bk_light_left = 0x7f0c0055;
    public static final int bk_light_right = 0x7f0c0056;
    public static final int bk_line_large = 0x7f0c0057;
    public static final int bk_line_large_selected = 0x7f0c0058;
    public static final int bk_line_large_selected_night = 0x7f0c0059;
    public static final int bk_line_middle = 0x7f0c005a;
    public static final int bk_line_middle_selected = 0x7f0c005b;
    public static final int bk_line_small = 0x7f0c005c;
    public static final int bk_line_small_selected = 0x7f0c005d;
    public static final int bk_loading_logo = 0x7f0c005e;
    public static final int bk_lucky_prize_bubble_bg = 0x7f0c005f;
    public static final int bk_lucky_prize_detail_guide_timer = 0x7f0c0060;
    public static final int bk_lucky_prize_new_guide_hand = 0x7f0c0061;
    public static final int bk_openbook_bg = 0x7f0c0062;
    public static final int bk_operation_dialog_failover_bg_w = 0x7f0c0063;
    public static final int bk_read_chapter_with_ad = 0x7f0c0064;
    public static final int bk_read_chapter_with_ad_night = 0x7f0c0065;
    public static final int bk_read_chapter_without_ad = 0x7f0c0066;
    public static final int bk_read_chapter_without_ad_night = 0x7f0c0067;
    public static final int bk_rollback = 0x7f0c0068;
    public static final int bk_shape_btn_buy_batch = 0x7f0c0069;
    public static final int bk_shape_btn_buy_batch_h = 0x7f0c006a;
    public static final int bk_shape_btn_buy_batch_l = 0x7f0c006b;
    public static final int bk_shape_btn_buy_batch_night = 0x7f0c006c;
    /**
     * A shorter name sorts before every longer name it is a prefix of. That gives iv (0x7f0c006d),
     * iv1, iv2, and then iv_video (0x7f0c0070), since '_' sorts after digits.
     */
    public static final int bk_share_iv = 0x7f0c006d;
    public static final int bk_share_iv1 = 0x7f0c006e;
    public static final int bk_share_iv2 = 0x7f0c006f;
    public static final int bk_share_iv_video = 0x7f0c0070;
    public static final int bk_share_qq_group = 0x7f0c0071;
    public static final int bk_share_qq_space = 0x7f0c0072;
    public static final int bk_share_wechat_circle = 0x7f0c0073;
    public static final int bk_share_wechat_group = 0x7f0c0074;
    public static final int bk_shelf_download = 0x7f0c0075;
    public static final int bk_shelf_emoji = 0x7f0c0076;
    public static final int bk_shelf_glod = 0x7f0c0077;
    public static final int bk_shelf_go_store = 0x7f0c0078;
    public static final int bk_shelf_history = 0x7f0c0079;
    public static final int bk_shelf_red_dot = 0x7f0c007a;
    public static final int bk_shelf_search = 0x7f0c007b;
    public static final int bk_shelf_type = 0x7f0c007c;
    public static final int bk_system_checkbox_selected = 0x7f0c007d;
    public static final int bk_system_checkbox_unselected = 0x7f0c007e;
    /**
     * Each theme name is directly followed by its "h" name, so theme N is 0x7f0c007f + 2 * (N - 1)
     * and its h variant is one higher. For example, bk_theme3 = 0x7f0c007f + 4 = 0x7f0c0083, and
     * bk_theme3h = 0x7f0c0084. This holds for N from 1 to 6 only while nothing sorts between these
     * names.
     */
    public static final int bk_theme1 = 0x7f0c007f;
    public static final int bk_theme1h = 0x7f0c0080;
    public static final int bk_theme2 = 0x7f0c0081;
    public static final int bk_theme2h = 0x7f0c0082;
    public static final int bk_theme3 = 0x7f0c0083;
    public static final int bk_theme3h = 0x7f0c0084;
    public static final int bk_theme4 = 0x7f0c0085;
    public static final int bk_theme4h = 0x7f0c0086;
    public static final int bk_theme5 = 0x7f0c0087;
    public static final int bk_theme5h = 0x7f0c0088;
    public static final int bk_theme6 = 0x7f0c0089;
    public static final int bk_theme6h = 0x7f0c008a;
    public static final int bk_update_dialog_bg2_w = 0x7f0c008b;
    public static final int bk_update_dialog_bg_w = 0x7f0c008c;
    public static final int bk_update_exit = 0x7f0c008d;
    public static final int bk_web_view_reloading = 0x7f0c008e;
    public static final int bk_webview_refresh = 0x7f0c008f;
    public static final int book_detail_comment_more_icon = 0x7f0c0090;
    public static final int book_detail_comment_next_icon = 0x7f0c0091;
    public static final int book_detail_commit_right_iv_bg = 0x7f0c0092;
    public static final int book_detail_editor_recommend_bg = 0x7f0c0093;
    public static final int book_detail_free_mark = 0x7f0c0094;
    public static final int book_detail_grade_bg = 0x7f0c0095;
    public static final int book_detial_video_back = 0x7f0c0096;
    public static final int book_detial_video_share = 0x7f0c0097;
    public static final int book_detial_video_silent = 0x7f0c0098;
    public static final int book_detial_video_voice = 0x7f0c0099;
    public static final int book_detial_videofullscreen = 0x7f0c009a;
    public static final int book_history_filter_bg = 0x7f0c009b;
    public static final int book_history_filter_img = 0x7f0c009c;
    public static final int book_list_empty_img_w = 0x7f0c009d;
    public static final int book_shelf_history_read_icon = 0x7f0c009e;
    public static final int book_shelf_history_read_icon_new = 0x7f0c009f;
    public static final int book_shelf_notice_bg = 0x7f0c00a0;
    public static final int book_shelf_notice_icon_new = 0x7f0c00a1;
    public static final int book_shelf_popular_bg = 0x7f0c00a2;
    public static final int book_shelf_type_list = 0x7f0c00a3;
    public static final int book_store_popular_bg = 0x7f0c00a4;
    public static final int book_view_book_comment_icon = 0x7f0c00a5;
    public static final int book_view_book_comment_night_icon = 0x7f0c00a6;
    public static final int book_view_bottom_ad_close = 0x7f0c00a7;
    public static final int book_view_bottom_default_icon_w = 0x7f0c00a8;
    public static final int book_view_coin_get_tip = 0x7f0c00a9;
    public static final int book_view_comment_icon = 0x7f0c00aa;
    public static final int book_view_end_notice_icon = 0x7f0c00ab;
    public static final int book_view_end_smile_icon = 0x7f0c00ac;
    public static final int book_view_end_video_icon = 0x7f0c00ad;
    public static final int book_view_feedback_img = 0x7f0c00ae;
    public static final int book_view_feedback_img_night = 0x7f0c00af;
    public static final int book_view_float_ad_bule_style_02_w = 0x7f0c00b0;
    public static final int book_view_float_ad_click_icon_1 = 0x7f0c00b1;
    public static final int book_view_float_ad_click_icon_2_w = 0x7f0c00b2;
    public static final int book_view_float_ad_click_icon_3_w = 0x7f0c00b3;
    public static final int book_view_float_ad_click_icon_4_w = 0x7f0c00b4;
    public static final int book_view_float_ad_orange_style_01_w = 0x7f0c00b5;
    public static final int book_view_float_ad_orange_style_03_w = 0x7f0c00b6;
    public static final int book_view_float_ad_orange_style_05_w = 0x7f0c00b7;
    public static final int book_view_float_ad_purple_style_04_w = 0x7f0c00b8;
    public static final int book_view_float_ad_reward_tip_bg = 0x7f0c00b9;
    public static final int book_view_guide_circular = 0x7f0c00ba;
    public static final int book_view_guide_hand = 0x7f0c00bb;
    public static final int book_view_like_guide_img = 0x7f0c00bc;
    public static final int book_view_like_guide_img_night = 0x7f0c00bd;
    public static final int book_view_like_img = 0x7f0c00be;
    public static final int book_view_like_img_night = 0x7f0c00bf;
    public static final int book_view_like_selected_img = 0x7f0c00c0;
    public static final int book_view_like_selected_img_night = 0x7f0c00c1;
    public static final int book_view_lucky_desc_plus_new = 0x7f0c00c2;
    public static final int book_view_lucky_desc_plus_new_dark = 0x7f0c00c3;
    public static final int book_view_lucky_prize_top_plus = 0x7f0c00c4;
    public static final int book_view_menu_icon = 0x7f0c00c5;
    public static final int book_view_menu_icon_night = 0x7f0c00c6;
    public static final int book_view_menu_more_btn = 0x7f0c00c7;
    public static final int book_view_more_bg = 0x7f0c00c8;
    public static final int book_view_more_bg_night = 0x7f0c00c9;
    public static final int book_view_more_share_bookdetail = 0x7f0c00ca;
    public static final int book_view_more_share_friends = 0x7f0c00cb;
    public static final int book_view_more_share_qq = 0x7f0c00cc;
    public static final int book_view_more_share_reward = 0x7f0c00cd;
    public static final int book_view_more_share_wechat = 0x7f0c00ce;
    public static final int book_view_not_like_img = 0x7f0c00cf;
    public static final int book_view_not_like_img_night = 0x7f0c00d0;
    public static final int book_view_not_like_selected_img = 0x7f0c00d1;
    public static final int book_view_not_like_selected_img_night = 0x7f0c00d2;
    public static final int book_view_open_menu_desc2_w = 0x7f0c00d3;
    public static final int book_view_open_menu_desc_getcash_w = 0x7f0c00d4;
    public static final int book_view_open_menu_guide_getcash_w = 0x7f0c00d5;
    public static final int book_view_open_menu_guide_setting_w = 0x7f0c00d6;
    public static final int book_view_settings_add_selected = 0x7f0c00d7;
    public static final int book_view_settings_add_unselected = 0x7f0c00d8;
    public static final int book_view_settings_cut_selected = 0x7f0c00d9;
    public static final int book_view_settings_cut_unselected = 0x7f0c00da;
    public static final int book_view_top_lucky_prize_guide_bubble_w = 0x7f0c00db;
    public static final int book_view_top_lucky_prize_guide_time_rect_w = 0x7f0c00dc;
    public static final int booksehlf_recommend_down_icon = 0x7f0c00dd;
    public static final int bookshelf_action_history = 0x7f0c00de;
    public static final int bookshelf_action_lead_to_store = 0x7f0c00df;
    public static final int bookshelf_action_refresh = 0x7f0c00e0;
    public static final int bookshelf_add_image = 0x7f0c00e1;
    public static final int bookshelf_lead_to_store_image = 0x7f0c00e2;
    public static final int bookshelf_lead_to_store_img = 0x7f0c00e3;
    public static final int bookshelf_list_read_arrow = 0x7f0c00e4;
    public static final int bookstore_floating = 0x7f0c00e5;
    public static final int bookstore_floating_close_btn = 0x7f0c00e6;
    public static final int bookstore_recommend_guide1 = 0x7f0c00e7;
    public static final int bookstore_recommend_guide2 = 0x7f0c00e8;
    public static final int bookview_add_bookshelf = 0x7f0c00e9;
    public static final int bookview_back_to_detail = 0x7f0c00ea;
    public static final int bookview_feed_back = 0x7f0c00eb;
    public static final int bookview_hide_ad = 0x7f0c00ec;
    public static final int bookview_recommend_vote = 0x7f0c00ed;
    public static final int bookview_reward_video_disable = 0x7f0c00ee;
    public static final int bookview_reward_video_disable_ad = 0x7f0c00ef;
    public static final int bookview_reward_video_disable_ad_night = 0x7f0c00f0;
    public static final int bookview_reward_video_disable_night = 0x7f0c00f1;
    public static final int bookview_reward_video_enable = 0x7f0c00f2;
    public static final int bookview_reward_video_enable_ad = 0x7f0c00f3;
    public static final int bookview_reward_video_enable_ad_night = 0x7f0c00f4;
    public static final int bookview_reward_video_enable_night = 0x7f0c00f5;
    public static final int bookview_reward_video_fire_icon = 0x7f0c00f6;
    public static final int bookview_reward_video_fire_icon_night = 0x7f0c00f7;
    public static final int bookview_reward_video_video_icon = 0x7f0c00f8;
    public static final int bookview_reward_video_video_icon_night = 0x7f0c00f9;
    public static final int bottom_bind_phone = 0x7f0c00fa;
    public static final int box_close = 0x7f0c00fb;
    public static final int box_text_bg = 0x7f0c00fc;
    public static final int bubble_content_bg = 0x7f0c00fd;
    public static final int buy_view_close = 0x7f0c00fe;
    public static final int catalog_lock_bg = 0x7f0c00ff;
    public static final int catalog_lock_bg_night = 0x7f0c0100;
    public static final int chagrge_ali_icon = 0x7f0c0101;
    public static final int chagrge_qq_icon = 0x7f0c0102;
    public static final int channel_glide = 0x7f0c0103;
    public static final int channel_glide_press = 0x7f0c0104;
    /**
     * With single digits, bg_1 to bg_9 are contiguous, 0x7f0c0105 to 0x7f0c010d, so bg_n is
     * 0x7f0c0105 + (n - 1); bg_9 = 0x7f0c0105 + 8 = 0x7f0c010d. This holds only while no other
     * name sorts between them. A chapter_end_bg_10 would land between bg_1 and bg_2 and move bg_2
     * to bg_9 up by one.
     */
    public static final int chapter_end_bg_1 = 0x7f0c0105;
    public static final int chapter_end_bg_2 = 0x7f0c0106;
    public static final int chapter_end_bg_3 = 0x7f0c0107;
    public static final int chapter_end_bg_4 = 0x7f0c0108;
    public static final int chapter_end_bg_5 = 0x7f0c0109;
    public static final int chapter_end_bg_6 = 0x7f0c010a;
    public static final int chapter_end_bg_7 = 0x7f0c010b;
    public static final int chapter_end_bg_8 = 0x7f0c010c;
    public static final int chapter_end_bg_9 = 0x7f0c010d;
    public static final int chapter_end_coin_small = 0x7f0c010e;
    public static final int chapter_end_next_video_like_icon = 0x7f0c010f;
    public static final int chapter_end_next_video_play_icon = 0x7f0c0110;
    public static final int chapter_end_video_iocn = 0x7f0c0111;
    public static final int chapter_head_ad_reward_ad_icon = 0x7f0c0112;
    public static final int chapter_lock_icon = 0x7f0c0113;
    public static final int chapter_order_day_asc_icon = 0x7f0c0114;
    public static final int chapter_order_day_desc_icon = 0x7f0c0115;
    public static final int chapter_order_fu = 0x7f0c0116;
    public static final int chapter_order_night_asc_icon = 0x7f0c0117;
    public static final int chapter_order_night_desc_icon = 0x7f0c0118;
    public static final int chapter_order_zheng = 0x7f0c0119;
    public static final int charge_help_phone_icon = 0x7f0c011a;
    public static final int charge_help_qq_icon = 0x7f0c011b;
    public static final int charge_help_wechat_icon = 0x7f0c011c;
    public static final int charge_history_empty_img = 0x7f0c011d;
    public static final int charge_info_item_bg_normal = 0x7f0c011e;
    public static final int charge_info_item_bg_selected = 0x7f0c011f;
    public static final int charge_reward_video_btn_img = 0x7f0c0120;
    public static final int charge_wechat_icon = 0x7f0c0121;
    public static final int check_state = 0x7f0c0122;
    public static final int classi_default_w = 0x7f0c0123;
    public static final int classi_search = 0x7f0c0124;
    public static final int classify_finger_icon = 0x7f0c0125;
    public static final int classify_tips_bg = 0x7f0c0126;
    public static final int close_add_book_dialog = 0x7f0c0127;
    public static final int close_add_book_dialog_bg = 0x7f0c0128;
    public static final int close_charge_pic_w = 0x7f0c0129;
    public static final int close_open_calendar_dialog = 0x7f0c012a;
    public static final int close_open_novice_dialog = 0x7f0c012b;
    public static final int close_video_reward_pic_w = 0x7f0c012c;
    public static final int coin_ad_default = 0x7f0c012d;
    public static final int coin_champion_icon = 0x7f0c012e;
    public static final int coin_task_guide_content_w = 0x7f0c012f;
    public static final int coin_task_guide_new_w = 0x7f0c0130;
    public static final int comment_comment_unselect = 0x7f0c0131;
    public static final int comment_comment_unselect_new = 0x7f0c0132;
    public static final int comment_like_select = 0x7f0c0133;
    public static final int comment_like_unselect = 0x7f0c0134;
    public static final int comment_like_unselect_new = 0x7f0c0135;
    public static final int comment_vip_left = 0x7f0c0136;
    public static final int common_close = 0x7f0c0137;
    public static final int common_gradient_btn_bg = 0x7f0c0138;
    public static final int common_gradient_btn_bg_night = 0x7f0c0139;
    public static final int common_main_theme_btn_bg = 0x7f0c013a;
    public static final int common_prize_goto_book_icon = 0x7f0c013b;
    public static final int common_round_btn1_w = 0x7f0c013c;
    public static final int consume_history_book_buy = 0x7f0c013d;
    public static final int consume_history_book_buy1 = 0x7f0c013e;
    public static final int consume_history_chapter_buy = 0x7f0c013f;
    public static final int consume_history_sign = 0x7f0c0140;
    public static final int default_avater = 0x7f0c0141;
    public static final int dialog_discount_header = 0x7f0c0142;
    public static final int dialog_item_select_icon = 0x7f0c0143;
    public static final int dialog_lucky_bg_w = 0x7f0c0144;
    public static final int dialog_phone_auth_bg_w = 0x7f0c0145;
    public static final int discount_ali_pay_btn = 0x7f0c0146;
    public static final int discount_qq_pay = 0x7f0c0147;
    public static final int discount_title_bg = 0x7f0c0148;
    public static final int discount_wechat_pay_btn = 0x7f0c0149;
    public static final int down_arrow_icon = 0x7f0c014a;
    public static final int drag_up_tip_one = 0x7f0c014b;
    public static final int drag_up_tip_two = 0x7f0c014c;
    public static final int draw_default_bg = 0x7f0c014d;
    public static final int draw_front_bg = 0x7f0c014e;
    public static final int draw_select_bg = 0x7f0c014f;
    public static final int edit = 0x7f0c0150;
    public static final int expandable_banner_bg_img = 0x7f0c0151;
    public static final int failarmy_left_icon = 0x7f0c0152;
    public static final int failarmy_right_arrow_icon = 0x7f0c0153;
    public static final int failarmy_tip_finger = 0x7f0c0154;
    public static final int failarmy_tip_text_bg = 0x7f0c0155;
    public static final int failarmy_up_arrow_icon = 0x7f0c0156;
    public static final int finger_click_tip_icon = 0x7f0c0157;
    public static final int finger_point_right = 0x7f0c0158;
    /**
     * The frame names sort as text, not as numbers. finishloading10 to finishloading13 (0x7f0c015a
     * to 0x7f0c015d) therefore sit between finishloading1 (0x7f0c0159) and finishloading2
     * (0x7f0c015e). finishloading1 + 1 is frame 10, not frame 2. To step through frames in numeric
     * order, list these fields explicitly rather than adding to the first id.
     */
    public static final int finishloading1 = 0x7f0c0159;
    public static final int finishloading10 = 0x7f0c015a;
    public static final int finishloading11 = 0x7f0c015b;
    public static final int finishloading12 = 0x7f0c015c;
    public static final int finishloading13 = 0x7f0c015d;
    public static final int finishloading2 = 0x7f0c015e;
    public static final int finishloading3 = 0x7f0c015f;
    public static final int finishloading4 = 0x7f0c0160;
    public static final int finishloading5 = 0x7f0c0161;
    public static final int finishloading6 = 0x7f0c0162;
    public static final int finishloading7 = 0x7f0c0163;
    public static final int finishloading8 = 0x7f0c0164;
    public static final int finishloading9 = 0x7f0c0165;
    public static final int fire = 0x7f0c0166;
    public static final int fire_top = 0x7f0c0167;
    public static final int float_ad_close_icon = 0x7f0c0168;
    public static final int float_ad_reward_video_icon = 0x7f0c0169;
    public static final int float_page_click_tip = 0x7f0c016a;
    public static final int go_to_read_left_icon = 0x7f0c016b;
    public static final int guide_girl_normal = 0x7f0c016c;
    public static final int guide_girl_pressed = 0x7f0c016d;
    public static final int guide_man_normal = 0x7f0c016e;
    public static final int guide_man_pressed = 0x7f0c016f;
    public static final int history_item_selected = 0x7f0c0170;
    public static final int history_item_unselected = 0x7f0c0171;
    public static final int home_channel_close_bg = 0x7f0c0172;
    public static final int home_task_tab_tip_bg = 0x7f0c0173;
    public static final int hot_comment_drawable_left = 0x7f0c0174;
    public static final int hot_comment_like_icon = 0x7f0c0175;
    public static final int hot_comment_like_select_icon = 0x7f0c0176;
    public static final int hot_comment_right_icon = 0x7f0c0177;
    public static final int hot_list = 0x7f0c0178;
    public static final int ic_ad_close = 0x7f0c0179;
    public static final int ic_ad_close_gray = 0x7f0c017a;
    public static final int ic_ad_close_night = 0x7f0c017b;
    public static final int ic_ad_dialog_bg_w = 0x7f0c017c;
    public static final int ic_ad_dialog_no_feed_bg_w = 0x7f0c017d;
    public static final int ic_ad_download = 0x7f0c017e;
    public static final int ic_ad_forecast = 0x7f0c017f;
    public static final int ic_ad_forecast_night = 0x7f0c0180;
    public static final int ic_ad_hint = 0x7f0c0181;
    public static final int ic_ad_list_back_dark = 0x7f0c0182;
    public static final int ic_ad_list_back_light = 0x7f0c0183;
    public static final int ic_ad_list_guide_down = 0x7f0c0184;
    public static final int ic_ad_list_header_day_w = 0x7f0c0185;
    public static final int ic_ad_list_header_night_w = 0x7f0c0186;
    public static final int ic_ad_list_listen_back_dark = 0x7f0c0187;
    public static final int ic_ad_list_listen_back_light = 0x7f0c0188;
    public static final int ic_ad_vip_day = 0x7f0c0189;
    public static final int ic_ad_vip_night = 0x7f0c018a;
    public static final int ic_add_shelf_black = 0x7f0c018b;
    public static final int ic_add_shelf_gray = 0x7f0c018c;
    public static final int ic_adlist_dialog_money = 0x7f0c018d;
    public static final int ic_adlist_dialog_time = 0x7f0c018e;
    public static final int ic_ali_ad = 0x7f0c018f;
    public static final int ic_ali_ad_close = 0x7f0c0190;
    public static final int ic_ali_ad_close_night = 0x7f0c0191;
    public static final int ic_alipay = 0x7f0c0192;
    public static final int ic_alipay_center = 0x7f0c0193;
    public static final int ic_alipay_night = 0x7f0c0194;
    public static final int ic_arrow_down = 0x7f0c0195;
    public static final int ic_arrow_up = 0x7f0c0196;
    public static final int ic_author = 0x7f0c0197;
    public static final int ic_author1 = 0x7f0c0198;
    public static final int ic_author_home = 0x7f0c0199;
    public static final int ic_author_night = 0x7f0c019a;
    public static final int ic_author_packet_bg_w = 0x7f0c019b;
    public static final int ic_author_packet_btn_w = 0x7f0c019c;
    public static final int ic_banner_author = 0x7f0c019d;
    public static final int ic_banner_video_1_w = 0x7f0c019e;
    public static final int ic_banner_video_2_w = 0x7f0c019f;
    public static final int ic_bind_phone = 0x7f0c01a0;
    public static final int ic_bind_phone_desc = 0x7f0c01a1;
    public static final int ic_bind_wechat = 0x7f0c01a2;
    public static final int ic_book = 0x7f0c01a3;
    public static final int ic_book_end_comment = 0x7f0c01a4;
    public static final int ic_book_end_reward = 0x7f0c01a5;
    public static final int ic_book_list_empty_w = 0x7f0c01a6;
    public static final int ic_bottom_ad_close = 0x7f0c01a7;
    public static final int ic_chapter_content_btm = 0x7f0c01a8;
    public static final int ic_clock = 0x7f0c01a9;
    public static final int ic_close_black = 0x7f0c01aa;
    public static final int ic_close_dark = 0x7f0c01ab;
    public static final int ic_close_gray = 0x7f0c01ac;
    public static final int ic_close_white = 0x7f0c01ad;
    public static final int ic_close_white_with_circle = 0x7f0c01ae;
    public static final int ic_coin = 0x7f0c01af;
    public static final int ic_coin_ad_w = 0x7f0c01b0;
    public static final int ic_coin_get_success_w = 0x7f0c01b1;
    public static final int ic_coin_notice = 0x7f0c01b2;
    public static final int ic_collapse_history = 0x7f0c01b3;
    public static final int ic_comment = 0x7f0c01b4;
    public static final int ic_comment_count = 0x7f0c01b5;
    public static final int ic_comment_dark = 0x7f0c01b6;
    public static final int ic_comment_dialog_bg = 0x7f0c01b7;
    public static final int ic_comment_dz_off = 0x7f0c01b8;
    public static final int ic_comment_dz_off_dialog = 0x7f0c01b9;
    public static final int ic_comment_dz_on = 0x7f0c01ba;
    public static final int ic_comment_dz_on_dialog = 0x7f0c01bb;
    public static final int ic_comment_more = 0x7f0c01bc;
    public static final int ic_comment_more_dialog = 0x7f0c01bd;
    public static final int ic_common_ad_list_dialog_bg_w = 0x7f0c01be;
    /**
     * Word suffixes again sort alphabetically: four (0x7f0c01bf), one, three, two (0x7f0c01c2).
     * ic_content_one is not the first of the four, so none of these ids can be reached by counting
     * from another.
     */
    public static final int ic_content_four = 0x7f0c01bf;
    public static final int ic_content_one = 0x7f0c01c0;
    public static final int ic_content_three = 0x7f0c01c1;
    public static final int ic_content_two = 0x7f0c01c2;
    public static final int ic_continue_download = 0x7f0c01c3;
    public static final int ic_continue_read = 0x7f0c01c4;
    public static final int ic_copper_circle_big = 0x7f0c01c5;
    public static final int ic_copper_circle_small = 0x7f0c01c6;
    public static final int ic_copper_header_big = 0x7f0c01c7;
    public static final int ic_copper_header_small = 0x7f0c01c8;
    public static final int ic_copper_three = 0x7f0c01c9;
    public static final int ic_default_ad = 0x7f0c01ca;
    public static final int ic_delete_history = 0x7f0c01cb;
    public static final int ic_delete_input = 0x7f0c01cc;
    public static final int ic_discover_classify = 0x7f0c01cd;
    public static final int ic_discover_event = 0x7f0c01ce;
    public static final int ic_discover_ranking = 0x7f0c01cf;
    public static final int ic_down_black = 0x7f0c01d0;
    public static final int ic_download_complete = 0x7f0c01d1;
    public static final int ic_editor_recommend_quot = 0x7f0c01d2;
    public static final int ic_expand_history = 0x7f0c01d3;
    public static final int ic_expand_less = 0x7f0c01d4;
    public static final int ic_expand_less_new = 0x7f0c01d5;
    public static final int ic_expand_less_new2 = 0x7f0c01d6;
    public static final int ic_expand_more = 0x7f0c01d7;
    public static final int ic_expand_more_new = 0x7f0c01d8;
    public static final int ic_expand_more_new2 = 0x7f0c01d9;
    public static final int ic_explore_all = 0x7f0c01da;
    public static final int ic_explore_none = 0x7f0c01db;
    public static final int ic_feedback = 0x7f0c01dc;
    public static final int ic_float_ad_btn_download_prompt = 0x7f0c01dd;
    public static final int ic_float_ad_close = 0x7f0c01de;
    public static final int ic_float_ad_download_prompt = 0x7f0c01df;
    public static final int ic_fragment_close = 0x7f0c01e0;
    public static final int ic_fragment_close1 = 0x7f0c01e1;
    public static final int ic_go_rank = 0x7f0c01e2;
    public static final int ic_go_vip_day = 0x7f0c01e3;
    public static final int ic_go_vip_night = 0x7f0c01e4;
    public static final int ic_go_white = 0x7f0c01e5;
    public static final int ic_gold_circle_big = 0x7f0c01e6;
    public static final int ic_gold_circle_small = 0x7f0c01e7;
    public static final int ic_gold_first = 0x7f0c01e8;
    public static final int ic_gold_header_big = 0x7f0c01e9;
    public static final int ic_gold_header_small = 0x7f0c01ea;
    public static final int ic_great_app = 0x7f0c01eb;
    public static final int ic_hot_app = 0x7f0c01ec;
    public static final int ic_img_bar = 0x7f0c01ed;
    public static final int ic_launcher = 0x7f0c01ee;
    public static final int ic_listen_book = 0x7f0c01ef;
    public static final int ic_listen_book_close = 0x7f0c01f0;
    public static final int ic_listen_book_new = 0x7f0c01f1;
    public static final int ic_lucky_dialog_w = 0x7f0c01f2;
    public static final int ic_lucky_prize_get_w = 0x7f0c01f3;
    public static final int ic_lucky_prize_more = 0x7f0c01f4;
    public static final int ic_message_null_w = 0x7f0c01f5;
    public static final int ic_ml_bg = 0x7f0c01f6;
    /**
     * ic_navigation_back is 0x7f0c01f7, followed by back1 and back2, then the back_ names in
     * alphabetical order. The digit names come first because digits sort before '_'.
     */
    public static final int ic_navigation_back = 0x7f0c01f7;
    public static final int ic_navigation_back1 = 0x7f0c01f8;
    public static final int ic_navigation_back2 = 0x7f0c01f9;
    public static final int ic_navigation_back_light = 0x7f0c01fa;
    public static final int ic_navigation_back_new = 0x7f0c01fb;
    public static final int ic_navigation_back_night = 0x7f0c01fc;
    public static final int ic_navigation_back_video = 0x7f0c01fd;
    public static final int ic_new_lucky_prize_task_finish_w = 0x7f0c01fe;
    public static final int ic_new_user_task_close = 0x7f0c01ff;
    public static final int ic_not_vip_bg_w = 0x7f0c0200;
    public static final int ic_notify = 0x7f0c0201;
    public static final int ic_pay_item_tag = 0x7f0c0202;
    public static final int ic_payment_selected = 0x7f0c0203;
    public static final int ic_payment_unselected = 0x7f0c0204;
    public static final int ic_play_normal = 0x7f0c0205;
    public static final int ic_qqpay = 0x7f0c0206;
    public static final int ic_qqpay_night = 0x7f0c0207;
    public static final int ic_rank_bg = 0x7f0c0208;
    public static final int ic_rank_hot = 0x7f0c0209;
    public static final int ic_ranking_flag = 0x7f0c020a;
    public static final int ic_ranking_flag_2 = 0x7f0c020b;
    public static final int ic_ranking_flag_3 = 0x7f0c020c;
    public static final int ic_ranking_top_left_w = 0x7f0c020d;
    public static final int ic_ranking_top_right_w = 0x7f0c020e;
    public static final int ic_ranking_top_w = 0x7f0c020f;
    public static final int ic_recommend_app = 0x7f0c0210;
    public static final int ic_recommend_mark_refresh = 0x7f0c0211;
    public static final int ic_recommend_mark_refresh_night = 0x7f0c0212;
    public static final int ic_recommend_vote_w = 0x7f0c0213;
    public static final int ic_refresh = 0x7f0c0214;
    public static final int ic_reward_close = 0x7f0c0215;
    public static final int ic_reward_close_new = 0x7f0c0216;
    public static final int ic_reward_title = 0x7f0c0217;
    public static final int ic_right_arrow = 0x7f0c0218;
    public static final int ic_search = 0x7f0c0219;
    public static final int ic_send_comment_failed = 0x7f0c021a;
    public static final int ic_send_comment_success = 0x7f0c021b;
    public static final int ic_sending_comment = 0x7f0c021c;
    public static final int ic_share = 0x7f0c021d;
    public static final int ic_sign_entry = 0x7f0c021e;
    public static final int ic_sliver_circle_big = 0x7f0c021f;
    public static final int ic_sliver_circle_small = 0x7f0c0220;
    public static final int ic_sliver_header_big = 0x7f0c0221;
    public static final int ic_sliver_header_small = 0x7f0c0222;
    public static final int ic_sliver_second = 0x7f0c0223;
    public static final int ic_star_normal = 0x7f0c0224;
    public static final int ic_star_normal_large = 0x7f0c0225;
    public static final int ic_star_normal_new = 0x7f0c0226;
    public static final int ic_star_selected = 0x7f0c0227;
    public static final int ic_star_selected_large = 0x7f0c0228;
    public static final int ic_star_selected_new = 0x7f0c0229;
    public static final int ic_text_view_dialog_close = 0x7f0c022a;
    public static final int ic_time = 0x7f0c022b;
    public static final int ic_time_notice = 0x7f0c022c;
    public static final int ic_top_list_num_bg = 0x7f0c022d;
    public static final int ic_update_after_content_first = 0x7f0c022e;
    public static final int ic_update_after_content_second = 0x7f0c022f;
    public static final int ic_update_bee = 0x7f0c0230;
    public static final int ic_update_content_new_bg_third_w = 0x7f0c0231;
    public static final int ic_update_top = 0x7f0c0232;
    public static final int ic_usercenter_account = 0x7f0c0233;
    public static final int ic_usercenter_charge_history = 0x7f0c0234;
    public static final int ic_usercenter_coin_get = 0x7f0c0235;
    public static final int ic_usercenter_coin_pocket = 0x7f0c0236;
    public static final int ic_usercenter_connect_us = 0x7f0c0237;
    public static final int ic_usercenter_convert_center = 0x7f0c0238;
    public static final int ic_usercenter_help = 0x7f0c0239;
    public static final int ic_usercenter_history = 0x7f0c023a;
    public static final int ic_usercenter_invest = 0x7f0c023b;
    public static final int ic_usercenter_invite_code = 0x7f0c023c;
    public static final int ic_usercenter_message = 0x7f0c023d;
    public static final int ic_usercenter_moreinfo_book = 0x7f0c023e;
    public static final int ic_usercenter_moreinfo_charge = 0x7f0c023f;
    public static final int ic_usercenter_moreinfo_phone = 0x7f0c0240;
    public static final int ic_usercenter_moreinfo_setting = 0x7f0c0241;
    public static final int ic_usercenter_setting = 0x7f0c0242;
    public static final int ic_usercenter_setting_new = 0x7f0c0243;
    /**
     * These suffixes are English words, sorted alphabetically: first, five, fourth, second, seven,
     * sixth, third, from 0x7f0c0244 to 0x7f0c024a. Position in this run does not match the number
     * the word names; "five" is second, at 0x7f0c0245. The two sevenicons_ names follow at
     * 0x7f0c024b and 0x7f0c024c, because '_' sorts before 's' after "sevenicon".
     */
    public static final int ic_usercenter_sevenicon_first = 0x7f0c0244;
    public static final int ic_usercenter_sevenicon_five = 0x7f0c0245;
    public static final int ic_usercenter_sevenicon_fourth = 0x7f0c0246;
    public static final int ic_usercenter_sevenicon_second = 0x7f0c0247;
    public static final int ic_usercenter_sevenicon_seven = 0x7f0c0248;
    public static final int ic_usercenter_sevenicon_sixth = 0x7f0c0249;
    public static final int ic_usercenter_sevenicon_third = 0x7f0c024a;
    public static final int ic_usercenter_sevenicons_eight = 0x7f0c024b;
    public static final int ic_usercenter_sevenicons_seven = 0x7f0c024c;
    public static final int ic_usercenter_vip = 0x7f0c024d;
    public static final int ic_vip = 0x7f0c024e;
    public static final int ic_vip_alipay = 0x7f0c024f;
    public static final int ic_vip_bg_w = 0x7f0c0250;
    public static final int ic_vip_pay_check = 0x7f0c0251;
    public static final int ic_vip_pay_uncheck = 0x7f0c0252;
    public static final int ic_vip_qq = 0x7f0c0253;
    /**
     * right0 to right3 are 0x7f0c0254 to 0x7f0c0257, and the next entry is right5 at 0x7f0c0258.
     * Counting up from right0, the fifth id carries suffix 5, not 4, so the suffix is not an
     * offset from right0.
     */
    public static final int ic_vip_right0 = 0x7f0c0254;
    public static final int ic_vip_right1 = 0x7f0c0255;
    public static final int ic_vip_right2 = 0x7f0c0256;
    public static final int ic_vip_right3 = 0x7f0c0257;
    public static final int ic_vip_right5 = 0x7f0c0258;
    public static final int ic_vip_wechat = 0x7f0c0259;
    public static final int ic_vote = 0x7f0c025a;
    public static final int ic_wechat = 0x7f0c025b;
    public static final int ic_wechat_center = 0x7f0c025c;
    public static final int ic_wechat_night = 0x7f0c025d;
    public static final int icon_add = 0x7f0c025e;
    public static final int icon_add_unenable = 0x7f0c025f;
    public static final int icon_additional_click_me = 0x7f0c0260;
    public static final int icon_additional_click_me_night = 0x7f0c0261;
    public static final int icon_banner_off = 0x7f0c0262;
    public static final int icon_banner_on = 0x7f0c0263;
    public static final int icon_booklist_title = 0x7f0c0264;
    public static final int icon_bookshelf_notice_ic_right = 0x7f0c0265;
    public static final int icon_classify_back = 0x7f0c0266;
    public static final int icon_code_signal_close = 0x7f0c0267;
    public static final int icon_code_signal_w = 0x7f0c0268;
    public static final int icon_failarmy_dialog_close = 0x7f0c0269;
    public static final int icon_listen_widget_earphone = 0x7f0c026a;
    public static final int icon_login_one_yuan_w = 0x7f0c026b;
    public static final int icon_login_phone_auto = 0x7f0c026c;
    public static final int icon_mark_recommend = 0x7f0c026d;
    public static final int icon_mark_update = 0x7f0c026e;
    public static final int icon_novice_add_book_off_bg = 0x7f0c026f;
    public static final int icon_novice_book_list_bg = 0x7f0c0270;
    public static final int icon_novice_book_type = 0x7f0c0271;
    public static final int icon_novice_go_home_bg = 0x7f0c0272;
    public static final int icon_phone_login = 0x7f0c0273;
    public static final int icon_popup_bg = 0x7f0c0274;
    public static final int icon_popup_night_bg = 0x7f0c0275;
    public static final int icon_privacy_checked = 0x7f0c0276;
    public static final int icon_privacy_uncheck = 0x7f0c0277;
    public static final int icon_qq = 0x7f0c0278;
    public static final int icon_read_task_coin_daytime = 0x7f0c0279;
    public static final int icon_read_task_coin_night = 0x7f0c027a;
    public static final int icon_read_task_dialog_close_daytime = 0x7f0c027b;
    public static final int icon_read_task_dialog_close_night = 0x7f0c027c;
    public static final int icon_read_task_finish_bg_night_w = 0x7f0c027d;
    public static final int icon_read_task_finish_bg_w = 0x7f0c027e;
    public static final int icon_read_task_new_coin_daytime = 0x7f0c027f;
    public static final int icon_read_task_new_coin_night = 0x7f0c0280;
    public static final int icon_read_task_progress = 0x7f0c0281;
    public static final int icon_read_task_progress_night = 0x7f0c0282;
    public static final int icon_read_task_sup = 0x7f0c0283;
    public static final int icon_read_task_sup_tv_bg = 0x7f0c0284;
    public static final int icon_read_task_top_trigger_coin = 0x7f0c0285;
    public static final int icon_reduce = 0x7f0c0286;
    public static final int icon_reduce_unenable = 0x7f0c0287;
    public static final int icon_shelf_banner_remind = 0x7f0c0288;
    public static final int icon_shelf_book_cover = 0x7f0c0289;
    public static final int icon_shelf_history = 0x7f0c028a;
    public static final int icon_shelf_more = 0x7f0c028b;
    public static final int icon_shelf_notice_bg = 0x7f0c028c;
    public static final int icon_shelf_popup_edit = 0x7f0c028d;
    public static final int icon_shelf_popup_list = 0x7f0c028e;
    public static final int icon_shelf_popup_night_edit = 0x7f0c028f;
    public static final int icon_shelf_popup_normal = 0x7f0c0290;
    public static final int icon_theme_tag_bg = 0x7f0c0291;
    public static final int icon_user_login_dialog_close = 0x7f0c0292;
    public static final int icon_wechat = 0x7f0c0293;
    public static final int icon_welfare_book_bg = 0x7f0c0294;
    public static final int icon_welfare_book_off = 0x7f0c0295;
    public static final int icon_welfare_bubble_off = 0x7f0c0296;
    public static final int icon_welfare_bubble_on = 0x7f0c0297;
    public static final int icon_welfare_list_bg = 0x7f0c0298;
    public static final int icon_welfare_list_item_off = 0x7f0c0299;
    public static final int icon_welfare_list_item_on = 0x7f0c029a;
    public static final int icon_welfare_seekbar = 0x7f0c029b;
    public static final int icon_welfare_task_today_bg_w = 0x7f0c029c;
    public static final int icon_welfare_task_top_bg_w = 0x7f0c029d;
    public static final int icon_welfare_today_read = 0x7f0c029e;
    public static final int icon_welfare_today_receive = 0x7f0c029f;
    public static final int icon_welfare_today_receive_night = 0x7f0c02a0;
    public static final int icon_white_dialog_close = 0x7f0c02a1;
    public static final int img_excitation_coin = 0x7f0c02a2;
    public static final int interact_download = 0x7f0c02a3;
    public static final int iv_close_zhike_dialog = 0x7f0c02a4;
    public static final int iv_send_packet_button = 0x7f0c02a5;
    public static final int iv_update_new_bg_defult_w = 0x7f0c02a6;
    public static final int iv_update_new_bg_w = 0x7f0c02a7;
    public static final int kp_icon_privacy_checked = 0x7f0c02a8;
    public static final int kp_icon_privacy_uncheck = 0x7f0c02a9;
    public static final int kp_red_packet_small_icon = 0x7f0c02aa;
    public static final int le_hd_icon_guanbi_shen = 0x7f0c02ab;
    public static final int le_hd_icon_guanbi_white = 0x7f0c02ac;
    public static final int le_hd_icon_shuaxin = 0x7f0c02ad;
    public static final int link = 0x7f0c02ae;
    /**
     * Alphabetical order puts one at 0x7f0c02af, three at 0x7f0c02b0 and two at 0x7f0c02b1. Rank
     * three is one past rank one, not two past.
     */
    public static final int list_classify_rank_one = 0x7f0c02af;
    public static final int list_classify_rank_three = 0x7f0c02b0;
    public static final int list_classify_rank_two = 0x7f0c02b1;
    public static final int list_empty_catalog_img_night = 0x7f0c02b2;
    public static final int list_empty_img = 0x7f0c02b3;
    public static final int list_empty_img_night = 0x7f0c02b4;
    public static final int listen_dialog_close_icon = 0x7f0c02b5;
    public static final int listen_dialog_right_arrow = 0x7f0c02b6;
    public static final int listen_pause_icon = 0x7f0c02b7;
    public static final int listen_play_icon = 0x7f0c02b8;
    public static final int listen_speed_icon = 0x7f0c02b9;
    public static final int listen_timer_icon = 0x7f0c02ba;
    public static final int listen_widget_pause_status = 0x7f0c02bb;
    public static final int listen_widget_play_status = 0x7f0c02bc;
    public static final int loading_dialog_close = 0x7f0c02bd;
    /**
     * gray_1 to gray_8 run contiguously from 0x7f0c02be to 0x7f0c02c5, so gray_n = 0x7f0c02be + (n
     * - 1); gray_8 = 0x7f0c02be + 7. This has the same limit as the chapter_end_bg run: a gray_10
     * would sort after gray_1 and break it.
     */
    public static final int loading_dialog_close_gray_1 = 0x7f0c02be;
    public static final int loading_dialog_close_gray_2 = 0x7f0c02bf;
    public static final int loading_dialog_close_gray_3 = 0x7f0c02c0;
    public static final int loading_dialog_close_gray_4 = 0x7f0c02c1;
    public static final int loading_dialog_close_gray_5 = 0x7f0c02c2;
    public static final int loading_dialog_close_gray_6 = 0x7f0c02c3;
    public static final int loading_dialog_close_gray_7 = 0x7f0c02c4;
    public static final int loading_dialog_close_gray_8 = 0x7f0c02c5;
    public static final int lock_screen_button_bg = 0x7f0c02c6;
    public static final int lock_screen_button_close = 0x7f0c02c7;
    public static final int love = 0x7f0c02c8;
    public static final int lucky_box_w = 0x7f0c02c9;
    public static final int lucky_close = 0x7f0c02ca;
    public static final int lucky_continue_w = 0x7f0c02cb;
    public static final int lucky_prize_bottom_download_finish_icon = 0x7f0c02cc;
    public static final int lucky_prize_bubble_bg = 0x7f0c02cd;
    public static final int lucky_prize_bubble_down_bg_w = 0x7f0c02ce;
    public static final int lucky_prize_detail_bar_back = 0x7f0c02cf;
    public static final int lucky_prize_download_close = 0x7f0c02d0;
    public static final int lucky_prize_error_up = 0x7f0c02d1;
    public static final int lucky_prize_fireworks = 0x7f0c02d2;
    public static final int lucky_prize_free_ad_close = 0x7f0c02d3;
    public static final int lucky_prize_icon = 0x7f0c02d4;
    public static final int lucky_prize_operation_reward_tip_icon = 0x7f0c02d5;
    public static final int lucky_prize_scroll_mark_bg = 0x7f0c02d6;
    public static final int lucky_prize_video_bg_w = 0x7f0c02d7;
    public static final int lucky_video_bg_w = 0x7f0c02d8;
    public static final int luckybox_open_w = 0x7f0c02d9;
    public static final int main_tab_task_icon = 0x7f0c02da;
    public static final int main_tab_video_normal = 0x7f0c02db;
    public static final int main_tab_video_selected = 0x7f0c02dc;
    public static final int main_tag_bookshelf_normal = 0x7f0c02dd;
    public static final int main_tag_bookshelf_selected = 0x7f0c02de;
    public static final int main_tag_bookstore_normal = 0x7f0c02df;
    public static final int main_tag_bookstore_selected = 0x7f0c02e0;
    public static final int main_tag_classify_normal = 0x7f0c02e1;
    public static final int main_tag_classify_selected = 0x7f0c02e2;
    public static final int main_tag_discover_normal = 0x7f0c02e3;
    public static final int main_tag_discover_selected = 0x7f0c02e4;
    public static final int main_tag_getcash_normal = 0x7f0c02e5;
    public static final int main_tag_getcash_selected = 0x7f0c02e6;
    public static final int main_tag_getcash_w = 0x7f0c02e7;
    public static final int main_tag_money_normal = 0x7f0c02e8;
    public static final int main_tag_money_selected = 0x7f0c02e9;
    public static final int main_tag_prize_normal = 0x7f0c02ea;
    public static final int main_tag_prize_selected = 0x7f0c02eb;
    public static final int main_tag_task_normal = 0x7f0c02ec;
    public static final int main_tag_task_selected = 0x7f0c02ed;
    public static final int main_tag_usercenter_normal = 0x7f0c02ee;
    public static final int main_tag_usercenter_selected = 0x7f0c02ef;
    public static final int main_theme_color_btn_bg = 0x7f0c02f0;
    public static final int main_theme_color_btn_bg_night = 0x7f0c02f1;
    public static final int new_lucky_prize_close = 0x7f0c02f2;
    public static final int new_lucky_prize_item_common_close = 0x7f0c02f3;
    public static final int new_lucky_prize_time_animation_icon_w = 0x7f0c02f4;
    public static final int new_lucyk_prize_reward_desc_bg_w = 0x7f0c02f5;
    public static final int notification_close = 0x7f0c02f6;
    public static final int notification_coin_icon = 0x7f0c02f7;
    public static final int notification_permission_1_w = 0x7f0c02f8;
    public static final int notification_permission_2_w = 0x7f0c02f9;
    public static final int notification_permission_3_w = 0x7f0c02fa;
    public static final int open_calendar_bg_w = 0x7f0c02fb;
    public static final int open_calendar_btn_bg = 0x7f0c02fc;
    public static final int open_red_packet_w = 0x7f0c02fd;
    public static final int open_status_bg = 0x7f0c02fe;
    public static final int open_vip_status_bg = 0x7f0c02ff;
    public static final int operation_event_tag_img = 0x7f0c0300;
    public static final int operation_lucky_prize_reward_02 = 0x7f0c0301;
    public static final int operation_luckyprize_s_reward_01_w = 0x7f0c0302;
    public static final int operations_event_empty_img = 0x7f0c0303;
    public static final int placeholder_banner = 0x7f0c0304;
    public static final int placeholder_bg_landscape = 0x7f0c0305;
    public static final int placeholder_book_cover_vertical = 0x7f0c0306;
    public static final int placeholder_listen_circle = 0x7f0c0307;
    public static final int public_praise = 0x7f0c0308;
    public static final int push_task_reward_icon_w = 0x7f0c0309;
    public static final int qq_pay_icon_select = 0x7f0c030a;
    public static final int qq_pay_icon_unselect = 0x7f0c030b;
    /**
     * Same text ordering as the finishloading frames: rank1 + 1 gives rank11 (0x7f0c030d), and
     * rank2 is 0x7f0c030e. Pick each of these by field, not by offset from rank1.
     */
    public static final int rank1 = 0x7f0c030c;
    public static final int rank11 = 0x7f0c030d;
    public static final int rank2 = 0x7f0c030e;
    public static final int rank22 = 0x7f0c030f;
    public static final int rank3 = 0x7f0c0310;
    public static final int rank33 = 0x7f0c0311;
    public static final int reader_bg_one = 0x7f0c0312;
    public static final int recommend_activity_img_def = 0x7f0c0313;
    public static final int recommend_add_off = 0x7f0c0314;
    public static final int recommend_add_on = 0x7f0c0315;
    public static final int recommend_book_holder = 0x7f0c0316;
    public static final int recommend_close = 0x7f0c0317;
    public static final int recommend_down = 0x7f0c0318;
    public static final int recommend_img_def = 0x7f0c0319;
    public static final int recommend_moneybag = 0x7f0c031a;
    public static final int recommend_shelf = 0x7f0c031b;
    public static final int recommend_star = 0x7f0c031c;
    public static final int recommend_store = 0x7f0c031d;
    public static final int red_packet_close = 0x7f0c031e;
    public static final int red_packet_complete_tip_w = 0x7f0c031f;
    public static final int red_packet_count_bg_w = 0x7f0c0320;
    public static final int red_packet_desc_bg = 0x7f0c0321;
    public static final int red_packet_dialog_close_select = 0x7f0c0322;
    public static final int red_packet_dialog_close_unselect = 0x7f0c0323;
    public static final int red_packet_list_finger = 0x7f0c0324;
    public static final int red_packet_notice_icon = 0x7f0c0325;
    public static final int red_packet_small_icon = 0x7f0c0326;
    public static final int red_packet_tip_finger = 0x7f0c0327;
    public static final int red_packet_tip_heart_icon = 0x7f0c0328;
    public static final int red_packet_video_close = 0x7f0c0329;
    public static final int red_packet_video_play_bg = 0x7f0c032a;
    public static final int red_packet_video_play_icon = 0x7f0c032b;
    public static final int reward_close_tip_icon = 0x7f0c032c;
    public static final int reward_user_default = 0x7f0c032d;
    public static final int reward_video_close_guide = 0x7f0c032e;
    public static final int reward_video_confirm_btn1 = 0x7f0c032f;
    public static final int reward_video_confirm_btn2 = 0x7f0c0330;
    public static final int reward_video_confirm_dialog_bg = 0x7f0c0331;
    public static final int reward_video_confirm_dialog_img = 0x7f0c0332;
    public static final int rewardvideo_btn_bg_disable = 0x7f0c0333;
    public static final int rewardvideo_btn_bg_enable = 0x7f0c0334;
    public static final int search_back = 0x7f0c0335;
    public static final int search_close = 0x7f0c0336;
    public static final int search_empty_icon_w = 0x7f0c0337;
    public static final int search_history = 0x7f0c0338;
    public static final int search_open = 0x7f0c0339;
    public static final int search_top = 0x7f0c033a;
    public static final int select_sex_item_bg = 0x7f0c033b;
    public static final int select_sex_read = 0x7f0c033c;
    public static final int select_sex_right = 0x7f0c033d;
    public static final int select_sex_skip = 0x7f0c033e;
    public static final int shadow_bg = 0x7f0c033f;
    public static final int shelf_ad_zhike_icon_closed = 0x7f0c0340;
    public static final int shelf_addsign_bg = 0x7f0c0341;
    public static final int shelf_bind_phone_btn = 0x7f0c0342;
    public static final int shelf_sign_bg = 0x7f0c0343;
    public static final int sign_default = 0x7f0c0344;
    public static final int sign_display_icon = 0x7f0c0345;
    public static final int sign_draw_bg = 0x7f0c0346;
    public static final int sign_draw_top_bg = 0x7f0c0347;
    public static final int sign_late = 0x7f0c0348;
    public static final int sign_quan = 0x7f0c0349;
    public static final int sign_success_bg = 0x7f0c034a;
    public static final int single_lucky_prize_bg_w = 0x7f0c034b;
    public static final int sousuo = 0x7f0c034c;
    public static final int speaker1 = 0x7f0c034d;
    public static final int speaker2 = 0x7f0c034e;
    public static final int special_prize_goto_book_icon_w = 0x7f0c034f;
    public static final int splash_logo_kupai = 0x7f0c0350;
    public static final int splash_start_bg_new = 0x7f0c0351;
    public static final int task_center_coin_icon = 0x7f0c0352;
    public static final int text_time_bg = 0x7f0c0353;
    public static final int tiktok_play_tiktok = 0x7f0c0354;
    public static final int today_coin_bg_w = 0x7f0c0355;
    public static final int today_coin_close = 0x7f0c0356;
    public static final int unopen_vip_status_bg = 0x7f0c0357;
    public static final int update_after_close = 0x7f0c0358;
    public static final int update_btn_bg = 0x7f0c0359;
    public static final int update_dialog_new_bg_w = 0x7f0c035a;
    public static final int user_center_charge_btn = 0x7f0c035b;
    public static final int usercenter_back_bg = 0x7f0c035c;
    public static final int usercenter_guide_img5_w = 0x7f0c035d;
    public static final int usercenter_level_background = 0x7f0c035e;
    public static final int usercenter_right_iv_bg = 0x7f0c035f;
    public static final int usercenter_vip_notice = 0x7f0c0360;
    public static final int usercenter_vip_notice2 = 0x7f0c0361;
    public static final int userinfo_head_default = 0x7f0c0362;
    public static final int video_ad_close_confirm_dialog_img_w = 0x7f0c0363;
    public static final int video_bookstore_replay_img = 0x7f0c0364;
    public static final int video_close_confirm_normal = 0x7f0c0365;
    public static final int video_close_confirm_selected = 0x7f0c0366;
    public static final int video_close_dialog_buy_vip = 0x7f0c0367;
    public static final int video_close_dialog_confirm = 0x7f0c0368;
    public static final int video_comment_icon = 0x7f0c0369;
    public static final int video_detail_clear_icon = 0x7f0c036a;
    public static final int video_detail_clear_restore = 0x7f0c036b;
    public static final int video_detail_collection_icon = 0x7f0c036c;
    public static final int video_detail_collection_select_icon = 0x7f0c036d;
    public static final int video_detail_comment_icon = 0x7f0c036e;
    public static final int video_detail_feedback_icon = 0x7f0c036f;
    public static final int video_detail_like_icon = 0x7f0c0370;
    public static final int video_detail_like_select_icon = 0x7f0c0371;
    public static final int video_failarmy_star_icon = 0x7f0c0372;
    public static final int video_feed_collection_icon = 0x7f0c0373;
    public static final int video_feed_cover_defult_w = 0x7f0c0374;
    public static final int video_feed_like_count_icon = 0x7f0c0375;
    public static final int video_feed_play_count_icon = 0x7f0c0376;
    public static final int video_like_normal_icon = 0x7f0c0377;
    public static final int video_like_select_icon = 0x7f0c0378;
    public static final int video_my_like_empty_w = 0x7f0c0379;
    public static final int video_play_history_empty_w = 0x7f0c037a;
    public static final int video_play_status_btn = 0x7f0c037b;
    public static final int video_reward_coin_disable_icon = 0x7f0c037c;
    public static final int video_reward_coin_icon = 0x7f0c037d;
    public static final int video_reward_dialog_close_icon = 0x7f0c037e;
    public static final int video_reward_timecount_progress = 0x7f0c037f;
    public static final int video_reward_timecount_progress_bac = 0x7f0c0380;
    public static final int video_silent = 0x7f0c0381;
    public static final int video_voice = 0x7f0c0382;
    public static final int videofeed_top_mylike_icon = 0x7f0c0383;
    public static final int vip_activity_shadow = 0x7f0c0384;
    public static final int vip_ali_pay = 0x7f0c0385;
    public static final int vip_charge_dialog_close = 0x7f0c0386;
    public static final int vip_crown = 0x7f0c0387;
    public static final int vip_flag_icon = 0x7f0c0388;
    public static final int vip_flip_page_icon = 0x7f0c0389;
    public static final int vip_free_read_icon = 0x7f0c038a;
    public static final int vip_listen = 0x7f0c038b;
    public static final int vip_listen_book_icon = 0x7f0c038c;
    public static final int vip_no_ad_icon = 0x7f0c038d;
    public static final int vip_no_tips_icon = 0x7f0c038e;
    public static final int vip_page_icon = 0x7f0c038f;
    public static final int vip_qq_pay = 0x7f0c0390;
    public static final int vip_qq_pay_unable = 0x7f0c0391;
    public static final int vip_tips_bg = 0x7f0c0392;
    public static final int vip_tips_icon = 0x7f0c0393;
    public static final int vip_waitting = 0x7f0c0394;
    public static final int vip_wechat_pay = 0x7f0c0395;
    public static final int volume_flip_tip_icon_w = 0x7f0c0396;
    public static final int windmill_bg = 0x7f0c0397;
    public static final int windmill_fg = 0x7f0c0398;
    public static final int wx_pay_icon_select = 0x7f0c0399;
    public static final int wx_pay_icon_unselect = 0x7f0c039a;
    public static final int zk_land_page_bg_w = 0x7f0c039b;
    public static final int zk_land_page_exchange_code_bg = 0x7f0c039c;
    public static final int zk_land_page_exchange_code_bg_w = 0x7f0c039d;
    /**
     * This is the last entry, index 0x039e = 926, so the class holds 927 ids, from 0x7f0c0000 to
     * 0x7f0c039e. A name that sorts after this one would take 0x7f0c039f.
     */
    public static final int zk_land_scope_close = 0x7f0c039e;

    /**
     * The private constructor means no instances can be made. The class is only a holder for its
     * static id fields, and it is final, so it cannot be subclassed either.
     */
    private mipmap() {
    }
}
}
