package com.welvodor.breader.commonlib;

public final class R {
    private R() {
    }

public static final class color extends R_color {}

public static final class id extends R_id {
    public static final int vip_payment_list = 0x7f08f200;
}

public static final class string extends R_string {}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class anim {
    public static final int fade_in = 0x7f010034;
    public static final int fade_out = 0x7f010035;
    public static final int refresh_rotate_anim = 0x7f010038;
    public static final int slide_in_bottom = 0x7f010039;
    public static final int slide_out_top = 0x7f01003a;

    private anim() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class attr {
    public static final int disableBgColor = 0x7f030390;
    public static final int radius = 0x7f030392;
    public static final int ringBgColor = 0x7f030393;
    public static final int ringColor = 0x7f030394;
    public static final int strokeWidth = 0x7f030395;

    private attr() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class dimen {
    public static final int single_lucky_prize_ad_guide_header_height = 0x7f0603bf;
    public static final int single_lucky_prize_big_ad_guide_height = 0x7f0603c0;
    public static final int single_lucky_prize_big_ad_height = 0x7f0603c1;
    public static final int single_lucky_prize_small_ad_guide_height = 0x7f0603c2;
    public static final int single_lucky_prize_small_ad_height = 0x7f0603c3;

    private dimen() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class drawable {
    public static final int ad_list_item_bg = 0x7f070491;
    public static final int adlist_dialog_count_down_bg = 0x7f070492;
    public static final int batch_buy_charge_btn_bg = 0x7f070493;
    public static final int batch_buy_charge_btn_bg_night = 0x7f070494;
    public static final int bk_bookbuy_selector_checkbox = 0x7f070498;
    public static final int bk_bookbuy_selector_checkbox_night = 0x7f070499;
    public static final int bk_rewardpay_pressed_no_select_new = 0x7f07049c;
    public static final int bk_rewardpay_pressed_select_new = 0x7f07049d;
    public static final int count_down_bg = 0x7f0704a7;
    public static final int count_down_night_bg = 0x7f0704a8;
    public static final int download_confirm_background_landscape = 0x7f0704a9;
    public static final int download_confirm_background_portrait = 0x7f0704aa;
    public static final int ic_ad_scroll = 0x7f0704ad;
    public static final int ic_hand_click = 0x7f0704ae;
    public static final int ic_launcher = 0x7f0704af;
    public static final int new_lucky_prize_continue_bg_selected_bg = 0x7f0704b6;
    public static final int new_lucky_prize_continue_bg_unselected_bg = 0x7f0704b7;
    public static final int operation_button_lucky_prize_bg = 0x7f0704b8;
    public static final int operation_button_lucky_prize_edxp_3_bg = 0x7f0704b9;
    public static final int reward_video_close_btn_bg = 0x7f0704ba;
    public static final int toast_bg_obvious = 0x7f0704bd;
    public static final int task_finish_loading_anim = 0x7f07fe00;
    public static final int task_finish_loading_frame1 = 0x7f07fe01;
    public static final int task_finish_loading_frame2 = 0x7f07fe02;

    private drawable() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class layout {
    public static final int activity_ad_list_layout = 0x7f0b02e2;
    public static final int activity_auth_layout = 0x7f0b02e3;
    public static final int activity_interact_ad = 0x7f0b02f4;
    public static final int activity_login_layout = 0x7f0b02f6;
    public static final int activity_phone_rebind_layout = 0x7f0b02f9;
    public static final int ad_download_fragment_layout = 0x7f0b0303;
    public static final int ad_download_progress_bar_layout = 0x7f0b0304;
    public static final int ad_list_banner_ad_layout = 0x7f0b0305;
    public static final int ad_list_item_float_item_layout = 0x7f0b0306;
    public static final int ad_list_item_layout = 0x7f0b0307;
    public static final int ad_list_item_zk_float_item_layout = 0x7f0b0308;
    public static final int ad_list_load_more_layout = 0x7f0b0309;
    public static final int ad_list_lucky_prize_fragment_layout = 0x7f0b030a;
    public static final int ad_list_lucky_prize_header_layout = 0x7f0b030b;
    public static final int ad_list_three_img_item_layout = 0x7f0b030c;
    public static final int ad_task_center_dialog_layout = 0x7f0b030d;
    public static final int ad_video_reward_title_layout = 0x7f0b030e;
    public static final int ad_zk_list_item_layout = 0x7f0b030f;
    public static final int adlist_common_dialog_layout = 0x7f0b0310;
    public static final int adlist_minute_dialog_layout = 0x7f0b0311;
    public static final int adlist_unback_tip_layout = 0x7f0b0312;
    public static final int apk_download_info_dialog_layout = 0x7f0b0313;
    public static final int apk_download_info_item_layout = 0x7f0b0314;
    public static final int apk_permission_dialog_layout = 0x7f0b0315;
    public static final int apk_permission_item_layout = 0x7f0b0316;
    public static final int baidu_long_scan_task_layout = 0x7f0b0318;
    public static final int bk_ad_list_info_guide_layout = 0x7f0b031f;
    public static final int bk_book_dialog_share_layout = 0x7f0b0320;
    public static final int bk_book_view_bottom_m_ad_layout = 0x7f0b0322;
    public static final int bk_common_dialog_share_layout = 0x7f0b032c;
    public static final int bk_dialog_code_signal_layout = 0x7f0b032e;
    public static final int bk_dialog_excitation_finish_layout = 0x7f0b0330;
    public static final int bk_dialog_leave_landscape_layout = 0x7f0b0331;
    public static final int bk_dialog_operation_event_layout = 0x7f0b0332;
    public static final int bk_dialog_push_task_finish_layout = 0x7f0b0334;
    public static final int bk_dialog_reward_layout = 0x7f0b0335;
    public static final int bk_dialog_task_finish_layout = 0x7f0b0336;
    public static final int bk_dialog_zhike_layout = 0x7f0b033b;
    public static final int bk_lucky_prize_detail_count_down = 0x7f0b033c;
    public static final int bk_lucky_prize_detail_count_down_finish_guide = 0x7f0b033d;
    public static final int bk_lucky_prize_detail_guide = 0x7f0b033e;
    public static final int bk_new_lucky_prize_time_animation_dialog = 0x7f0b033f;
    public static final int chapter_video_player_layout = 0x7f0b035e;
    public static final int close_charge_page_dialog_layout = 0x7f0b0367;
    public static final int close_reward_dialog_layout = 0x7f0b0368;
    public static final int coin_ad_fragment_layout = 0x7f0b0369;
    public static final int coin_ad_internal_layout = 0x7f0b036a;
    public static final int common_big_lucky_prize_m_ad_layout = 0x7f0b036c;
    public static final int common_large_m_ad_layout = 0x7f0b036d;
    public static final int common_small_lucky_prize_m_ad_layout = 0x7f0b0370;
    public static final int common_three_lucky_prize_m_ad_layout = 0x7f0b0371;
    public static final int dialog_adlist_continue_look_layout = 0x7f0b0373;
    public static final int dialog_adlist_unback_layout = 0x7f0b0374;
    public static final int dialog_exit_bookview_ad_layout = 0x7f0b0378;
    public static final int dialog_listen_book_common_layout = 0x7f0b0379;
    public static final int dialog_listen_book_vip_notice_layout = 0x7f0b037c;
    public static final int dialog_lucky_award = 0x7f0b037d;
    public static final int dialog_motivation_read_top_trigger = 0x7f0b037e;
    public static final int dialog_new_lucky_prize_unback_layout = 0x7f0b037f;
    public static final int dialog_phone_auth_login = 0x7f0b0380;
    public static final int dialog_sign_success_layout = 0x7f0b0382;
    public static final int dialog_zk_landpage_layout = 0x7f0b0383;
    public static final int item_ad_list_big_layout = 0x7f0b039b;
    public static final int item_ad_list_big_zk_layout = 0x7f0b039c;
    public static final int item_ad_list_load_more_layout = 0x7f0b039d;
    public static final int item_ad_list_operation_big_layout = 0x7f0b039e;
    public static final int item_ad_list_small_img_layout = 0x7f0b039f;
    public static final int item_ad_list_three_img_layout = 0x7f0b03a0;
    public static final int item_ad_list_zk_small_img_layout = 0x7f0b03a1;
    public static final int item_ad_operation_list_small_img_layout = 0x7f0b03a2;
    public static final int item_ad_operation_list_three_img_layout = 0x7f0b03a3;
    public static final int item_bk_shelf_m_ad_normal_layout = 0x7f0b03a8;
    public static final int layout_listen_book_back_play = 0x7f0b03b1;
    public static final int layout_listen_book_notification = 0x7f0b03b2;
    public static final int list_item_lucky = 0x7f0b03c9;
    public static final int lucky_prize_book_share_layout = 0x7f0b03e2;
    public static final int luckybox_ad_dialog_layout = 0x7f0b03e3;
    public static final int luckybox_open_fragment = 0x7f0b03e4;
    public static final int menu_ad_small_layout = 0x7f0b03e5;
    public static final int menu_ad_three_layout = 0x7f0b03e6;
    public static final int my_layout_std = 0x7f0b03e7;
    public static final int new_double_lucky_prize_layout = 0x7f0b03e8;
    public static final int new_lucky_prize_ad_task_success_dialog = 0x7f0b03e9;
    public static final int new_lucky_prize_big_ad_guide_layout = 0x7f0b03ea;
    public static final int new_lucky_prize_continue_read_guide_layout = 0x7f0b03eb;
    public static final int new_lucky_prize_large_img_layout = 0x7f0b03ec;
    public static final int new_lucky_prize_large_video_layout = 0x7f0b03ed;
    public static final int new_lucky_prize_layout = 0x7f0b03ee;
    public static final int new_lucky_prize_m_large_img_layout = 0x7f0b03ef;
    public static final int new_lucky_prize_m_small_layout = 0x7f0b03f0;
    public static final int new_lucky_prize_m_three_layout = 0x7f0b03f1;
    public static final int new_lucky_prize_m_video_layout = 0x7f0b03f2;
    public static final int new_lucky_prize_single_ad_guide_layout = 0x7f0b03f3;
    public static final int new_lucky_prize_small_ad_guide_layout = 0x7f0b03f4;
    public static final int new_lucky_prize_small_layout = 0x7f0b03f5;
    public static final int new_lucky_prize_style_upgrade_dialog = 0x7f0b03f6;
    public static final int new_lucky_prize_style_upgrade_v2_dialog = 0x7f0b03f7;
    public static final int new_lucky_prize_three_layout = 0x7f0b03f8;
    public static final int new_single_lucky_prize_layout = 0x7f0b03f9;
    public static final int new_single_lucky_prize_three_ad_layout = 0x7f0b03fa;
    public static final int notification_permission_dialog_layout = 0x7f0b03fc;
    public static final int open_calendar_dialog_layout = 0x7f0b03fd;
    public static final int red_packet_dialog_layout = 0x7f0b0408;
    public static final int red_packet_tip_layout = 0x7f0b0409;
    public static final int reward_video_confirm_fragment_layout = 0x7f0b040a;
    public static final int series_fail_red_packet_dialog_layout = 0x7f0b040d;
    public static final int single_lucky_prize_large_layout = 0x7f0b040e;
    public static final int single_lucky_prize_layout = 0x7f0b040f;
    public static final int single_lucky_prize_small_layout = 0x7f0b0410;
    public static final int single_lucky_prize_three_layout = 0x7f0b0411;
    public static final int toast_below_actionbar_layout = 0x7f0b0417;
    public static final int toast_center_layout = 0x7f0b0418;
    public static final int toast_center_layout_readpage = 0x7f0b0419;
    public static final int toast_center_share_layout = 0x7f0b041a;
    public static final int toast_top_layout = 0x7f0b041b;
    public static final int today_coin_dialog_layout = 0x7f0b041c;
    public static final int video_ad_close_confirm_dialog = 0x7f0b0420;
    public static final int video_feed_player_layout = 0x7f0b0423;
    public static final int view_ad_list_guide = 0x7f0b0424;
    public static final int view_amount = 0x7f0b0425;
    public static final int vip_charge_dialog_layout = 0x7f0b0426;
    public static final int volume_flip_dialog_layout = 0x7f0b0427;

    public static final int activity_splash_ad_layout = 0x7f0bf200;
    public static final int book_view_close_ad_dialog_layout = 0x7f0bf201;
    public static final int book_view_close_ad_item_layout = 0x7f0bf202;
    public static final int lucky_prize_get_dialog_layout = 0x7f0bf203;
    public static final int recommend_vote_dialog_layout = 0x7f0bf204;
    public static final int activity_debug_layout = 0x7f0bf205;

    private layout() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class mipmap {
    public static final int ad_logo_baidu = 0x7f0c0003;
    public static final int ad_logo_csj = 0x7f0c0004;
    public static final int ad_logo_gdt = 0x7f0c0005;
    public static final int ad_logo_ks = 0x7f0c0006;
    public static final int apk_info_down_icon = 0x7f0c000d;
    public static final int apk_info_up_icon = 0x7f0c000e;
    public static final int bk_book_chapter_bg_shape = 0x7f0c0018;
    public static final int bk_book_chapter_bg_shape_night = 0x7f0c0019;
    public static final int bk_book_chapter_red_bg_shape = 0x7f0c001a;
    public static final int bk_book_chapter_red_bg_shape_night = 0x7f0c001b;
    public static final int bk_operation_dialog_failover_bg_w = 0x7f0c0063;
    public static final int bk_read_chapter_with_ad = 0x7f0c0064;
    public static final int bk_read_chapter_with_ad_night = 0x7f0c0065;
    public static final int bk_read_chapter_without_ad = 0x7f0c0066;
    public static final int bk_read_chapter_without_ad_night = 0x7f0c0067;
    public static final int bk_share_wechat_circle = 0x7f0c0073;
    public static final int bk_share_wechat_group = 0x7f0c0074;
    public static final int book_detial_video_silent = 0x7f0c0098;
    public static final int book_detial_video_voice = 0x7f0c0099;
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
    public static final int coin_ad_default = 0x7f0c012d;
    public static final int common_prize_goto_book_icon = 0x7f0c013b;
    public static final int default_avater = 0x7f0c0141;
    public static final int ic_ad_close = 0x7f0c0179;
    public static final int ic_ad_close_night = 0x7f0c017b;
    public static final int ic_ad_dialog_no_feed_bg_w = 0x7f0c017d;
    public static final int ic_ad_hint = 0x7f0c0181;
    public static final int ic_ad_list_listen_back_dark = 0x7f0c0187;
    public static final int ic_ad_list_listen_back_light = 0x7f0c0188;
    public static final int ic_banner_video_1_w = 0x7f0c019e;
    public static final int ic_banner_video_2_w = 0x7f0c019f;
    public static final int ic_continue_download = 0x7f0c01c3;
    public static final int ic_default_ad = 0x7f0c01ca;
    public static final int ic_download_complete = 0x7f0c01d1;
    public static final int ic_play_normal = 0x7f0c0205;
    public static final int icon_mark_recommend = 0x7f0c026d;
    public static final int icon_mark_update = 0x7f0c026e;
    public static final int icon_read_task_finish_bg_night_w = 0x7f0c027d;
    public static final int icon_read_task_finish_bg_w = 0x7f0c027e;
    public static final int icon_read_task_progress = 0x7f0c0281;
    public static final int icon_read_task_progress_night = 0x7f0c0282;
    public static final int listen_pause_icon = 0x7f0c02b7;
    public static final int listen_play_icon = 0x7f0c02b8;
    public static final int listen_widget_pause_status = 0x7f0c02bb;
    public static final int listen_widget_play_status = 0x7f0c02bc;
    public static final int notification_permission_1_w = 0x7f0c02f8;
    public static final int notification_permission_2_w = 0x7f0c02f9;
    public static final int notification_permission_3_w = 0x7f0c02fa;
    public static final int placeholder_banner = 0x7f0c0304;
    public static final int placeholder_bg_landscape = 0x7f0c0305;
    public static final int placeholder_book_cover_vertical = 0x7f0c0306;
    public static final int placeholder_listen_circle = 0x7f0c0307;
    public static final int reader_bg_one = 0x7f0c0312;
    public static final int red_packet_dialog_close_select = 0x7f0c0322;
    public static final int red_packet_dialog_close_unselect = 0x7f0c0323;
    public static final int special_prize_goto_book_icon_w = 0x7f0c034f;
    public static final int video_silent = 0x7f0c0381;
    public static final int video_voice = 0x7f0c0382;
    public static final int zk_land_page_bg_w = 0x7f0c039b;
    public static final int zk_land_page_exchange_code_bg_w = 0x7f0c039d;

    private mipmap() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class style {
    public static final int PopuAnimationDown = 0x7f0f00fa;
    public static final int BKBookViewTHeme_Day = 0x7f0f0242;
    public static final int BKBookViewTHeme_Night = 0x7f0f0243;
    public static final int DownloadConfirmDialogAnimationRight = 0x7f0f0246;
    public static final int DownloadConfirmDialogAnimationUp = 0x7f0f0247;
    public static final int DownloadConfirmDialogFullScreen = 0x7f0f0248;
    public static final int style_calendar_bottom = 0x7f0f024a;
    public static final int style_calendar_center = 0x7f0f024b;

    private style() {
    }
}

/**
 * Attribute arrays for obtainStyledAttributes, each sorted by attribute id as aapt orders them;
 * an index field is the position of its attribute in the array.
 */
public static final class styleable {
    public static final int[] TasksCompletedView = {
        0x7f030390, 0x7f030392, 0x7f030393, 0x7f030394, 0x7f030395
    };
    public static final int TasksCompletedView_disableBgColor = 0;
    public static final int TasksCompletedView_radius = 1;
    public static final int TasksCompletedView_ringBgColor = 2;
    public static final int TasksCompletedView_ringColor = 3;
    public static final int TasksCompletedView_strokeWidth = 4;

    private styleable() {
    }
}
}
