package com.welvodor.breader.usercenter;

public final class R {
    private R() {
    }

public static final class color extends R_color {}

public static final class id extends R_id {}

public static final class mipmap extends R_mipmap {}

public static final class string extends R_string {}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class anim {
    public static final int pick_slide_in_bottom = 0x7f010036;
    public static final int pick_slide_out_bottom = 0x7f010037;

    private anim() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class attr {
    public static final int maxHeight = 0x7f030391;

    private attr() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class drawable {
    public static final int bg_app_msg_count = 0x7f070495;
    public static final int bg_mine_msg_count = 0x7f070496;
    public static final int common_divider = 0x7f0704a3;
    public static final int ic_update_loading_new = 0x7f0704b0;
    public static final int vip_dot_shape_bg_selected = 0x7f0704c2;
    public static final int vip_dot_shape_bg_unselected = 0x7f0704c3;

    private drawable() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class layout {
    public static final int activity_about_layout = 0x7f0b02e0;
    public static final int activity_account_manage_layout = 0x7f0b02e1;
    public static final int activity_cancellation_layout = 0x7f0be160;
    public static final int activity_charge_history_layout = 0x7f0b02ec;
    public static final int activity_charge_layout = 0x7f0b02ed;
    public static final int activity_common_question_layout = 0x7f0b02ef;
    public static final int activity_consume_info_list_layout = 0x7f0b02f0;
    public static final int activity_feedback_layout = 0x7f0b02f2;
    public static final int activity_message_layout = 0x7f0b02f7;
    public static final int activity_preference_layout = 0x7f0b02fa;
    public static final int activity_privact_set_layout = 0x7f0b02fb;
    public static final int activity_setting_layout = 0x7f0b02fe;
    public static final int activity_sign = 0x7f0b02ff;
    public static final int activity_vip_activity_layout = 0x7f0b0302;
    public static final int bk_dialog_discount_layout = 0x7f0b032f;
    public static final int bk_dialog_update_after_new_layout = 0x7f0b0337;
    public static final int bk_dialog_update_bar_layout = 0x7f0b0338;
    public static final int bk_dialog_update_layout = 0x7f0b0339;
    public static final int bk_dialog_update_new_layout = 0x7f0b033a;
    public static final int bk_pickerview_custom_options = 0x7f0b0342;
    public static final int bk_sign_success_layout = 0x7f0b0346;
    public static final int bk_tab_top = 0x7f0b0347;
    public static final int bk_usercenter_layout = 0x7f0b0349;
    public static final int bk_usercenter_sign_layout = 0x7f0b034a;
    public static final int charge_activity_charge_item_layout = 0x7f0b035f;
    public static final int charge_activity_charge_title_layout = 0x7f0b0360;
    public static final int common_question_content_layout = 0x7f0b036e;
    public static final int common_question_title_layout = 0x7f0b036f;
    public static final int consume_history_item_layout = 0x7f0b0372;
    public static final int fragment_usercenter_layout = 0x7f0b0394;
    public static final int item_seven_icon = 0x7f0b03ab;
    public static final int item_vip_pay_layout = 0x7f0b03ac;
    public static final int layout_message = 0x7f0b03b3;
    public static final int layout_message_default = 0x7f0b03b4;
    public static final int pickerview_custom_time = 0x7f0b03ff;
    public static final int update_content_after_item = 0x7f0b041e;
    public static final int user_center_float_express_ad_dialog_layout = 0x7f0b041f;

    private layout() {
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

    private style() {
    }
}

/**
 * Attribute arrays for obtainStyledAttributes, each sorted by attribute id as aapt orders them;
 * an index field is the position of its attribute in the array.
 */
public static final class styleable {
    public static final int[] ConstraintHeightListView = {
        0x7f030391
    };
    public static final int ConstraintHeightListView_maxHeight = 0;

    private styleable() {
    }
}
}
