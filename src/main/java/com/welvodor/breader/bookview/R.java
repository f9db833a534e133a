package com.welvodor.breader.bookview;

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
    public static final int activity_bottom_in_anim = 0x7f01002e;
    public static final int activity_bottom_out_anim = 0x7f01002f;
    public static final int activity_bottom_silent_anim = 0x7f010030;
    public static final int bk_anim_alpha_enter = 0x7f010031;
    public static final int bk_anim_alpha_exit = 0x7f010032;
    public static final int bk_book_view_add_coin_anim = 0x7f010033;
    public static final int refresh_rotate_anim = 0x7f010038;

    private anim() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class attr {
    public static final int custom_attr_bk_feed_dialog_text_bg = 0x7f03038e;
    public static final int custom_attr_bookview_bg = 0x7f03038f;

    private attr() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class drawable {
    public static final int batch_buy_charge_btn_bg = 0x7f070493;
    public static final int batch_buy_charge_btn_bg_night = 0x7f070494;
    public static final int book_view_ad_night_bg = 0x7f07049f;
    public static final int book_view_ad_normal_bg = 0x7f0704a0;
    public static final int common_red_dot = 0x7f0704a4;
    public static final int listen_book_add_bookshelf_bg = 0x7f0704b2;
    public static final int listen_book_add_bookshelf_disable_bg = 0x7f0704b3;
    public static final int menu_ad_bg_day = 0x7f0704b4;
    public static final int menu_ad_bg_night = 0x7f0704b5;

    private drawable() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class layout {
    public static final int bk_activity_bookview_layout = 0x7f0b031a;
    public static final int bk_activity_listen_book = 0x7f0b031c;
    public static final int bk_activity_speak_setting = 0x7f0b031d;
    public static final int bk_book_end_layout = 0x7f0b0321;
    public static final int bk_bookdirectory_adapter = 0x7f0b0323;
    public static final int bk_bookmark_adapter = 0x7f0b0324;
    public static final int bk_catalogmark_layout = 0x7f0b032b;
    public static final int bk_recyclelist_contain_layout = 0x7f0b0343;
    public static final int bk_tab_top = 0x7f0b0347;
    public static final int book_end_banner_item_layout = 0x7f0b0352;
    public static final int book_end_banner_layout = 0x7f0b0353;
    public static final int book_end_horizontal_layout = 0x7f0b0354;
    public static final int book_end_vertical_layout = 0x7f0b0355;
    public static final int book_view_feedback_dialog_layout = 0x7f0b0359;
    public static final int dialog_book_view_more = 0x7f0b0376;
    public static final int dialog_bookview_recommend_layout = 0x7f0b0377;
    public static final int dialog_listen_book_pay_layout = 0x7f0b037a;
    public static final int dialog_listen_book_set = 0x7f0b037b;
    public static final int dialog_recommend_item_layout = 0x7f0b0381;
    public static final int jump_history_dialog_layout = 0x7f0b03ad;
    public static final int layout_welfare_adapter = 0x7f0b03b5;
    public static final int listen_set_item = 0x7f0b03e0;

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
    public static final int BKBookViewTHeme_Night = 0x7f0f0243;
    public static final int CatalogMarkAnim = 0x7f0f0244;
    public static final int DialogBottomInAnim = 0x7f0f0245;

    private style() {
    }
}
}
