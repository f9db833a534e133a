package com.melrevia.common;

/**
 * Drawable resource ids. Resolve them with Resources.getDrawable, or pass them to methods that
 * take an id, such as setImageResource or setBackgroundResource. Passing the number where a
 * Drawable or color int is expected does not load the image.
 */
public class R_drawable {
    /**
     * Day and night variants like this pair are separate ids. Whichever one the caller passes is
     * what appears; none of these constants follows the current mode.
     */
    public static final int fast_scroll_bar_day = 2131165648;
    public static final int fast_scroll_bar_night = 2131165649;
    public static final int le_hd_anim_dialog_progress_gray = 2131166085;
    public static final int le_hd_selector_btn_bg = 2131166086;
    public static final int le_hd_selector_btn_bg_ffffffff = 2131166087;
    public static final int le_hd_selector_btn_close = 2131166088;
    /**
     * Every night id listed sits one above its day entry. Some entries, such as
     * le_hd_selector_btn_left_right_bg (2131166092), have no night id, and adding one to that
     * lands on le_hd_selector_btn_right_bg.
     */
    public static final int le_hd_selector_btn_close_night = 2131166089;
    public static final int le_hd_selector_btn_left_bg = 2131166090;
    public static final int le_hd_selector_btn_left_bg_night = 2131166091;
    public static final int le_hd_selector_btn_left_right_bg = 2131166092;
    public static final int le_hd_selector_btn_right_bg = 2131166093;
    public static final int le_hd_selector_btn_right_bg_night = 2131166094;
    public static final int le_hd_selector_btn_tv_color = 2131166095;
    public static final int le_hd_shape_btn_h_left = 2131166096;
    public static final int le_hd_shape_btn_h_left_night = 2131166097;
    public static final int le_hd_shape_btn_h_left_right = 2131166098;
    public static final int le_hd_shape_btn_h_right = 2131166099;
    public static final int le_hd_shape_btn_h_right_night = 2131166100;
    public static final int le_hd_shape_btn_left = 2131166101;
    public static final int le_hd_shape_btn_left_night = 2131166102;
    public static final int le_hd_shape_btn_right = 2131166103;
    public static final int le_hd_shape_btn_right_night = 2131166104;
    public static final int le_hd_shape_dialog_bg = 2131166105;
    public static final int le_hd_shape_dialog_bg_night = 2131166106;
    public static final int le_hd_shape_ff00c8b9_20 = 2131166107;
    public static final int le_hd_shape_ffffffff_20_ff00c8b9 = 2131166108;
    public static final int le_hd_shape_toast_bg = 2131166109;
    public static final int loading_dialog_layout_bg = 2131166128;
    public static final int notification_action_background = 2131166165;
    public static final int notification_bg = 2131166166;
    public static final int notification_bg_low = 2131166167;
    public static final int notification_bg_low_normal = 2131166168;
    public static final int notification_bg_low_pressed = 2131166169;
    public static final int notification_bg_normal = 2131166170;
    public static final int notification_bg_normal_pressed = 2131166171;
    public static final int notification_icon_background = 2131166172;
    public static final int notification_template_icon_bg = 2131166175;
    public static final int notification_template_icon_low_bg = 2131166176;
    public static final int notification_tile_bg = 2131166177;
    public static final int notify_panel_notification_icon_bg = 2131166178;
    public static final int scroll_bg_line = 2131166214;
    public static final int scroll_line = 2131166215;
    public static final int scroll_thumb = 2131166216;
    public static final int scroll_thumb_night = 2131166217;
    /**
     * vip_tips_selecter, 0x7F070490, is the highest entry here. com.bikann.coolpad.R.drawable
     * numbers its names from 0x7F07F600, so the two ranges stay apart.
     */
    public static final int vip_tips_selecter = 2131166352;

    /**
     * Never instantiated; the class only holds constants.
     */
    R_drawable() {
    }
}
