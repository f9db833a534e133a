package com.welvodor.breader.bookshelf;

public final class R {
    private R() {
    }

public static final class id extends R_id {}

public static final class string extends R_string {}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class color {
    public static final int home_deep_black_textcolor = 0x7f05014b;
    public static final int main_theme_color = 0x7f050199;

    private color() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class dimen {
    public static final int bookshelf_notice_height = 0x7f0603bb;
    public static final int expandable_banner_height = 0x7f0603bc;
    public static final int expandable_banner_item_height = 0x7f0603bd;

    private dimen() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class drawable {
    public static final int bk_banner_bg = 0x7f070497;
    public static final int bk_bookshelf_ad_tag_bg = 0x7f07049a;
    public static final int bk_expandable_banner_title_bg = 0x7f07049b;
    public static final int bookshelf_sign_btn_bg = 0x7f0704a1;
    public static final int bookshelf_signed_btn_bg = 0x7f0704a2;
    public static final int ic_launcher = 0x7f0704af;

    private drawable() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class layout {
    public static final int activity_history_layout = 0x7f0b02f3;
    public static final int banner_item_layout = 0x7f0b0319;
    public static final int bk_bookshelf_fragment = 0x7f0b0325;
    public static final int bk_common_tab = 0x7f0b032d;
    public static final int bk_shelf_recommend_action_layout = 0x7f0b0344;
    public static final int bk_shelf_recommend_item_layout = 0x7f0b0345;
    public static final int book_list_empty_view = 0x7f0b0357;
    public static final int bookshelf_notice_item_layout = 0x7f0b035b;
    public static final int bookshelf_notice_layout = 0x7f0b035c;
    public static final int expandable_banner_collpase_header_item_layout = 0x7f0b0386;
    public static final int expandable_banner_expand_header_item_layout = 0x7f0b0387;
    public static final int expandable_banner_item_layout = 0x7f0b0388;
    public static final int expandable_fixed_banner_item_layout = 0x7f0b0389;
    public static final int fragment_history_layout = 0x7f0b0391;
    public static final int history_item_layout = 0x7f0b039a;
    public static final int item_bk_shelf_ad_new_list = 0x7f0b03a4;
    public static final int item_bk_shelf_ad_normal = 0x7f0b03a5;
    public static final int item_bk_shelf_add_book = 0x7f0b03a6;
    public static final int item_bk_shelf_list_add_book = 0x7f0b03a7;
    public static final int item_bk_shelf_new_list = 0x7f0b03a9;
    public static final int item_bk_shelf_normal = 0x7f0b03aa;
    public static final int notification_lockscreen_layout = 0x7f0b03fb;
    public static final int popup_window_history_filter = 0x7f0b0400;

    private layout() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class mipmap {
    public static final int bk_history_item_bg = 0x7f0c004f;
    public static final int booksehlf_recommend_down_icon = 0x7f0c00dd;
    public static final int expandable_banner_bg_img = 0x7f0c0151;
    public static final int icon_banner_off = 0x7f0c0262;
    public static final int icon_banner_on = 0x7f0c0263;
    public static final int icon_popup_night_bg = 0x7f0c0275;
    public static final int lucky_prize_icon = 0x7f0c02d4;
    public static final int placeholder_book_cover_vertical = 0x7f0c0306;

    private mipmap() {
    }
}
}
