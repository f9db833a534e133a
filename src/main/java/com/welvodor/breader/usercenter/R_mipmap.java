package com.welvodor.breader.usercenter;

/**
 * Integer resource IDs for this module's mipmap images, one public static final int per image
 * name, for Android calls that take an image resource ID. Each field is a compile-time constant,
 * so javac copies the number into every class that reads it. A changed value reaches only the
 * callers that are recompiled. The IDs rise in the same order as the field names sort as plain
 * strings. The sequence also has gaps, so you cannot work out an ID from a field's position or
 * from a neighbour's value.
 */
public class R_mipmap {
    /**
     * Worked example of the Android resource ID layout: 2131492864 is 0x7F0C0000. The top byte
     * 0x7F marks the app package, the next byte 0x0C is the resource type, and the low 16 bits are
     * entry index 0. Every value in this class lies between 0x7F0C0000 and 0x7F0C039E (2131493790,
     * entry 926), so all of them share that type byte. All of them are also below
     * Integer.MAX_VALUE (2147483647), so none is negative.
     */
    public static final int ad_list_dialog_icon_w = 2131492864;
    /**
     * The values strictly rise from field to field, so no two fields share a value. Because each
     * is a compile-time constant, any of them can be a case label in a switch without a
     * duplicate-label error.
     */
    public static final int ad_list_guide_click = 2131492865;
    public static final int ad_list_shadow = 2131492866;
    public static final int ad_logo_baidu = 2131492867;
    public static final int ad_logo_csj = 2131492868;
    public static final int ad_logo_gdt = 2131492869;
    public static final int ad_logo_ks = 2131492870;
    public static final int ad_permission_access_icon = 2131492871;
    public static final int ad_permission_close_icon = 2131492872;
    public static final int ad_permission_info_loading_w = 2131492873;
    public static final int ad_permission_line = 2131492874;
    public static final int ali_pay_icon_select = 2131492875;
    public static final int ali_pay_icon_unselect = 2131492876;
    public static final int apk_info_down_icon = 2131492877;
    public static final int apk_info_up_icon = 2131492878;
    public static final int back_whte_icon = 2131492879;
    /**
     * The numbers jump here from 2131492879 to 2131492886. The six values in between belong to no
     * field in this class, so "previous ID + 1" does not give the next image.
     */
    public static final int bk_bind_phone_gift_dialog_bg = 2131492886;
    public static final int bk_bind_phone_thumb = 2131492887;
    public static final int bk_book_chapter_bg_shape = 2131492888;
    /**
     * Here the _night variant is exactly one above its day image (2131492888 and 2131492889). That
     * only holds because the names sort next to each other, and it does not hold everywhere in
     * this class.
     */
    public static final int bk_book_chapter_bg_shape_night = 2131492889;
    public static final int bk_book_chapter_red_bg_shape = 2131492890;
    public static final int bk_book_chapter_red_bg_shape_night = 2131492891;
    /**
     * The previous field is 2131492891, so 14 values are skipped before 2131492906. Counting
     * fields from the top does not give an ID after this point.
     */
    public static final int bk_book_share_bg = 2131492906;
    public static final int bk_book_share_dialog_bg = 2131492907;
    public static final int bk_bookmark_delete_bg = 2131492908;
    public static final int bk_bookmark_delete_bg_night = 2131492909;
    public static final int bk_bookshelf_search_icon = 2131492910;
    public static final int bk_bookshelf_sign_bg = 2131492911;
    public static final int bk_bookshelf_sign_hot = 2131492912;
    public static final int bk_bookshelf_topic_guide_image_w = 2131492913;
    public static final int bk_charge_btn_bg_w = 2131492919;
    public static final int bk_charge_help_btn_bg = 2131492920;
    public static final int bk_checkbox_buy_book_false = 2131492921;
    public static final int bk_checkbox_buy_book_true = 2131492922;
    public static final int bk_checkbox_buy_book_true_night = 2131492923;
    public static final int bk_checkbox_normal = 2131492924;
    public static final int bk_checkbox_normal_night = 2131492925;
    public static final int bk_checkbox_selected = 2131492926;
    public static final int bk_checkbox_selected_night = 2131492927;
    public static final int bk_circle = 2131492928;
    public static final int bk_common_btn_bg_yellow = 2131492929;
    public static final int bk_common_btn_bg_yellow_night = 2131492930;
    public static final int bk_eys_checkbox_selected = 2131492931;
    public static final int bk_eys_checkbox_unselected = 2131492932;
    public static final int bk_fastscroll_thumb = 2131492933;
    public static final int bk_fastscroll_thumb_night = 2131492934;
    public static final int bk_group = 2131492936;
    /**
     * bk_guide_female_selector (2131492937) and bk_guide_selector_female (2131492940) use the same
     * words in a different order and are separate IDs. The same holds for the male pair
     * (2131492938 and 2131492941).
     */
    public static final int bk_guide_female_selector = 2131492937;
    public static final int bk_guide_male_selector = 2131492938;
    public static final int bk_guide_selector_defult = 2131492939;
    public static final int bk_guide_selector_female = 2131492940;
    public static final int bk_guide_selector_male = 2131492941;
    public static final int bk_guide_slogan = 2131492942;
    public static final int bk_history_item_bg = 2131492943;
    /**
     * bk_history_item_bg is 2131492943, so seven values are skipped before 2131492951. Four more
     * are skipped between bk_line_large_selected_night and bk_loading_logo (2131492953 to
     * 2131492958).
     */
    public static final int bk_line_large = 2131492951;
    public static final int bk_line_large_selected = 2131492952;
    public static final int bk_line_large_selected_night = 2131492953;
    public static final int bk_loading_logo = 2131492958;
    public static final int bk_lucky_prize_bubble_bg = 2131492959;
    public static final int bk_lucky_prize_detail_guide_timer = 2131492960;
    public static final int bk_lucky_prize_new_guide_hand = 2131492961;
    public static final int bk_openbook_bg = 2131492962;
    public static final int bk_operation_dialog_failover_bg_w = 2131492963;
    public static final int bk_read_chapter_with_ad = 2131492964;
    public static final int bk_read_chapter_with_ad_night = 2131492965;
    public static final int bk_read_chapter_without_ad = 2131492966;
    public static final int bk_read_chapter_without_ad_night = 2131492967;
    public static final int bk_shape_btn_buy_batch = 2131492969;
    public static final int bk_shape_btn_buy_batch_h = 2131492970;
    public static final int bk_shape_btn_buy_batch_l = 2131492971;
    /**
     * The _h and _l names sort between the base name and _night. That makes
     * bk_shape_btn_buy_batch_night (2131492972) three above bk_shape_btn_buy_batch (2131492969).
     */
    public static final int bk_shape_btn_buy_batch_night = 2131492972;
    public static final int bk_share_iv = 2131492973;
    /**
     * Digits sort below the underscore, so bk_share_iv1 and bk_share_iv2 come before
     * bk_share_iv_video. The order runs 2131492973, 2131492974, 2131492975, then 2131492976.
     */
    public static final int bk_share_iv1 = 2131492974;
    public static final int bk_share_iv2 = 2131492975;
    public static final int bk_share_iv_video = 2131492976;
    public static final int bk_share_qq_group = 2131492977;
    public static final int bk_share_qq_space = 2131492978;
    public static final int bk_share_wechat_circle = 2131492979;
    public static final int bk_share_wechat_group = 2131492980;
    /**
     * bk_share_wechat_group is 2131492980, so 8 values are skipped before 2131492989. A further 12
     * are skipped after bk_system_checkbox_unselected, before 2131493003.
     */
    public static final int bk_system_checkbox_selected = 2131492989;
    public static final int bk_system_checkbox_unselected = 2131492990;
    /**
     * Because the digit 2 sorts before an underscore as a plain string, bk_update_dialog_bg2_w
     * gets 2131493003 and bk_update_dialog_bg_w gets 2131493004. Code that assumes the name with
     * the extra suffix has the higher ID gets the order backwards.
     */
    public static final int bk_update_dialog_bg2_w = 2131493003;
    public static final int bk_update_dialog_bg_w = 2131493004;
    public static final int bk_update_exit = 2131493005;
    public static final int bk_webview_refresh = 2131493007;
    public static final int book_detial_video_silent = 2131493016;
    public static final int book_detial_video_voice = 2131493017;
    public static final int book_list_empty_img_w = 2131493021;
    public static final int book_shelf_history_read_icon = 2131493022;
    public static final int book_shelf_history_read_icon_new = 2131493023;
    public static final int book_view_book_comment_icon = 2131493029;
    public static final int book_view_book_comment_night_icon = 2131493030;
    public static final int book_view_bottom_default_icon_w = 2131493032;
    public static final int book_view_feedback_img = 2131493038;
    public static final int book_view_feedback_img_night = 2131493039;
    /**
     * book_view_feedback_img_night is 2131493039, so 12 values are skipped before 2131493052. The
     * day and night pairs on either side of this jump are each still adjacent.
     */
    public static final int book_view_like_guide_img = 2131493052;
    public static final int book_view_like_guide_img_night = 2131493053;
    public static final int book_view_like_img = 2131493054;
    public static final int book_view_like_img_night = 2131493055;
    public static final int book_view_like_selected_img = 2131493056;
    public static final int book_view_like_selected_img_night = 2131493057;
    public static final int book_view_lucky_prize_top_plus = 2131493060;
    public static final int book_view_more_share_bookdetail = 2131493066;
    public static final int book_view_more_share_friends = 2131493067;
    public static final int book_view_more_share_qq = 2131493068;
    public static final int book_view_more_share_reward = 2131493069;
    public static final int book_view_more_share_wechat = 2131493070;
    public static final int book_view_not_like_img = 2131493071;
    public static final int book_view_not_like_img_night = 2131493072;
    public static final int book_view_not_like_selected_img = 2131493073;
    public static final int book_view_not_like_selected_img_night = 2131493074;
    public static final int book_view_settings_add_selected = 2131493079;
    public static final int book_view_settings_add_unselected = 2131493080;
    public static final int book_view_settings_cut_selected = 2131493081;
    public static final int book_view_settings_cut_unselected = 2131493082;
    public static final int book_view_top_lucky_prize_guide_bubble_w = 2131493083;
    public static final int book_view_top_lucky_prize_guide_time_rect_w = 2131493084;
    public static final int bookshelf_add_image = 2131493089;
    public static final int bookshelf_list_read_arrow = 2131493092;
    public static final int bookstore_recommend_guide1 = 2131493095;
    public static final int bookstore_recommend_guide2 = 2131493096;
    public static final int bookview_reward_video_disable = 2131493102;
    public static final int bookview_reward_video_disable_ad = 2131493103;
    public static final int bookview_reward_video_disable_ad_night = 2131493104;
    /**
     * The _ad variants sort between the base name and _night, so
     * bookview_reward_video_disable_night is three above bookview_reward_video_disable (2131493105
     * against 2131493102). The enable group below has the same layout, 2131493106 and 2131493109.
     */
    public static final int bookview_reward_video_disable_night = 2131493105;
    public static final int bookview_reward_video_enable = 2131493106;
    public static final int bookview_reward_video_enable_ad = 2131493107;
    public static final int bookview_reward_video_enable_ad_night = 2131493108;
    public static final int bookview_reward_video_enable_night = 2131493109;
    public static final int bookview_reward_video_fire_icon = 2131493110;
    public static final int bookview_reward_video_fire_icon_night = 2131493111;
    public static final int bookview_reward_video_video_icon = 2131493112;
    public static final int bookview_reward_video_video_icon_night = 2131493113;
    public static final int bottom_bind_phone = 2131493114;
    public static final int box_close = 2131493115;
    public static final int bubble_content_bg = 2131493117;
    public static final int catalog_lock_bg = 2131493119;
    public static final int catalog_lock_bg_night = 2131493120;
    public static final int chagrge_ali_icon = 2131493121;
    public static final int chagrge_qq_icon = 2131493122;
    /**
     * chagrge_qq_icon is 2131493122, so 14 values are skipped before 2131493137.
     */
    public static final int chapter_end_video_iocn = 2131493137;
    public static final int chapter_lock_icon = 2131493139;
    public static final int charge_help_phone_icon = 2131493146;
    public static final int charge_help_qq_icon = 2131493147;
    public static final int charge_help_wechat_icon = 2131493148;
    public static final int charge_history_empty_img = 2131493149;
    public static final int charge_info_item_bg_normal = 2131493150;
    public static final int charge_info_item_bg_selected = 2131493151;
    public static final int charge_reward_video_btn_img = 2131493152;
    public static final int charge_wechat_icon = 2131493153;
    public static final int check_state = 2131493154;
    public static final int close_add_book_dialog = 2131493159;
    public static final int close_add_book_dialog_bg = 2131493160;
    public static final int close_charge_pic_w = 2131493161;
    public static final int close_open_calendar_dialog = 2131493162;
    public static final int close_open_novice_dialog = 2131493163;
    public static final int close_video_reward_pic_w = 2131493164;
    public static final int coin_ad_default = 2131493165;
    public static final int coin_champion_icon = 2131493166;
    public static final int common_close = 2131493175;
    public static final int common_gradient_btn_bg = 2131493176;
    public static final int common_gradient_btn_bg_night = 2131493177;
    public static final int common_main_theme_btn_bg = 2131493178;
    public static final int common_prize_goto_book_icon = 2131493179;
    public static final int common_round_btn1_w = 2131493180;
    public static final int consume_history_book_buy = 2131493181;
    public static final int consume_history_book_buy1 = 2131493182;
    public static final int consume_history_chapter_buy = 2131493183;
    public static final int consume_history_sign = 2131493184;
    public static final int default_avater = 2131493185;
    public static final int dialog_discount_header = 2131493186;
    public static final int dialog_lucky_bg_w = 2131493188;
    public static final int dialog_phone_auth_bg_w = 2131493189;
    public static final int discount_ali_pay_btn = 2131493190;
    public static final int discount_qq_pay = 2131493191;
    public static final int discount_title_bg = 2131493192;
    public static final int discount_wechat_pay_btn = 2131493193;
    public static final int draw_default_bg = 2131493197;
    public static final int draw_front_bg = 2131493198;
    public static final int draw_select_bg = 2131493199;
    public static final int finishloading1 = 2131493209;
    /**
     * As strings, finishloading10 to finishloading13 sort between finishloading1 and
     * finishloading2. So finishloading10 is 2131493210 while finishloading2 is 2131493214. Walking
     * these IDs in ascending order gives frames 1, 10, 11, 12, 13, 2, 3 and so on. To play them in
     * numeric order, list the fields by name.
     */
    public static final int finishloading10 = 2131493210;
    public static final int finishloading11 = 2131493211;
    public static final int finishloading12 = 2131493212;
    public static final int finishloading13 = 2131493213;
    public static final int finishloading2 = 2131493214;
    public static final int finishloading3 = 2131493215;
    public static final int finishloading4 = 2131493216;
    public static final int finishloading5 = 2131493217;
    public static final int finishloading6 = 2131493218;
    public static final int finishloading7 = 2131493219;
    public static final int finishloading8 = 2131493220;
    public static final int finishloading9 = 2131493221;
    public static final int float_ad_reward_video_icon = 2131493225;
    public static final int float_page_click_tip = 2131493226;
    public static final int guide_girl_normal = 2131493228;
    public static final int guide_girl_pressed = 2131493229;
    public static final int guide_man_normal = 2131493230;
    public static final int guide_man_pressed = 2131493231;
    public static final int ic_ad_close = 2131493241;
    /**
     * ic_ad_close_night is two above ic_ad_close (2131493241 and 2131493243), not one as with most
     * day and night pairs. Choose the night image by its field name, not by adding an offset.
     */
    public static final int ic_ad_close_night = 2131493243;
    public static final int ic_ad_dialog_bg_w = 2131493244;
    public static final int ic_ad_dialog_no_feed_bg_w = 2131493245;
    public static final int ic_ad_hint = 2131493249;
    public static final int ic_ad_list_back_dark = 2131493250;
    public static final int ic_ad_list_back_light = 2131493251;
    public static final int ic_ad_list_guide_down = 2131493252;
    public static final int ic_ad_list_header_day_w = 2131493253;
    public static final int ic_ad_list_header_night_w = 2131493254;
    public static final int ic_ad_list_listen_back_dark = 2131493255;
    public static final int ic_ad_list_listen_back_light = 2131493256;
    public static final int ic_add_shelf_black = 2131493259;
    public static final int ic_add_shelf_gray = 2131493260;
    /**
     * ic_ad_list_ names sort before ic_add_ names because the underscore is below d. ic_adlist_
     * names sort after ic_add_ names because d is below l. So ic_ad_list_ fields (2131493250 to
     * 2131493256) and ic_adlist_ fields (2131493261 and 2131493262) sit apart, with the two
     * ic_add_shelf_ fields between them, and they are distinct images.
     */
    public static final int ic_adlist_dialog_money = 2131493261;
    public static final int ic_adlist_dialog_time = 2131493262;
    public static final int ic_alipay = 2131493266;
    public static final int ic_alipay_center = 2131493267;
    /**
     * _center sorts before _night, so ic_alipay_night is two above ic_alipay (2131493268 against
     * 2131493266). ic_wechat and ic_wechat_night follow the same layout (2131493467 and
     * 2131493469), while ic_qqpay_night is only one above ic_qqpay.
     */
    public static final int ic_alipay_night = 2131493268;
    public static final int ic_arrow_down = 2131493269;
    public static final int ic_arrow_up = 2131493270;
    public static final int ic_author = 2131493271;
    public static final int ic_author1 = 2131493272;
    /**
     * ic_author1 (2131493272) sorts between ic_author and ic_author_night, so here the night
     * variant is three above the day image (2131493271 and 2131493274).
     */
    public static final int ic_author_night = 2131493274;
    public static final int ic_author_packet_bg_w = 2131493275;
    public static final int ic_author_packet_btn_w = 2131493276;
    public static final int ic_banner_video_1_w = 2131493278;
    public static final int ic_banner_video_2_w = 2131493279;
    public static final int ic_bind_phone = 2131493280;
    public static final int ic_bind_phone_desc = 2131493281;
    public static final int ic_bind_wechat = 2131493282;
    public static final int ic_bottom_ad_close = 2131493287;
    public static final int ic_clock = 2131493289;
    public static final int ic_close_dark = 2131493291;
    public static final int ic_close_gray = 2131493292;
    public static final int ic_close_white = 2131493293;
    public static final int ic_close_white_with_circle = 2131493294;
    public static final int ic_coin = 2131493295;
    public static final int ic_coin_ad_w = 2131493296;
    public static final int ic_coin_get_success_w = 2131493297;
    public static final int ic_coin_notice = 2131493298;
    public static final int ic_comment = 2131493300;
    public static final int ic_comment_count = 2131493301;
    public static final int ic_comment_dark = 2131493302;
    public static final int ic_comment_dz_off = 2131493304;
    /**
     * Each _dialog variant sits one above its plain name. dz_off is 2131493304 and dz_off_dialog
     * 2131493305, dz_on is 2131493306 and dz_on_dialog 2131493307, more is 2131493308 and
     * more_dialog 2131493309.
     */
    public static final int ic_comment_dz_off_dialog = 2131493305;
    public static final int ic_comment_dz_on = 2131493306;
    public static final int ic_comment_dz_on_dialog = 2131493307;
    public static final int ic_comment_more = 2131493308;
    public static final int ic_comment_more_dialog = 2131493309;
    public static final int ic_common_ad_list_dialog_bg_w = 2131493310;
    /**
     * The number words sort alphabetically: four is 2131493311, one 2131493312, three 2131493313
     * and two 2131493314. Ascending IDs therefore do not follow one, two, three, four, so map
     * positions to these fields by name.
     */
    public static final int ic_content_four = 2131493311;
    public static final int ic_content_one = 2131493312;
    public static final int ic_content_three = 2131493313;
    public static final int ic_content_two = 2131493314;
    public static final int ic_continue_download = 2131493315;
    public static final int ic_continue_read = 2131493316;
    public static final int ic_copper_circle_big = 2131493317;
    public static final int ic_copper_circle_small = 2131493318;
    public static final int ic_copper_header_big = 2131493319;
    public static final int ic_copper_header_small = 2131493320;
    public static final int ic_copper_three = 2131493321;
    public static final int ic_default_ad = 2131493322;
    public static final int ic_delete_input = 2131493324;
    public static final int ic_download_complete = 2131493329;
    public static final int ic_editor_recommend_quot = 2131493330;
    public static final int ic_expand_less = 2131493332;
    public static final int ic_expand_less_new = 2131493333;
    public static final int ic_expand_less_new2 = 2131493334;
    public static final int ic_expand_more = 2131493335;
    public static final int ic_expand_more_new = 2131493336;
    public static final int ic_expand_more_new2 = 2131493337;
    public static final int ic_feedback = 2131493340;
    public static final int ic_fragment_close = 2131493344;
    public static final int ic_fragment_close1 = 2131493345;
    public static final int ic_go_white = 2131493349;
    public static final int ic_gold_circle_big = 2131493350;
    public static final int ic_gold_circle_small = 2131493351;
    /**
     * The gold, copper and sliver sets share four suffixes, but the fifth image sorts to a
     * different place in each. ic_gold_first is at its set's base + 2 (2131493350 + 2).
     * ic_copper_three and ic_sliver_second are at base + 4 (2131493317 + 4 and 2131493407 + 4).
     * One offset table cannot serve all three sets.
     */
    public static final int ic_gold_first = 2131493352;
    public static final int ic_gold_header_big = 2131493353;
    public static final int ic_gold_header_small = 2131493354;
    public static final int ic_great_app = 2131493355;
    public static final int ic_hot_app = 2131493356;
    public static final int ic_launcher = 2131493358;
    public static final int ic_listen_book = 2131493359;
    public static final int ic_listen_book_close = 2131493360;
    public static final int ic_listen_book_new = 2131493361;
    public static final int ic_lucky_dialog_w = 2131493362;
    public static final int ic_lucky_prize_get_w = 2131493363;
    public static final int ic_message_null_w = 2131493365;
    public static final int ic_ml_bg = 2131493366;
    public static final int ic_navigation_back = 2131493367;
    public static final int ic_navigation_back1 = 2131493368;
    public static final int ic_navigation_back2 = 2131493369;
    public static final int ic_navigation_back_light = 2131493370;
    public static final int ic_navigation_back_new = 2131493371;
    /**
     * Digits sort before the underscore, so back1 and back2 come right after ic_navigation_back,
     * followed by _light and _new. That puts ic_navigation_back_night five above
     * ic_navigation_back (2131493372 against 2131493367).
     */
    public static final int ic_navigation_back_night = 2131493372;
    public static final int ic_navigation_back_video = 2131493373;
    public static final int ic_new_lucky_prize_task_finish_w = 2131493374;
    public static final int ic_new_user_task_close = 2131493375;
    public static final int ic_not_vip_bg_w = 2131493376;
    public static final int ic_notify = 2131493377;
    public static final int ic_pay_item_tag = 2131493378;
    public static final int ic_payment_selected = 2131493379;
    public static final int ic_payment_unselected = 2131493380;
    public static final int ic_play_normal = 2131493381;
    public static final int ic_qqpay = 2131493382;
    public static final int ic_qqpay_night = 2131493383;
    public static final int ic_rank_bg = 2131493384;
    public static final int ic_recommend_app = 2131493392;
    public static final int ic_recommend_vote_w = 2131493395;
    public static final int ic_refresh = 2131493396;
    public static final int ic_reward_close = 2131493397;
    public static final int ic_reward_close_new = 2131493398;
    public static final int ic_reward_title = 2131493399;
    public static final int ic_right_arrow = 2131493400;
    public static final int ic_search = 2131493401;
    public static final int ic_share = 2131493405;
    public static final int ic_sign_entry = 2131493406;
    public static final int ic_sliver_circle_big = 2131493407;
    public static final int ic_sliver_circle_small = 2131493408;
    public static final int ic_sliver_header_big = 2131493409;
    public static final int ic_sliver_header_small = 2131493410;
    public static final int ic_sliver_second = 2131493411;
    public static final int ic_star_normal = 2131493412;
    /**
     * ic_star_normal_new is two above ic_star_normal (2131493414 against 2131493412).
     * ic_star_selected_new has the same gap over ic_star_selected (2131493417 against 2131493415).
     * The values 2131493413 and 2131493416 belong to no field in this class, so adding one to a
     * base star ID does not reach its _new image.
     */
    public static final int ic_star_normal_new = 2131493414;
    public static final int ic_star_selected = 2131493415;
    public static final int ic_star_selected_new = 2131493417;
    public static final int ic_text_view_dialog_close = 2131493418;
    public static final int ic_time = 2131493419;
    public static final int ic_time_notice = 2131493420;
    public static final int ic_update_after_content_first = 2131493422;
    public static final int ic_update_after_content_second = 2131493423;
    public static final int ic_update_bee = 2131493424;
    public static final int ic_update_content_new_bg_third_w = 2131493425;
    public static final int ic_update_top = 2131493426;
    public static final int ic_usercenter_account = 2131493427;
    public static final int ic_usercenter_charge_history = 2131493428;
    public static final int ic_usercenter_coin_get = 2131493429;
    public static final int ic_usercenter_coin_pocket = 2131493430;
    public static final int ic_usercenter_connect_us = 2131493431;
    public static final int ic_usercenter_convert_center = 2131493432;
    public static final int ic_usercenter_help = 2131493433;
    public static final int ic_usercenter_history = 2131493434;
    public static final int ic_usercenter_invest = 2131493435;
    public static final int ic_usercenter_invite_code = 2131493436;
    public static final int ic_usercenter_message = 2131493437;
    public static final int ic_usercenter_moreinfo_book = 2131493438;
    public static final int ic_usercenter_moreinfo_charge = 2131493439;
    public static final int ic_usercenter_moreinfo_phone = 2131493440;
    public static final int ic_usercenter_moreinfo_setting = 2131493441;
    public static final int ic_usercenter_setting = 2131493442;
    public static final int ic_usercenter_setting_new = 2131493443;
    /**
     * The ordinal-word suffixes sort alphabetically, so the IDs run first, five, fourth, second,
     * seven, sixth, third (2131493444 to 2131493450). That is not first-to-seventh order. Map
     * positions to these fields by name, not by ID arithmetic.
     */
    public static final int ic_usercenter_sevenicon_first = 2131493444;
    public static final int ic_usercenter_sevenicon_five = 2131493445;
    public static final int ic_usercenter_sevenicon_fourth = 2131493446;
    public static final int ic_usercenter_sevenicon_second = 2131493447;
    public static final int ic_usercenter_sevenicon_seven = 2131493448;
    public static final int ic_usercenter_sevenicon_sixth = 2131493449;
    public static final int ic_usercenter_sevenicon_third = 2131493450;
    /**
     * The sevenicons_ entries are separate from the sevenicon_ entries.
     * ic_usercenter_sevenicons_seven (2131493452) and ic_usercenter_sevenicon_seven (2131493448)
     * are two distinct IDs, so the two names cannot be swapped for each other.
     */
    public static final int ic_usercenter_sevenicons_eight = 2131493451;
    public static final int ic_usercenter_sevenicons_seven = 2131493452;
    public static final int ic_usercenter_vip = 2131493453;
    public static final int ic_vip = 2131493454;
    public static final int ic_vip_alipay = 2131493455;
    public static final int ic_vip_bg_w = 2131493456;
    public static final int ic_vip_pay_check = 2131493457;
    public static final int ic_vip_pay_uncheck = 2131493458;
    public static final int ic_vip_qq = 2131493459;
    /**
     * The ic_vip_right series has 0, 1, 2, 3 and 5 but no 4. Their IDs are contiguous (2131493460
     * to 2131493464), so 2131493460 + 4 is ic_vip_right5. Adding 5 gives ic_vip_wechat.
     */
    public static final int ic_vip_right0 = 2131493460;
    public static final int ic_vip_right1 = 2131493461;
    public static final int ic_vip_right2 = 2131493462;
    public static final int ic_vip_right3 = 2131493463;
    public static final int ic_vip_right5 = 2131493464;
    public static final int ic_vip_wechat = 2131493465;
    public static final int ic_vote = 2131493466;
    public static final int ic_wechat = 2131493467;
    public static final int ic_wechat_center = 2131493468;
    public static final int ic_wechat_night = 2131493469;
    /**
     * Every ic_ name sorts before every icon_ name, since the underscore is below o. icon_add
     * (2131493470) therefore directly follows ic_wechat_night (2131493469), and the two prefixes
     * never interleave.
     */
    public static final int icon_add = 2131493470;
    public static final int icon_add_unenable = 2131493471;
    public static final int icon_booklist_title = 2131493476;
    public static final int icon_classify_back = 2131493478;
    public static final int icon_code_signal_close = 2131493479;
    public static final int icon_failarmy_dialog_close = 2131493481;
    public static final int icon_listen_widget_earphone = 2131493482;
    public static final int icon_login_one_yuan_w = 2131493483;
    public static final int icon_login_phone_auto = 2131493484;
    public static final int icon_mark_recommend = 2131493485;
    public static final int icon_mark_update = 2131493486;
    public static final int icon_novice_add_book_off_bg = 2131493487;
    public static final int icon_novice_book_list_bg = 2131493488;
    public static final int icon_novice_book_type = 2131493489;
    public static final int icon_novice_go_home_bg = 2131493490;
    public static final int icon_phone_login = 2131493491;
    public static final int icon_privacy_checked = 2131493494;
    public static final int icon_privacy_uncheck = 2131493495;
    public static final int icon_qq = 2131493496;
    /**
     * Here night sits inside the name, before _w, and n sorts before w. So this night image
     * (2131493501) is one below its day image icon_read_task_finish_bg_w (2131493502). A rule of
     * "night = day + 1" returns the wrong image here.
     */
    public static final int icon_read_task_finish_bg_night_w = 2131493501;
    public static final int icon_read_task_finish_bg_w = 2131493502;
    public static final int icon_read_task_progress = 2131493505;
    public static final int icon_read_task_progress_night = 2131493506;
    public static final int icon_read_task_top_trigger_coin = 2131493509;
    public static final int icon_reduce = 2131493510;
    public static final int icon_reduce_unenable = 2131493511;
    public static final int icon_shelf_book_cover = 2131493513;
    public static final int icon_user_login_dialog_close = 2131493522;
    public static final int icon_wechat = 2131493523;
    public static final int icon_white_dialog_close = 2131493537;
    public static final int img_excitation_coin = 2131493538;
    public static final int interact_download = 2131493539;
    public static final int iv_close_zhike_dialog = 2131493540;
    public static final int iv_send_packet_button = 2131493541;
    /**
     * d sorts before w, so iv_update_new_bg_defult_w (2131493542) is one below iv_update_new_bg_w
     * (2131493543), even though its name is the longer one.
     */
    public static final int iv_update_new_bg_defult_w = 2131493542;
    public static final int iv_update_new_bg_w = 2131493543;
    /**
     * kp_icon_privacy_checked (2131493544) and icon_privacy_checked (2131493494) share a suffix
     * but are different IDs. The same holds for kp_red_packet_small_icon (2131493546) and
     * red_packet_small_icon (2131493670). Swapping one name for the other selects a different
     * image.
     */
    public static final int kp_icon_privacy_checked = 2131493544;
    public static final int kp_icon_privacy_uncheck = 2131493545;
    public static final int kp_red_packet_small_icon = 2131493546;
    public static final int le_hd_icon_guanbi_shen = 2131493547;
    public static final int le_hd_icon_guanbi_white = 2131493548;
    public static final int le_hd_icon_shuaxin = 2131493549;
    public static final int link = 2131493550;
    /**
     * This _night field has no day field of the same base name in this class. Subtracting one
     * gives 2131493553, which belongs to no field here. list_empty_img_night (2131493556) pairs
     * with list_empty_img (2131493555), not with this one.
     */
    public static final int list_empty_catalog_img_night = 2131493554;
    public static final int list_empty_img = 2131493555;
    public static final int list_empty_img_night = 2131493556;
    public static final int listen_dialog_right_arrow = 2131493558;
    public static final int listen_pause_icon = 2131493559;
    public static final int listen_play_icon = 2131493560;
    public static final int listen_widget_pause_status = 2131493563;
    public static final int listen_widget_play_status = 2131493564;
    public static final int loading_dialog_close = 2131493565;
    /**
     * The eight gray frames are contiguous, 2131493566 to 2131493573. With one-digit suffixes the
     * string order matches the numeric order, so here ascending IDs do give frames 1 to 8.
     */
    public static final int loading_dialog_close_gray_1 = 2131493566;
    public static final int loading_dialog_close_gray_2 = 2131493567;
    public static final int loading_dialog_close_gray_3 = 2131493568;
    public static final int loading_dialog_close_gray_4 = 2131493569;
    public static final int loading_dialog_close_gray_5 = 2131493570;
    public static final int loading_dialog_close_gray_6 = 2131493571;
    public static final int loading_dialog_close_gray_7 = 2131493572;
    public static final int loading_dialog_close_gray_8 = 2131493573;
    public static final int lucky_close = 2131493578;
    public static final int lucky_continue_w = 2131493579;
    public static final int lucky_prize_bottom_download_finish_icon = 2131493580;
    public static final int lucky_prize_bubble_bg = 2131493581;
    public static final int lucky_prize_bubble_down_bg_w = 2131493582;
    public static final int lucky_prize_detail_bar_back = 2131493583;
    public static final int lucky_prize_download_close = 2131493584;
    public static final int lucky_prize_error_up = 2131493585;
    public static final int lucky_prize_fireworks = 2131493586;
    public static final int lucky_prize_free_ad_close = 2131493587;
    public static final int lucky_prize_operation_reward_tip_icon = 2131493589;
    public static final int lucky_prize_scroll_mark_bg = 2131493590;
    public static final int lucky_prize_video_bg_w = 2131493591;
    public static final int lucky_video_bg_w = 2131493592;
    public static final int luckybox_open_w = 2131493593;
    /**
     * This is the widest jump in the class. luckybox_open_w is 2131493593 and this field is
     * 2131493616, so the 22 values between them belong to no field here.
     */
    public static final int main_theme_color_btn_bg = 2131493616;
    /**
     * Most day and night pairs are adjacent, as here (2131493616 and 2131493617). The exceptions
     * noted above are why pairing should go by name.
     */
    public static final int main_theme_color_btn_bg_night = 2131493617;
    public static final int new_lucky_prize_close = 2131493618;
    public static final int new_lucky_prize_item_common_close = 2131493619;
    public static final int new_lucky_prize_time_animation_icon_w = 2131493620;
    public static final int new_lucyk_prize_reward_desc_bg_w = 2131493621;
    public static final int notification_close = 2131493622;
    public static final int notification_coin_icon = 2131493623;
    public static final int notification_permission_1_w = 2131493624;
    public static final int notification_permission_2_w = 2131493625;
    public static final int notification_permission_3_w = 2131493626;
    public static final int open_calendar_bg_w = 2131493627;
    public static final int open_calendar_btn_bg = 2131493628;
    public static final int open_red_packet_w = 2131493629;
    public static final int open_status_bg = 2131493630;
    public static final int open_vip_status_bg = 2131493631;
    /**
     * The underscore in lucky_prize sorts before the p in luckyprize. So this reward_02 field
     * (2131493633) comes one below operation_luckyprize_s_reward_01_w (2131493634), and the 01 and
     * 02 in the names do not set the ID order.
     */
    public static final int operation_lucky_prize_reward_02 = 2131493633;
    public static final int operation_luckyprize_s_reward_01_w = 2131493634;
    public static final int placeholder_banner = 2131493636;
    public static final int placeholder_bg_landscape = 2131493637;
    public static final int placeholder_book_cover_vertical = 2131493638;
    public static final int placeholder_listen_circle = 2131493639;
    public static final int push_task_reward_icon_w = 2131493641;
    public static final int qq_pay_icon_select = 2131493642;
    public static final int qq_pay_icon_unselect = 2131493643;
    public static final int reader_bg_one = 2131493650;
    public static final int recommend_book_holder = 2131493654;
    public static final int recommend_close = 2131493655;
    public static final int recommend_down = 2131493656;
    public static final int recommend_moneybag = 2131493658;
    public static final int recommend_shelf = 2131493659;
    public static final int recommend_star = 2131493660;
    public static final int recommend_store = 2131493661;
    public static final int red_packet_close = 2131493662;
    public static final int red_packet_complete_tip_w = 2131493663;
    public static final int red_packet_count_bg_w = 2131493664;
    public static final int red_packet_desc_bg = 2131493665;
    public static final int red_packet_dialog_close_select = 2131493666;
    public static final int red_packet_dialog_close_unselect = 2131493667;
    public static final int red_packet_list_finger = 2131493668;
    public static final int red_packet_notice_icon = 2131493669;
    public static final int red_packet_small_icon = 2131493670;
    public static final int red_packet_tip_finger = 2131493671;
    public static final int red_packet_tip_heart_icon = 2131493672;
    public static final int red_packet_video_close = 2131493673;
    public static final int red_packet_video_play_bg = 2131493674;
    public static final int red_packet_video_play_icon = 2131493675;
    public static final int reward_close_tip_icon = 2131493676;
    public static final int reward_user_default = 2131493677;
    public static final int reward_video_close_guide = 2131493678;
    public static final int reward_video_confirm_btn1 = 2131493679;
    public static final int reward_video_confirm_btn2 = 2131493680;
    public static final int reward_video_confirm_dialog_bg = 2131493681;
    public static final int reward_video_confirm_dialog_img = 2131493682;
    public static final int rewardvideo_btn_bg_disable = 2131493683;
    public static final int rewardvideo_btn_bg_enable = 2131493684;
    public static final int search_back = 2131493685;
    public static final int search_history = 2131493688;
    public static final int search_top = 2131493690;
    public static final int shadow_bg = 2131493695;
    public static final int sign_default = 2131493700;
    public static final int sign_display_icon = 2131493701;
    public static final int sign_draw_bg = 2131493702;
    public static final int sign_draw_top_bg = 2131493703;
    public static final int sign_late = 2131493704;
    public static final int sign_quan = 2131493705;
    public static final int sign_success_bg = 2131493706;
    public static final int single_lucky_prize_bg_w = 2131493707;
    public static final int special_prize_goto_book_icon_w = 2131493711;
    public static final int splash_logo_kupai = 2131493712;
    public static final int task_center_coin_icon = 2131493714;
    public static final int tiktok_play_tiktok = 2131493716;
    public static final int today_coin_bg_w = 2131493717;
    public static final int today_coin_close = 2131493718;
    public static final int unopen_vip_status_bg = 2131493719;
    public static final int update_after_close = 2131493720;
    public static final int update_btn_bg = 2131493721;
    public static final int update_dialog_new_bg_w = 2131493722;
    public static final int user_center_charge_btn = 2131493723;
    public static final int usercenter_back_bg = 2131493724;
    public static final int usercenter_level_background = 2131493726;
    public static final int usercenter_right_iv_bg = 2131493727;
    public static final int usercenter_vip_notice = 2131493728;
    public static final int usercenter_vip_notice2 = 2131493729;
    public static final int userinfo_head_default = 2131493730;
    public static final int video_ad_close_confirm_dialog_img_w = 2131493731;
    public static final int video_close_confirm_normal = 2131493733;
    public static final int video_close_confirm_selected = 2131493734;
    public static final int video_close_dialog_buy_vip = 2131493735;
    public static final int video_close_dialog_confirm = 2131493736;
    /**
     * video_close_dialog_confirm is 2131493736, so 18 values are skipped before 2131493755. That
     * is the second widest jump in the class.
     */
    public static final int video_play_status_btn = 2131493755;
    public static final int video_reward_coin_disable_icon = 2131493756;
    public static final int video_reward_coin_icon = 2131493757;
    public static final int video_reward_timecount_progress = 2131493759;
    public static final int video_reward_timecount_progress_bac = 2131493760;
    public static final int video_silent = 2131493761;
    public static final int video_voice = 2131493762;
    public static final int vip_activity_shadow = 2131493764;
    public static final int vip_ali_pay = 2131493765;
    public static final int vip_charge_dialog_close = 2131493766;
    public static final int vip_crown = 2131493767;
    public static final int vip_flag_icon = 2131493768;
    public static final int vip_flip_page_icon = 2131493769;
    public static final int vip_free_read_icon = 2131493770;
    public static final int vip_listen = 2131493771;
    public static final int vip_listen_book_icon = 2131493772;
    public static final int vip_no_ad_icon = 2131493773;
    public static final int vip_no_tips_icon = 2131493774;
    public static final int vip_page_icon = 2131493775;
    public static final int vip_qq_pay = 2131493776;
    public static final int vip_qq_pay_unable = 2131493777;
    public static final int vip_tips_bg = 2131493778;
    public static final int vip_tips_icon = 2131493779;
    public static final int vip_waitting = 2131493780;
    public static final int vip_wechat_pay = 2131493781;
    public static final int volume_flip_tip_icon_w = 2131493782;
    public static final int windmill_bg = 2131493783;
    public static final int windmill_fg = 2131493784;
    public static final int wx_pay_icon_select = 2131493785;
    public static final int wx_pay_icon_unselect = 2131493786;
    public static final int zk_land_page_bg_w = 2131493787;
    public static final int zk_land_page_exchange_code_bg = 2131493788;
    public static final int zk_land_page_exchange_code_bg_w = 2131493789;
    public static final int zk_land_scope_close = 2131493790;

    /**
     * The private constructor keeps the class from being instantiated. The fields are only ever
     * read statically.
     */
    R_mipmap() {
    }
}
