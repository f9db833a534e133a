package com.bikann.coolpad;

public final class R {
    private R() {
    }

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class anim {
    public static final int le_hd_activity_left_in = 0x7f010028;
    public static final int le_hd_activity_left_out = 0x7f010029;

    private anim() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class color {
    public static final int home_tab_text_selector = 0x7f05f600;
    public static final int state_black = 0x7f050216;
    public static final int white = 0x7f05025e;

    private color() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class id {
    public static final int bk_gender_select_layout = 0x7f0800f6;
    public static final int bk_welcome_gender_layout = 0x7f080104;
    public static final int bookshelf_topic_guide = 0x7f080197;
    public static final int bookstore_complement_floating = 0x7f080198;
    public static final int bookstore_home_indicator = 0x7f08019c;
    public static final int bookstore_home_viewPager = 0x7f08019e;
    public static final int bookstore_recommend_guide = 0x7f08019f;
    public static final int dialog_tv_layout_btn_cancel = 0x7f0802cc;
    public static final int fy_ad_btn_skip = 0x7f080369;
    public static final int fy_ad_layout_iv = 0x7f08036a;
    public static final int fy_ad_skip = 0x7f08036b;
    public static final int iv_guide_girl = 0x7f0804b4;
    public static final int iv_guide_man = 0x7f0804b5;
    public static final int nva_back = 0x7f080841;
    public static final int nva_title = 0x7f080846;
    public static final int rl_guide_girl = 0x7f080964;
    public static final int rl_guide_man = 0x7f080965;
    public static final int rl_splash_ad_bottom_logo_container = 0x7f08097d;
    public static final int rl_splash_ad_container = 0x7f08097e;
    public static final int tv_confirm = 0x7f080b64;
    public static final int v_statusBar = 0x7f080cdb;
    public static final int dialog_permission_desc_btn_ok = 0x7f080d7f;
    public static final int discovery_point_tv = 0x7f080d81;
    public static final int fl_welcome_root_view = 0x7f080d8b;
    public static final int free_iv = 0x7f080d8d;
    public static final int free_tv = 0x7f080d8e;
    public static final int home_free_rl = 0x7f080d92;
    public static final int home_shelf_rl = 0x7f080d93;
    public static final int home_space_rl = 0x7f080d94;
    public static final int home_store_rl = 0x7f080d95;
    public static final int home_task_common_rl = 0x7f080d96;
    public static final int home_task_rl = 0x7f080d97;
    public static final int img_novice_book = 0x7f080da2;
    public static final int iv_booklist_floating_close = 0x7f080db0;
    public static final int iv_booklist_floating_icon = 0x7f080db1;
    public static final int iv_booklist_floating_pic = 0x7f080db2;
    public static final int iv_recommend_book_cover = 0x7f080dc4;
    public static final int tv_recommend_book_name = 0x7f08fe00;
    public static final int tv_recommend_book_go_read = 0x7f08fe01;
    public static final int tv_recommend_book_add_shelf = 0x7f08fe02;
    public static final int lay_widget = 0x7f080ddd;
    public static final int shelf_iv = 0x7f080e5b;
    public static final int shelf_tv = 0x7f080e5c;
    public static final int space_iv = 0x7f080e5e;
    public static final int space_tv = 0x7f080e5f;
    public static final int splash_ad_viewstub = 0x7f080e60;
    public static final int store_iv = 0x7f080e62;
    public static final int store_tv = 0x7f080e63;
    public static final int task_common_iv = 0x7f080e69;
    public static final int task_common_tv = 0x7f080e6a;
    public static final int task_home_tip = 0x7f080e6b;
    public static final int task_iv = 0x7f080e6c;
    public static final int task_point_tv = 0x7f080e6d;
    public static final int task_tv = 0x7f080e6f;
    public static final int text_view = 0x7f080e70;
    public static final int tv_back = 0x7f080e80;
    public static final int tv_booklist_floating_title = 0x7f080e86;
    public static final int tv_coin_count = 0x7f080e91;
    public static final int tv_novice_add = 0x7f080ec0;
    public static final int tv_novice_type = 0x7f080ec1;
    public static final int web_view_html = 0x7f080f0b;
    public static final int wel_stub_layout = 0x7f080f0e;

    private id() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class layout {
    public static final int bk_welcome_splash_ad_content = 0x7f0bf600;
    public static final int bk_welcome_gender_content = 0x7f0bf601;
    public static final int bk_home_tab_bar_layout = 0x7f0bf602;
    public static final int bk_home_floating_booklist_content = 0x7f0bf603;
    public static final int bk_home_guide_content = 0x7f0bf604;
    public static final int bk_activity_home_layout = 0x7f0b031b;
    public static final int bk_activity_welcome_layout = 0x7f0b031e;
    public static final int bk_dialog_permission_doublecheck_layout = 0x7f0b0333;
    public static final int bk_dialog_permission_describe_layout = 0x7f0bea00;
    public static final int novice_book_item_layout = 0x7f0bea01;
    public static final int dialog_app_exit_coin = 0x7f0b0375;
    public static final int load_html_layout = 0x7f0b03e1;
    public static final int recommend_book_plan_c_item_layout = 0x7f0b0407;
    public static final int task_appwidget = 0x7f0b0416;

    private layout() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class mipmap {
    public static final int bk_guide_selector_female = 0x7f0c004c;
    public static final int bk_guide_selector_male = 0x7f0c004d;
    public static final int ic_launcher = 0x7f0c01ee;
    public static final int icon_novice_go_home_bg = 0x7f0c0272;
    public static final int placeholder_book_cover_vertical = 0x7f0c0306;

    private mipmap() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class style {
    public static final int BKBookViewTHeme_Day = 0x7f0f0242;

    private style() {
    }
}

/**
 * Resources of the start path (welcome, its dialogs, home and its tab bar) that only the layouts
 * use; numbered so that no other name gets their numbers.
 */
public static final class drawable {
    public static final int home_tab_icon_selector = 0x7f07f600;
    public static final int home_tab_icon_selected = 0x7f07f601;
    public static final int home_tab_icon_normal = 0x7f07f602;

    private drawable() {
    }
}

public static final class string {
    public static final int welcome_gender_man = 0x7f0ef600;
    public static final int welcome_gender_girl = 0x7f0ef601;
    public static final int permission_doublecheck_content = 0x7f0ef602;
    public static final int permission_doublecheck_cancel = 0x7f0ef603;
    public static final int home_tab_store = 0x7f0ef604;
    public static final int home_tab_free = 0x7f0ef605;
    public static final int home_tab_task = 0x7f0ef606;
    public static final int home_tab_shelf = 0x7f0ef607;
    public static final int home_tab_space = 0x7f0ef608;

    private string() {
    }
}
}
