package com.welvodor.breader;

/**
 * Every field is an Android resource ID in the 0xPPTTEEEE layout: package byte 0x7F, type byte
 * 0x08 (shared by every field here), and a 16-bit entry index in the low half. Each field is a
 * static final int with a constant initializer, so javac copies the number into every class that
 * reads it rather than loading it from here. A class compiled against different values keeps its
 * old numbers until it is rebuilt, so this class and its users must be compiled together.
 */
public class R_id {
  /**
   * Entry indexes run from 0 with no gaps, in plain ASCII order of the field names. Case is not
   * folded, so uppercase names sort ahead of every lowercase one, and ALT, first of all, gets
   * index 0, which is 0x7F080000. Because a value comes from a name's sorted position, a name
   * sorting earlier would move every later value. Anything persisted or compared across builds
   * should hold the name, not the number.
   */
  public static final int ALT = 0x7F080000;

  /**
   * Among the BaseQuickAdapter_ names the suffixes run databinding, dragging, swiping, viewholder;
   * 'a' (0x61) below 'r' (0x72) puts databinding ahead of dragging.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7F080001;

  public static final int BaseQuickAdapter_dragging_support = 0x7F080002;

  public static final int BaseQuickAdapter_swiping_support = 0x7F080003;

  public static final int BaseQuickAdapter_viewholder_support = 0x7F080004;

  /**
   * Worked example: CTRL is the sixth name in order, so its index is 5 and its value is 0x7F080000
   * + 5 = 0x7F080005.
   */
  public static final int CTRL = 0x7F080005;

  /**
   * FUNCTION precedes FixedBehind because 'U' (0x55) sorts below 'i' (0x69) at the second letter.
   */
  public static final int FUNCTION = 0x7F080006;

  public static final int FixedBehind = 0x7F080007;

  /**
   * FixedBehind precedes FixedFront because 'B' (0x42) sorts below 'F' (0x46).
   */
  public static final int FixedFront = 0x7F080008;

  public static final int HORIZONTAL = 0x7F080009;

  /**
   * The values are hexadecimal, so ImageButton is entry 10, written 0x0A. Likewise Scale, at
   * 0x7F080010, is entry 16, not 10.
   */
  public static final int ImageButton = 0x7F08000A;

  public static final int META = 0x7F08000B;

  /**
   * ASCII compares 'E' (0x45) against 'a' (0x61), so META sorts ahead of MatchLayout even though a
   * case-insensitive sort would reverse them.
   */
  public static final int MatchLayout = 0x7F08000C;

  public static final int SHIFT = 0x7F08000D;

  /**
   * START_HORIZONTAL follows SHIFT because 'H' (0x48) sorts below 'T' (0x54) at the second letter.
   */
  public static final int START_HORIZONTAL = 0x7F08000E;

  public static final int SYM = 0x7F08000F;

  /**
   * SYM precedes Scale for the same reason: 'Y' (0x59) is below 'c' (0x63).
   */
  public static final int Scale = 0x7F080010;

  /**
   * TextView precedes Translate because 'e' (0x65) sorts below 'r' (0x72).
   */
  public static final int TextView = 0x7F080011;

  public static final int Translate = 0x7F080012;

  public static final int VERTICAL = 0x7F080013;

  /**
   * absolute is the first lowercase name, at index 0x14 = 20. The 20 names that start with an
   * uppercase letter therefore hold indexes 0 through 19.
   */
  public static final int absolute = 0x7F080014;

  /**
   * The account_manage_ names order bind_phone before qq, and wechat before weibo, because 'c'
   * (0x63) sorts below 'i' (0x69).
   */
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

  /**
   * action_bar_activity_content precedes action_bar_container: after the shared action_bar_, 'a'
   * sorts below 'c'.
   */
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

  /**
   * actions comes after every actionbar_ name even though it is shorter, because 'b' (0x62) sorts
   * below 's' (0x73) after the shared "action".
   */
  public static final int actions = 0x7F08003A;

  /**
   * activity_ follows actions because 'o' (0x6F) sorts below 'v' (0x76) after "acti".
   */
  public static final int activity_chooser_view_content = 0x7F08003B;

  public static final int activity_feedback_layout_content_et = 0x7F08003C;

  public static final int activity_feedback_layout_phoneNum_et = 0x7F08003D;

  public static final int activity_feedback_layout_send_tv = 0x7F08003E;

  /**
   * The ad_ names follow every ac- name because 'c' sorts below 'd' at the second letter.
   */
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

  /**
   * The ad_zk_ names follow ad_video_view because 'v' (0x76) sorts below 'z' (0x7A).
   */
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

  /**
   * alertTitle is placed by its third letter, 'e' (0x65) below 'i' (0x69), ahead of ali_; its
   * inner uppercase T is never compared.
   */
  public static final int alertTitle = 0x7F0800A4;

