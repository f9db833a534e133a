package com.welvodor.breader.bookstore;

public final class R {
    private R() {
    }

public static final class color extends R_color {}

public static final class mipmap extends R_mipmap {}

public static final class string extends R_string {}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class anim {
    public static final int refresh_rotate_anim = 0x7f010038;

    private anim() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class dimen {
    public static final int list_item_view_flipper_item_height = 0x7f0603be;

    private dimen() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class drawable {
    public static final int book_cover_bg = 0x7f07049e;
    public static final int bk_refresh_header_anim = 0x7f07f400;
    public static final int bookstore_notice_speaker_anim = 0x7f07fa03;
    public static final int common_tag_bg = 0x7f0704a5;
    public static final int common_tag_bg_night = 0x7f0704a6;
    public static final int failarmy_tag_bg = 0x7f0704ab;
    public static final int failarmy_update_tag_bg = 0x7f0704ac;
    public static final int ic_ad_scroll = 0x7f0704ad;
    public static final int jz_click_replay_selector = 0x7f0704b1;
    public static final int search_add_book_off = 0x7f0704bb;
    public static final int search_add_book_on = 0x7f0704bc;
    public static final int video_feed_subtab_select = 0x7f0704be;
    public static final int video_type_book_video_bg = 0x7f0704bf;
    public static final int video_type_film_video_bg = 0x7f0704c0;
    public static final int video_type_funny_video_bg = 0x7f0704c1;

    private drawable() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class id {
    public static final int action_bar = 0x7f08001d;
    public static final int actionbar_back = 0x7f08002f;
    public static final int actionbar_divider = 0x7f080030;
    public static final int actionbar_history_rel = 0x7f080032;
    public static final int actionbar_right_imageview = 0x7f080035;
    public static final int actionbar_search_layout = 0x7f080038;
    public static final int actionbar_title = 0x7f080039;
    public static final int ad_list_info_guide_layout = 0x7f08006a;
    public static final int author_book_num = 0x7f0800cf;
    public static final int author_content = 0x7f0800d0;
    public static final int author_name = 0x7f0800d1;
    public static final int banner1_img = 0x7f0800e7;
    public static final int banner2_img = 0x7f0800e8;
    public static final int banner2_img_left = 0x7f0800e9;
    public static final int banner2_img_right = 0x7f0800ea;
    public static final int banner_item_image_view = 0x7f0800eb;
    public static final int bk_ad_detail = 0x7f0800f3;
    public static final int bk_loading_view = 0x7f0800f7;
    public static final int book_author1 = 0x7f080107;
    public static final int book_author2 = 0x7f080108;
    public static final int book_author3 = 0x7f080109;
    public static final int book_comment_reply_root_layout = 0x7f08010c;
    public static final int book_cover_top = 0x7f08010e;
    public static final int book_default = 0x7f08010f;
    public static final int book_detail_banner_container = 0x7f080110;
    public static final int book_detail_comment_divider = 0x7f080111;
    public static final int book_detail_comment_item = 0x7f080112;
    public static final int book_detail_commit_recycler_view = 0x7f080113;
    public static final int book_detail_list_banner_indicator = 0x7f080114;
    public static final int book_detail_listen = 0x7f080115;
    public static final int book_detial_video_share = 0x7f080118;
    public static final int book_detial_video_share_wrapper = 0x7f080119;
    public static final int book_detial_volume = 0x7f08011a;
    public static final int book_end_web_view = 0x7f08012b;
    public static final int book_img_center = 0x7f08012c;
    public static final int book_img_left = 0x7f08012e;
    public static final int book_img_right = 0x7f08012f;
    public static final int book_list_recycler_view = 0x7f080130;
    public static final int book_name1 = 0x7f080132;
    public static final int book_name2 = 0x7f080133;
    public static final int book_name3 = 0x7f080134;
    public static final int book_name_center = 0x7f080135;
    public static final int book_name_left = 0x7f080136;
    public static final int book_name_right = 0x7f080137;
    public static final int book_number_taggroup = 0x7f080138;
    public static final int book_recommend_divider = 0x7f080139;
    public static final int book_tag_taggroup = 0x7f080146;
    public static final int book_type_taggroup = 0x7f080147;
    public static final int bookinfo_divider1 = 0x7f08017f;
    public static final int bookinfo_divider2 = 0x7f080180;
    public static final int bookinfo_item_layout = 0x7f080181;
    public static final int bookinfo_layout1 = 0x7f080182;
    public static final int bookinfo_layout2 = 0x7f080183;
    public static final int bookinfo_layout3 = 0x7f080184;
    public static final int bookstore_discovery_commom_ll = 0x7f080199;
    public static final int bookstore_discovery_refresh = 0x7f08019a;
    public static final int bookstore_discovery_webview = 0x7f08019b;
    public static final int bookstore_secondbrowser_pull_refresh_webview = 0x7f0801a2;
    public static final int bookstore_sub_fragment_refresh_layout = 0x7f0801a3;
    public static final int error_layout = 0x7f08030b;
    public static final int fy_coin_progress_view = 0x7f0803a4;
    public static final int iv_ad = 0x7f080466;
    public static final int iv_ad_list_guide = 0x7f080469;
    public static final int iv_anim_refresh_header = 0x7f080473;
    public static final int iv_avater = 0x7f080477;
    public static final int iv_book_cover = 0x7f08047c;
    public static final int iv_close = 0x7f08048b;
    public static final int iv_coin_circle = 0x7f08048f;
    public static final int iv_cover = 0x7f080495;
    public static final int iv_cover1 = 0x7f080496;
    public static final int iv_cover2 = 0x7f080497;
    public static final int iv_cover3 = 0x7f080498;
    public static final int iv_img = 0x7f0804bf;
    public static final int iv_operation_event_img = 0x7f0804df;
    public static final int iv_refresh = 0x7f0804ec;
    public static final int iv_video_play_bg = 0x7f080505;
    public static final int iv_watermark = 0x7f080508;
    public static final int layout_bottom = 0x7f0806d4;
    public static final int ll_empty_layout = 0x7f080715;
    public static final int ll_event = 0x7f080717;
    public static final int ll_reward_progress = 0x7f080744;
    public static final int ll_task_reward_desc = 0x7f08074a;
    public static final int lucky_prize_browser_desc = 0x7f08077e;
    public static final int lucky_prize_browser_download = 0x7f08077f;
    public static final int lucky_prize_header_back = 0x7f080793;
    public static final int lucky_prize_header_title = 0x7f080794;
    public static final int more_layout = 0x7f0807e6;
    public static final int moretab_indicator = 0x7f0807e8;
    public static final int moretab_viewPager = 0x7f0807e9;
    public static final int normal_back = 0x7f08082e;
    public static final int nva_back = 0x7f080841;
    public static final int nva_bookshelf = 0x7f080842;
    public static final int nva_bookstore = 0x7f080843;
    public static final int recommend_head_refresh = 0x7f0808ee;
    public static final int recycler_view = 0x7f0808fb;
    public static final int refresh_layout = 0x7f080919;
    public static final int rl_ad_list_guide = 0x7f080945;
    public static final int search_viewFlipper = 0x7f0809c2;
    public static final int srl_refresh = 0x7f080a70;
    public static final int tab_indicator = 0x7f080a80;
    public static final int tag_position = 0x7f080a85;
    public static final int tag_scheme = 0x7f080a86;
    public static final int time = 0x7f080ab0;
    public static final int tv_ad_hint = 0x7f080aed;
    public static final int tv_add_bookshelf = 0x7f080af7;
    public static final int tv_anim_refresh_header = 0x7f080b02;
    public static final int tv_author = 0x7f080b0d;
    public static final int tv_book_author = 0x7f080b1b;
    public static final int tv_book_hot = 0x7f080b24;
    public static final int tv_book_name = 0x7f080b26;
    public static final int tv_book_type = 0x7f080b29;
    public static final int tv_bottom_decorate = 0x7f080b31;
    public static final int tv_box_coin = 0x7f080b32;
    public static final int tv_box_time = 0x7f080b33;
    public static final int tv_colin_num = 0x7f080b54;
    public static final int tv_desc = 0x7f080b79;
    public static final int tv_intro = 0x7f080bb2;
    public static final int tv_moreinfo = 0x7f080bda;
    public static final int tv_name = 0x7f080be4;
    public static final int tv_next_reward_desc = 0x7f080be7;
    public static final int tv_rank = 0x7f080c10;
    public static final int tv_read = 0x7f080c14;
    public static final int tv_read_now = 0x7f080c17;
    public static final int tv_remain_time = 0x7f080c29;
    public static final int tv_retry_btn = 0x7f080c30;
    public static final int tv_score = 0x7f080c3e;
    public static final int tv_sub_title = 0x7f080c59;
    public static final int tv_sub_title1 = 0x7f080c5a;
    public static final int tv_sub_title2 = 0x7f080c5b;
    public static final int tv_sub_title3 = 0x7f080c5c;
    public static final int tv_tag = 0x7f080c62;
    public static final int tv_tag1 = 0x7f080c63;
    public static final int tv_tag2 = 0x7f080c64;
    public static final int tv_tag3 = 0x7f080c65;
    public static final int tv_tag4 = 0x7f080c66;
    public static final int tv_title = 0x7f080c71;
    public static final int tv_title1 = 0x7f080c72;
    public static final int tv_title2 = 0x7f080c73;
    public static final int tv_title3 = 0x7f080c74;
    public static final int tv_top_decorate = 0x7f080c82;
    public static final int tv_user_name = 0x7f080c8f;
    public static final int view_pager = 0x7f080d10;
    public static final int webview_loading_iv = 0x7f080d43;
    public static final int webview_loading_layout = 0x7f080d44;
    public static final int webview_loading_tv = 0x7f080d46;
    public static final int webview_reload_btn = 0x7f080d48;
    public static final int bookstore_video_player = 0x7f080d56;
    public static final int bottom_bind_phone_iv = 0x7f080d57;
    public static final int bottom_divider = 0x7f080d58;
    public static final int bottom_layout = 0x7f080d59;
    public static final int box_layout = 0x7f080d5a;
    public static final int btn_comment_send = 0x7f080d5b;
    public static final int btn_end_read_book_now = 0x7f080d5c;
    public static final int button1 = 0x7f080d5d;
    public static final int button2 = 0x7f080d5e;
    public static final int button3 = 0x7f080d5f;
    public static final int button4 = 0x7f080d60;
    public static final int button5 = 0x7f080d61;
    public static final int button_more_columns = 0x7f080d62;
    public static final int classify_book_hot_center = 0x7f080d63;
    public static final int classify_book_hot_left = 0x7f080d64;
    public static final int classify_book_hot_right = 0x7f080d65;
    public static final int classify_book_img_center = 0x7f080d66;
    public static final int classify_book_img_left = 0x7f080d67;
    public static final int classify_book_img_right = 0x7f080d68;
    public static final int classify_book_name_center = 0x7f080d69;
    public static final int classify_book_name_left = 0x7f080d6a;
    public static final int classify_book_name_right = 0x7f080d6b;
    public static final int classify_list_recycler_view = 0x7f080d6c;
    public static final int classify_pager = 0x7f080d6d;
    public static final int classify_top_indicator = 0x7f080d6e;
    public static final int comment_comment_action = 0x7f080d6f;
    public static final int comment_comment_container = 0x7f080d70;
    public static final int comment_comment_count = 0x7f080d71;
    public static final int comment_content = 0x7f080d72;
    public static final int comment_edit_container = 0x7f080d73;
    public static final int comment_item_avatar = 0x7f080d74;
    public static final int comment_item_layout = 0x7f080d75;
    public static final int comment_item_nickname = 0x7f080d76;
    public static final int comment_like_container = 0x7f080d77;
    public static final int comment_like_count = 0x7f080d78;
    public static final int comment_like_status = 0x7f080d79;
    public static final int comment_more_container = 0x7f080d7a;
    public static final int comment_more_count = 0x7f080d7b;
    public static final int comment_vip_left = 0x7f080d7c;
    public static final int delete_input_btn = 0x7f080d7d;
    public static final int delete_search_history_btn = 0x7f080d7e;
    public static final int discovery_error_layout = 0x7f080d80;
    public static final int divider_bottom = 0x7f080d82;
    public static final int divider_ranking = 0x7f080d83;
    public static final int edit_comment_send = 0x7f080d84;
    public static final int editor_info_bg = 0x7f080d85;
    public static final int editor_recommend_item_layout = 0x7f080d86;
    public static final int empty_layout = 0x7f080d87;
    public static final int et_comment_write = 0x7f080d88;
    public static final int et_reply_comment = 0x7f080d89;
    public static final int et_search_input = 0x7f080d8a;
    public static final int flexbox_search_history = 0x7f080d8c;
    public static final int fy_store_gift_iv = 0x7f080d8f;
    public static final int header = 0x7f080d90;
    public static final int header_list_tag = 0x7f080d91;
    public static final int image_bgColor = 0x7f080d98;
    public static final int image_view = 0x7f080d99;
    public static final int img_bar = 0x7f080d9a;
    public static final int img_bar_left = 0x7f080d9b;
    public static final int img_book_list1 = 0x7f080d9c;
    public static final int img_book_list2 = 0x7f080d9d;
    public static final int img_book_list3 = 0x7f080d9e;
    public static final int img_comment_child = 0x7f080d9f;
    public static final int img_comment_parent_dz = 0x7f080da0;
    public static final int img_comment_parent_head = 0x7f080da1;
    public static final int item_bg_btm = 0x7f080da3;
    public static final int item_bg_top = 0x7f080da4;
    public static final int item_layout_bottom_left = 0x7f080da5;
    public static final int item_layout_bottom_right = 0x7f080da6;
    public static final int item_layout_top_left = 0x7f080da7;
    public static final int item_layout_top_right = 0x7f080da8;
    public static final int iv_ad_comment_list = 0x7f080da9;
    public static final int iv_add_bookshelf = 0x7f080daa;
    public static final int iv_add_shelf_click_tip = 0x7f080dab;
    public static final int iv_author_icon = 0x7f080dac;
    public static final int iv_author_left_icon_limit_free = 0x7f080dad;
    public static final int iv_banner = 0x7f080dae;
    public static final int iv_book_info_cover = 0x7f080daf;
    public static final int iv_box = 0x7f080db3;
    public static final int iv_classify_cover = 0x7f080db4;
    public static final int iv_cover4 = 0x7f080db5;
    public static final int iv_cover5 = 0x7f080db6;
    public static final int iv_cover6 = 0x7f080db7;
    public static final int iv_editor_avatar = 0x7f080db8;
    public static final int iv_end_book_info_cover = 0x7f080db9;
    public static final int iv_failarmy_right = 0x7f080dba;
    public static final int iv_finger = 0x7f080dbb;
    public static final int iv_finger_right = 0x7f080dbc;
    public static final int iv_hot_comment_like_icon = 0x7f080dbd;
    public static final int iv_icon = 0x7f080dbe;
    public static final int iv_large_author_icon = 0x7f080dbf;
    public static final int iv_left_icon = 0x7f080dc0;
    public static final int iv_limit_free_mark = 0x7f080dc1;
    public static final int iv_num_float = 0x7f080dc2;
    public static final int iv_rank = 0x7f080dc3;
    public static final int iv_red_point = 0x7f080dc5;
    public static final int iv_search = 0x7f080dc6;
    public static final int iv_user_avatar = 0x7f080dc7;
    public static final int iv_video_book_cover = 0x7f080dc8;
    public static final int iv_video_collection_status = 0x7f080dc9;
    public static final int iv_video_cover = 0x7f080dca;
    public static final int iv_video_like_status = 0x7f080dcb;
    public static final int iv_video_play_clear = 0x7f080dcc;
    public static final int iv_view_flipper_speaker = 0x7f080dcd;
    public static final int iv_word_icon = 0x7f080dce;
    public static final int large_pic_divide = 0x7f080dcf;
    public static final int lay_book_list1 = 0x7f080dd0;
    public static final int lay_book_list2 = 0x7f080dd1;
    public static final int lay_book_list3 = 0x7f080dd2;
    public static final int lay_book_review = 0x7f080dd3;
    public static final int lay_book_review_bar = 0x7f080dd4;
    public static final int lay_book_review_top = 0x7f080dd5;
    public static final int lay_bookstore_video_end = 0x7f080dd6;
    public static final int lay_bookstore_video_replay = 0x7f080dd7;
    public static final int lay_comment_parent_like = 0x7f080dd8;
    public static final int lay_introduction = 0x7f080dd9;
    public static final int lay_introduction_top = 0x7f080dda;
    public static final int lay_rank = 0x7f080ddb;
    public static final int lay_title = 0x7f080ddc;
    public static final int layout_comment1 = 0x7f080dde;
    public static final int layout_comment2 = 0x7f080ddf;
    public static final int layout_comment3 = 0x7f080de0;
    public static final int layout_default = 0x7f080de1;
    public static final int layout_top_wrapper = 0x7f080de2;
    public static final int left_pic_divide = 0x7f080de3;
    public static final int library_tag_recycler_view = 0x7f080de4;
    public static final int list_banner_layout = 0x7f080de5;
    public static final int list_banner_view = 0x7f080de6;
    public static final int list_bar = 0x7f080de7;
    public static final int ll_add_bookshelf = 0x7f080de8;
    public static final int ll_book_info_limit_free = 0x7f080de9;
    public static final int ll_book_info_normal = 0x7f080dea;
    public static final int ll_bottom_book_info = 0x7f080deb;
    public static final int ll_classify = 0x7f080dec;
    public static final int ll_collection_empty_tip = 0x7f080ded;
    public static final int ll_drag_up_tip = 0x7f080dee;
    public static final int ll_end_book_info = 0x7f080def;
    public static final int ll_failarmy_tip = 0x7f080df0;
    public static final int ll_finger_click_tip = 0x7f080df1;
    public static final int ll_go_listen_book = 0x7f080df2;
    public static final int ll_history_empty_tip = 0x7f080df3;
    public static final int ll_horizontal2 = 0x7f080df4;
    public static final int ll_hot_comment_like = 0x7f080df5;
    public static final int ll_item_layout1 = 0x7f080df6;
    public static final int ll_item_layout2 = 0x7f080df7;
    public static final int ll_item_layout3 = 0x7f080df8;
    public static final int ll_item_layout4 = 0x7f080df9;
    public static final int ll_item_layout5 = 0x7f080dfa;
    public static final int ll_play_clear_tip = 0x7f080dfb;
    public static final int ll_ranking = 0x7f080dfc;
    public static final int ll_result_recommend_title = 0x7f080dfd;
    public static final int ll_video_collection = 0x7f080dfe;
    public static final int ll_video_comment = 0x7f080dff;
    public static final int ll_video_like = 0x7f080e00;
    public static final int lucky_prize_browser_bottom = 0x7f080e01;
    public static final int lucky_prize_browser_head = 0x7f080e02;
    public static final int newest_chapter_layout = 0x7f080e03;
    public static final int normal_back_wrapper = 0x7f080e04;
    public static final int operation_item_layout = 0x7f080e05;
    public static final int operation_recyclerview = 0x7f080e06;
    public static final int pbwebview_main_title_back_tv = 0x7f080e07;
    public static final int pbwebview_main_title_close_tv = 0x7f080e08;
    public static final int pbwebview_main_title_layout = 0x7f080e09;
    public static final int pbwebview_main_title_tv = 0x7f080e0a;
    public static final int pbwebview_page_action = 0x7f080e0b;
    public static final int pbwebview_page_divider = 0x7f080e0c;
    public static final int pbwebview_page_divider2 = 0x7f080e0d;
    public static final int pbwebview_pop_title_layout = 0x7f080e0e;
    public static final int pbwebview_pull_refresh_webview = 0x7f080e0f;
    public static final int pbwebview_refresh = 0x7f080e10;
    public static final int pbwebview_title_pb = 0x7f080e11;
    public static final int pop_browser_goback = 0x7f080e12;
    public static final int pop_browser_layout_btn_close = 0x7f080e13;
    public static final int pop_browser_layout_pb = 0x7f080e14;
    public static final int pop_browser_layout_title = 0x7f080e15;
    public static final int ral_bookstore_video_read = 0x7f080e16;
    public static final int ral_comment_child = 0x7f080e17;
    public static final int ral_comment_more = 0x7f080e18;
    public static final int ral_comment_parent = 0x7f080e19;
    public static final int rank_list_bookinfo_item_layout = 0x7f080e1a;
    public static final int rank_list_tag_item_layout = 0x7f080e1b;
    public static final int rank_tag_recycler_view = 0x7f080e1c;
    public static final int ranking_item_book_name = 0x7f080e1d;
    public static final int ranking_item_flag = 0x7f080e1e;
    public static final int ranking_item_gif = 0x7f080e1f;
    public static final int ranking_item_hot = 0x7f080e20;
    public static final int ranking_item_img = 0x7f080e21;
    public static final int ranking_item_layout = 0x7f080e22;
    public static final int ranking_recycler_view = 0x7f080e23;
    public static final int ranking_tv_1 = 0x7f080e24;
    public static final int ranking_tv_2 = 0x7f080e25;
    public static final int ranking_tv_3 = 0x7f080e26;
    public static final int ranking_tv_4 = 0x7f080e27;
    public static final int ranking_tv_all = 0x7f080e28;
    public static final int rb = 0x7f080e29;
    public static final int recommend_book_img_center = 0x7f080e2a;
    public static final int recommend_book_img_left = 0x7f080e2b;
    public static final int recommend_book_img_right = 0x7f080e2c;
    public static final int recommend_book_name_center = 0x7f080e2d;
    public static final int recommend_book_name_left = 0x7f080e2e;
    public static final int recommend_book_name_right = 0x7f080e2f;
    public static final int recommend_lay = 0x7f080e30;
    public static final int recommend_title = 0x7f080e31;
    public static final int recommnd_mark_view = 0x7f080e32;
    public static final int recy_channel = 0x7f080e33;
    public static final int recycler_view_assist = 0x7f080e34;
    public static final int rl_ad_comment_container = 0x7f080e35;
    public static final int rl_ad_detail_container = 0x7f080e36;
    public static final int rl_book_info = 0x7f080e37;
    public static final int rl_bookstore_hot_comment = 0x7f080e38;
    public static final int rl_bottom_add_shelf = 0x7f080e39;
    public static final int rl_cover1 = 0x7f080e3a;
    public static final int rl_cover2 = 0x7f080e3b;
    public static final int rl_cover3 = 0x7f080e3c;
    public static final int rl_cover4 = 0x7f080e3d;
    public static final int rl_cover5 = 0x7f080e3e;
    public static final int rl_cover6 = 0x7f080e3f;
    public static final int rl_detail_editor_recommend = 0x7f080e40;
    public static final int rl_failarmy = 0x7f080e41;
    public static final int rl_hot_comment = 0x7f080e42;
    public static final int rl_view = 0x7f080e43;
    public static final int rl_view1 = 0x7f080e44;
    public static final int rl_view2 = 0x7f080e45;
    public static final int rl_view3 = 0x7f080e46;
    public static final int rl_view4 = 0x7f080e47;
    public static final int root_video = 0x7f080e48;
    public static final int rv_video_list = 0x7f080e49;
    public static final int rv_video_play_history = 0x7f080e4a;
    public static final int search_add_book = 0x7f080e4b;
    public static final int search_add_lay = 0x7f080e4c;
    public static final int search_classify = 0x7f080e4d;
    public static final int search_classify_content = 0x7f080e4e;
    public static final int search_classify_img = 0x7f080e4f;
    public static final int search_classify_more = 0x7f080e50;
    public static final int search_classify_title = 0x7f080e51;
    public static final int search_history_layout = 0x7f080e52;
    public static final int search_hot_keyword_layout = 0x7f080e53;
    public static final int search_hot_keyword_recycler_view = 0x7f080e54;
    public static final int search_read_book = 0x7f080e55;
    public static final int search_recommend_layout = 0x7f080e56;
    public static final int search_recommend_recycler_view = 0x7f080e57;
    public static final int search_refresh_layout = 0x7f080e58;
    public static final int search_result_fuzzy_item_layout = 0x7f080e59;
    public static final int search_result_recycler_view = 0x7f080e5a;
    public static final int sort_type_taggroup = 0x7f080e5d;
    public static final int srl_refresh_play_history = 0x7f080e61;
    public static final int tag_book_position = 0x7f080e64;
    public static final int tag_bookid = 0x7f080e65;
    public static final int tag_bookname = 0x7f080e66;
    public static final int tag_endtime = 0x7f080e67;
    public static final int tag_tv = 0x7f080e68;
    public static final int task_pull_refresh_webview = 0x7f080e6e;
    public static final int text_view = 0x7f080e70;
    public static final int theme_gv = 0x7f080e71;
    public static final int theme_item_img = 0x7f080e72;
    public static final int theme_item_tag = 0x7f080e73;
    public static final int theme_item_title = 0x7f080e74;
    public static final int theme_title = 0x7f080e75;
    public static final int theme_view = 0x7f080e76;
    public static final int three_pic_divide = 0x7f080e77;
    public static final int title_switch_button = 0x7f080e78;
    public static final int title_wrapper = 0x7f080e79;
    public static final int top_list_item_layout = 0x7f080e7a;
    public static final int top_list_recycler_view = 0x7f080e7b;
    public static final int tv_action_bar_title = 0x7f080e7c;
    public static final int tv_add_shelf = 0x7f080e7d;
    public static final int tv_author4 = 0x7f080e7e;
    public static final int tv_author_limit_free = 0x7f080e7f;
    public static final int tv_bar = 0x7f080e81;
    public static final int tv_book_comment_reply_empty = 0x7f080e82;
    public static final int tv_book_comment_reply_title = 0x7f080e83;
    public static final int tv_book_intro = 0x7f080e84;
    public static final int tv_book_review = 0x7f080e85;
    public static final int tv_bookstore_video_title = 0x7f080e87;
    public static final int tv_change_recommend = 0x7f080e88;
    public static final int tv_chapter_content = 0x7f080e89;
    public static final int tv_chapter_title = 0x7f080e8a;
    public static final int tv_classify = 0x7f080e8b;
    public static final int tv_classify_header = 0x7f080e8c;
    public static final int tv_classify_limit_free = 0x7f080e8d;
    public static final int tv_classify_num = 0x7f080e8e;
    public static final int tv_classify_title = 0x7f080e8f;
    public static final int tv_click_play_again = 0x7f080e90;
    public static final int tv_comment_child_content = 0x7f080e92;
    public static final int tv_comment_child_name = 0x7f080e93;
    public static final int tv_comment_content = 0x7f080e94;
    public static final int tv_comment_count = 0x7f080e95;
    public static final int tv_comment_date = 0x7f080e96;
    public static final int tv_comment_empty = 0x7f080e97;
    public static final int tv_comment_more_content = 0x7f080e98;
    public static final int tv_comment_parent_content = 0x7f080e99;
    public static final int tv_comment_parent_dz = 0x7f080e9a;
    public static final int tv_comment_parent_name = 0x7f080e9b;
    public static final int tv_comment_parent_time = 0x7f080e9c;
    public static final int tv_comment_reply_btn = 0x7f080e9d;
    public static final int tv_comment_words_count = 0x7f080e9e;
    public static final int tv_copyright = 0x7f080e9f;
    public static final int tv_count_down = 0x7f080ea0;
    public static final int tv_default = 0x7f080ea1;
    public static final int tv_drame_info = 0x7f080ea2;
    public static final int tv_editor_info_subtitle = 0x7f080ea3;
    public static final int tv_editor_info_title = 0x7f080ea4;
    public static final int tv_editor_intro = 0x7f080ea5;
    public static final int tv_editor_name = 0x7f080ea6;
    public static final int tv_editor_recommend = 0x7f080ea7;
    public static final int tv_editor_recommend_comment = 0x7f080ea8;
    public static final int tv_editor_recommend_date = 0x7f080ea9;
    public static final int tv_end_video_book_title = 0x7f080eaa;
    public static final int tv_expandable_textview = 0x7f080eab;
    public static final int tv_failarmy_desc = 0x7f080eac;
    public static final int tv_failarmy_tag = 0x7f080ead;
    public static final int tv_go_see_video = 0x7f080eae;
    public static final int tv_his_name = 0x7f080eaf;
    public static final int tv_hot = 0x7f080eb0;
    public static final int tv_hot_comment_content = 0x7f080eb1;
    public static final int tv_hot_comment_like_num = 0x7f080eb2;
    public static final int tv_index = 0x7f080eb3;
    public static final int tv_intro4 = 0x7f080eb4;
    public static final int tv_introduction = 0x7f080eb5;
    public static final int tv_item_title = 0x7f080eb6;
    public static final int tv_keyword = 0x7f080eb7;
    public static final int tv_kind_tag = 0x7f080eb8;
    public static final int tv_limit_free_end_hour = 0x7f080eb9;
    public static final int tv_limit_free_end_minute = 0x7f080eba;
    public static final int tv_limit_free_end_second = 0x7f080ebb;
    public static final int tv_line_limit_free = 0x7f080ebc;
    public static final int tv_more_comment = 0x7f080ebd;
    public static final int tv_more_info = 0x7f080ebe;
    public static final int tv_newest_chapter = 0x7f080ebf;
    public static final int tv_num = 0x7f080ec2;
    public static final int tv_operation_item_subtitle = 0x7f080ec3;
    public static final int tv_operation_item_tag = 0x7f080ec4;
    public static final int tv_operation_item_title = 0x7f080ec5;
    public static final int tv_popular_tag1 = 0x7f080ec6;
    public static final int tv_popular_tag2 = 0x7f080ec7;
    public static final int tv_popularity = 0x7f080ec8;
    public static final int tv_price_limit_free = 0x7f080ec9;
    public static final int tv_rank_num = 0x7f080eca;
    public static final int tv_rank_tag = 0x7f080ecb;
    public static final int tv_rate = 0x7f080ecc;
    public static final int tv_recommend_key = 0x7f080ecd;
    public static final int tv_recommend_mark_refresh = 0x7f080ece;
    public static final int tv_recommend_mark_time = 0x7f080ecf;
    public static final int tv_recommend_refresh = 0x7f080ed0;
    public static final int tv_recommend_refresh_icon = 0x7f080ed1;
    public static final int tv_recommend_votes = 0x7f080ed2;
    public static final int tv_reply_comment_icon = 0x7f080ed3;
    public static final int tv_result_recommend_title = 0x7f080ed4;
    public static final int tv_result_tip = 0x7f080ed5;
    public static final int tv_retention = 0x7f080ed6;
    public static final int tv_search_btn = 0x7f080ed7;
    public static final int tv_see_more_video = 0x7f080ed8;
    public static final int tv_send_comment = 0x7f080ed9;
    public static final int tv_sub_title4 = 0x7f080eda;
    public static final int tv_sub_title5 = 0x7f080edb;
    public static final int tv_sub_title6 = 0x7f080edc;
    public static final int tv_subtitle = 0x7f080edd;
    public static final int tv_tag5 = 0x7f080ede;
    public static final int tv_tag6 = 0x7f080edf;
    public static final int tv_third_classify = 0x7f080ee0;
    public static final int tv_title4 = 0x7f080ee1;
    public static final int tv_title5 = 0x7f080ee2;
    public static final int tv_title6 = 0x7f080ee3;
    public static final int tv_title_assistant = 0x7f080ee4;
    public static final int tv_title_main = 0x7f080ee5;
    public static final int tv_total_words_limit_free = 0x7f080ee6;
    public static final int tv_type = 0x7f080ee7;
    public static final int tv_update_desc = 0x7f080ee8;
    public static final int tv_update_time_limit_free = 0x7f080ee9;
    public static final int tv_video_book_content = 0x7f080eea;
    public static final int tv_video_book_desc = 0x7f080eeb;
    public static final int tv_video_book_title = 0x7f080eec;
    public static final int tv_video_collection_status = 0x7f080eed;
    public static final int tv_video_comment_num = 0x7f080eee;
    public static final int tv_video_desc = 0x7f080eef;
    public static final int tv_video_duration = 0x7f080ef0;
    public static final int tv_video_like_num = 0x7f080ef1;
    public static final int tv_video_play_num = 0x7f080ef2;
    public static final int tv_video_time = 0x7f080ef3;
    public static final int tv_video_title = 0x7f080ef4;
    public static final int tv_video_type_name = 0x7f080ef5;
    public static final int tv_word_name = 0x7f080ef6;
    public static final int v_select_icon = 0x7f080ef7;
    public static final int video_collection_indicator = 0x7f080ef8;
    public static final int video_collection_pager = 0x7f080ef9;
    public static final int video_my_indicator = 0x7f080efa;
    public static final int video_my_pager = 0x7f080efb;
    public static final int video_player = 0x7f080efc;
    public static final int video_tab_indicator = 0x7f080efd;
    public static final int video_tab_pager = 0x7f080efe;
    public static final int view_bgColor = 0x7f080eff;
    public static final int view_book_review = 0x7f080f00;
    public static final int view_btm = 0x7f080f01;
    public static final int view_comment = 0x7f080f02;
    public static final int view_comment_parent = 0x7f080f03;
    public static final int view_comment_parent_top = 0x7f080f04;
    public static final int view_flipper = 0x7f080f05;
    public static final int view_introduction = 0x7f080f06;
    public static final int viewstub_discover_ad = 0x7f080f07;
    public static final int viewstub_empty_layout = 0x7f080f08;
    public static final int viewstub_operation_empty = 0x7f080f09;
    public static final int viewstub_retry_layout = 0x7f080f0a;
    public static final int webview_loading_progress_layout = 0x7f080f0c;
    public static final int webview_parent = 0x7f080f0d;

    private id() {
    }
}

/**
 * Used by the code but missing from the first commit's table. A name already numbered in
 * another package's R keeps that number; a new name takes the next entry after the highest
 * one of its type in any R class.
 */
public static final class layout {
    public static final int activity_author_layout = 0x7f0b02e4;
    public static final int activity_book_comment_list_layout = 0x7f0b02e5;
    public static final int activity_book_comment_reply_layout = 0x7f0b02e6;
    public static final int activity_book_comment_write_layout = 0x7f0b02e7;
    public static final int activity_book_detail_layout = 0x7f0b02e8;
    public static final int activity_book_end_web_page_layout = 0x7f0b02e9;
    public static final int activity_booklist_assist_layout = 0x7f0b02ea;
    public static final int activity_booklist_layout = 0x7f0b02eb;
    public static final int activity_classifyrank_layout = 0x7f0b02ee;
    public static final int activity_editor_recommend_layout = 0x7f0b02f1;
    public static final int activity_library_layout = 0x7f0b02f5;
    public static final int activity_operations_event_layout = 0x7f0b02f8;
    public static final int activity_rank_list_layout = 0x7f0b02fc;
    public static final int activity_search_layout = 0x7f0b02fd;
    public static final int activity_video_feed_comment_dialog_layout = 0x7f0b0300;
    public static final int activity_video_feed_comment_layout = 0x7f0bfc00;
    public static final int activity_video_feed_play_layout = 0x7f0bfc01;
    public static final int activity_video_my_layout = 0x7f0b0301;
    public static final int author_list_header_layout = 0x7f0b0317;
    public static final int bk_bookstore_channel_layout = 0x7f0b0326;
    public static final int bk_bookstore_secondbrower_layout = 0x7f0b0327;
    public static final int bk_bookstore_sub_fragment_layout = 0x7f0b0328;
    public static final int bk_bookstore_tab_fragment = 0x7f0b0329;
    public static final int bk_browser_empty_view_layout = 0x7f0b032a;
    public static final int bk_pbwebview_lay = 0x7f0b0340;
    public static final int bk_pbwebview_nav_lay = 0x7f0b0341;
    public static final int bk_tab_top = 0x7f0b0347;
    public static final int bk_tab_top_font = 0x7f0b0348;
    public static final int book_comment_bookinfo_item_layout = 0x7f0b034b;
    public static final int book_detail_comment_item_layout = 0x7f0b034c;
    public static final int book_detail_commit_item_layout = 0x7f0b034d;
    public static final int book_detail_copyright_layout = 0x7f0b034e;
    public static final int book_detail_header_layout = 0x7f0b034f;
    public static final int book_detial_custom_video_layout = 0x7f0b0350;
    public static final int book_detial_video_item_layout = 0x7f0b0351;
    public static final int book_list_banner_layout = 0x7f0b0356;
    public static final int book_list_empty_view = 0x7f0b0357;
    public static final int book_list_header_layout = 0x7f0b0358;
    public static final int bookinfo_list_item_layout = 0x7f0b035a;
    public static final int chapter_content_layout = 0x7f0b035d;
    public static final int classify_list_banner1_layout = 0x7f0b0361;
    public static final int classify_list_banner2_layout = 0x7f0b0362;
    public static final int classify_list_bookinfo_item_layout = 0x7f0b0363;
    public static final int classify_list_tag_item_selected_layout = 0x7f0b0364;
    public static final int classify_list_theme_item_layout = 0x7f0b0365;
    public static final int classify_list_theme_layout = 0x7f0b0366;
    public static final int comment_reply_header_item_layout = 0x7f0b036b;
    public static final int editor_info_item_layout = 0x7f0b0384;
    public static final int editor_recommend_item_layout = 0x7f0b0385;
    public static final int flex_item_search_history = 0x7f0b038a;
    public static final int flex_item_search_history_img = 0x7f0b038b;
    public static final int fragment_book_view_recommend = 0x7f0b038c;
    public static final int fragment_classify_list_layout = 0x7f0b038d;
    public static final int fragment_discover_tab_layout = 0x7f0b038e;
    public static final int fragment_editor_info_layout = 0x7f0b038f;
    public static final int fragment_editor_recommend_layout = 0x7f0b0390;
    public static final int fragment_rank_list_layout = 0x7f0b0392;
    public static final int fragment_task = 0x7f0b0393;
    public static final int fragment_video_collection_layout = 0x7f0b0395;
    public static final int fragment_video_feed_layout = 0x7f0b0396;
    public static final int fragment_video_funny_layout = 0x7f0b0397;
    public static final int fragment_video_play_history_layout = 0x7f0b0398;
    public static final int fragment_video_tab_layout = 0x7f0b0399;
    public static final int layout_book_list_default = 0x7f0b03ae;
    public static final int layout_comment_default = 0x7f0b03af;
    public static final int layout_default = 0x7f0b03b0;
    public static final int list_banner_item_layout = 0x7f0b03b6;
    public static final int list_banner_layout = 0x7f0b03b7;
    public static final int list_book_adapter_layout = 0x7f0b03b8;
    public static final int list_book_cover_list_layout = 0x7f0b03b9;
    public static final int list_booklist_assist_header_layout = 0x7f0b03ba;
    public static final int list_booklist_assist_three_pic_layout = 0x7f0b03bb;
    public static final int list_booklist_four_layout = 0x7f0b03bc;
    public static final int list_booklist_single_layout = 0x7f0b03bd;
    public static final int list_booklist_six_horizontal_layout = 0x7f0b03be;
    public static final int list_booklist_six_vertical_layout = 0x7f0b03bf;
    public static final int list_button_group_layout = 0x7f0b03c0;
    public static final int list_common_divider_layout = 0x7f0b03c1;
    public static final int list_editor_recommend_layout = 0x7f0b03c2;
    public static final int list_group_grid_layout = 0x7f0b03c3;
    public static final int list_group_horizontal_layout = 0x7f0b03c4;
    public static final int list_group_vertical_layout = 0x7f0b03c5;
    public static final int list_high_score_layout = 0x7f0b03c6;
    public static final int list_hot_video_layout = 0x7f0b03c7;
    public static final int list_item_failarmy = 0x7f0b03c8;
    public static final int list_item_search_hot_book = 0x7f0b03ca;
    public static final int list_item_search_hot_word = 0x7f0b03cb;
    public static final int list_item_video_book = 0x7f0b03cc;
    public static final int list_item_video_comment_child = 0x7f0b03cd;
    public static final int list_item_video_comment_child_dialog = 0x7f0b03ce;
    public static final int list_item_video_comment_more = 0x7f0b03cf;
    public static final int list_item_video_comment_more_dialog = 0x7f0b03d0;
    public static final int list_item_video_comment_parent = 0x7f0b03d1;
    public static final int list_item_video_comment_parent_dialog = 0x7f0b03d2;
    public static final int list_item_video_feed = 0x7f0b03d3;
    public static final int list_item_video_history = 0x7f0b03d4;
    public static final int list_item_video_play = 0x7f0b03d5;
    public static final int list_large_pic_layout = 0x7f0b03d6;
    public static final int list_left_pic_layout = 0x7f0b03d7;
    public static final int list_on_sale_layout = 0x7f0b03d8;
    public static final int list_recommend_mark_layout = 0x7f0b03d9;
    public static final int list_three_pic_ad_layout = 0x7f0b03da;
    public static final int list_three_pic_layout = 0x7f0b03db;
    public static final int list_today_recommend_layout = 0x7f0b03dc;
    public static final int list_top_list_layout = 0x7f0b03dd;
    public static final int list_view_flipper_item_layout = 0x7f0b03de;
    public static final int list_view_flipper_layout = 0x7f0b03df;
    public static final int operation_event_item_layout = 0x7f0b03fe;
    public static final int rank_list_banner_item_layout = 0x7f0b0401;
    public static final int rank_list_bookinfo_item_layout = 0x7f0b0402;
    public static final int rank_list_tag_item_selected_layout = 0x7f0b0403;
    public static final int rank_list_tag_item_unselect_layout = 0x7f0b0404;
    public static final int ranking_list_item_layout = 0x7f0b0405;
    public static final int ranking_list_layout = 0x7f0b0406;
    public static final int search_result_book_item_layout = 0x7f0b040b;
    public static final int search_result_fuzzy_item_layout = 0x7f0b040c;
    public static final int subclassify_header_layout = 0x7f0b0412;
    public static final int subclassify_operation_list_layout = 0x7f0b0413;
    public static final int subclassify_subclassify_item_layout = 0x7f0b0414;
    public static final int tag_item_layout = 0x7f0b0415;
    public static final int top_list_item_layout = 0x7f0b041d;
    public static final int video_bookstore_player_layout = 0x7f0b0421;
    public static final int video_detail_player_layout = 0x7f0b0422;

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
    public static final int dialog = 0x7f0f0249;

    private style() {
    }
}
}