  public static final int ali_ad_content = 0x7F0800A5;

  public static final int ali_ad_view = 0x7F0800A6;

  public static final int ali_ad_view_stub = 0x7F0800A7;

  public static final int ali_pay = 0x7F0800A8;

  /**
   * all, allsize_textview and always run in that order. all is a prefix of allsize, and 'l' sorts
   * below 'w' at the third letter.
   */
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

  /**
   * apk_info_line_1 to _5 are consecutive, 0x7F0800B7 to 0x7F0800BB. For example, apk_info_line_1
   * + 2 = 0x7F0800B9 = apk_info_line_3.
   */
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

  /**
   * app_ names follow apk_ names because 'k' (0x6B) sorts below 'p' (0x70).
   */
  public static final int app_download_author_name = 0x7F0800CA;

  public static final int app_logo = 0x7F0800CB;

  /**
   * appbar_layout follows app_logo because '_' (0x5F) sorts below 'b' (0x62).
   */
  public static final int appbar_layout = 0x7F0800CC;

  public static final int appsize_textview = 0x7F0800CD;

  public static final int async = 0x7F0800CE;

  public static final int author_book_num = 0x7F0800CF;

  public static final int author_content = 0x7F0800D0;

  public static final int author_name = 0x7F0800D1;

  /**
   * The authsdk_ names follow author_name because 'o' (0x6F) sorts below 's' (0x73) after "auth".
   */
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

  /**
   * auto is a prefix of automatic, so it comes directly before it.
   */
  public static final int auto = 0x7F0800E0;

  public static final int automatic = 0x7F0800E1;

  public static final int back = 0x7F0800E2;

  public static final int back_book_cover = 0x7F0800E3;

  public static final int back_tiny = 0x7F0800E4;

  public static final int baidu_ad_landscape_close = 0x7F0800E5;

  public static final int baidu_ad_landscape_title = 0x7F0800E6;

  /**
   * banner1_img, banner2_img and its _left and _right forms all come before
   * banner_item_image_view, because digits (0x31, 0x32) sort below '_' (0x5F).
   */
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

  /**
   * The bk_ names follow bind_ because 'i' (0x69) sorts below 'k' (0x6B).
   */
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

  /**
   * bk_share_qq_space_tv is entry 0xFF = 255, and this next one is 0x100 = 256. The carry moves
   * into the upper byte of the 16-bit entry field and leaves the type byte 0x08 unchanged.
   */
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

  /**
   * book_cover_night precedes book_cover_top because 'n' sorts below 't'.
   */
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

  /**
   * book_end_comment comes first as a prefix. Then _badge precedes _btn because 'a' sorts below
   * 't'.
   */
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

  /**
   * The order is center, container, left, right. It is alphabetical, not the screen order; center
   * precedes container because 'e' sorts below 'o'.
   */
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

  /**
   * The book_view_bottom_m_ad_ names follow every book_view_bottom_ad_ name because 'a' sorts
   * below 'm'.
   */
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

  /**
   * bookdirectory_ follows every book_ name because '_' (0x5F) sorts below 'd' (0x64). bookinfo,
   * bookmark, bookshelf and bookstore then follow in that order.
   */
  public static final int bookdirectory_adapter_iv_vip = 0x7F08017C;

  public static final int bookdirectory_adapter_tv_content = 0x7F08017D;

  public static final int bookdirectory_adapter_tv_down = 0x7F08017E;

  /**
   * bookinfo_divider1 is 0x7F08017F and divider2 is 0x7F080180; adding 1 carries across the low
   * byte.
   */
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

  /**
   * bookstore_ follows bookshelf_ because 'h' (0x68) sorts below 't' (0x74).
   */
  public static final int bookstore_complement_floating = 0x7F080198;

  public static final int bookstore_discovery_commom_ll = 0x7F080199;

  public static final int bookstore_discovery_refresh = 0x7F08019A;

  public static final int bookstore_discovery_webview = 0x7F08019B;

  public static final int bookstore_home_indicator = 0x7F08019C;

  public static final int bookstore_home_line = 0x7F08019D;

  public static final int bookstore_home_viewPager = 0x7F08019E;

  /**
   * bookstore_recommend_guide, guide1 and guide2 take 0x7F08019F, 0x7F0801A0 and 0x7F0801A1; the
   * unnumbered name comes first as a prefix.
   */
  public static final int bookstore_recommend_guide = 0x7F08019F;

  public static final int bookstore_recommend_guide1 = 0x7F0801A0;

  public static final int bookstore_recommend_guide2 = 0x7F0801A1;

  /**
   * bookstore_secondbrowser precedes bookstore_sub because 'e' sorts below 'u'.
   */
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
