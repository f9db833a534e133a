package com.welvodor.breader.bookview;

public final class R {
    private R() {
    }

/**
 * Holds the resource ids for color entries as int constants, one per color name. The names are
 * sorted in ASCII order, so uppercase names come before lowercase ones. The ids rise in that same
 * order but are not contiguous. Each value must match the id given to that color in the packaged
 * resource table. Editing a number here by hand makes lookups through Resources return a different
 * color or fail to find one.
 */
public static final class color {
   /**
    * Every id in this class lies between 2131034112 (0x7F050000) and 2131034723 (0x7F050263).
    * Under the standard Android resource id layout 0xPPTTEEEE, the top byte 0x7F is the app
    * package, the next byte 0x05 is the color type, and the low 16 bits are the entry index. For
    * this first entry the index is 0.
    */
   public static final int CoinNumDay = 2131034112;
   public static final int CoinNumNight = 2131034113;
   public static final int ColorEndDay = 2131034114;
   public static final int ColorEndNight = 2131034115;
   public static final int ColorStartDay = 2131034116;
   public static final int ColorStartNight = 2131034117;
   /**
    * FillColorDay and FillColorNight are separate constants from fillColorNight further down. Java
    * names are case-sensitive, so each has its own id. Picking the wrong capitalization still
    * compiles but resolves to a different resource.
    */
   public static final int FillColorDay = 2131034118;
   public static final int FillColorNight = 2131034119;
   public static final int abc_background_cache_hint_selector_material_dark = 2131034120;
   public static final int abc_background_cache_hint_selector_material_light = 2131034121;
   public static final int abc_btn_colored_borderless_text_material = 2131034122;
   public static final int abc_btn_colored_text_material = 2131034123;
   public static final int abc_color_highlight_material = 2131034124;
   public static final int abc_hint_foreground_material_dark = 2131034125;
   public static final int abc_hint_foreground_material_light = 2131034126;
   public static final int abc_input_method_navigation_guard = 2131034127;
   public static final int abc_primary_text_disable_only_material_dark = 2131034128;
   public static final int abc_primary_text_disable_only_material_light = 2131034129;
   public static final int abc_primary_text_material_dark = 2131034130;
   public static final int abc_primary_text_material_light = 2131034131;
   public static final int abc_search_url_text = 2131034132;
   public static final int abc_search_url_text_normal = 2131034133;
   public static final int abc_search_url_text_pressed = 2131034134;
   public static final int abc_search_url_text_selected = 2131034135;
   public static final int abc_secondary_text_material_dark = 2131034136;
   public static final int abc_secondary_text_material_light = 2131034137;
   public static final int abc_tint_btn_checkable = 2131034138;
   public static final int abc_tint_default = 2131034139;
   public static final int abc_tint_edittext = 2131034140;
   public static final int abc_tint_seek_thumb = 2131034141;
   public static final int abc_tint_spinner = 2131034142;
   public static final int abc_tint_switch_track = 2131034143;
   public static final int accent_material_dark = 2131034144;
   public static final int accent_material_light = 2131034145;
   public static final int activity_night_cover_color = 2131034146;
   public static final int activity_statusbar_night = 2131034147;
   public static final int additionalAddBookOff = 2131034148;
   public static final int additionalAddBookOffNight = 2131034149;
   public static final int additionalAddBookOn = 2131034150;
   public static final int additionalAuthorDay = 2131034151;
   public static final int additionalAuthorNight = 2131034152;
   public static final int additionalDay = 2131034153;
   public static final int additionalReadBookDay = 2131034154;
   public static final int additionalReadBookNight = 2131034155;
   public static final int additionalSynopsisDay = 2131034156;
   public static final int additionalSynopsisNight = 2131034157;
   public static final int aliceblue = 2131034158;
   public static final int antiquewhite = 2131034159;
   public static final int app_color = 2131034160;
   public static final int aqua = 2131034161;
   public static final int aquamarine = 2131034162;
   public static final int azure = 2131034163;
   public static final int background_floating_material_dark = 2131034164;
   public static final int background_floating_material_light = 2131034165;
   public static final int background_material_dark = 2131034166;
   public static final int background_material_light = 2131034167;
   public static final int background_pressed = 2131034168;
   /**
    * The id jumps from 2131034168 to 2131034173 here. Ids are not one step apart, so a color's id
    * cannot be worked out from its neighbour's id.
    */
   public static final int beige = 2131034173;
   public static final int bg_focus = 2131034176;
   public static final int bisque = 2131034177;
   public static final int bk_edit_line_color_night = 2131034178;
   public static final int bk_seekbar_background_color = 2131034179;
   public static final int bk_shape_flipage_btn_night = 2131034180;
   public static final int bk_text_color_day = 2131034181;
   public static final int bk_text_color_night = 2131034182;
   public static final int black = 2131034183;
   public static final int black10 = 2131034184;
   public static final int black20 = 2131034185;
   public static final int black30 = 2131034186;
   public static final int black40 = 2131034187;
   public static final int black50 = 2131034188;
   public static final int black65 = 2131034189;
   public static final int black80 = 2131034190;
   public static final int black_text_color = 2131034191;
   public static final int blanchedalmond = 2131034192;
   public static final int blank = 2131034193;
   public static final int blue = 2131034194;
   public static final int blue_tran = 2131034195;
   public static final int blueviolet = 2131034196;
   public static final int book_view_chapter_title_color = 2131034197;
   public static final int book_view_coin_get_color = 2131034198;
   public static final int book_view_coin_get_color_day = 2131034199;
   public static final int book_view_coin_get_color_night = 2131034200;
   public static final int book_view_eyes_mode_color = 2131034201;
   public static final int book_view_settings_btn_text_color = 2131034202;
   public static final int book_view_settings_progress_color = 2131034203;
   public static final int book_view_settings_text_color = 2131034204;
   public static final int bookshelf_delete_night = 2131034205;
   public static final int bright_foreground_disabled_material_dark = 2131034207;
   public static final int bright_foreground_disabled_material_light = 2131034208;
   public static final int bright_foreground_inverse_material_dark = 2131034209;
   public static final int bright_foreground_inverse_material_light = 2131034210;
   public static final int bright_foreground_material_dark = 2131034211;
   public static final int bright_foreground_material_light = 2131034212;
   public static final int brown = 2131034213;
   public static final int btn_selected = 2131034214;
   public static final int btn_stroke = 2131034215;
   public static final int burlywood = 2131034216;
   public static final int button_material_dark = 2131034217;
   public static final int button_material_light = 2131034218;
   public static final int buy_chapter_btn_color_day = 2131034219;
   public static final int buy_red_textcolor = 2131034220;
   public static final int buy_view_bg_color = 2131034221;
   public static final int cadetblue = 2131034222;
   public static final int cardview_dark_background = 2131034223;
   public static final int cardview_light_background = 2131034224;
   public static final int cardview_shadow_end_color = 2131034225;
   public static final int cardview_shadow_start_color = 2131034226;
   public static final int chapter_end_add_book = 2131034228;
   public static final int chapter_end_content_bg_color_day = 2131034229;
   public static final int chapter_end_content_bg_color_night = 2131034230;
   public static final int chapter_end_label_bg_color_day = 2131034231;
   public static final int chapter_end_label_bg_color_night = 2131034232;
   public static final int chapter_end_read = 2131034233;
   public static final int chapter_end_title_bg_color_day = 2131034234;
   public static final int chapter_end_title_bg_color_night = 2131034235;
   public static final int chapter_end_title_night = 2131034236;
   public static final int chartreuse = 2131034237;
   public static final int chocolate = 2131034238;
   public static final int colorAccent = 2131034239;
   public static final int colorBar_select = 2131034240;
   public static final int colorBar_unSelect = 2131034241;
   public static final int colorPrimary = 2131034242;
   public static final int colorPrimaryDark = 2131034243;
   public static final int colorRed = 2131034244;
   /**
    * The digits in this name are part of an identifier chosen for the resource. The class gives no
    * rule linking them to the color the id resolves to.
    */
   public static final int color_000000 = 2131034245;
   public static final int color_DD390F = 2131034246;
   public static final int color_FFB64E = 2131034247;
   public static final int color_scroll_bar = 2131034248;
   public static final int common_sub_text_color = 2131034249;
   public static final int common_text_color = 2131034251;
   public static final int common_text_color_night = 2131034252;
   public static final int common_text_sub_color = 2131034253;
   public static final int common_thin_divider_color = 2131034254;
   public static final int coral = 2131034255;
   public static final int cornflowerblue = 2131034256;
   public static final int cornsilk = 2131034257;
   public static final int cp_lib_selector_btn_text_color_black = 2131034258;
   public static final int cp_lib_selector_btn_text_color_white = 2131034259;
   public static final int cp_lib_selector_color_blue = 2131034260;
   public static final int cp_lib_selector_game_login_title_text_color = 2131034261;
   public static final int cp_library_account_black_text_color = 2131034262;
   public static final int cp_library_account_policy_text_color = 2131034263;
   public static final int cp_library_account_tips_content_text_color = 2131034264;
   public static final int cp_library_account_tips_title_text_color = 2131034265;
   public static final int cp_library_account_welcome_text_color = 2131034266;
   public static final int cp_library_black = 2131034267;
   public static final int cp_library_blue = 2131034268;
   public static final int cp_library_blue_not_enable = 2131034269;
   public static final int cp_library_blue_pressed = 2131034270;
   public static final int cp_library_btn_border_black = 2131034271;
   public static final int cp_library_btn_border_black_not_enable = 2131034272;
   public static final int cp_library_btn_border_black_pressed = 2131034273;
   public static final int cp_library_color_transparent = 2131034274;
   public static final int cp_library_color_transparent_B3000000 = 2131034275;
   public static final int cp_library_game_bind_card_title = 2131034276;
   public static final int cp_library_game_login_title_checked_text_color = 2131034277;
   public static final int cp_library_game_login_title_unchecked_text_color = 2131034278;
   public static final int cp_library_gray = 2131034279;
   public static final int cp_library_line_bg = 2131034280;
   public static final int cp_library_line_item_bg = 2131034281;
   public static final int cp_library_loading_color_one = 2131034282;
   public static final int cp_library_loading_color_three = 2131034283;
   public static final int cp_library_loading_color_two = 2131034284;
   public static final int cp_library_login_header_subtitle_text_color = 2131034285;
   public static final int cp_library_login_header_title_text_color = 2131034286;
   public static final int cp_library_opacity_black_80 = 2131034287;
   public static final int cp_library_opacity_black_99 = 2131034288;
   public static final int cp_library_orange = 2131034289;
   public static final int cp_library_prompt_cancel_color = 2131034290;
   public static final int cp_library_prompt_msg_color = 2131034291;
   public static final int cp_library_prompt_title_color = 2131034292;
   public static final int cp_library_red = 2131034293;
   public static final int cp_library_text_color_black = 2131034294;
   public static final int cp_library_text_color_black_pressed = 2131034295;
   public static final int cp_library_text_color_white = 2131034296;
   public static final int cp_library_text_color_white_not_enable = 2131034297;
   public static final int cp_library_text_color_white_pressed = 2131034298;
   public static final int cp_library_tips_content_text_color = 2131034299;
   public static final int cp_library_tips_title_text_color = 2131034300;
   public static final int cp_library_toolbar_text_color = 2131034301;
   public static final int cp_library_white = 2131034302;
   public static final int cp_pay_black = 2131034303;
   public static final int cp_pay_blue = 2131034304;
   public static final int cp_pay_color_333333 = 2131034305;
   public static final int cp_pay_color_666666 = 2131034306;
   public static final int cp_pay_color_999999 = 2131034307;
   public static final int cp_pay_color_C3E0FF = 2131034308;
   public static final int cp_pay_color_D8D8D8 = 2131034309;
   public static final int cp_pay_color_F4F9FF = 2131034310;
   public static final int cp_pay_color_F6F6F6 = 2131034311;
   public static final int cp_pay_color_FF2A2A = 2131034312;
   public static final int cp_pay_color_transparent = 2131034313;
   public static final int cp_pay_line_bg = 2131034314;
   public static final int cp_pay_line_two_bg = 2131034315;
   public static final int cp_pay_opacity_black_80 = 2131034316;
   public static final int cp_pay_opacity_black_99 = 2131034317;
   public static final int cp_pay_red = 2131034318;
   public static final int cp_pay_toolbar_text_color = 2131034319;
   public static final int cp_pay_transparent = 2131034320;
   public static final int cp_pay_white = 2131034321;
   public static final int crimson = 2131034322;
   public static final int custom_attr_ad_list_actionbar_bg_color_day = 2131034323;
   public static final int custom_attr_ad_list_actionbar_bg_color_night = 2131034324;
   public static final int custom_attr_ad_list_actionbar_right_color_day = 2131034325;
   public static final int custom_attr_ad_list_actionbar_right_color_night = 2131034326;
   public static final int custom_attr_ad_list_actionbar_title_color_day = 2131034327;
   public static final int custom_attr_ad_list_actionbar_title_color_night = 2131034328;
   public static final int custom_attr_ad_list_item_desc_color_day = 2131034329;
   public static final int custom_attr_ad_list_item_desc_color_night = 2131034330;
   public static final int custom_attr_ad_list_item_title_color_day = 2131034331;
   public static final int custom_attr_ad_list_item_title_color_night = 2131034332;
   public static final int custom_attr_bk_book_view_close_ad_color_day = 2131034333;
   public static final int custom_attr_bk_book_view_close_ad_color_night = 2131034334;
   public static final int custom_attr_bk_book_view_close_ad_item_discount_price_color_day = 2131034335;
   public static final int custom_attr_bk_book_view_close_ad_item_discount_price_color_night = 2131034336;
   public static final int custom_attr_bk_book_view_close_ad_text_color_day = 2131034337;
   public static final int custom_attr_bk_book_view_close_ad_text_color_night = 2131034338;
   public static final int custom_attr_bk_book_view_directory_mark_text_color_day = 2131034339;
   public static final int custom_attr_bk_book_view_directory_mark_text_color_night = 2131034340;
   public static final int custom_attr_bk_book_view_percent_divide_color_day = 2131034341;
   public static final int custom_attr_bk_book_view_percent_divide_color_night = 2131034342;
   public static final int custom_attr_bk_book_view_recommend_mask_color_day = 2131034343;
   public static final int custom_attr_bk_book_view_recommend_mask_color_night = 2131034344;
   public static final int custom_attr_bk_book_view_recommend_refresh_time_bg_day = 2131034345;
   public static final int custom_attr_bk_book_view_recommend_refresh_time_bg_night = 2131034346;
   public static final int custom_attr_bk_book_view_recommend_refresh_tip_bg_color_day = 2131034347;
   public static final int custom_attr_bk_book_view_recommend_refresh_tip_bg_color_night = 2131034348;
   public static final int custom_attr_bk_book_view_recommend_refresh_tip_text_color_day = 2131034349;
   public static final int custom_attr_bookview_dialog_bg_night = 2131034350;
   public static final int custom_attr_bookview_dialog_bg_normal = 2131034351;
   public static final int custom_attr_bottom_menu_divide_color = 2131034352;
   public static final int custom_attr_bottom_menu_divide_color_night = 2131034353;
   public static final int custom_attr_buy_batch_title_color_night = 2131034354;
   public static final int custom_attr_mask_color_night = 2131034355;
   public static final int custom_attr_mask_color_normal = 2131034356;
   public static final int custom_attr_text_divide_color = 2131034357;
   public static final int custom_attr_text_divide_color_night = 2131034358;
   public static final int custom_book_directory_content_bg_day = 2131034360;
   public static final int custom_book_directory_content_bg_night = 2131034361;
   public static final int custom_book_directory_top_bg_day = 2131034362;
   public static final int custom_book_directory_top_bg_night = 2131034363;
   public static final int custom_bookview_bg_day = 2131034364;
   public static final int custom_bookview_bg_night = 2131034365;
   public static final int cyan = 2131034366;
   public static final int darkblue = 2131034367;
   public static final int darkcyan = 2131034368;
   public static final int darkgoldenrod = 2131034369;
   /**
    * darkgray and darkgrey have different ids, and so do the other gray/grey pairs. Code that
    * compares ids will treat them as different resources, even if both resolve to the same color.
    */
   public static final int darkgray = 2131034370;
   public static final int darkgreen = 2131034371;
   public static final int darkgrey = 2131034372;
   public static final int darkkhaki = 2131034373;
   public static final int darkmagenta = 2131034374;
   public static final int darkolivegreen = 2131034375;
   public static final int darkorange = 2131034376;
   public static final int darkorchid = 2131034377;
   public static final int darkred = 2131034378;
   public static final int darksalmon = 2131034379;
   public static final int darkseagreen = 2131034380;
   public static final int darkslateblue = 2131034381;
   public static final int darkslategray = 2131034382;
   public static final int darkslategrey = 2131034383;
   public static final int darkturquoise = 2131034384;
   public static final int darkviolet = 2131034385;
   public static final int deeppink = 2131034386;
   public static final int deepskyblue = 2131034387;
   public static final int design_bottom_navigation_shadow_color = 2131034388;
   public static final int design_default_color_primary = 2131034389;
   public static final int design_default_color_primary_dark = 2131034390;
   public static final int design_error = 2131034391;
   public static final int design_fab_shadow_end_color = 2131034392;
   public static final int design_fab_shadow_mid_color = 2131034393;
   public static final int design_fab_shadow_start_color = 2131034394;
   public static final int design_fab_stroke_end_inner_color = 2131034395;
   public static final int design_fab_stroke_end_outer_color = 2131034396;
   public static final int design_fab_stroke_top_inner_color = 2131034397;
   public static final int design_fab_stroke_top_outer_color = 2131034398;
   public static final int design_snackbar_background_color = 2131034399;
   public static final int design_tint_password_toggle = 2131034400;
   public static final int dialog_cover_night_color = 2131034401;
   public static final int dim_foreground_disabled_material_dark = 2131034402;
   public static final int dim_foreground_disabled_material_light = 2131034403;
   public static final int dim_foreground_material_dark = 2131034404;
   public static final int dim_foreground_material_light = 2131034405;
   public static final int dimgray = 2131034406;
   public static final int dimgrey = 2131034407;
   public static final int dodgerblue = 2131034408;
   public static final int edit_orange = 2131034409;
   public static final int emui_color_gray_1 = 2131034410;
   public static final int emui_color_gray_10 = 2131034411;
   public static final int emui_color_gray_7 = 2131034412;
   public static final int error_color_material_dark = 2131034413;
   public static final int error_color_material_light = 2131034414;
   public static final int excitation_black = 2131034415;
   public static final int exo_edit_mode_background_color = 2131034416;
   public static final int exo_error_message_background_color = 2131034417;
   /**
    * Distinct from FillColorNight above (2131034119). The two names differ only in the case of the
    * first letter.
    */
   public static final int fillColorNight = 2131034419;
   public static final int fillProgressColorNight = 2131034420;
   public static final int firebrick = 2131034421;
   public static final int floralwhite = 2131034422;
   public static final int foreground_material_dark = 2131034423;
   public static final int foreground_material_light = 2131034424;
   public static final int forestgreen = 2131034425;
   public static final int fuchsia = 2131034426;
   public static final int gainsboro = 2131034427;
   public static final int ghostwhite = 2131034428;
   public static final int gold = 2131034429;
   public static final int goldenrod = 2131034430;
   public static final int gray = 2131034431;
   public static final int green = 2131034432;
   public static final int greenyellow = 2131034433;
   /**
    * grey and gray each have their own id, so swapping one name for the other changes which entry
    * is looked up.
    */
   public static final int grey = 2131034434;
   public static final int half_black = 2131034435;
   public static final int highlighted_text_material_dark = 2131034436;
   public static final int highlighted_text_material_light = 2131034437;
   public static final int history_theme_color = 2131034438;
   public static final int home_actionbar_color = 2131034439;
   public static final int home_black_textcolor = 2131034440;
   public static final int home_channel_label_color = 2131034441;
   public static final int home_channel_line_color = 2131034442;
   public static final int home_deep_black_textcolor = 2131034443;
   public static final int home_discription_textcolor = 2131034444;
   public static final int home_red_textcolor = 2131034445;
   public static final int home_tab_black_color = 2131034446;
   public static final int home_tab_gray_color = 2131034447;
   public static final int honeydew = 2131034448;
   public static final int hotpink = 2131034449;
   public static final int index1 = 2131034450;
   public static final int index2 = 2131034451;
   public static final int index3 = 2131034452;
   public static final int indianred = 2131034453;
   public static final int indigo = 2131034454;
   public static final int innerCircle = 2131034455;
   public static final int ivory = 2131034456;
   public static final int khaki = 2131034457;
   public static final int ksad_black_alpha20 = 2131034458;
   public static final int ksad_black_alpha50 = 2131034459;
   public static final int ksad_default_bg_color = 2131034460;
   public static final int ksad_default_dialog_bg_color = 2131034461;
   public static final int ksad_default_img_bg_color = 2131034462;
   public static final int ksad_default_img_color = 2131034463;
   public static final int ksad_default_privacy_link_color = 2131034464;
   public static final int ksad_feed_covert_finish = 2131034465;
   public static final int ksad_hale_page_loading_error_title_dark_color = 2131034466;
   public static final int ksad_hale_page_loading_error_title_light_color = 2131034467;
   public static final int ksad_no_title_common_dialog_negativebtn_color = 2131034468;
   public static final int ksad_no_title_common_dialog_positivebtn_color = 2131034469;
   public static final int ksad_page_loading_error_container_dark_color = 2131034470;
   public static final int ksad_page_loading_error_container_light_color = 2131034471;
   public static final int ksad_page_loading_error_retry_dark_color = 2131034472;
   public static final int ksad_page_loading_error_retry_light_color = 2131034473;
   public static final int ksad_page_loading_error_sub_title_dark_color = 2131034474;
   public static final int ksad_page_loading_error_sub_title_light_color = 2131034475;
   public static final int ksad_page_loading_error_title_dark_color = 2131034476;
   public static final int ksad_page_loading_error_title_light_color = 2131034477;
   public static final int ksad_photo_hot_enter_bg = 2131034478;
   public static final int ksad_photo_hot_enter_text = 2131034479;
   public static final int ksad_profile_home_bg = 2131034480;
   public static final int ksad_reward_main_color = 2131034481;
   public static final int ksad_reward_main_color_orange = 2131034482;
   public static final int ksad_reward_original_price = 2131034483;
   public static final int ksad_reward_undone_color = 2131034484;
   public static final int ksad_translucent = 2131034485;
   public static final int ksad_tube_activity_bg = 2131034486;
   public static final int ksad_tube_detail_description_text = 2131034487;
   public static final int ksad_tube_detail_name_text = 2131034488;
   public static final int ksad_tube_detail_no_more_text = 2131034489;
   public static final int ksad_tube_enter_bg = 2131034490;
   public static final int ksad_tube_enter_text = 2131034491;
   public static final int ksad_tube_episode_photo_bg = 2131034492;
   public static final int ksad_tube_episode_title = 2131034493;
   public static final int ksad_tube_net_error_text = 2131034494;
   public static final int ksad_tube_profile_no_more_text = 2131034495;
   public static final int ksad_tube_trend_item_divider = 2131034496;
   public static final int lavender = 2131034497;
   public static final int lavenderblush = 2131034498;
   public static final int lawngreen = 2131034499;
   public static final int lemonchiffon = 2131034500;
   public static final int lightblue = 2131034501;
   public static final int lightcoral = 2131034502;
   public static final int lightcyan = 2131034503;
   public static final int lightgoldenrodyellow = 2131034504;
   public static final int lightgray = 2131034505;
   public static final int lightgreen = 2131034506;
   public static final int lightgrey = 2131034507;
   public static final int lightpink = 2131034508;
   public static final int lightsalmon = 2131034509;
   public static final int lightseagreen = 2131034510;
   public static final int lightskyblue = 2131034511;
   public static final int lightslategray = 2131034512;
   public static final int lightslategrey = 2131034513;
   public static final int lightsteelblue = 2131034514;
   public static final int lightyellow = 2131034515;
   public static final int lime = 2131034516;
   public static final int limegreen = 2131034517;
   public static final int linen = 2131034518;
   public static final int loading_title_color = 2131034519;
   public static final int magenta = 2131034520;
   public static final int main_theme_color = 2131034521;
   public static final int main_theme_color_night = 2131034522;
   public static final int maroon = 2131034523;
   public static final int material_blue_grey_800 = 2131034524;
   public static final int material_blue_grey_900 = 2131034525;
   public static final int material_blue_grey_950 = 2131034526;
   public static final int material_deep_teal_200 = 2131034527;
   public static final int material_deep_teal_500 = 2131034528;
   public static final int material_grey_100 = 2131034529;
   public static final int material_grey_300 = 2131034530;
   public static final int material_grey_50 = 2131034531;
   public static final int material_grey_600 = 2131034532;
   public static final int material_grey_800 = 2131034533;
   public static final int material_grey_850 = 2131034534;
   public static final int material_grey_900 = 2131034535;
   public static final int mediumaquamarine = 2131034536;
   public static final int mediumblue = 2131034537;
   public static final int mediumorchid = 2131034538;
   public static final int mediumpurple = 2131034539;
   public static final int mediumseagreen = 2131034540;
   public static final int mediumslateblue = 2131034541;
   public static final int mediumspringgreen = 2131034542;
   public static final int mediumturquoise = 2131034543;
   public static final int mediumvioletred = 2131034544;
   public static final int midnightblue = 2131034545;
   public static final int mintcream = 2131034546;
   public static final int mistyrose = 2131034547;
   public static final int moccasin = 2131034548;
   public static final int mtrl_bottom_nav_colored_item_tint = 2131034549;
   public static final int mtrl_bottom_nav_item_tint = 2131034550;
   public static final int mtrl_btn_bg_color_disabled = 2131034551;
   public static final int mtrl_btn_bg_color_selector = 2131034552;
   public static final int mtrl_btn_ripple_color = 2131034553;
   public static final int mtrl_btn_stroke_color_selector = 2131034554;
   public static final int mtrl_btn_text_btn_ripple_color = 2131034555;
   public static final int mtrl_btn_text_color_disabled = 2131034556;
   public static final int mtrl_btn_text_color_selector = 2131034557;
   public static final int mtrl_btn_transparent_bg_color = 2131034558;
   public static final int mtrl_chip_background_color = 2131034559;
   public static final int mtrl_chip_close_icon_tint = 2131034560;
   public static final int mtrl_chip_ripple_color = 2131034561;
   public static final int mtrl_chip_text_color = 2131034562;
   public static final int mtrl_fab_ripple_color = 2131034563;
   public static final int mtrl_scrim_color = 2131034564;
   public static final int mtrl_tabs_colored_ripple_color = 2131034565;
   public static final int mtrl_tabs_icon_color_selector = 2131034566;
   public static final int mtrl_tabs_icon_color_selector_colored = 2131034567;
   public static final int mtrl_tabs_legacy_text_color_selector = 2131034568;
   public static final int mtrl_tabs_ripple_color = 2131034569;
   public static final int mtrl_text_btn_text_color_selector = 2131034570;
   public static final int mtrl_textinput_default_box_stroke_color = 2131034571;
   public static final int mtrl_textinput_disabled_color = 2131034572;
   public static final int mtrl_textinput_filled_box_default_background_color = 2131034573;
   public static final int mtrl_textinput_hovered_box_stroke_color = 2131034574;
   public static final int navajowhite = 2131034575;
   public static final int navy = 2131034576;
   public static final int new_loading_bg = 2131034577;
   public static final int notification_action_color_filter = 2131034578;
   public static final int notification_icon_bg_color = 2131034579;
   public static final int notification_material_background_media_default_color = 2131034580;
   public static final int oldlace = 2131034581;
   public static final int olive = 2131034582;
   public static final int olivedrab = 2131034583;
   public static final int orange = 2131034584;
   public static final int orangered = 2131034585;
   public static final int orchid = 2131034586;
   public static final int outerCircle = 2131034587;
   public static final int p_color_orange = 2131034588;
   public static final int palegoldenrod = 2131034589;
   public static final int palegreen = 2131034590;
   public static final int paleturquoise = 2131034591;
   public static final int palevioletred = 2131034592;
   public static final int papayawhip = 2131034593;
   public static final int peachpuff = 2131034594;
   public static final int peru = 2131034595;
   public static final int pink = 2131034603;
   public static final int plum = 2131034604;
   public static final int pns_action_bar_background = 2131034605;
   public static final int popup_window_toast_bubble_background = 2131034606;
   public static final int powderblue = 2131034607;
   public static final int primary_dark_material_dark = 2131034608;
   public static final int primary_dark_material_light = 2131034609;
   public static final int primary_material_dark = 2131034610;
   public static final int primary_material_light = 2131034611;
   public static final int primary_text_default_material_dark = 2131034612;
   public static final int primary_text_default_material_light = 2131034613;
   public static final int primary_text_disabled_material_dark = 2131034614;
   public static final int primary_text_disabled_material_light = 2131034615;
   public static final int pureRed = 2131034616;
   public static final int pureWhite = 2131034617;
   public static final int purple = 2131034618;
   public static final int readpage_toast_text_color = 2131034619;
   public static final int red = 2131034620;
   public static final int ripple_material_dark = 2131034621;
   public static final int ripple_material_light = 2131034622;
   public static final int rosybrown = 2131034623;
   public static final int royalblue = 2131034624;
   public static final int saddlebrown = 2131034625;
   public static final int salmon = 2131034626;
   public static final int sandybrown = 2131034627;
   public static final int seagreen = 2131034628;
   public static final int search_num_bgcolor = 2131034629;
   public static final int search_num_text_color = 2131034630;
   public static final int search_num_top_color = 2131034631;
   public static final int seashell = 2131034632;
   public static final int secondary_text_default_material_dark = 2131034633;
   public static final int secondary_text_default_material_light = 2131034634;
   public static final int secondary_text_disabled_material_dark = 2131034635;
   public static final int secondary_text_disabled_material_light = 2131034636;
   public static final int sienna = 2131034638;
   public static final int silver = 2131034639;
   public static final int skyblue = 2131034640;
   public static final int slateblue = 2131034641;
   public static final int slategray = 2131034642;
   public static final int slategrey = 2131034643;
   public static final int snow = 2131034644;
   public static final int springgreen = 2131034645;
   public static final int state_black = 2131034646;
   public static final int state_black_half = 2131034647;
   public static final int state_blue = 2131034648;
   public static final int state_blue1 = 2131034649;
   public static final int state_status_bar = 2131034650;
   public static final int statusbar_night_color = 2131034651;
   public static final int steelblue = 2131034652;
   public static final int switch_thumb_disabled_material_dark = 2131034653;
   public static final int switch_thumb_disabled_material_light = 2131034654;
   public static final int switch_thumb_material_dark = 2131034655;
   public static final int switch_thumb_material_light = 2131034656;
   public static final int switch_thumb_normal_material_dark = 2131034657;
   public static final int switch_thumb_normal_material_light = 2131034658;
   public static final int tan = 2131034659;
   public static final int teal = 2131034660;
   public static final int textColorNight = 2131034661;
   public static final int textColors = 2131034662;
   public static final int text_black = 2131034663;
   public static final int text_default_color = 2131034664;
   public static final int text_disenable_color = 2131034665;
   public static final int text_enable_color = 2131034666;
   public static final int text_gray = 2131034667;
   public static final int text_kill_process = 2131034668;
   public static final int text_orange_color_2 = 2131034669;
   public static final int text_popup_window_toast_bubble_color = 2131034670;
   public static final int text_primary = 2131034671;
   public static final int theme1FillProgressColorDay = 2131034672;
   public static final int theme1TextColorDay = 2131034673;
   public static final int theme1fillColorDay = 2131034674;
   public static final int theme2FillProgressColorDay = 2131034675;
   public static final int theme2TextColorDay = 2131034676;
   public static final int theme3FillProgressColorDay = 2131034677;
   public static final int theme4FillProgressColorDay = 2131034678;
   public static final int theme4TextColorDay = 2131034679;
   public static final int theme5FillProgressColorDay = 2131034680;
   public static final int theme5TextColorDay = 2131034681;
   public static final int theme6FillProgressColorDay = 2131034682;
   public static final int theme6TextColorDay = 2131034683;
   public static final int themeOtherFillColorDay = 2131034684;
   public static final int thistle = 2131034685;
   public static final int tomato = 2131034686;
   public static final int tooltip_background_dark = 2131034687;
   public static final int tooltip_background_light = 2131034688;
   public static final int trans = 2131034689;
   public static final int tt_appdownloader_notification_material_background_color = 2131034690;
   public static final int tt_appdownloader_notification_title_color = 2131034691;
   public static final int tt_appdownloader_s1 = 2131034692;
   public static final int tt_appdownloader_s13 = 2131034693;
   public static final int tt_appdownloader_s18 = 2131034694;
   public static final int tt_appdownloader_s4 = 2131034695;
   public static final int tt_appdownloader_s8 = 2131034696;
   public static final int tt_mediation_transparent = 2131034697;
   public static final int ttdownloader_transparent = 2131034698;
   public static final int turquoise = 2131034699;
   public static final int upsdk_blue_text_007dff = 2131034700;
   public static final int upsdk_category_button_select_pressed = 2131034701;
   public static final int upsdk_color_gray_1 = 2131034702;
   public static final int upsdk_color_gray_10 = 2131034703;
   public static final int upsdk_color_gray_7 = 2131034704;
   public static final int upsdk_white = 2131034705;
   public static final int usercenter_bg_color = 2131034706;
   public static final int usercenter_item_line_color = 2131034707;
   public static final int userinfo_black_textcolor = 2131034713;
   public static final int violet = 2131034714;
   public static final int vip_activity_text_color = 2131034716;
   public static final int wheat = 2131034717;
   public static final int white = 2131034718;
   public static final int white50 = 2131034719;
   public static final int white80 = 2131034720;
   public static final int white90 = 2131034721;
   public static final int whitesmoke = 2131034722;
   /**
    * This is the highest id in the class. Adding a color by hand with a number above it does not
    * create an entry in the resource table. Only an id that the table actually contains resolves
    * at run time.
    */
   public static final int yellow = 2131034723;

   /**
    * The class holds only constants, so the private constructor keeps it from being instantiated
    * or subclassed from outside.
    */
   private color() {
   }
}

/**
 * Holds view ids as int constants, one per name, each an Android resource id of the form
 * 0xPPTTEEEE (package byte, type byte, 16-bit entry). Every value in this class lies between
 * 0x7F080001 and 0x7F080D55, so all share the high half 0x7F08 and differ only in the entry. The
 * numbers must match the resource table packaged with the app. A value changed here alone would
 * make findViewById and similar lookups resolve a different view, or no view.
 */
public static final class id {
    /**
     * Worked number: 2131230721 is 0x7F080001, which is package 0x7F, type 0x08 and entry 0x0001.
     * Because these are static final int compile-time constants, javac copies the number into
     * every class that reads them. Code compiled against an older value keeps that older number
     * until it is recompiled. Being constants, they can also serve as switch case labels.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131230721;
    public static final int BaseQuickAdapter_dragging_support = 2131230722;
    public static final int BaseQuickAdapter_swiping_support = 2131230723;
    public static final int BaseQuickAdapter_viewholder_support = 2131230724;
    public static final int FixedBehind = 2131230727;
    public static final int FixedFront = 2131230728;
    /**
     * HORIZONTAL and the lowercase horizontal further down are separate names with separate values
     * (2131230729 and 2131231771). Java names are case-sensitive, so a view tagged with one is not
     * found with the other.
     */
    public static final int HORIZONTAL = 2131230729;
    public static final int ImageButton = 2131230730;
    public static final int MatchLayout = 2131230732;
    public static final int START_HORIZONTAL = 2131230734;
    public static final int Scale = 2131230736;
    public static final int TextView = 2131230737;
    public static final int Translate = 2131230738;
    /**
     * VERTICAL (2131230739) and the lowercase vertical (2131234014) are distinct ids; they are not
     * interchangeable.
     */
    public static final int VERTICAL = 2131230739;
    public static final int absolute = 2131230740;
    /**
     * action (2131230747) and action0 (2131230748) are two unrelated ids that happen to sit next
     * to each other; neither is an index into the other.
     */
    public static final int action = 2131230747;
    public static final int action0 = 2131230748;
    public static final int action_bar = 2131230749;
    public static final int action_bar_activity_content = 2131230750;
    public static final int action_bar_container = 2131230751;
    public static final int action_bar_root = 2131230753;
    public static final int action_bar_spinner = 2131230754;
    public static final int action_bar_subtitle = 2131230755;
    public static final int action_bar_title = 2131230756;
    public static final int action_container = 2131230757;
    public static final int action_context_bar = 2131230758;
    public static final int action_divider = 2131230759;
    public static final int action_image = 2131230760;
    public static final int action_menu_divider = 2131230761;
    public static final int action_menu_presenter = 2131230762;
    public static final int action_mode_bar = 2131230763;
    public static final int action_mode_bar_stub = 2131230764;
    public static final int action_mode_close_button = 2131230765;
    public static final int action_text = 2131230766;
    public static final int actionbar_back = 2131230767;
    public static final int actionbar_divider = 2131230768;
    public static final int actionbar_history_btn = 2131230769;
    public static final int actionbar_history_rel = 2131230770;
    public static final int actionbar_layout = 2131230771;
    public static final int actionbar_right = 2131230772;
    public static final int actionbar_right_imageview = 2131230773;
    public static final int actionbar_right_tv = 2131230774;
    public static final int actionbar_search_hint_tv = 2131230775;
    public static final int actionbar_search_layout = 2131230776;
    public static final int actionbar_title = 2131230777;
    public static final int actions = 2131230778;
    public static final int activity_chooser_view_content = 2131230779;
    public static final int ad_api_video_view = 2131230783;
    public static final int ad_btn = 2131230784;
    public static final int ad_container = 2131230785;
    public static final int ad_container_wrapper = 2131230786;
    public static final int ad_content_container = 2131230787;
    public static final int ad_content_container_wrapper = 2131230788;
    public static final int ad_desc = 2131230789;
    public static final int ad_desc_layout = 2131230790;
    public static final int ad_download_btn = 2131230791;
    public static final int ad_download_fragment_close = 2131230792;
    public static final int ad_download_fragment_content_layout = 2131230793;
    public static final int ad_download_lucky_prize_notification = 2131230794;
    public static final int ad_download_msg = 2131230795;
    public static final int ad_download_progress_bar = 2131230796;
    public static final int ad_gdt_native_container = 2131230797;
    public static final int ad_gdt_native_content_container = 2131230798;
    public static final int ad_gdt_native_img = 2131230799;
    public static final int ad_gdt_native_video = 2131230800;
    public static final int ad_img = 2131230801;
    public static final int ad_landscape_title = 2131230802;
    public static final int ad_list_banner_bg = 2131230803;
    public static final int ad_list_banner_src = 2131230804;
    public static final int ad_list_divider = 2131230805;
    public static final int ad_list_float_bottom_container = 2131230806;
    public static final int ad_list_float_container = 2131230807;
    public static final int ad_list_float_free_ad = 2131230808;
    public static final int ad_list_float_head_title = 2131230809;
    public static final int ad_list_float_icon = 2131230810;
    public static final int ad_list_float_img_container = 2131230811;
    public static final int ad_list_float_item_proxy_view = 2131230812;
    /**
     * The _01, _02 and _03 ids here have consecutive values, but nothing guarantees that. Code
     * should name each constant rather than add an offset to the first one.
     */
    public static final int ad_list_float_task_reward_delay_01 = 2131230813;
    public static final int ad_list_float_task_reward_delay_02 = 2131230814;
    public static final int ad_list_float_task_reward_delay_03 = 2131230815;
    public static final int ad_list_float_title = 2131230816;
    public static final int ad_list_float_video_container = 2131230817;
    public static final int ad_list_get_reward_01 = 2131230818;
    public static final int ad_list_get_reward_02 = 2131230819;
    public static final int ad_list_get_reward_action = 2131230820;
    public static final int ad_list_get_reward_no_ad_minute_01 = 2131230821;
    public static final int ad_list_get_reward_no_ad_minute_02 = 2131230822;
    public static final int ad_list_get_reward_no_ad_minute_03 = 2131230823;
    /**
     * The numbers are not contiguous: ad_list_header_divider is 2131230825 and the next name,
     * ad_list_item_desc, is 2131230827, skipping 2131230826. Arithmetic between neighbouring ids
     * can land on a number with no name in this class.
     */
    public static final int ad_list_head_container = 2131230824;
    public static final int ad_list_header_divider = 2131230825;
    public static final int ad_list_item_desc = 2131230827;
    public static final int ad_list_item_img = 2131230828;
    public static final int ad_list_item_img_container = 2131230829;
    public static final int ad_list_item_img_icon = 2131230830;
    public static final int ad_list_item_layout = 2131230831;
    public static final int ad_list_item_proxy_view = 2131230832;
    public static final int ad_list_item_tag1 = 2131230833;
    public static final int ad_list_recyclerview = 2131230834;
    public static final int ad_list_refresh_layout = 2131230835;
    public static final int ad_list_small_free_ad = 2131230836;
    public static final int ad_list_small_head_title = 2131230837;
    public static final int ad_list_three_free_ad = 2131230838;
    public static final int ad_list_three_head_title = 2131230839;
    public static final int ad_list_three_icon = 2131230840;
    public static final int ad_list_three_img_1 = 2131230841;
    public static final int ad_list_three_img_2 = 2131230842;
    public static final int ad_list_three_img_3 = 2131230843;
    public static final int ad_list_three_img_container = 2131230844;
    public static final int ad_list_three_img_divider = 2131230845;
    public static final int ad_list_three_item_proxy_view = 2131230846;
    public static final int ad_list_three_title = 2131230847;
    public static final int ad_list_video_divider = 2131230848;
    public static final int ad_list_zk_bottom_container = 2131230849;
    public static final int ad_list_zk_container = 2131230850;
    public static final int ad_list_zk_divider = 2131230851;
    public static final int ad_list_zk_float_title = 2131230852;
    public static final int ad_list_zk_free_ad = 2131230853;
    public static final int ad_list_zk_head_title = 2131230854;
    public static final int ad_list_zk_img_container = 2131230855;
    public static final int ad_list_zk_small_free_ad = 2131230856;
    public static final int ad_list_zk_small_head_title = 2131230857;
    public static final int ad_list_zk_video_container = 2131230858;
    public static final int ad_logo = 2131230859;
    public static final int ad_logo_container = 2131230860;
    public static final int ad_permission_container = 2131230861;
    public static final int ad_permission_loading = 2131230862;
    public static final int ad_suspend_item = 2131230863;
    public static final int ad_tag1 = 2131230864;
    public static final int ad_tag2 = 2131230865;
    public static final int ad_title = 2131230866;
    public static final int ad_user_permission_click = 2131230867;
    public static final int ad_user_privacy_click = 2131230868;
    public static final int ad_video = 2131230869;
    public static final int ad_video_reward_icon = 2131230870;
    public static final int ad_video_reward_title_content = 2131230871;
    public static final int ad_video_view = 2131230872;
    public static final int ad_zk_img = 2131230873;
    public static final int ad_zk_list_divider = 2131230874;
    public static final int ad_zk_list_item_desc = 2131230875;
    public static final int ad_zk_list_item_img = 2131230876;
    public static final int ad_zk_list_item_layout = 2131230877;
    public static final int ad_zk_list_item_tag1 = 2131230878;
    public static final int add = 2131230879;
    public static final int add_book_shelf = 2131230880;
    public static final int advertiser_logo = 2131230883;
    public static final int alertTitle = 2131230884;
    public static final int ali_ad_content = 2131230885;
    public static final int ali_ad_view = 2131230886;
    public static final int ali_ad_view_stub = 2131230887;
    public static final int allsize_textview = 2131230890;
    public static final int always = 2131230891;
    public static final int amount_view = 2131230892;
    public static final int anim_coin_get_view = 2131230893;
    public static final int api_img = 2131230894;
    public static final int api_native_ad_container = 2131230895;
    public static final int api_native_ad_content_container = 2131230896;
    public static final int api_video_container = 2131230897;
    public static final int apk_download_info_close = 2131230898;
    public static final int apk_download_info_title = 2131230899;
    public static final int apk_info_action = 2131230900;
    public static final int apk_info_author_name = 2131230901;
    public static final int apk_info_container = 2131230902;
    public static final int apk_info_line_1 = 2131230903;
    public static final int apk_info_line_2 = 2131230904;
    public static final int apk_info_line_3 = 2131230905;
    public static final int apk_info_line_4 = 2131230906;
    public static final int apk_info_line_5 = 2131230907;
    public static final int apk_info_name = 2131230908;
    public static final int apk_info_package_size = 2131230909;
    public static final int apk_info_permission = 2131230910;
    public static final int apk_info_permission_icon = 2131230911;
    public static final int apk_info_permission_recycler = 2131230912;
    public static final int apk_info_privacy = 2131230913;
    public static final int apk_info_privacy_container = 2131230914;
    public static final int apk_info_privacy_icon = 2131230915;
    public static final int apk_info_version = 2131230916;
    public static final int apk_permission_close = 2131230917;
    public static final int apk_permission_item_desc = 2131230918;
    public static final int apk_permission_item_title = 2131230919;
    public static final int apk_permission_recycler = 2131230920;
    public static final int apk_permission_title = 2131230921;
    public static final int app_download_author_name = 2131230922;
    public static final int app_logo = 2131230923;
    public static final int appsize_textview = 2131230925;
    public static final int async = 2131230926;
    public static final int authsdk_back_btn = 2131230930;
    public static final int authsdk_checkbox_view = 2131230931;
    public static final int authsdk_iv_loading = 2131230932;
    public static final int authsdk_login_view = 2131230933;
    public static final int authsdk_logorl_view = 2131230934;
    public static final int authsdk_nologobg_view = 2131230935;
    public static final int authsdk_number_view = 2131230936;
    public static final int authsdk_progressBar = 2131230937;
    public static final int authsdk_protocol_view = 2131230938;
    public static final int authsdk_switch_view = 2131230939;
    public static final int authsdk_title_rl = 2131230940;
    public static final int authsdk_title_tv = 2131230941;
    public static final int authsdk_title_view = 2131230942;
    public static final int authsdk_webview = 2131230943;
    public static final int auto = 2131230944;
    public static final int automatic = 2131230945;
    public static final int back = 2131230946;
    public static final int back_book_cover = 2131230947;
    public static final int back_tiny = 2131230948;
    public static final int baidu_ad_landscape_close = 2131230949;
    public static final int baidu_ad_landscape_title = 2131230950;
    public static final int banner_item_image_view = 2131230955;
    public static final int barrier = 2131230956;
    public static final int baseline = 2131230957;
    public static final int battery_level = 2131230958;
    public static final int battery_time_layout = 2131230959;
    public static final int beginning = 2131230960;
    public static final int bind_phone_gift_dialog_close_area = 2131230961;
    public static final int bind_phone_gift_dialog_open_area = 2131230962;
    public static final int bk_bookshelf_topic_guide_layout = 2131230964;
    public static final int bk_new_lucky_prize_pop_root_view = 2131230968;
    public static final int bk_share_book_close = 2131230969;
    public static final int bk_share_book_cover = 2131230970;
    public static final int bk_share_book_name = 2131230971;
    public static final int bk_share_circle_tv = 2131230972;
    public static final int bk_share_group_tv = 2131230973;
    public static final int bk_share_qq_group_tv = 2131230974;
    public static final int bk_share_qq_space_tv = 2131230975;
    public static final int bk_share_title_tv = 2131230976;
    public static final int blocking = 2131230981;
    public static final int bold = 2131230982;
    public static final int book_chapter_adapter_linearlayout = 2131230986;
    public static final int book_chapter_adapter_relativelayout = 2131230987;
    public static final int book_cover_night = 2131230989;
    public static final int book_detial_video_share = 2131231000;
    public static final int book_detial_volume = 2131231002;
    public static final int book_dialog = 2131231003;
    public static final int book_end_comment = 2131231004;
    public static final int book_end_comment_badge = 2131231005;
    public static final int book_end_comment_btn = 2131231006;
    public static final int book_end_content_layout = 2131231007;
    public static final int book_end_error_layout = 2131231008;
    public static final int book_end_list_common_bookinfo_large_info_layout = 2131231009;
    public static final int book_end_recycler = 2131231010;
    public static final int book_end_reward = 2131231011;
    public static final int book_end_reward_badge = 2131231012;
    public static final int book_end_reward_btn = 2131231013;
    public static final int book_end_title = 2131231014;
    public static final int book_end_urge = 2131231015;
    public static final int book_end_urge_btn = 2131231016;
    public static final int book_end_urge_count = 2131231017;
    public static final int book_end_urge_item = 2131231018;
    public static final int book_img_container = 2131231021;
    public static final int book_list_recyclerview = 2131231025;
    public static final int book_shelf_ad_ad_video_click = 2131231034;
    public static final int book_shelf_ad_fl_ad = 2131231035;
    public static final int book_shelf_ad_history_scroll_container = 2131231036;
    public static final int book_shelf_ad_img = 2131231037;
    public static final int book_shelf_ad_iv_ad_logo = 2131231038;
    public static final int book_shelf_ad_ll_ad_bg = 2131231039;
    public static final int book_shelf_ad_tt_video = 2131231040;
    public static final int book_shelf_ad_tv_ad_text = 2131231041;
    public static final int book_shelf_ad_tv_title = 2131231042;
    public static final int book_shelf_ad_video = 2131231043;
    public static final int book_shelf_m_ad_img = 2131231044;
    public static final int book_shelf_m_ad_logo = 2131231045;
    public static final int book_video_container = 2131231048;
    public static final int book_view_ad_forecast_content = 2131231049;
    public static final int book_view_ad_forecast_layout = 2131231050;
    public static final int book_view_bottom_ad_btn = 2131231051;
    public static final int book_view_bottom_ad_close = 2131231052;
    public static final int book_view_bottom_ad_container = 2131231053;
    public static final int book_view_bottom_ad_desc = 2131231054;
    public static final int book_view_bottom_ad_img = 2131231055;
    public static final int book_view_bottom_ad_img_container = 2131231056;
    public static final int book_view_bottom_ad_layout = 2131231057;
    public static final int book_view_bottom_ad_logo = 2131231058;
    public static final int book_view_bottom_ad_proxy_view = 2131231059;
    public static final int book_view_bottom_ad_title = 2131231060;
    public static final int book_view_bottom_m_ad_btn = 2131231061;
    public static final int book_view_bottom_m_ad_container = 2131231062;
    public static final int book_view_bottom_m_ad_desc = 2131231063;
    public static final int book_view_bottom_m_ad_img = 2131231064;
    public static final int book_view_bottom_m_ad_img_container = 2131231065;
    public static final int book_view_bottom_m_ad_logo = 2131231066;
    public static final int book_view_bottom_m_ad_title = 2131231067;
    public static final int book_view_catalog_progressbar = 2131231068;
    public static final int book_view_chapter_end_book_stub = 2131231069;
    public static final int book_view_chapter_head_ad_viewstub = 2131231070;
    public static final int book_view_code_signal_layout = 2131231071;
    public static final int book_view_end_title_desc = 2131231072;
    public static final int book_view_end_video_coin = 2131231073;
    public static final int book_view_end_video_desc2 = 2131231074;
    public static final int book_view_feeb_back_bg = 2131231075;
    public static final int book_view_feed_back_title_bg = 2131231076;
    public static final int book_view_feedback_dialog_close = 2131231077;
    public static final int book_view_feedback_item0 = 2131231078;
    public static final int book_view_feedback_item1 = 2131231079;
    public static final int book_view_feedback_item2 = 2131231080;
    public static final int book_view_feedback_item3 = 2131231081;
    public static final int book_view_float_ad_bottom_container = 2131231082;
    public static final int book_view_float_ad_viewstub = 2131231083;
    public static final int book_view_guide = 2131231084;
    public static final int book_view_guide_layout = 2131231085;
    public static final int book_view_lucky_desc = 2131231086;
    public static final int book_view_lucky_desc_plus = 2131231087;
    public static final int book_view_lucky_desc_plus_old = 2131231088;
    public static final int book_view_lucky_layout = 2131231089;
    public static final int book_view_lucky_time = 2131231090;
    public static final int book_view_mask_night_view = 2131231091;
    public static final int book_view_mask_view = 2131231092;
    public static final int book_view_open_menu_layout = 2131231093;
    public static final int book_view_read_reward = 2131231094;
    public static final int book_view_splash_ad_container = 2131231095;
    public static final int book_view_splash_ad_load = 2131231096;
    public static final int book_view_splash_ad_viewstub = 2131231097;
    public static final int book_view_to_lucky_prize_enter_guide = 2131231098;
    public static final int book_view_total_comment_count = 2131231099;
    public static final int bookdirectory_adapter_iv_vip = 2131231100;
    public static final int bookdirectory_adapter_tv_content = 2131231101;
    public static final int bookdirectory_adapter_tv_down = 2131231102;
    public static final int bookinfo_divider1 = 2131231103;
    public static final int bookinfo_divider2 = 2131231104;
    public static final int bookinfo_layout1 = 2131231106;
    public static final int bookinfo_layout2 = 2131231107;
    public static final int bookinfo_layout3 = 2131231108;
    public static final int bookmark_adapter_delete = 2131231109;
    public static final int bookmark_adapter_tv_chapter = 2131231110;
    public static final int bookmark_adapter_tv_content = 2131231111;
    public static final int bookmark_contain_layout = 2131231112;
    public static final int bookstore_recommend_guide1 = 2131231136;
    public static final int bookstore_recommend_guide2 = 2131231137;
    public static final int bookview_reward_icon_video = 2131231141;
    public static final int bookview_reward_video_icon = 2131231142;
    public static final int bookview_reward_video_title1 = 2131231143;
    public static final int bookview_reward_video_title2 = 2131231144;
    public static final int both = 2131231145;
    public static final int bottom = 2131231146;
    public static final int bottom_arrow_animation_image_view = 2131231147;
    public static final int bottom_progress = 2131231152;
    public static final int bottom_seek_progress = 2131231153;
    public static final int brightness_progressbar = 2131231155;
    public static final int bt_author_login = 2131231156;
    public static final int btnDecrease = 2131231158;
    public static final int btnIncrease = 2131231159;
    public static final int btn_action = 2131231161;
    public static final int btn_game_login = 2131231166;
    public static final int btn_layout = 2131231167;
    public static final int btn_login = 2131231168;
    public static final int btn_ok = 2131231169;
    public static final int btn_single_page = 2131231170;
    public static final int btn_summit = 2131231171;
    public static final int buttonPanel = 2131231177;
    public static final int buy_batch_view_close = 2131231179;
    public static final int buy_book_view_close = 2131231180;
    public static final int buy_chapter_layout_buy_vip_btn = 2131231181;
    public static final int cancel_action = 2131231182;
    public static final int cancel_bg = 2131231183;
    public static final int cancel_imageview = 2131231185;
    public static final int cancel_tv = 2131231186;
    public static final int card_layout = 2131231187;
    public static final int cb_show_hide_pwd = 2131231191;
    public static final int cb_user_agree = 2131231192;
    public static final int cb_user_privacy = 2131231193;
    public static final int center = 2131231194;
    public static final int center_anchor = 2131231195;
    public static final int change_password_activity_layout_certain_btn = 2131231200;
    public static final int change_password_activity_layout_new_password_et = 2131231201;
    public static final int change_password_activity_layout_old_password_et = 2131231202;
    public static final int change_password_activity_layout_sure_password_et = 2131231203;
    public static final int chapter_end_coin_get_style_2 = 2131231206;
    public static final int chapter_end_coin_reward_container_1 = 2131231207;
    public static final int chapter_end_coin_reward_container_2 = 2131231208;
    public static final int chapter_end_float_page_mask = 2131231209;
    public static final int chapter_end_get_coin_img_1 = 2131231210;
    public static final int chapter_end_get_coin_img_2 = 2131231211;
    public static final int chapter_end_get_coin_img_style_1 = 2131231212;
    public static final int chapter_end_get_coin_title_1 = 2131231213;
    public static final int chapter_end_get_coin_title_2 = 2131231214;
    public static final int chapter_end_lay = 2131231215;
    public static final int chapter_end_nonreward_coin_desc_1 = 2131231216;
    public static final int chapter_end_obtain_coin_container = 2131231217;
    public static final int chapter_end_obtain_video_container = 2131231218;
    public static final int chapter_end_reward_coin_1 = 2131231219;
    public static final int chapter_end_reward_coin_desc_1 = 2131231220;
    public static final int chapter_end_reward_coin_desc_2 = 2131231221;
    public static final int chapter_end_root = 2131231222;
    public static final int chapter_end_title = 2131231223;
    public static final int chapter_end_video_player = 2131231224;
    public static final int chapter_head_ad_action = 2131231225;
    public static final int chapter_head_ad_anim_coin_get_view = 2131231226;
    public static final int chapter_head_ad_app_name = 2131231227;
    public static final int chapter_head_ad_bottom_action = 2131231228;
    public static final int chapter_head_ad_bottom_action_icon = 2131231229;
    public static final int chapter_head_ad_bottom_container = 2131231230;
    public static final int chapter_head_ad_close = 2131231231;
    public static final int chapter_head_ad_close_ad_view = 2131231232;
    public static final int chapter_head_ad_container = 2131231233;
    public static final int chapter_head_ad_content_container = 2131231234;
    public static final int chapter_head_ad_desc = 2131231235;
    public static final int chapter_head_ad_gdt_native_container = 2131231236;
    public static final int chapter_head_ad_gdt_native_content_container = 2131231237;
    public static final int chapter_head_ad_gdt_native_img = 2131231238;
    public static final int chapter_head_ad_gdt_native_video = 2131231239;
    public static final int chapter_head_ad_icon = 2131231240;
    public static final int chapter_head_ad_img = 2131231241;
    public static final int chapter_head_ad_video = 2131231242;
    public static final int chapter_head_ad_wrapper = 2131231243;
    public static final int chapter_head_chapter_name = 2131231244;
    public static final int chapter_head_close_ad = 2131231245;
    public static final int chapter_head_native_ad_container = 2131231246;
    public static final int chapter_head_night_mask = 2131231247;
    public static final int chapter_head_vip_free_ad = 2131231248;
    public static final int checkbox = 2131231265;
    public static final int checkbox_alipay = 2131231266;
    public static final int checkbox_wechat = 2131231267;
    public static final int checkbox_yinlian = 2131231268;
    public static final int chronometer = 2131231269;
    public static final int circle = 2131231270;
    public static final int clarity = 2131231272;
    public static final int click_view = 2131231290;
    public static final int close_book_shelf = 2131231293;
    public static final int close_charge_pic = 2131231294;
    public static final int close_charge_reward_btn = 2131231295;
    public static final int close_charge_reward_close = 2131231296;
    public static final int close_charge_reward_desc = 2131231297;
    public static final int close_charge_reward_desc2 = 2131231298;
    public static final int close_open_calendar_dialog = 2131231299;
    public static final int close_video_cover_mask = 2131231300;
    public static final int close_vip_pic = 2131231301;
    public static final int close_vip_reward_btn = 2131231302;
    public static final int close_vip_reward_close = 2131231303;
    public static final int close_vip_reward_desc = 2131231304;
    public static final int close_vip_reward_desc2 = 2131231305;
    public static final int close_vip_reward_left_count = 2131231306;
    public static final int coin_ad_img = 2131231307;
    public static final int coin_ad_native_ad_container = 2131231308;
    public static final int coin_ad_native_ad_container_wrapper = 2131231309;
    public static final int coin_ad_reward_video_confirm_subtitle = 2131231310;
    public static final int coin_ad_tt_video = 2131231311;
    public static final int coin_ad_tv_ad_logo = 2131231312;
    public static final int coin_ad_tv_ad_logo_icon = 2131231313;
    public static final int coin_ad_video = 2131231314;
    public static final int coin_champion_avatar = 2131231315;
    public static final int coin_champion_money = 2131231316;
    public static final int coin_champion_money_desc_1 = 2131231317;
    public static final int coin_champion_money_desc_2 = 2131231318;
    public static final int coin_champion_nickname = 2131231319;
    public static final int coin_close = 2131231320;
    public static final int coin_exit = 2131231321;
    public static final int coin_layout = 2131231322;
    public static final int coin_middle_container = 2131231323;
    public static final int coin_task_guide = 2131231324;
    public static final int coin_user_coin_num = 2131231325;
    public static final int coin_user_defeat_percent = 2131231326;
    public static final int coin_user_read_chapter_num = 2131231327;
    public static final int collapseActionView = 2131231330;
    public static final int colossus_custom_progress_dialog = 2131231331;
    public static final int column = 2131231332;
    public static final int column_reverse = 2131231333;
    public static final int commom_vertical_divide_1 = 2131231348;
    public static final int commom_vertical_divide_2 = 2131231349;
    public static final int common_retry_layout = 2131231352;
    public static final int complete_layout = 2131231353;
    public static final int confirm_tv = 2131231354;
    public static final int container = 2131231358;
    public static final int content = 2131231359;
    public static final int contentPanel = 2131231360;
    public static final int content_layout = 2131231362;
    public static final int content_status = 2131231363;
    public static final int content_text = 2131231364;
    public static final int content_textview = 2131231365;
    public static final int coordinator = 2131231366;
    public static final int count_view = 2131231367;
    public static final int cp_logo = 2131231368;
    public static final int current = 2131231369;
    public static final int custom = 2131231370;
    public static final int customPanel = 2131231371;
    public static final int custom_dialog_parent_view = 2131231372;
    public static final int custom_submit_tv_btn = 2131231373;
    public static final int cv_user_avatar = 2131231376;
    public static final int dash_line = 2131231377;
    public static final int debug_force_http_switch = 2131231379;
    public static final int debug_page_api = 2131231380;
    public static final int debug_page_api_default = 2131231381;
    public static final int debug_page_api_dev = 2131231382;
    public static final int debug_page_api_preview = 2131231383;
    public static final int debug_page_api_release = 2131231384;
    public static final int debug_page_api_test = 2131231385;
    public static final int debug_page_api_test1 = 2131231386;
    public static final int debug_page_application = 2131231387;
    public static final int debug_page_channel = 2131231388;
    public static final int debug_page_debug_log = 2131231389;
    public static final int debug_page_device_token_copy_btn = 2131231390;
    public static final int debug_page_personas = 2131231391;
    public static final int debug_page_personas_content = 2131231392;
    public static final int debug_page_register_user = 2131231393;
    public static final int debug_page_set_client_ip = 2131231394;
    public static final int debug_page_share = 2131231395;
    public static final int debug_page_user_group = 2131231396;
    public static final int debug_show_ad_debug_info = 2131231397;
    public static final int debug_show_probability_info = 2131231398;
    public static final int debug_show_recommend_key_switch = 2131231399;
    public static final int debug_show_videofeed_tab = 2131231400;
    public static final int decor_content_parent = 2131231401;
    public static final int default_activity_button = 2131231402;
    public static final int design_bottom_sheet = 2131231405;
    public static final int design_menu_item_action_area = 2131231406;
    public static final int design_menu_item_action_area_stub = 2131231407;
    public static final int design_menu_item_text = 2131231408;
    public static final int design_navigation_view = 2131231409;
    public static final int dialog_back = 2131231413;
    public static final int dialog_back_new = 2131231414;
    public static final int dialog_land_cancel = 2131231421;
    public static final int dialog_land_center_bg = 2131231422;
    public static final int dialog_land_code = 2131231423;
    public static final int dialog_land_code_title = 2131231424;
    public static final int dialog_land_confirm = 2131231425;
    public static final int dialog_land_scope_close = 2131231426;
    public static final int dialog_land_title = 2131231427;
    public static final int dialog_ll_01 = 2131231428;
    public static final int dialog_ll_02 = 2131231429;
    public static final int dialog_progress_layout_ib_close = 2131231431;
    public static final int dialog_progress_layout_pb_message = 2131231432;
    public static final int dialog_progress_layout_tv_message = 2131231433;
    public static final int dialog_tv_content = 2131231434;
    public static final int dialog_tv_count = 2131231435;
    public static final int dialog_tv_layout_btn_cancel = 2131231436;
    public static final int dialog_tv_layout_btn_sure = 2131231437;
    public static final int disableHome = 2131231449;
    public static final int divider = 2131231457;
    public static final int downloadSize = 2131231463;
    public static final int download_confirm_close = 2131231464;
    public static final int download_confirm_content = 2131231465;
    public static final int download_confirm_holder = 2131231466;
    public static final int download_confirm_progress_bar = 2131231467;
    public static final int download_confirm_reload_button = 2131231468;
    public static final int download_confirm_root = 2131231469;
    public static final int download_info_progress = 2131231470;
    public static final int duration_image_tip = 2131231487;
    public static final int duration_progressbar = 2131231488;
    public static final int edit_query = 2131231490;
    public static final int enable_service_text = 2131231494;
    public static final int end = 2131231495;
    public static final int end_padder = 2131231496;
    public static final int etAmount = 2131231500;
    public static final int etUnit = 2131231501;
    public static final int et_auth_code = 2131231502;
    public static final int et_input_card = 2131231505;
    public static final int et_input_integral = 2131231506;
    public static final int et_input_name = 2131231507;
    public static final int et_input_pwd = 2131231508;
    public static final int et_input_smscode = 2131231509;
    public static final int et_input_tel = 2131231510;
    public static final int et_phone = 2131231511;
    public static final int et_rebind_phone_new_number = 2131231512;
    public static final int et_rebind_phone_old_number = 2131231513;
    public static final int et_verfcode = 2131231516;
    public static final int exo_artwork = 2131231521;
    public static final int exo_buffering = 2131231522;
    public static final int exo_content_frame = 2131231523;
    public static final int exo_controller = 2131231524;
    public static final int exo_controller_placeholder = 2131231525;
    public static final int exo_duration = 2131231526;
    public static final int exo_error_message = 2131231527;
    public static final int exo_ffwd = 2131231528;
    public static final int exo_next = 2131231529;
    public static final int exo_overlay = 2131231530;
    public static final int exo_pause = 2131231531;
    public static final int exo_play = 2131231532;
    public static final int exo_position = 2131231533;
    public static final int exo_prev = 2131231534;
    public static final int exo_progress = 2131231535;
    public static final int exo_repeat_toggle = 2131231536;
    public static final int exo_rew = 2131231537;
    public static final int exo_shuffle = 2131231538;
    public static final int exo_shutter = 2131231539;
    public static final int exo_subtitles = 2131231540;
    public static final int exo_track_selection_view = 2131231541;
    public static final int expand_activities_button = 2131231542;
    public static final int expand_collapse = 2131231543;
    public static final int expandable_text = 2131231548;
    public static final int expanded_menu = 2131231549;
    public static final int fill = 2131231550;
    public static final int filled = 2131231553;
    public static final int fit = 2131231554;
    public static final int fixed = 2131231555;
    public static final int fixed_height = 2131231556;
    public static final int fixed_width = 2131231557;
    public static final int fl_account_info_container = 2131231558;
    public static final int fl_ad_container = 2131231559;
    public static final int fl_chapter_end_view_parent = 2131231561;
    public static final int fl_draw_feed_video = 2131231562;
    public static final int fl_header = 2131231563;
    public static final int fl_img = 2131231564;
    public static final int fl_info_auth_container = 2131231565;
    public static final int fl_listen_book = 2131231566;
    public static final int fl_root = 2131231567;
    public static final int fl_web_view_container = 2131231568;
    public static final int flex = 2131231570;
    public static final int flex_end = 2131231571;
    public static final int flex_start = 2131231572;
    public static final int float_ad_close = 2131231574;
    public static final int float_ad_countdown = 2131231575;
    public static final int float_ad_logo_flag_container = 2131231576;
    public static final int float_ad_reward_desc_tip = 2131231577;
    public static final int float_reward_video_ad_container_style_1 = 2131231578;
    public static final int float_reward_video_ad_container_style_2 = 2131231579;
    public static final int float_reward_video_ad_container_style_3 = 2131231580;
    public static final int float_reward_video_ad_container_style_4 = 2131231581;
    public static final int float_reward_video_ad_container_style_5 = 2131231582;
    public static final int float_reward_video_ad_container_style_base = 2131231583;
    public static final int float_reward_video_btn = 2131231584;
    public static final int float_reward_video_btn_desc = 2131231585;
    public static final int float_reward_video_left_count = 2131231586;
    public static final int float_wrapper_express_ad_container = 2131231587;
    public static final int force_click_view = 2131231588;
    public static final int forever = 2131231589;
    public static final int fullscreen = 2131231592;
    public static final int fy_ad_btn_skip = 2131231593;
    public static final int fy_ad_layout_iv = 2131231594;
    public static final int fy_ad_skip = 2131231595;
    public static final int fy_book_view = 2131231596;
    public static final int fy_book_view_error_btn_retry = 2131231597;
    public static final int fy_book_view_error_rl = 2131231598;
    public static final int fy_book_view_root = 2131231599;
    public static final int fy_bookmarkview = 2131231600;
    public static final int fy_bookview = 2131231601;
    public static final int fy_buy_batch_layout_btn_buy = 2131231602;
    public static final int fy_buy_batch_layout_btn_charge = 2131231603;
    /**
     * ll0 to ll5 run 2131231604 to 2131231609 with no gap today. A loop that computes ll0 + i
     * would silently break if an entry were ever inserted between them; an explicit array of the
     * six constants keeps working.
     */
    public static final int fy_buy_batch_layout_ll0 = 2131231604;
    public static final int fy_buy_batch_layout_ll1 = 2131231605;
    public static final int fy_buy_batch_layout_ll2 = 2131231606;
    public static final int fy_buy_batch_layout_ll3 = 2131231607;
    public static final int fy_buy_batch_layout_ll4 = 2131231608;
    public static final int fy_buy_batch_layout_ll5 = 2131231609;
    /**
     * The tvN_subtitle and tvN_title ids alternate in value (subtitle, then title, per N), so the
     * title for row N is not at a fixed distance from ll0.
     */
    public static final int fy_buy_batch_layout_tv0_subtitle = 2131231610;
    public static final int fy_buy_batch_layout_tv0_title = 2131231611;
    public static final int fy_buy_batch_layout_tv1_subtitle = 2131231612;
    public static final int fy_buy_batch_layout_tv1_title = 2131231613;
    public static final int fy_buy_batch_layout_tv2_subtitle = 2131231614;
    public static final int fy_buy_batch_layout_tv2_title = 2131231615;
    public static final int fy_buy_batch_layout_tv3_subtitle = 2131231616;
    public static final int fy_buy_batch_layout_tv3_title = 2131231617;
    public static final int fy_buy_batch_layout_tv4_subtitle = 2131231618;
    public static final int fy_buy_batch_layout_tv4_title = 2131231619;
    public static final int fy_buy_batch_layout_tv5_subtitle = 2131231620;
    public static final int fy_buy_batch_layout_tv5_title = 2131231621;
    public static final int fy_buy_batch_layout_tv_title = 2131231622;
    public static final int fy_buy_batch_view = 2131231623;
    public static final int fy_buy_book_layout_bottom_view = 2131231624;
    public static final int fy_buy_book_layout_btn_blank = 2131231625;
    public static final int fy_buy_book_layout_btn_buy = 2131231626;
    public static final int fy_buy_book_layout_btn_charge = 2131231627;
    public static final int fy_buy_book_layout_ll_balance = 2131231628;
    public static final int fy_buy_book_layout_tv_balance = 2131231629;
    public static final int fy_buy_book_layout_tv_price = 2131231630;
    public static final int fy_buy_book_layout_tv_title = 2131231631;
    public static final int fy_buy_book_view = 2131231632;
    public static final int fy_buy_chapter_layout_bottom_title_view = 2131231633;
    public static final int fy_buy_chapter_layout_bottom_view = 2131231634;
    public static final int fy_buy_chapter_layout_btn_blank = 2131231635;
    public static final int fy_buy_chapter_layout_btn_buy = 2131231636;
    public static final int fy_buy_chapter_layout_btn_buy_batch = 2131231637;
    public static final int fy_buy_chapter_layout_btn_charge = 2131231638;
    public static final int fy_buy_chapter_layout_btn_charge_tv = 2131231639;
    public static final int fy_buy_chapter_layout_btn_reward_content = 2131231640;
    public static final int fy_buy_chapter_layout_btn_reward_video = 2131231641;
    public static final int fy_buy_chapter_layout_cb = 2131231642;
    public static final int fy_buy_chapter_layout_cb_desc = 2131231643;
    public static final int fy_buy_chapter_layout_ll_balance = 2131231644;
    public static final int fy_buy_chapter_layout_parent = 2131231645;
    public static final int fy_buy_chapter_layout_title_view = 2131231646;
    public static final int fy_buy_chapter_layout_tv_balance = 2131231647;
    public static final int fy_buy_chapter_layout_tv_price = 2131231648;
    public static final int fy_buy_chapter_layout_tv_title = 2131231649;
    public static final int fy_buy_chapter_view = 2131231650;
    public static final int fy_coin_get_view = 2131231651;
    public static final int fy_coin_progress_view = 2131231652;
    public static final int fy_empty_iv = 2131231653;
    public static final int fy_listen_book_view = 2131231654;
    public static final int fy_menu_bottom_setting_view = 2131231655;
    public static final int fy_menu_bottom_view = 2131231656;
    public static final int fy_menu_bottom_view_btn_flip1 = 2131231657;
    public static final int fy_menu_bottom_view_btn_flip2 = 2131231658;
    public static final int fy_menu_bottom_view_btn_font_dec = 2131231659;
    public static final int fy_menu_bottom_view_btn_font_inc = 2131231660;
    public static final int fy_menu_bottom_view_cb_eyes_light = 2131231661;
    public static final int fy_menu_bottom_view_cb_eyes_light_text = 2131231662;
    public static final int fy_menu_bottom_view_cb_system_light = 2131231663;
    public static final int fy_menu_bottom_view_cb_system_light_text = 2131231664;
    public static final int fy_menu_bottom_view_circle_ib = 2131231665;
    public static final int fy_menu_bottom_view_circle_tv = 2131231666;
    public static final int fy_menu_bottom_view_ib_getcash = 2131231667;
    public static final int fy_menu_bottom_view_ib_getcash_tv = 2131231668;
    public static final int fy_menu_bottom_view_ib_large = 2131231669;
    public static final int fy_menu_bottom_view_ib_menu = 2131231670;
    public static final int fy_menu_bottom_view_ib_menu_tv = 2131231671;
    public static final int fy_menu_bottom_view_ib_mid = 2131231672;
    public static final int fy_menu_bottom_view_ib_next_chapter = 2131231673;
    public static final int fy_menu_bottom_view_ib_night = 2131231674;
    public static final int fy_menu_bottom_view_ib_pre_chapter = 2131231675;
    public static final int fy_menu_bottom_view_ib_setting = 2131231676;
    public static final int fy_menu_bottom_view_ib_setting_tv = 2131231677;
    public static final int fy_menu_bottom_view_ib_small = 2131231678;
    public static final int fy_menu_bottom_view_ib_theme1 = 2131231679;
    public static final int fy_menu_bottom_view_ib_theme2 = 2131231680;
    public static final int fy_menu_bottom_view_ib_theme3 = 2131231681;
    public static final int fy_menu_bottom_view_ib_theme4 = 2131231682;
    public static final int fy_menu_bottom_view_ib_theme5 = 2131231683;
    public static final int fy_menu_bottom_view_ib_theme6 = 2131231684;
    public static final int fy_menu_bottom_view_listen_book_iv = 2131231685;
    public static final int fy_menu_bottom_view_listen_book_red_dot = 2131231686;
    public static final int fy_menu_bottom_view_listen_book_tv = 2131231687;
    public static final int fy_menu_bottom_view_sb_jump = 2131231688;
    public static final int fy_menu_bottom_view_sb_light = 2131231689;
    public static final int fy_menu_bottom_view_tv_font_size = 2131231690;
    public static final int fy_menu_day_night_mode_tv = 2131231691;
    public static final int fy_menu_root_view = 2131231692;
    public static final int fy_menu_setting_view = 2131231693;
    public static final int fy_menu_top_view_btn_back = 2131231694;
    public static final int fy_menu_top_view_btn_feed_back = 2131231695;
    public static final int fy_menu_top_view_btn_hide_ad = 2131231696;
    public static final int fy_menu_top_view_btn_more = 2131231697;
    public static final int fy_menu_top_view_btn_more_tv = 2131231698;
    public static final int fy_menu_view = 2131231699;
    public static final int fy_recycle_display_layout = 2131231700;
    public static final int fy_share_cancel_tv = 2131231701;
    public static final int fy_share_circle_tv = 2131231702;
    public static final int fy_share_group_tv = 2131231703;
    public static final int game_input_phone_num_line = 2131231707;
    public static final int game_input_pwd_line = 2131231708;
    public static final int game_input_sms_code_line = 2131231709;
    public static final int ghost_view = 2131231710;
    public static final int gone = 2131231711;
    public static final int gridView = 2131231712;
    public static final int group_divider = 2131231714;
    public static final int guide_count_down_text_view = 2131231716;
    public static final int hand_click_image_view_back = 2131231721;
    public static final int hand_click_image_view_close = 2131231722;
    public static final int hardware = 2131231723;
    public static final int hidden = 2131231726;
    public static final int hms_message_text = 2131231758;
    public static final int hms_progress_bar = 2131231759;
    public static final int hms_progress_text = 2131231760;
    public static final int holder = 2131231761;
    public static final int home = 2131231762;
    public static final int homeAsUp = 2131231763;
    public static final int home_tab_fragment = 2131231768;
    /**
     * Lowercase horizontal, distinct from HORIZONTAL above.
     */
    public static final int horizontal = 2131231771;
    public static final int icon = 2131231773;
    public static final int icon_group = 2131231774;
    public static final int id_csj_btn_list = 2131231775;
    public static final int id_gdt_ad_container = 2131231776;
    public static final int id_gdt_float_page_clickable_stub = 2131231777;
    public static final int id_gdt_float_page_video_ad = 2131231778;
    public static final int id_m_btn_list = 2131231779;
    public static final int ifRoom = 2131231780;
    public static final int image = 2131231782;
    public static final int img_additional_book_cover_hot = 2131231785;
    public static final int img_additional_book_cover_quality = 2131231786;
    public static final int img_book_view_code_signal = 2131231792;
    public static final int img_btm = 2131231795;
    public static final int img_btm_bg = 2131231796;
    public static final int img_center = 2131231797;
    public static final int img_center_bg = 2131231798;
    public static final int img_code_signal_book_cover = 2131231799;
    public static final int img_code_signal_close = 2131231800;
    public static final int img_coin_close = 2131231801;
    public static final int img_coin_task_center = 2131231802;
    public static final int img_coin_task_top = 2131231803;
    public static final int img_list_empty = 2131231809;
    public static final int img_read_task_coin = 2131231814;
    public static final int img_read_task_coin_top = 2131231815;
    public static final int img_read_task_finish = 2131231816;
    public static final int img_read_task_progress = 2131231817;
    public static final int img_read_task_sup = 2131231818;
    public static final int img_right = 2131231819;
    public static final int img_top = 2131231820;
    public static final int img_top_bg = 2131231821;
    public static final int img_welfare_close = 2131231822;
    public static final int img_welfare_today_read = 2131231823;
    public static final int img_welfare_today_receive = 2131231824;
    public static final int img_window_coin = 2131231825;
    public static final int immersion_fits_layout_overlap = 2131231826;
    public static final int immersion_navigation_bar_view = 2131231827;
    public static final int immersion_status_bar_view = 2131231828;
    public static final int include_ad = 2131231829;
    public static final int include_clickable_view_id = 2131231830;
    public static final int info = 2131231833;
    public static final int info_layout = 2131231834;
    public static final int inherit = 2131231835;
    public static final int invisible = 2131231836;
    public static final int italic = 2131231837;
    /**
     * item_touch_helper_previous_elevation and ksad_item_touch_helper_previous_elevation share a
     * suffix but have different values (2131231844 and 2131232180). A lookup written for one does
     * not find data stored under the other.
     */
    public static final int item_touch_helper_previous_elevation = 2131231844;
    public static final int iv_ad = 2131231846;
    public static final int iv_ad_img = 2131231848;
    public static final int iv_ad_list_guide = 2131231849;
    public static final int iv_ad_logo = 2131231850;
    public static final int iv_ad_pic = 2131231851;
    public static final int iv_ali_ad_close = 2131231855;
    public static final int iv_ali_ad_img = 2131231856;
    public static final int iv_ali_ad_img_night_cover = 2131231857;
    public static final int iv_anim_refresh_header = 2131231859;
    public static final int iv_app_icon = 2131231860;
    public static final int iv_avater = 2131231863;
    public static final int iv_back = 2131231864;
    public static final int iv_book = 2131231867;
    public static final int iv_book_cover = 2131231868;
    public static final int iv_book_view_feedback = 2131231870;
    public static final int iv_btn = 2131231875;
    public static final int iv_card_clear = 2131231876;
    public static final int iv_check_alipay = 2131231878;
    public static final int iv_check_qq = 2131231879;
    public static final int iv_check_wechat = 2131231880;
    public static final int iv_clear_tel = 2131231882;
    public static final int iv_close = 2131231883;
    public static final int iv_close_ad = 2131231884;
    public static final int iv_close_page = 2131231885;
    public static final int iv_coin = 2131231886;
    public static final int iv_coin_circle = 2131231887;
    public static final int iv_coupons_right = 2131231892;
    public static final int iv_cover = 2131231893;
    public static final int iv_cover1 = 2131231894;
    public static final int iv_cover2 = 2131231895;
    public static final int iv_cover3 = 2131231896;
    public static final int iv_detail_back = 2131231904;
    public static final int iv_dialog_close = 2131231905;
    public static final int iv_dot1 = 2131231907;
    public static final int iv_dot2 = 2131231908;
    public static final int iv_empty_img = 2131231911;
    public static final int iv_finish = 2131231917;
    public static final int iv_finish_loading = 2131231918;
    public static final int iv_first = 2131231919;
    public static final int iv_game_dialog_close = 2131231921;
    public static final int iv_get_money = 2131231922;
    public static final int iv_go_vip = 2131231923;
    public static final int iv_head_close = 2131231926;
    public static final int iv_header_first = 2131231927;
    public static final int iv_header_second = 2131231928;
    public static final int iv_header_three = 2131231929;
    public static final int iv_horizontal_next_video_cover = 2131231931;
    public static final int iv_img = 2131231935;
    public static final int iv_img_1 = 2131231936;
    public static final int iv_img_2 = 2131231937;
    public static final int iv_img_3 = 2131231938;
    public static final int iv_integral_right = 2131231940;
    public static final int iv_item_select = 2131231942;
    public static final int iv_listen_book_close = 2131231949;
    public static final int iv_listen_next_chapter = 2131231950;
    public static final int iv_listen_pre_chapter = 2131231951;
    public static final int iv_listen_status = 2131231952;
    public static final int iv_logo = 2131231953;
    public static final int iv_luckybox_close = 2131231954;
    public static final int iv_my_avater = 2131231959;
    public static final int iv_name_clear = 2131231960;
    public static final int iv_notice_back_gif = 2131231963;
    public static final int iv_notice_gif = 2131231964;
    public static final int iv_operation_event_close = 2131231966;
    public static final int iv_operation_event_img = 2131231967;
    public static final int iv_order_icon = 2131231968;
    public static final int iv_privacy_back = 2131231970;
    public static final int iv_qr_code = 2131231973;
    public static final int iv_recommend_vote = 2131231977;
    public static final int iv_red_packet = 2131231978;
    public static final int iv_refresh = 2131231980;
    public static final int iv_second = 2131231988;
    public static final int iv_three = 2131231992;
    public static final int iv_toast_icon = 2131231993;
    public static final int iv_vertical_next_video_cover = 2131232000;
    public static final int iv_video_play_bg = 2131232005;
    public static final int iv_watermark = 2131232008;
    public static final int kill_process_center_area = 2131232011;
    public static final int kill_process_left_area = 2131232012;
    public static final int kill_process_lock_bg = 2131232013;
    public static final int kill_process_lock_desc = 2131232014;
    public static final int kill_process_lock_play_video = 2131232015;
    public static final int kill_process_lock_view_stub = 2131232016;
    public static final int kill_process_right_area = 2131232017;
    public static final int kill_process_unlock_video_mask = 2131232018;
    public static final int kill_process_video_bg = 2131232019;
    public static final int kill_process_video_mask = 2131232020;
    public static final int kill_process_video_no_ad_desc = 2131232021;
    public static final int kill_process_video_play_reward_video = 2131232022;
    public static final int kill_process_video_reward_coin = 2131232023;
    public static final int kill_process_video_view_stub = 2131232024;
    public static final int kill_process_video_vip_btn = 2131232025;
    public static final int kp_btn_login = 2131232026;
    public static final int kp_cb_user_privacy = 2131232027;
    public static final int kp_tv_privacy_tip = 2131232028;
    public static final int kp_tv_user_tip = 2131232029;
    public static final int ksad_actionbar_black_style_h5 = 2131232030;
    public static final int ksad_actionbar_landscape_vertical = 2131232031;
    public static final int ksad_actionbar_logo = 2131232032;
    public static final int ksad_actionbar_portrait_horizontal = 2131232033;
    public static final int ksad_activity_apk_info_area = 2131232034;
    public static final int ksad_activity_apk_info_area_native = 2131232035;
    public static final int ksad_activity_apk_info_webview = 2131232036;
    public static final int ksad_activity_apk_info_webview_container = 2131232037;
    public static final int ksad_ad_cover = 2131232038;
    public static final int ksad_ad_desc = 2131232039;
    public static final int ksad_ad_dislike = 2131232040;
    public static final int ksad_ad_dislike_logo = 2131232041;
    public static final int ksad_ad_download_container = 2131232042;
    public static final int ksad_ad_h5_container = 2131232043;
    public static final int ksad_ad_image = 2131232044;
    public static final int ksad_ad_image_left = 2131232045;
    public static final int ksad_ad_image_mid = 2131232046;
    public static final int ksad_ad_image_right = 2131232047;
    public static final int ksad_ad_info = 2131232048;
    public static final int ksad_ad_interstitial_logo = 2131232049;
    public static final int ksad_ad_label_play_bar = 2131232050;
    public static final int ksad_ad_land_page_native = 2131232051;
    public static final int ksad_ad_light_convert_btn = 2131232052;
    public static final int ksad_ad_normal_container = 2131232053;
    public static final int ksad_ad_normal_convert_btn = 2131232054;
    public static final int ksad_ad_normal_des = 2131232055;
    public static final int ksad_ad_normal_logo = 2131232056;
    public static final int ksad_ad_normal_title = 2131232057;
    public static final int ksad_ad_title = 2131232058;
    public static final int ksad_aggregate_web_ad_icon = 2131232059;
    public static final int ksad_aggregate_web_navi_back = 2131232060;
    public static final int ksad_aggregate_web_root = 2131232061;
    public static final int ksad_aggregate_web_title = 2131232062;
    public static final int ksad_aggregate_web_titlebar = 2131232063;
    public static final int ksad_aggregate_webview = 2131232064;
    public static final int ksad_app_ad_desc = 2131232065;
    public static final int ksad_app_container = 2131232066;
    public static final int ksad_app_desc = 2131232067;
    public static final int ksad_app_download = 2131232068;
    public static final int ksad_app_download_btn = 2131232069;
    public static final int ksad_app_download_btn_cover = 2131232070;
    public static final int ksad_app_download_count = 2131232071;
    public static final int ksad_app_icon = 2131232072;
    public static final int ksad_app_introduce = 2131232073;
    public static final int ksad_app_name = 2131232074;
    public static final int ksad_app_score = 2131232075;
    public static final int ksad_app_title = 2131232076;
    public static final int ksad_author_animator = 2131232077;
    public static final int ksad_author_animator2 = 2131232078;
    public static final int ksad_author_arrow_down = 2131232079;
    public static final int ksad_author_btn_follow = 2131232080;
    public static final int ksad_author_icon = 2131232081;
    public static final int ksad_author_icon_frame = 2131232082;
    public static final int ksad_author_icon_outer = 2131232083;
    public static final int ksad_auto_close_btn = 2131232084;
    public static final int ksad_auto_close_text = 2131232085;
    public static final int ksad_back_icon = 2131232086;
    public static final int ksad_blur_end_cover = 2131232087;
    public static final int ksad_blur_video_cover = 2131232088;
    public static final int ksad_bottom_container = 2131232089;
    public static final int ksad_card_ad_desc = 2131232090;
    public static final int ksad_card_app_close = 2131232091;
    public static final int ksad_card_app_container = 2131232092;
    public static final int ksad_card_app_desc = 2131232093;
    public static final int ksad_card_app_download_btn = 2131232094;
    public static final int ksad_card_app_download_count = 2131232095;
    public static final int ksad_card_app_icon = 2131232096;
    public static final int ksad_card_app_name = 2131232097;
    public static final int ksad_card_app_score = 2131232098;
    public static final int ksad_card_app_score_container = 2131232099;
    public static final int ksad_card_close = 2131232100;
    public static final int ksad_card_h5_container = 2131232101;
    public static final int ksad_card_h5_open_btn = 2131232102;
    public static final int ksad_card_logo = 2131232103;
    public static final int ksad_click_mask = 2131232104;
    public static final int ksad_close_btn = 2131232105;
    public static final int ksad_compliance_view = 2131232106;
    public static final int ksad_container = 2131232107;
    public static final int ksad_continue_btn = 2131232108;
    public static final int ksad_data_flow_container = 2131232109;
    public static final int ksad_data_flow_play_btn = 2131232110;
    public static final int ksad_data_flow_play_tip = 2131232111;
    public static final int ksad_detail_call_btn = 2131232112;
    public static final int ksad_detail_close_btn = 2131232113;
    public static final int ksad_detail_reward_icon = 2131232114;
    public static final int ksad_detail_reward_icon_new = 2131232115;
    public static final int ksad_detail_reward_tip_new = 2131232116;
    public static final int ksad_download_bar = 2131232117;
    public static final int ksad_download_bar_cover = 2131232118;
    public static final int ksad_download_bar_space = 2131232119;
    public static final int ksad_download_container = 2131232120;
    public static final int ksad_download_control_bg_image = 2131232121;
    public static final int ksad_download_control_btn = 2131232122;
    public static final int ksad_download_control_view = 2131232123;
    public static final int ksad_download_icon = 2131232124;
    public static final int ksad_download_install = 2131232125;
    public static final int ksad_download_name = 2131232126;
    public static final int ksad_download_percent_num = 2131232127;
    public static final int ksad_download_progress = 2131232128;
    public static final int ksad_download_progress_cover = 2131232129;
    public static final int ksad_download_size = 2131232130;
    public static final int ksad_download_status = 2131232131;
    public static final int ksad_download_tips_web_card_webView = 2131232132;
    public static final int ksad_download_title_view = 2131232133;
    public static final int ksad_draw_h5_logo = 2131232134;
    public static final int ksad_draw_tailframe_logo = 2131232135;
    public static final int ksad_end_close_btn = 2131232136;
    public static final int ksad_end_left_call_btn = 2131232137;
    public static final int ksad_end_reward_icon = 2131232138;
    public static final int ksad_end_reward_icon_layout = 2131232139;
    public static final int ksad_end_reward_icon_new_left = 2131232140;
    public static final int ksad_end_reward_icon_new_right = 2131232141;
    public static final int ksad_end_right_call_btn = 2131232142;
    public static final int ksad_exit_intercept_content_layout = 2131232143;
    public static final int ksad_exit_intercept_dialog_layout = 2131232144;
    public static final int ksad_fans_count = 2131232145;
    public static final int ksad_feed_ad_label = 2131232146;
    public static final int ksad_feed_logo = 2131232147;
    public static final int ksad_feed_video_container = 2131232148;
    public static final int ksad_foreground_cover = 2131232149;
    public static final int ksad_h5_ad_desc = 2131232150;
    public static final int ksad_h5_container = 2131232151;
    public static final int ksad_h5_desc = 2131232152;
    public static final int ksad_h5_open = 2131232153;
    public static final int ksad_h5_open_btn = 2131232154;
    public static final int ksad_h5_open_cover = 2131232155;
    public static final int ksad_image_container = 2131232156;
    public static final int ksad_info_container = 2131232157;
    public static final int ksad_install_tips_close = 2131232158;
    public static final int ksad_install_tips_content = 2131232159;
    public static final int ksad_install_tips_icon = 2131232160;
    public static final int ksad_install_tips_install = 2131232161;
    public static final int ksad_interactive_landing_page_container = 2131232162;
    public static final int ksad_interstitial_auto_close = 2131232163;
    public static final int ksad_interstitial_close = 2131232164;
    public static final int ksad_interstitial_close_outer = 2131232165;
    public static final int ksad_interstitial_count_down = 2131232166;
    public static final int ksad_interstitial_desc = 2131232167;
    public static final int ksad_interstitial_download_btn = 2131232168;
    public static final int ksad_interstitial_full_bg = 2131232169;
    public static final int ksad_interstitial_logo = 2131232170;
    public static final int ksad_interstitial_mute = 2131232171;
    public static final int ksad_interstitial_name = 2131232172;
    public static final int ksad_interstitial_native = 2131232173;
    public static final int ksad_interstitial_native_video_container = 2131232174;
    public static final int ksad_interstitial_play_end = 2131232175;
    public static final int ksad_interstitial_playable_timer = 2131232176;
    public static final int ksad_interstitial_playing = 2131232177;
    public static final int ksad_interstitial_toast_container = 2131232178;
    public static final int ksad_interstitial_video_blur = 2131232179;
    /**
     * Distinct from item_touch_helper_previous_elevation; see the note there.
     */
    public static final int ksad_item_touch_helper_previous_elevation = 2131232180;
    public static final int ksad_js_bottom = 2131232181;
    public static final int ksad_js_slide_black = 2131232182;
    public static final int ksad_js_top = 2131232183;
    public static final int ksad_kwad_titlebar = 2131232184;
    public static final int ksad_kwad_titlebar_title = 2131232185;
    public static final int ksad_kwad_web_navi_back = 2131232186;
    public static final int ksad_kwad_web_navi_close = 2131232187;
    public static final int ksad_kwad_web_title_bar = 2131232188;
    public static final int ksad_kwad_web_titlebar = 2131232189;
    public static final int ksad_land_page_logo = 2131232190;
    public static final int ksad_landing_page_container = 2131232191;
    public static final int ksad_landing_page_root = 2131232192;
    public static final int ksad_landing_page_webview = 2131232193;
    public static final int ksad_logo_container = 2131232194;
    public static final int ksad_logo_icon = 2131232195;
    public static final int ksad_logo_text = 2131232196;
    public static final int ksad_message_toast_txt = 2131232197;
    public static final int ksad_middle_end_card = 2131232198;
    public static final int ksad_middle_end_card_native = 2131232199;
    public static final int ksad_middle_end_card_webview_container = 2131232200;
    public static final int ksad_mini_web_card_container = 2131232201;
    public static final int ksad_mini_web_card_webView = 2131232202;
    public static final int ksad_no_title_common_content_layout = 2131232203;
    public static final int ksad_no_title_common_content_text = 2131232204;
    public static final int ksad_no_title_common_dialog_layout = 2131232205;
    public static final int ksad_no_title_common_negative_btn = 2131232206;
    public static final int ksad_no_title_common_positive_btn = 2131232207;
    public static final int ksad_normal_text = 2131232208;
    public static final int ksad_play_detail_top_toolbar = 2131232209;
    public static final int ksad_play_end_top_toolbar = 2131232210;
    public static final int ksad_play_end_web_card_container = 2131232211;
    public static final int ksad_play_web_card_webView = 2131232212;
    public static final int ksad_playable_activity_root = 2131232213;
    public static final int ksad_playable_webview = 2131232214;
    public static final int ksad_preload_container = 2131232215;
    public static final int ksad_product_name = 2131232216;
    public static final int ksad_progress_bar = 2131232217;
    public static final int ksad_progress_bg = 2131232218;
    public static final int ksad_recycler_container = 2131232219;
    public static final int ksad_recycler_view = 2131232220;
    public static final int ksad_reflux_app_desc = 2131232221;
    public static final int ksad_reflux_app_download_btn = 2131232222;
    public static final int ksad_reflux_app_icon = 2131232223;
    public static final int ksad_reflux_app_name = 2131232224;
    public static final int ksad_reflux_back = 2131232225;
    public static final int ksad_reflux_card_blur = 2131232226;
    public static final int ksad_reflux_card_divider = 2131232227;
    public static final int ksad_reflux_card_img = 2131232228;
    public static final int ksad_reflux_card_logo = 2131232229;
    public static final int ksad_reflux_card_title = 2131232230;
    public static final int ksad_reflux_card_title_compliance = 2131232231;
    public static final int ksad_reflux_close = 2131232232;
    public static final int ksad_reflux_content = 2131232233;
    public static final int ksad_reflux_native = 2131232234;
    public static final int ksad_reflux_native_list = 2131232235;
    public static final int ksad_reflux_recommend = 2131232236;
    public static final int ksad_reflux_title = 2131232237;
    public static final int ksad_reflux_title_bar = 2131232238;
    public static final int ksad_reflux_webview = 2131232239;
    public static final int ksad_reward_apk_info_card_h5 = 2131232240;
    public static final int ksad_reward_apk_info_card_native_container = 2131232241;
    public static final int ksad_reward_apk_info_card_root = 2131232242;
    public static final int ksad_reward_apk_info_desc = 2131232243;
    public static final int ksad_reward_apk_info_desc_2 = 2131232244;
    public static final int ksad_reward_apk_info_icon = 2131232245;
    public static final int ksad_reward_apk_info_install_action = 2131232246;
    public static final int ksad_reward_apk_info_install_container = 2131232247;
    public static final int ksad_reward_apk_info_install_start = 2131232248;
    public static final int ksad_reward_apk_info_name = 2131232249;
    public static final int ksad_reward_apk_info_score = 2131232250;
    public static final int ksad_reward_apk_info_stub = 2131232251;
    public static final int ksad_reward_apk_info_tags = 2131232252;
    public static final int ksad_reward_author_view = 2131232253;
    public static final int ksad_reward_container_new = 2131232254;
    public static final int ksad_reward_follow_btn_follow = 2131232255;
    public static final int ksad_reward_follow_card = 2131232256;
    public static final int ksad_reward_follow_desc = 2131232257;
    public static final int ksad_reward_follow_dialog_btn_close = 2131232258;
    public static final int ksad_reward_follow_dialog_btn_deny = 2131232259;
    public static final int ksad_reward_follow_dialog_btn_follow = 2131232260;
    public static final int ksad_reward_follow_dialog_icon = 2131232261;
    public static final int ksad_reward_follow_dialog_title = 2131232262;
    public static final int ksad_reward_follow_end_btn_close = 2131232263;
    public static final int ksad_reward_follow_end_btn_follow = 2131232264;
    public static final int ksad_reward_follow_end_desc = 2131232265;
    public static final int ksad_reward_follow_end_fans = 2131232266;
    public static final int ksad_reward_follow_end_icon = 2131232267;
    public static final int ksad_reward_follow_end_replay = 2131232268;
    public static final int ksad_reward_follow_end_root = 2131232269;
    public static final int ksad_reward_follow_end_title = 2131232270;
    public static final int ksad_reward_follow_icon = 2131232271;
    public static final int ksad_reward_follow_kwai_logo = 2131232272;
    public static final int ksad_reward_follow_name = 2131232273;
    public static final int ksad_reward_follow_root = 2131232274;
    public static final int ksad_reward_followed_btn_follow = 2131232275;
    public static final int ksad_reward_followed_card = 2131232276;
    public static final int ksad_reward_followed_icon = 2131232277;
    public static final int ksad_reward_followed_kwai_logo = 2131232278;
    public static final int ksad_reward_followed_root = 2131232279;
    public static final int ksad_reward_land_page_open_colon = 2131232280;
    public static final int ksad_reward_land_page_open_desc = 2131232281;
    public static final int ksad_reward_land_page_open_minute = 2131232282;
    public static final int ksad_reward_land_page_open_second = 2131232283;
    public static final int ksad_reward_land_page_open_tip = 2131232284;
    public static final int ksad_reward_mini_card_close = 2131232285;
    public static final int ksad_reward_order_btn_buy = 2131232286;
    public static final int ksad_reward_order_card = 2131232287;
    public static final int ksad_reward_order_coupon = 2131232288;
    public static final int ksad_reward_order_dialog_btn_close = 2131232289;
    public static final int ksad_reward_order_dialog_btn_deny = 2131232290;
    public static final int ksad_reward_order_dialog_btn_view_detail = 2131232291;
    public static final int ksad_reward_order_dialog_desc = 2131232292;
    public static final int ksad_reward_order_dialog_icon = 2131232293;
    public static final int ksad_reward_order_end_btn_buy = 2131232294;
    public static final int ksad_reward_order_end_btn_close = 2131232295;
    public static final int ksad_reward_order_end_card = 2131232296;
    public static final int ksad_reward_order_end_card_root = 2131232297;
    public static final int ksad_reward_order_end_desc = 2131232298;
    public static final int ksad_reward_order_end_icon = 2131232299;
    public static final int ksad_reward_order_end_price = 2131232300;
    public static final int ksad_reward_order_end_replay = 2131232301;
    public static final int ksad_reward_order_end_title = 2131232302;
    public static final int ksad_reward_order_icon = 2131232303;
    public static final int ksad_reward_order_kwai_logo = 2131232304;
    public static final int ksad_reward_order_price = 2131232305;
    public static final int ksad_reward_order_root = 2131232306;
    public static final int ksad_reward_order_text_area = 2131232307;
    public static final int ksad_reward_order_title = 2131232308;
    public static final int ksad_reward_preview_skip_time = 2131232309;
    public static final int ksad_reward_reflux = 2131232310;
    public static final int ksad_reward_task_dialog_abandon = 2131232311;
    public static final int ksad_reward_task_dialog_continue = 2131232312;
    public static final int ksad_reward_task_dialog_icon = 2131232313;
    public static final int ksad_reward_task_dialog_steps = 2131232314;
    public static final int ksad_reward_task_dialog_title = 2131232315;
    public static final int ksad_reward_task_step_item_icon = 2131232316;
    public static final int ksad_reward_task_step_item_icon_text = 2131232317;
    public static final int ksad_reward_task_step_item_text = 2131232318;
    public static final int ksad_reward_text_aera = 2131232319;
    public static final int ksad_right_close = 2131232320;
    public static final int ksad_root_container = 2131232321;
    public static final int ksad_score_fifth = 2131232322;
    public static final int ksad_score_fourth = 2131232323;
    public static final int ksad_skip_icon = 2131232324;
    public static final int ksad_skip_view_area = 2131232325;
    public static final int ksad_skip_view_divider = 2131232326;
    public static final int ksad_skip_view_skip = 2131232327;
    public static final int ksad_skip_view_timer = 2131232328;
    public static final int ksad_splash_actionbar_full_screen = 2131232329;
    public static final int ksad_splash_actionbar_native = 2131232330;
    public static final int ksad_splash_actionbar_native_stub = 2131232331;
    public static final int ksad_splash_actionbar_text = 2131232332;
    public static final int ksad_splash_background = 2131232333;
    public static final int ksad_splash_close_btn = 2131232334;
    public static final int ksad_splash_foreground = 2131232335;
    public static final int ksad_splash_frame = 2131232336;
    public static final int ksad_splash_logo_container = 2131232337;
    public static final int ksad_splash_preload_tips = 2131232338;
    public static final int ksad_splash_root_container = 2131232339;
    public static final int ksad_splash_skip_view = 2131232340;
    public static final int ksad_splash_sound = 2131232341;
    public static final int ksad_splash_texture = 2131232342;
    public static final int ksad_splash_v_plus = 2131232343;
    public static final int ksad_splash_video_player = 2131232344;
    public static final int ksad_splash_web_card_webView = 2131232345;
    public static final int ksad_status_tv = 2131232346;
    public static final int ksad_tachikoma_layout = 2131232347;
    public static final int ksad_tf_h5_ad_desc = 2131232348;
    public static final int ksad_tf_h5_open_btn = 2131232349;
    public static final int ksad_title = 2131232350;
    public static final int ksad_toast_view = 2131232351;
    public static final int ksad_top_container = 2131232352;
    public static final int ksad_top_container_product = 2131232353;
    public static final int ksad_top_outer = 2131232354;
    public static final int ksad_top_toolbar_close_tip = 2131232355;
    public static final int ksad_total_count_down_text = 2131232356;
    public static final int ksad_video_app_tail_frame = 2131232357;
    public static final int ksad_video_blur_bg = 2131232358;
    public static final int ksad_video_complete_app_container = 2131232359;
    public static final int ksad_video_complete_app_icon = 2131232360;
    public static final int ksad_video_complete_h5_container = 2131232361;
    public static final int ksad_video_container = 2131232362;
    public static final int ksad_video_control_container = 2131232363;
    public static final int ksad_video_control_fullscreen = 2131232364;
    public static final int ksad_video_control_fullscreen_container = 2131232365;
    public static final int ksad_video_control_fullscreen_title = 2131232366;
    public static final int ksad_video_control_play_button = 2131232367;
    public static final int ksad_video_control_play_duration = 2131232368;
    public static final int ksad_video_control_play_status = 2131232369;
    public static final int ksad_video_control_play_total = 2131232370;
    public static final int ksad_video_count_down = 2131232371;
    public static final int ksad_video_count_down_new = 2131232372;
    public static final int ksad_video_cover = 2131232373;
    public static final int ksad_video_cover_image = 2131232374;
    public static final int ksad_video_error_container = 2131232375;
    public static final int ksad_video_fail_tip = 2131232376;
    public static final int ksad_video_first_frame = 2131232377;
    public static final int ksad_video_first_frame_container = 2131232378;
    public static final int ksad_video_h5_tail_frame = 2131232379;
    public static final int ksad_video_landscape_horizontal = 2131232380;
    public static final int ksad_video_landscape_vertical = 2131232381;
    public static final int ksad_video_network_unavailable = 2131232382;
    public static final int ksad_video_place_holder = 2131232383;
    public static final int ksad_video_play_bar_app_landscape = 2131232384;
    public static final int ksad_video_play_bar_app_portrait = 2131232385;
    public static final int ksad_video_play_bar_h5 = 2131232386;
    public static final int ksad_video_player = 2131232387;
    public static final int ksad_video_portrait_horizontal = 2131232388;
    public static final int ksad_video_portrait_vertical = 2131232389;
    public static final int ksad_video_progress = 2131232390;
    public static final int ksad_video_root_container = 2131232391;
    public static final int ksad_video_sound_switch = 2131232392;
    public static final int ksad_video_tail_frame = 2131232393;
    public static final int ksad_video_tail_frame_container = 2131232394;
    public static final int ksad_video_text_below = 2131232395;
    public static final int ksad_video_tf_logo = 2131232396;
    public static final int ksad_video_thumb_container = 2131232397;
    public static final int ksad_video_thumb_image = 2131232398;
    public static final int ksad_video_thumb_img = 2131232399;
    public static final int ksad_video_thumb_left = 2131232400;
    public static final int ksad_video_thumb_mid = 2131232401;
    public static final int ksad_video_thumb_right = 2131232402;
    /**
     * ksad_video_webView (2131232403) and ksad_video_webview (2131232404) differ only in the case
     * of one letter. They are two separate ids, easy to swap by mistake.
     */
    public static final int ksad_video_webView = 2131232403;
    public static final int ksad_video_webview = 2131232404;
    public static final int ksad_web_card_container = 2131232405;
    public static final int ksad_web_card_frame = 2131232406;
    /**
     * ksad_web_card_webView is its own id; no lowercase twin appears in this class, unlike the
     * video pair above.
     */
    public static final int ksad_web_card_webView = 2131232407;
    public static final int ksad_web_close_btn = 2131232408;
    public static final int ksad_web_download_container = 2131232409;
    public static final int ksad_web_download_progress = 2131232410;
    public static final int ksad_web_exit_intercept_negative_btn = 2131232411;
    public static final int ksad_web_exit_intercept_positive_btn = 2131232412;
    public static final int ksad_web_tip_bar = 2131232413;
    public static final int ksad_web_tip_bar_textview = 2131232414;
    public static final int ksad_web_tip_close_btn = 2131232415;
    public static final int ksad_web_video_seek_bar = 2131232416;
    public static final int ksad_widget_price_current = 2131232417;
    public static final int ksad_widget_price_origin = 2131232418;
    public static final int ksad_widget_price_text = 2131232419;
    public static final int kwai_default_loading_text_view = 2131232420;
    public static final int kwai_default_loading_view = 2131232421;
    public static final int labeled = 2131232422;
    public static final int largeLabel = 2131232423;
    public static final int large_ad_container = 2131232424;
    public static final int lay_additional_hot = 2131232426;
    public static final int lay_additional_quality = 2131232427;
    public static final int lay_btm = 2131232436;
    public static final int lay_center = 2131232437;
    public static final int lay_guide_code_signal = 2131232440;
    public static final int lay_left_chapter = 2131232444;
    public static final int lay_left_coin = 2131232445;
    public static final int lay_left_second_chapter = 2131232446;
    public static final int lay_left_second_coin = 2131232447;
    public static final int lay_read_task_finish = 2131232451;
    public static final int lay_read_task_progress = 2131232452;
    public static final int lay_read_task_sup = 2131232453;
    public static final int lay_right_chapter = 2131232454;
    public static final int lay_right_coin = 2131232455;
    public static final int lay_right_second_chapter = 2131232456;
    public static final int lay_right_second_coin = 2131232457;
    public static final int lay_top = 2131232461;
    public static final int lay_welfare_close = 2131232463;
    public static final int lay_welfare_seekbar = 2131232464;
    public static final int lay_welfare_task_info = 2131232465;
    public static final int lay_welfare_task_today = 2131232466;
    public static final int layout_bottom = 2131232468;
    public static final int layout_listen_book = 2131232473;
    public static final int layout_top = 2131232476;
    public static final int left = 2131232478;
    public static final int left_icon = 2131232479;
    public static final int light_cover_menu_ad = 2131232482;
    public static final int line = 2131232483;
    public static final int line1 = 2131232484;
    public static final int line3 = 2131232485;
    public static final int listMode = 2131232486;
    public static final int list_banner_indicator = 2131232487;
    public static final int list_common_bookinfo_large_info_layout = 2131232491;
    public static final int list_item = 2131232493;
    public static final int list_view = 2131232494;
    public static final int listen_book_view = 2131232495;
    public static final int listen_view_lucky_desc = 2131232496;
    public static final int listen_view_lucky_time = 2131232497;
    public static final int ll_ad_bg = 2131232498;
    public static final int ll_alipay_layout = 2131232500;
    public static final int ll_authorization_progress = 2131232502;
    public static final int ll_back_notice = 2131232503;
    public static final int ll_bottom = 2131232512;
    public static final int ll_bottom_content = 2131232514;
    public static final int ll_bottom_progress = 2131232515;
    public static final int ll_btn_bottom = 2131232516;
    public static final int ll_catalogLayout = 2131232517;
    public static final int ll_channels_layout = 2131232518;
    public static final int ll_chapter_order = 2131232520;
    public static final int ll_close_ad = 2131232523;
    public static final int ll_close_ad_view = 2131232524;
    public static final int ll_content = 2131232526;
    public static final int ll_count_view = 2131232527;
    public static final int ll_dialog_content = 2131232529;
    public static final int ll_download = 2131232530;
    public static final int ll_download_layout = 2131232531;
    public static final int ll_empty_layout = 2131232533;
    public static final int ll_game_pwd_input_container = 2131232538;
    public static final int ll_game_sms_code_input_container = 2131232539;
    public static final int ll_get_more_listen_time = 2131232540;
    public static final int ll_guide_view = 2131232542;
    public static final int ll_header = 2131232543;
    public static final int ll_horizontal_next_video = 2131232547;
    public static final int ll_listen_bottom = 2131232556;
    public static final int ll_listen_desc_time = 2131232557;
    public static final int ll_listen_speed = 2131232558;
    public static final int ll_listen_timer = 2131232559;
    public static final int ll_minute_header = 2131232560;
    public static final int ll_pay_alipay = 2131232562;
    public static final int ll_pay_layout = 2131232563;
    public static final int ll_pay_qq = 2131232565;
    public static final int ll_pay_wechat = 2131232566;
    public static final int ll_platfrom_list = 2131232569;
    public static final int ll_privacy_agreement_container = 2131232572;
    public static final int ll_reward = 2131232578;
    public static final int ll_reward_content = 2131232579;
    public static final int ll_reward_progress = 2131232580;
    public static final int ll_speaker_select = 2131232584;
    public static final int ll_task_reward_desc = 2131232586;
    public static final int ll_third_lagin_tip = 2131232587;
    public static final int ll_third_login = 2131232588;
    public static final int ll_third_phone = 2131232589;
    public static final int ll_vertical_next_video = 2131232593;
    public static final int ll_wechat_layout = 2131232597;
    public static final int ll_yinlian_layout = 2131232599;
    public static final int loadMore = 2131232600;
    public static final int load_more_load_end_view = 2131232601;
    public static final int load_more_load_fail_view = 2131232602;
    public static final int load_more_loading_view = 2131232603;
    public static final int loading = 2131232604;
    public static final int loading_progress = 2131232605;
    public static final int loading_text = 2131232606;
    public static final int loading_view = 2131232607;
    public static final int login_activity_auth_code_layout = 2131232608;
    public static final int login_auth_code_sub_title1 = 2131232609;
    public static final int login_phone = 2131232610;
    public static final int login_qq = 2131232611;
    public static final int login_toast = 2131232612;
    public static final int login_wechat = 2131232613;
    public static final int lottie_hand_view = 2131232614;
    public static final int lottie_layer_name = 2131232615;
    public static final int ltr = 2131232616;
    public static final int lucky_box_ad_img = 2131232617;
    public static final int lucky_box_ad_video = 2131232618;
    public static final int lucky_box_advertiser_logo = 2131232619;
    public static final int lucky_box_native_ad_container = 2131232620;
    public static final int lucky_box_native_ad_container_wrapper = 2131232621;
    public static final int lucky_box_reward_video_confirm_subtitle = 2131232622;
    public static final int lucky_box_tv_ad_logo = 2131232623;
    public static final int lucky_close = 2131232624;
    public static final int lucky_complete_read_tip = 2131232625;
    public static final int lucky_complete_read_tip_icon = 2131232626;
    public static final int lucky_complete_tip = 2131232627;
    public static final int lucky_complete_tip_container = 2131232628;
    public static final int lucky_complete_tip_double = 2131232629;
    public static final int lucky_download_finish_view = 2131232630;
    public static final int lucky_prize_account_red_packet_count = 2131232631;
    public static final int lucky_prize_book_share_count = 2131232632;
    public static final int lucky_prize_book_share_desc = 2131232633;
    public static final int lucky_prize_book_share_pic = 2131232634;
    public static final int lucky_prize_bottom_default_container = 2131232635;
    public static final int lucky_prize_bottom_default_desc = 2131232636;
    public static final int lucky_prize_browser_desc = 2131232638;
    public static final int lucky_prize_browser_download = 2131232639;
    public static final int lucky_prize_content_layout = 2131232641;
    public static final int lucky_prize_detail_count_down = 2131232642;
    public static final int lucky_prize_detail_count_down_text_view = 2131232643;
    public static final int lucky_prize_detail_guide = 2131232644;
    public static final int lucky_prize_detail_guide_hand = 2131232645;
    public static final int lucky_prize_dialog_share = 2131232646;
    public static final int lucky_prize_download_app_name = 2131232647;
    public static final int lucky_prize_download_close = 2131232648;
    public static final int lucky_prize_download_desc = 2131232649;
    public static final int lucky_prize_download_icon = 2131232650;
    public static final int lucky_prize_download_install = 2131232651;
    public static final int lucky_prize_error = 2131232652;
    public static final int lucky_prize_error_icon = 2131232653;
    public static final int lucky_prize_error_retry = 2131232654;
    public static final int lucky_prize_finish_image_view = 2131232655;
    public static final int lucky_prize_get_dialog_root_layout = 2131232656;
    public static final int lucky_prize_get_dialog_subtitle = 2131232657;
    public static final int lucky_prize_get_dialog_title = 2131232658;
    public static final int lucky_prize_header_back = 2131232659;
    public static final int lucky_prize_header_title = 2131232660;
    public static final int lucky_prize_header_title_desc = 2131232661;
    public static final int lucky_prize_left_red_packet_count = 2131232662;
    public static final int lucky_prize_normal = 2131232663;
    public static final int lucky_prize_notification = 2131232664;
    public static final int lucky_prize_operation_user_get_reward_desc = 2131232665;
    public static final int lucky_prize_reward_desc_container_01 = 2131232666;
    public static final int lucky_prize_reward_desc_container_02 = 2131232667;
    public static final int lucky_prize_reward_desc_container_03 = 2131232668;
    public static final int lucky_prize_reward_exp_tip_3 = 2131232669;
    public static final int lucky_prize_reward_tip_exp_1_2 = 2131232670;
    public static final int lucky_prize_scroll_guide = 2131232671;
    public static final int lucky_prize_share = 2131232672;
    public static final int lucky_prize_share_close = 2131232673;
    public static final int lucky_prize_share_container = 2131232674;
    public static final int lucky_prize_share_per_count = 2131232675;
    public static final int lucky_prize_share_red_packet_count = 2131232676;
    public static final int lucky_prize_share_title1 = 2131232677;
    public static final int lucky_prize_share_title2 = 2131232678;
    public static final int lucky_prize_share_type = 2131232679;
    public static final int lucky_prize_time_icon = 2131232680;
    public static final int lucky_prize_up_icon = 2131232681;
    public static final int lucky_read_book_tip_container = 2131232682;
    public static final int ly_menu_top_view = 2131232684;
    public static final int m_ad_container = 2131232685;
    public static final int m_ad_content_container = 2131232686;
    public static final int m_ad_img = 2131232687;
    public static final int m_ad_video = 2131232688;
    public static final int m_advertiser_logo = 2131232689;
    public static final int m_big_ad_container = 2131232690;
    public static final int m_big_ad_img = 2131232691;
    public static final int m_big_ad_video = 2131232692;
    public static final int m_big_iv_ad_logo = 2131232693;
    public static final int m_small_ad_container = 2131232694;
    public static final int m_small_ad_iv_ad_img = 2131232695;
    public static final int m_small_ad_iv_ad_logo = 2131232696;
    public static final int m_small_ad_iv_close_ad = 2131232697;
    public static final int m_small_ad_list_item_img_container = 2131232698;
    public static final int m_small_ad_ll_close_ad = 2131232699;
    public static final int m_small_ad_ll_reward = 2131232700;
    public static final int m_small_ad_logo = 2131232701;
    public static final int m_small_ad_tv_coin = 2131232702;
    public static final int m_small_ad_tv_desc = 2131232703;
    public static final int m_small_ad_tv_look_count = 2131232704;
    public static final int m_small_ad_tv_no_ad = 2131232705;
    public static final int m_small_ad_tv_title = 2131232706;
    public static final int m_three_ad_ad_logo = 2131232707;
    public static final int m_three_ad_coin = 2131232708;
    public static final int m_three_ad_container = 2131232709;
    public static final int m_three_ad_content_container = 2131232710;
    public static final int m_three_ad_desc = 2131232711;
    public static final int m_three_ad_img_1 = 2131232712;
    public static final int m_three_ad_img_2 = 2131232713;
    public static final int m_three_ad_img_3 = 2131232714;
    public static final int m_three_ad_iv_close_ad = 2131232715;
    public static final int m_three_ad_ll_close_ad = 2131232716;
    public static final int m_three_ad_logo = 2131232717;
    public static final int m_three_ad_look_count = 2131232718;
    public static final int m_three_ad_no_ad = 2131232719;
    public static final int m_three_ad_reward = 2131232720;
    public static final int m_three_ad_title = 2131232721;
    public static final int masked = 2131232724;
    public static final int media_actions = 2131232725;
    public static final int menu_ad_big = 2131232726;
    public static final int menu_ad_small = 2131232727;
    public static final int menu_ad_three = 2131232728;
    public static final int message = 2131232729;
    public static final int message_tv = 2131232735;
    public static final int middle = 2131232736;
    public static final int mini = 2131232738;
    public static final int monospace = 2131232739;
    public static final int more_bookDetail = 2131232741;
    public static final int more_layout = 2131232742;
    public static final int more_reward = 2131232743;
    public static final int moretab_indicator = 2131232744;
    public static final int moretab_viewPager = 2131232745;
    public static final int mtrl_child_content_container = 2131232746;
    public static final int mtrl_internal_children_alpha_tag = 2131232747;
    public static final int multiply = 2131232748;
    public static final int name_layout = 2131232749;
    public static final int name_textview = 2131232750;
    public static final int native_ad_container = 2131232751;
    public static final int navigation_header_container = 2131232752;
    public static final int netSpeed = 2131232753;
    public static final int never = 2131232754;
    public static final int new_lucky_prize_ad_container = 2131232755;
    public static final int new_lucky_prize_close = 2131232756;
    public static final int new_lucky_prize_coin = 2131232757;
    public static final int new_lucky_prize_common_ad_logo = 2131232758;
    public static final int new_lucky_prize_common_m_ad_logo = 2131232759;
    public static final int new_lucky_prize_common_total = 2131232760;
    public static final int new_lucky_prize_continue_read = 2131232761;
    public static final int new_lucky_prize_count_container = 2131232762;
    public static final int new_lucky_prize_count_view = 2131232763;
    public static final int new_lucky_prize_desc = 2131232764;
    public static final int new_lucky_prize_image_large_container = 2131232765;
    public static final int new_lucky_prize_img_1 = 2131232766;
    public static final int new_lucky_prize_img_2 = 2131232767;
    public static final int new_lucky_prize_img_3 = 2131232768;
    public static final int new_lucky_prize_item_close = 2131232769;
    public static final int new_lucky_prize_large_close_ad = 2131232770;
    public static final int new_lucky_prize_large_title = 2131232771;
    public static final int new_lucky_prize_m_ad_container = 2131232772;
    public static final int new_lucky_prize_m_coin = 2131232773;
    public static final int new_lucky_prize_m_image_large_container = 2131232774;
    public static final int new_lucky_prize_m_img_1 = 2131232775;
    public static final int new_lucky_prize_m_img_2 = 2131232776;
    public static final int new_lucky_prize_m_img_3 = 2131232777;
    public static final int new_lucky_prize_m_item_close = 2131232778;
    public static final int new_lucky_prize_m_large_title = 2131232779;
    public static final int new_lucky_prize_m_no_ad = 2131232780;
    public static final int new_lucky_prize_m_reward = 2131232781;
    public static final int new_lucky_prize_m_small_desc = 2131232782;
    public static final int new_lucky_prize_m_small_img = 2131232783;
    public static final int new_lucky_prize_m_three_desc = 2131232784;
    public static final int new_lucky_prize_m_video_container = 2131232785;
    public static final int new_lucky_prize_no_ad = 2131232786;
    public static final int new_lucky_prize_number_scroll_get = 2131232787;
    public static final int new_lucky_prize_number_scroll_total = 2131232788;
    public static final int new_lucky_prize_progress_bar = 2131232789;
    public static final int new_lucky_prize_recycler = 2131232790;
    public static final int new_lucky_prize_refresh = 2131232791;
    public static final int new_lucky_prize_reward = 2131232792;
    public static final int new_lucky_prize_small_desc = 2131232793;
    public static final int new_lucky_prize_small_img = 2131232794;
    public static final int new_lucky_prize_subtitle = 2131232795;
    public static final int new_lucky_prize_three_ad_container = 2131232796;
    public static final int new_lucky_prize_three_ad_logo = 2131232797;
    public static final int new_lucky_prize_three_close_ad = 2131232798;
    public static final int new_lucky_prize_three_coin = 2131232799;
    public static final int new_lucky_prize_three_desc = 2131232800;
    public static final int new_lucky_prize_three_m_ad_logo = 2131232801;
    public static final int new_lucky_prize_three_no_ad = 2131232802;
    public static final int new_lucky_prize_video_container = 2131232803;
    /**
     * night_CoverView, night_cover_view, night_mask and night_view are four separate ids
     * (2131232806 to 2131232810). A view found under one is not returned for another.
     */
    public static final int night_CoverView = 2131232806;
    public static final int night_ad_coverView = 2131232807;
    public static final int night_cover_view = 2131232808;
    public static final int night_mask = 2131232809;
    public static final int night_view = 2131232810;
    public static final int no_wrap = 2131232811;
    public static final int none = 2131232812;
    public static final int normal = 2131232813;
    public static final int normal_back = 2131232814;
    public static final int normal_shelf_ad_container = 2131232816;
    public static final int normal_shelf_m_ad_container = 2131232817;
    public static final int notice_view = 2131232818;
    public static final int notification_background = 2131232819;
    public static final int notification_bar_image = 2131232820;
    public static final int notification_close = 2131232821;
    public static final int notification_container = 2131232822;
    public static final int notification_desc = 2131232823;
    public static final int notification_large_icon1 = 2131232824;
    public static final int notification_large_icon2 = 2131232825;
    public static final int notification_main_column = 2131232826;
    public static final int notification_main_column_container = 2131232827;
    public static final int notification_open = 2131232828;
    public static final int notification_pager = 2131232829;
    public static final int notification_pager_container = 2131232830;
    public static final int notification_text = 2131232831;
    public static final int notification_title = 2131232832;
    public static final int nva_back = 2131232833;
    public static final int nva_bookshelf = 2131232834;
    public static final int nva_bookstore = 2131232835;
    public static final int nva_layout = 2131232836;
    public static final int nva_line = 2131232837;
    public static final int nva_title = 2131232838;
    public static final int open_calendar_btn = 2131232840;
    public static final int open_calendar_tv_bottom = 2131232841;
    public static final int open_calendar_tv_center = 2131232842;
    public static final int open_calendar_tv_top = 2131232843;
    public static final int outline = 2131232851;
    public static final int packed = 2131232853;
    public static final int parallax = 2131232854;
    public static final int parent = 2131232855;
    public static final int parentPanel = 2131232856;
    public static final int parent_matrix = 2131232857;
    public static final int pay_progressbar = 2131232858;
    public static final int payment_alipay = 2131232859;
    public static final int payment_qq = 2131232860;
    public static final int payment_wechat = 2131232861;
    public static final int pbProgress = 2131232862;
    public static final int pb_base_loading = 2131232863;
    public static final int pb_game_login_progress = 2131232864;
    public static final int pb_get_sms_progress = 2131232865;
    public static final int pb_loading = 2131232866;
    public static final int pb_summit_progress = 2131232867;
    public static final int percent = 2131232879;
    public static final int permission_list = 2131232883;
    public static final int pin = 2131232884;
    public static final int pns_nav_return = 2131232885;
    public static final int pns_nav_title = 2131232886;
    public static final int pns_optional_layer_container = 2131232887;
    public static final int pns_protocol_checkbox = 2131232888;
    public static final int pns_protocol_textview = 2131232889;
    public static final int poster = 2131232894;
    public static final int privacy_webview = 2131232897;
    public static final int progress_bar = 2131232903;
    public static final int progress_circular = 2131232904;
    public static final int progress_horizontal = 2131232905;
    public static final int progress_task = 2131232906;
    public static final int progressbar = 2131232907;
    public static final int proxy_view = 2131232908;
    public static final int ptr_classic_header_rotate_view = 2131232909;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131232910;
    public static final int ptr_classic_header_rotate_view_header_text = 2131232911;
    public static final int ptr_classic_header_rotate_view_header_title = 2131232912;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131232913;
    public static final int pull_to_refresh_image = 2131232914;
    public static final int pull_to_refresh_loading = 2131232915;
    public static final int pull_to_refresh_progress = 2131232916;
    public static final int pull_to_refresh_text = 2131232917;
    public static final int pull_to_refresh_text_ll = 2131232918;
    public static final int pull_to_refresh_update_time = 2131232919;
    public static final int push_big_bigtext_defaultView = 2131232920;
    public static final int push_big_bigview_defaultView = 2131232921;
    public static final int push_big_defaultView = 2131232922;
    public static final int push_big_notification = 2131232923;
    public static final int push_big_notification_content = 2131232924;
    public static final int push_big_notification_date = 2131232925;
    public static final int push_big_notification_icon = 2131232926;
    public static final int push_big_notification_icon2 = 2131232927;
    public static final int push_big_notification_title = 2131232928;
    public static final int push_big_pic_default_Content = 2131232929;
    public static final int push_big_text_notification_area = 2131232930;
    public static final int push_pure_bigview_banner = 2131232931;
    public static final int push_pure_bigview_expanded = 2131232932;
    public static final int push_pure_close = 2131232933;
    public static final int radio = 2131232938;
    public static final int ral_add_bookshelf_bg = 2131232939;
    public static final int ral_additional = 2131232940;
    public static final int ral_btm = 2131232942;
    public static final int ral_center = 2131232943;
    public static final int ral_coin_dialog = 2131232944;
    public static final int ral_more = 2131232950;
    public static final int ral_read_task_view = 2131232951;
    public static final int ral_read_task_view_top = 2131232952;
    public static final int ral_reward_additional = 2131232953;
    public static final int ral_top = 2131232957;
    public static final int ral_welfare = 2131232958;
    public static final int ral_window = 2131232959;
    public static final int ral_window_child = 2131232960;
    public static final int rb_game_pwd_login_title = 2131232977;
    public static final int rb_game_sms_login_title = 2131232978;
    public static final int rcy_welfare_list = 2131232980;
    public static final int read_task_view_progress_stub = 2131232981;
    public static final int read_task_view_surprise_stub = 2131232982;
    public static final int recom_refresh_layout = 2131232983;
    public static final int recommend_activity_img = 2131232984;
    public static final int recommend_activity_img_view_bg = 2131232985;
    public static final int recommend_activity_lay = 2131232986;
    public static final int recommend_activity_rel = 2131232987;
    public static final int recommend_activity_tv = 2131232988;
    public static final int recommend_add_img = 2131232989;
    public static final int recommend_add_lay = 2131232990;
    public static final int recommend_add_tv = 2131232991;
    public static final int recommend_book_name_tv = 2131232998;
    public static final int recommend_books_rel = 2131233002;
    public static final int recommend_cover_img = 2131233003;
    public static final int recommend_cover_img_view_bg = 2131233004;
    public static final int recommend_cover_lay = 2131233005;
    public static final int recommend_head_refresh = 2131233006;
    public static final int recommend_hot = 2131233007;
    public static final int recommend_introduction_tv = 2131233008;
    public static final int recommend_score_tv = 2131233010;
    public static final int recommend_title_rel = 2131233012;
    public static final int recommend_type = 2131233013;
    public static final int recommend_type_rel = 2131233014;
    public static final int rect_read_task_progress = 2131233016;
    public static final int recycler_view = 2131233019;
    public static final int red_packet_btn = 2131233021;
    public static final int red_packet_coin_count = 2131233022;
    public static final int red_packet_complete_tip = 2131233023;
    public static final int red_packet_complete_tip_container = 2131233024;
    public static final int red_packet_continue_goto_book = 2131233025;
    public static final int red_packet_count_in_hour = 2131233026;
    public static final int red_packet_dialog_header = 2131233027;
    public static final int red_packet_dialog_header_2 = 2131233028;
    public static final int red_packet_goto_wechat = 2131233029;
    public static final int red_packet_ll_goto_wechat = 2131233030;
    public static final int red_packet_mask = 2131233031;
    public static final int red_packet_max_count_desc = 2131233032;
    public static final int red_packet_max_money = 2131233033;
    public static final int red_packet_max_no_ad_time = 2131233034;
    public static final int red_packet_no_ad_desc = 2131233035;
    public static final int red_packet_scan_same_tip = 2131233036;
    public static final int red_packet_scan_uncomplete_tip = 2131233037;
    public static final int red_packet_small_goto_book = 2131233038;
    public static final int red_packet_tip_btn = 2131233039;
    public static final int red_packet_tip_desc = 2131233040;
    public static final int red_packet_tip_title_1 = 2131233041;
    public static final int red_packet_tip_title_2 = 2131233042;
    public static final int red_packet_today_ad_packet_desc = 2131233043;
    public static final int red_packet_video_close = 2131233044;
    public static final int red_packet_video_container = 2131233045;
    public static final int red_packet_video_play = 2131233046;
    public static final int red_packet_vip_free_ad = 2131233047;
    public static final int refresh = 2131233048;
    public static final int refresh_layout = 2131233049;
    public static final int rel_welfare_coin = 2131233050;
    public static final int rel_welfare_receive = 2131233051;
    public static final int relative = 2131233052;
    public static final int replay_text = 2131233053;
    public static final int restart = 2131233055;
    public static final int retry_btn = 2131233056;
    public static final int retry_layout = 2131233057;
    public static final int reverse = 2131233058;
    public static final int reward_bg = 2131233059;
    public static final int reward_bottom_layout = 2131233060;
    public static final int reward_dialog_layout = 2131233061;
    public static final int reward_pay_1 = 2131233062;
    public static final int reward_pay_2 = 2131233063;
    public static final int reward_pay_3 = 2131233064;
    public static final int reward_pay_4 = 2131233065;
    public static final int reward_pay_5 = 2131233066;
    public static final int reward_pay_6 = 2131233067;
    public static final int reward_pay_account = 2131233068;
    public static final int reward_pay_tv1 = 2131233069;
    public static final int reward_pay_tv2 = 2131233070;
    public static final int reward_pay_tv3 = 2131233071;
    public static final int reward_pay_tv4 = 2131233072;
    public static final int reward_pay_tv5 = 2131233073;
    public static final int reward_pay_tv6 = 2131233074;
    public static final int reward_topay = 2131233075;
    public static final int reward_tv1 = 2131233076;
    public static final int reward_tv3 = 2131233077;
    public static final int reward_video_confirm_btn = 2131233078;
    public static final int reward_video_confirm_dialog_buy_vip = 2131233079;
    public static final int reward_video_confirm_dialog_close = 2131233080;
    public static final int reward_video_confirm_dialog_close_count = 2131233081;
    public static final int reward_video_confirm_subtitle = 2131233082;
    public static final int reward_video_confirm_title = 2131233083;
    public static final int rg_game_login_title_container = 2131233084;
    public static final int right = 2131233085;
    public static final int right_icon = 2131233086;
    public static final int right_side = 2131233087;
    public static final int rl_ad_container = 2131233089;
    public static final int rl_ad_content = 2131233090;
    public static final int rl_ad_content_top = 2131233091;
    public static final int rl_ad_list_guide = 2131233093;
    public static final int rl_ad_video = 2131233094;
    public static final int rl_bottom_container = 2131233103;
    public static final int rl_bottom_listen_book = 2131233105;
    public static final int rl_choose_coupons = 2131233107;
    public static final int rl_choose_integral = 2131233108;
    public static final int rl_guide_desc_back = 2131233122;
    public static final int rl_guide_desc_close = 2131233123;
    public static final int rl_head = 2131233126;
    public static final int rl_listen_current_page_btn = 2131233130;
    public static final int rl_listen_widget = 2131233131;
    public static final int rl_menu_guide1 = 2131233132;
    public static final int rl_menu_guide2 = 2131233133;
    public static final int rl_qr_code_layout = 2131233139;
    public static final int rl_rank_content = 2131233140;
    public static final int rl_rank_first = 2131233141;
    public static final int rl_rank_sencond = 2131233142;
    public static final int rl_rank_three = 2131233143;
    public static final int rl_root = 2131233144;
    public static final int rl_rootView = 2131233146;
    public static final int rl_splash_ad_bottom_logo_container = 2131233149;
    public static final int rl_splash_ad_container = 2131233150;
    public static final int rl_video_content = 2131233152;
    public static final int rl_zhike_container = 2131233158;
    public static final int rl_zk_container = 2131233159;
    public static final int root = 2131233160;
    public static final int root_layout = 2131233161;
    public static final int round_rect = 2131233163;
    public static final int row = 2131233164;
    public static final int row_reverse = 2131233165;
    public static final int rtl = 2131233166;
    public static final int rv_ad_list = 2131233167;
    public static final int rv_content = 2131233169;
    public static final int rv_data_list = 2131233171;
    public static final int rv_draw_feed_container = 2131233172;
    public static final int rv_empty = 2131233173;
    public static final int rv_listen_view = 2131233175;
    public static final int sans = 2131233180;
    public static final int save_image_matrix = 2131233181;
    public static final int save_non_transition_alpha = 2131233182;
    public static final int save_scale_type = 2131233183;
    public static final int screen = 2131233184;
    public static final int scroll = 2131233185;
    public static final int scrollIndicatorDown = 2131233186;
    public static final int scrollIndicatorUp = 2131233187;
    public static final int scrollView = 2131233188;
    public static final int scroll_layout = 2131233189;
    public static final int scrollable = 2131233190;
    public static final int search_badge = 2131233194;
    public static final int search_bar = 2131233195;
    public static final int search_button = 2131233196;
    public static final int search_close_btn = 2131233202;
    public static final int search_edit_frame = 2131233203;
    public static final int search_go_btn = 2131233204;
    public static final int search_mag_icon = 2131233209;
    public static final int search_plate = 2131233210;
    public static final int search_src_text = 2131233217;
    public static final int search_viewFlipper = 2131233218;
    public static final int search_voice_btn = 2131233219;
    public static final int select_dialog_listview = 2131233221;
    public static final int selected = 2131233223;
    public static final int sensors_analytics_debug_mode_cancel = 2131233224;
    public static final int sensors_analytics_debug_mode_message = 2131233225;
    public static final int sensors_analytics_debug_mode_only = 2131233226;
    public static final int sensors_analytics_debug_mode_title = 2131233227;
    public static final int sensors_analytics_debug_mode_track = 2131233228;
    public static final int sensors_analytics_loading = 2131233229;
    public static final int sensors_analytics_pairing_code = 2131233230;
    public static final int sensors_analytics_rotate_layout = 2131233231;
    public static final int sensors_analytics_tag_view_activity = 2131233232;
    public static final int sensors_analytics_tag_view_fragment_name = 2131233233;
    public static final int sensors_analytics_tag_view_fragment_name2 = 2131233234;
    public static final int sensors_analytics_tag_view_id = 2131233235;
    public static final int sensors_analytics_tag_view_ignored = 2131233236;
    public static final int sensors_analytics_tag_view_onclick_timestamp = 2131233237;
    public static final int sensors_analytics_tag_view_properties = 2131233238;
    public static final int sensors_analytics_tag_view_tree_observer_listeners = 2131233239;
    public static final int sensors_analytics_tag_view_value = 2131233240;
    public static final int sensors_analytics_tag_view_webview = 2131233241;
    public static final int sensors_analytics_tag_view_webview_visual = 2131233242;
    public static final int sensors_analytics_verification_code_title = 2131233243;
    public static final int sensorsdata_analytics_loading_image1 = 2131233244;
    public static final int sensorsdata_analytics_loading_image2 = 2131233245;
    public static final int sensorsdata_analytics_loading_image3 = 2131233246;
    public static final int sensorsdata_analytics_loading_image4 = 2131233247;
    public static final int series_fail_red_packet_complete = 2131233248;
    public static final int series_fail_red_packet_red_news = 2131233249;
    public static final int series_fail_red_packet_title = 2131233250;
    public static final int serif = 2131233251;
    public static final int shape_id = 2131233273;
    public static final int share_friends = 2131233274;
    public static final int share_qq = 2131233275;
    public static final int share_wechat = 2131233276;
    public static final int shelf_history_empty = 2131233284;
    public static final int shelf_history_empty_iv = 2131233285;
    public static final int shoot_refresh_view = 2131233296;
    public static final int shortcut = 2131233297;
    public static final int showCustom = 2131233298;
    public static final int showHome = 2131233299;
    public static final int showTitle = 2131233300;
    public static final int sign_ad_img = 2131233301;
    public static final int sign_ad_native_ad_container = 2131233302;
    public static final int sign_ad_native_ad_container_wrapper = 2131233303;
    public static final int sign_ad_reward_video_confirm_subtitle = 2131233304;
    public static final int sign_ad_tt_video = 2131233305;
    public static final int sign_ad_tv_ad_logo = 2131233306;
    public static final int sign_ad_tv_ad_logo_icon = 2131233307;
    public static final int sign_ad_video = 2131233308;
    public static final int single_lucky_prize_close = 2131233337;
    public static final int single_lucky_prize_cover_mask = 2131233338;
    public static final int single_lucky_prize_large = 2131233339;
    public static final int single_lucky_prize_large_ad_container_wrapper = 2131233340;
    public static final int single_lucky_prize_large_ad_logo = 2131233341;
    public static final int single_lucky_prize_large_ad_logo_text = 2131233342;
    public static final int single_lucky_prize_large_container = 2131233343;
    public static final int single_lucky_prize_large_desc = 2131233344;
    public static final int single_lucky_prize_large_pic = 2131233345;
    public static final int single_lucky_prize_large_tt_video = 2131233346;
    public static final int single_lucky_prize_large_video = 2131233347;
    public static final int single_lucky_prize_small = 2131233348;
    public static final int single_lucky_prize_small_ad_logo = 2131233349;
    public static final int single_lucky_prize_small_ad_logo_text = 2131233350;
    public static final int single_lucky_prize_small_container = 2131233351;
    public static final int single_lucky_prize_small_desc = 2131233352;
    public static final int single_lucky_prize_small_pic = 2131233353;
    public static final int single_lucky_prize_sure = 2131233354;
    public static final int single_lucky_prize_three = 2131233355;
    public static final int single_lucky_prize_three_ad_logo = 2131233356;
    public static final int single_lucky_prize_three_ad_logo_text = 2131233357;
    public static final int single_lucky_prize_three_container = 2131233358;
    public static final int single_lucky_prize_three_container_wrapper = 2131233359;
    public static final int single_lucky_prize_three_desc = 2131233360;
    public static final int single_lucky_prize_three_pic_1 = 2131233361;
    public static final int single_lucky_prize_three_pic_2 = 2131233362;
    public static final int single_lucky_prize_three_pic_3 = 2131233363;
    public static final int single_lucky_prize_title = 2131233364;
    public static final int size_layout = 2131233365;
    public static final int smallLabel = 2131233366;
    public static final int small_ad_container = 2131233367;
    public static final int snackbar_action = 2131233368;
    public static final int snackbar_text = 2131233369;
    public static final int software = 2131233372;
    public static final int space_around = 2131233374;
    public static final int space_between = 2131233375;
    public static final int spacer = 2131233381;
    public static final int spherical_view = 2131233383;
    public static final int splash_stub_layout = 2131233385;
    public static final int split_action_bar = 2131233386;
    public static final int spread = 2131233387;
    public static final int spread_inside = 2131233388;
    public static final int src_atop = 2131233389;
    public static final int src_in = 2131233390;
    public static final int src_over = 2131233391;
    public static final int srl_refresh = 2131233392;
    public static final int standard = 2131233394;
    public static final int start = 2131233395;
    public static final int start_layout = 2131233396;
    public static final int status_bar_latest_event_content = 2131233397;
    public static final int statusbarutil_fake_status_bar_view = 2131233398;
    public static final int statusbarutil_translucent_view = 2131233399;
    public static final int stretch = 2131233402;
    public static final int submenuarrow = 2131233403;
    public static final int submit_area = 2131233404;
    public static final int surface_container = 2131233405;
    public static final int surface_view = 2131233406;
    public static final int tabMode = 2131233407;
    /**
     * An id used as a key for View.setTag(int, Object) must be an application resource id; the
     * framework rejects keys whose top byte is below 0x02. Every value here has top byte 0x7F, so
     * any of them satisfies that rule.
     */
    public static final int tag_position = 2131233413;
    public static final int tag_scheme = 2131233414;
    public static final int tag_transition_group = 2131233415;
    public static final int tag_unhandled_key_event_manager = 2131233417;
    public static final int tag_unhandled_key_listeners = 2131233418;
    public static final int task_center_close = 2131233419;
    public static final int task_center_close_count_down = 2131233420;
    public static final int task_center_go = 2131233421;
    public static final int task_center_reward_title = 2131233422;
    public static final int task_center_tip_img = 2131233423;
    public static final int task_coin_tv = 2131233424;
    public static final int task_title_tv = 2131233431;
    public static final int task_view_bg = 2131233433;
    public static final int text = 2131233434;
    public static final int text2 = 2131233435;
    public static final int textSpacerNoButtons = 2131233436;
    public static final int textSpacerNoTitle = 2131233437;
    public static final int text_input_password_toggle = 2131233439;
    public static final int textinput_counter = 2131233441;
    public static final int textinput_error = 2131233442;
    public static final int textinput_helper_text = 2131233443;
    public static final int texture_view = 2131233444;
    public static final int third_app_dl_progress_text = 2131233451;
    public static final int third_app_dl_progressbar = 2131233452;
    public static final int third_app_warn_text = 2131233453;
    public static final int three_ad_container = 2131233454;
    public static final int time = 2131233456;
    public static final int title = 2131233458;
    public static final int titleDividerNoCustom = 2131233463;
    public static final int title_bar = 2131233464;
    public static final int title_template = 2131233466;
    public static final int tk_animation = 2131233468;
    public static final int tk_node = 2131233469;
    public static final int toolbar_title = 2131233470;
    public static final int top = 2131233471;
    public static final int topPanel = 2131233472;
    public static final int top_time_image_view = 2131233477;
    public static final int top_time_layout = 2131233478;
    public static final int total = 2131233479;
    public static final int touch_outside = 2131233480;
    public static final int transition_current_scene = 2131233481;
    public static final int transition_layout_save = 2131233482;
    public static final int transition_position = 2131233483;
    public static final int transition_scene_layoutid_cache = 2131233484;
    public static final int transition_transform = 2131233485;
    public static final int tt_appdownloader_action = 2131233486;
    public static final int tt_appdownloader_desc = 2131233487;
    public static final int tt_appdownloader_download_progress = 2131233488;
    public static final int tt_appdownloader_download_progress_new = 2131233489;
    public static final int tt_appdownloader_download_size = 2131233490;
    public static final int tt_appdownloader_download_status = 2131233491;
    public static final int tt_appdownloader_download_success = 2131233492;
    public static final int tt_appdownloader_download_success_size = 2131233493;
    public static final int tt_appdownloader_download_success_status = 2131233494;
    public static final int tt_appdownloader_download_text = 2131233495;
    public static final int tt_appdownloader_icon = 2131233496;
    public static final int tt_appdownloader_root = 2131233497;
    /**
     * The tag_key names here are ordinary ids under the same 0x7F08 prefix; their value range
     * gives them no special status.
     */
    public static final int tt_mediation_admob_developer_view_root_tag_key = 2131233498;
    public static final int tt_mediation_admob_developer_view_tag_key = 2131233499;
    public static final int tt_mediation_gdt_developer_view_logo_tag_key = 2131233500;
    public static final int tt_mediation_gdt_developer_view_root_tag_key = 2131233501;
    public static final int tt_mediation_gdt_developer_view_tag_key = 2131233502;
    public static final int tt_mediation_mtg_ad_choice = 2131233503;
    public static final int tvProgress = 2131233505;
    public static final int tv_account_info = 2131233512;
    public static final int tv_ad_btn = 2131233514;
    public static final int tv_ad_des = 2131233515;
    public static final int tv_ad_desc = 2131233516;
    public static final int tv_ad_hint = 2131233517;
    public static final int tv_ad_logo = 2131233518;
    public static final int tv_ad_logo_icon = 2131233519;
    public static final int tv_ad_logo_text = 2131233520;
    public static final int tv_ad_text = 2131233521;
    public static final int tv_addBook = 2131233522;
    public static final int tv_add_book_additional = 2131233523;
    public static final int tv_add_book_btm = 2131233524;
    public static final int tv_add_book_center = 2131233525;
    public static final int tv_add_book_top = 2131233526;
    public static final int tv_add_bookshelf = 2131233527;
    public static final int tv_additional = 2131233529;
    public static final int tv_additional_author_hot = 2131233530;
    public static final int tv_additional_author_quality = 2131233531;
    public static final int tv_additional_classification_hot = 2131233532;
    public static final int tv_additional_classification_quality = 2131233533;
    public static final int tv_additional_synopsis_hot = 2131233534;
    public static final int tv_additional_synopsis_quality = 2131233535;
    public static final int tv_agreement_hint = 2131233536;
    public static final int tv_agreement_policy = 2131233537;
    public static final int tv_anim_refresh_header = 2131233538;
    public static final int tv_app_detail = 2131233539;
    public static final int tv_app_developer = 2131233540;
    public static final int tv_app_name = 2131233541;
    public static final int tv_app_privacy = 2131233542;
    public static final int tv_app_version = 2131233543;
    /**
     * tv_auth_code1 to tv_auth_code4 are consecutive (2131233544 to 2131233547). Index into them
     * through the named constants, not by adding to the first.
     */
    public static final int tv_auth_code1 = 2131233544;
    public static final int tv_auth_code2 = 2131233545;
    public static final int tv_auth_code3 = 2131233546;
    public static final int tv_auth_code4 = 2131233547;
    public static final int tv_auth_code_count_down = 2131233548;
    public static final int tv_author = 2131233549;
    public static final int tv_author_switch_account = 2131233552;
    public static final int tv_back_notice_info = 2131233554;
    public static final int tv_base_title = 2131233556;
    public static final int tv_book_add_bookshelf = 2131233562;
    public static final int tv_book_author = 2131233563;
    public static final int tv_book_chapter_desc = 2131233564;
    public static final int tv_book_desc = 2131233567;
    public static final int tv_book_hot = 2131233572;
    public static final int tv_book_name = 2131233574;
    public static final int tv_book_type = 2131233577;
    public static final int tv_book_view_code_signal_reward = 2131233578;
    public static final int tv_bottom_btn = 2131233584;
    public static final int tv_bottom_decorate = 2131233585;
    public static final int tv_box_coin = 2131233586;
    public static final int tv_box_time = 2131233587;
    public static final int tv_brightness = 2131233588;
    public static final int tv_btn = 2131233589;
    public static final int tv_btn_continue = 2131233590;
    public static final int tv_btn_free_ad = 2131233591;
    public static final int tv_btn_left = 2131233592;
    public static final int tv_btn_right = 2131233593;
    public static final int tv_cancel = 2131233594;
    public static final int tv_catalog_list_retry = 2131233595;
    public static final int tv_chapter_end_obtain_coin_btn = 2131233598;
    public static final int tv_chapter_end_obtain_video_btn = 2131233599;
    public static final int tv_chapter_end_subtitle1 = 2131233600;
    public static final int tv_chapter_name = 2131233601;
    public static final int tv_chapter_video_title = 2131233603;
    public static final int tv_close = 2131233612;
    public static final int tv_close_ad = 2131233613;
    public static final int tv_code_signal_add_book = 2131233614;
    public static final int tv_code_signal_book_name = 2131233615;
    public static final int tv_code_signal_read_book = 2131233616;
    public static final int tv_code_signal_title = 2131233617;
    public static final int tv_coin = 2131233618;
    public static final int tv_colin_num = 2131233620;
    public static final int tv_commit_integral = 2131233635;
    public static final int tv_confirm = 2131233636;
    public static final int tv_contact_customer_service = 2131233637;
    public static final int tv_content = 2131233638;
    public static final int tv_content_btm = 2131233641;
    public static final int tv_content_center = 2131233642;
    public static final int tv_content_top = 2131233643;
    public static final int tv_continue = 2131233644;
    public static final int tv_continue_read = 2131233645;
    public static final int tv_count = 2131233647;
    public static final int tv_couponsName = 2131233649;
    public static final int tv_coupons_date = 2131233650;
    public static final int tv_coupons_hint = 2131233651;
    public static final int tv_coupons_money = 2131233652;
    public static final int tv_coupons_tag = 2131233653;
    public static final int tv_coupons_use = 2131233654;
    public static final int tv_current = 2131233655;
    public static final int tv_desc = 2131233657;
    public static final int tv_dialog_title = 2131233658;
    public static final int tv_duration = 2131233661;
    public static final int tv_empty = 2131233671;
    public static final int tv_empty_hint = 2131233672;
    public static final int tv_error_msg = 2131233674;
    public static final int tv_exit_read = 2131233675;
    public static final int tv_finish_page = 2131233680;
    public static final int tv_first_name = 2131233687;
    public static final int tv_follow_tip = 2131233688;
    public static final int tv_get_code = 2131233689;
    public static final int tv_get_coin = 2131233690;
    public static final int tv_get_sms_code = 2131233691;
    public static final int tv_get_vote = 2131233692;
    public static final int tv_give_up = 2131233693;
    public static final int tv_give_vote = 2131233694;
    public static final int tv_go_vip = 2131233697;
    public static final int tv_grade = 2131233698;
    public static final int tv_have_votes = 2131233699;
    public static final int tv_head_title = 2131233700;
    public static final int tv_horizontal_next_video_title = 2131233703;
    public static final int tv_hot_additional = 2131233705;
    public static final int tv_how_get_vote = 2131233709;
    public static final int tv_integral = 2131233711;
    public static final int tv_integral_hint = 2131233712;
    public static final int tv_integral_money = 2131233713;
    public static final int tv_intro = 2131233714;
    public static final int tv_item_content = 2131233717;
    public static final int tv_label_btm = 2131233721;
    public static final int tv_label_center = 2131233722;
    public static final int tv_label_top = 2131233723;
    public static final int tv_left_btn = 2131233727;
    public static final int tv_left_chapter = 2131233728;
    public static final int tv_left_coin = 2131233729;
    public static final int tv_left_second_chapter = 2131233730;
    public static final int tv_left_second_coin = 2131233731;
    public static final int tv_listen_speed = 2131233736;
    public static final int tv_listen_timer = 2131233737;
    public static final int tv_loading = 2131233738;
    public static final int tv_login = 2131233739;
    public static final int tv_login_right = 2131233740;
    public static final int tv_look_count = 2131233741;
    public static final int tv_look_reward_video = 2131233742;
    public static final int tv_look_video = 2131233743;
    public static final int tv_lookvideo = 2131233744;
    public static final int tv_minute_info = 2131233748;
    public static final int tv_money = 2131233749;
    public static final int tv_month_des = 2131233750;
    public static final int tv_more = 2131233751;
    public static final int tv_msg = 2131233755;
    public static final int tv_my_name = 2131233759;
    public static final int tv_my_rank = 2131233760;
    public static final int tv_my_votes = 2131233763;
    public static final int tv_name = 2131233764;
    public static final int tv_next_box = 2131233766;
    public static final int tv_next_reward_desc = 2131233767;
    public static final int tv_no_ad = 2131233768;
    public static final int tv_no_channels = 2131233769;
    public static final int tv_no_coupons = 2131233770;
    public static final int tv_no_data = 2131233771;
    public static final int tv_no_integral = 2131233772;
    public static final int tv_no_use = 2131233773;
    public static final int tv_not_vote = 2131233774;
    public static final int tv_ok = 2131233779;
    public static final int tv_operatin_event_desc = 2131233780;
    public static final int tv_order_flag = 2131233784;
    public static final int tv_order_number = 2131233785;
    public static final int tv_order_timeout = 2131233786;
    public static final int tv_original_price = 2131233787;
    public static final int tv_pay = 2131233788;
    public static final int tv_pay_amount = 2131233789;
    public static final int tv_pay_date = 2131233790;
    public static final int tv_pay_date_hint = 2131233791;
    public static final int tv_pay_hint = 2131233792;
    public static final int tv_pay_price = 2131233793;
    public static final int tv_pay_type = 2131233794;
    public static final int tv_permission_description = 2131233795;
    public static final int tv_permission_title = 2131233796;
    public static final int tv_pop_notice = 2131233797;
    public static final int tv_popularity_additional = 2131233802;
    public static final int tv_price = 2131233803;
    public static final int tv_privacy_tip = 2131233805;
    public static final int tv_progress = 2131233806;
    public static final int tv_prompt = 2131233807;
    public static final int tv_rank = 2131233808;
    public static final int tv_read = 2131233812;
    public static final int tv_read_additional = 2131233813;
    public static final int tv_read_book = 2131233814;
    public static final int tv_read_now = 2131233815;
    public static final int tv_read_task_btm = 2131233816;
    public static final int tv_read_task_finish = 2131233817;
    public static final int tv_read_task_go = 2131233818;
    public static final int tv_read_task_progress = 2131233819;
    public static final int tv_read_task_read_num = 2131233820;
    public static final int tv_read_task_sup = 2131233821;
    public static final int tv_rebind_next = 2131233822;
    public static final int tv_remain_time = 2131233833;
    public static final int tv_replay = 2131233834;
    public static final int tv_resend_auth_code = 2131233836;
    public static final int tv_retry_btn = 2131233840;
    public static final int tv_retry_desc = 2131233841;
    public static final int tv_reward_additional = 2131233842;
    public static final int tv_reward_content = 2131233843;
    public static final int tv_reward_des = 2131233844;
    public static final int tv_reward_desc = 2131233845;
    public static final int tv_reward_tip = 2131233846;
    public static final int tv_reward_title = 2131233847;
    public static final int tv_right_btn = 2131233849;
    public static final int tv_right_chapter = 2131233850;
    public static final int tv_right_coin = 2131233851;
    public static final int tv_right_second_chapter = 2131233852;
    public static final int tv_right_second_coin = 2131233853;
    public static final int tv_score = 2131233854;
    public static final int tv_second_name = 2131233858;
    public static final int tv_shelf = 2131233870;
    public static final int tv_speaker_select = 2131233879;
    public static final int tv_store = 2131233880;
    public static final int tv_sub_title1 = 2131233882;
    public static final int tv_sub_title2 = 2131233883;
    public static final int tv_sub_title3 = 2131233884;
    public static final int tv_switch = 2131233889;
    public static final int tv_tag = 2131233890;
    public static final int tv_tag1 = 2131233891;
    public static final int tv_tag2 = 2131233892;
    public static final int tv_tag3 = 2131233893;
    public static final int tv_task_btn = 2131233897;
    public static final int tv_task_desc = 2131233898;
    public static final int tv_task_finish_info = 2131233899;
    public static final int tv_task_title = 2131233900;
    public static final int tv_third_login = 2131233902;
    public static final int tv_three_name = 2131233903;
    public static final int tv_time = 2131233904;
    public static final int tv_title = 2131233905;
    public static final int tv_title1 = 2131233906;
    public static final int tv_title2 = 2131233907;
    public static final int tv_title3 = 2131233908;
    public static final int tv_title_btm = 2131233913;
    public static final int tv_title_center = 2131233914;
    public static final int tv_title_top = 2131233917;
    public static final int tv_toast = 2131233918;
    public static final int tv_toast_content = 2131233919;
    public static final int tv_top_decorate = 2131233922;
    public static final int tv_total = 2131233924;
    public static final int tv_total_count = 2131233927;
    public static final int tv_usable_integral = 2131233932;
    public static final int tv_user_tip = 2131233936;
    public static final int tv_vertical_next_video_title = 2131233937;
    public static final int tv_vip_desc1 = 2131233950;
    public static final int tv_vip_desc2 = 2131233951;
    public static final int tv_vip_desc3 = 2131233952;
    public static final int tv_vip_free_ad = 2131233954;
    public static final int tv_volume = 2131233955;
    public static final int tv_vote_first = 2131233956;
    public static final int tv_vote_second = 2131233957;
    public static final int tv_vote_three = 2131233958;
    public static final int tv_votes = 2131233959;
    public static final int tv_wechat_pay = 2131233960;
    public static final int tv_welfare_coin = 2131233961;
    public static final int tv_welfare_content = 2131233962;
    public static final int tv_welfare_still_more_read = 2131233963;
    public static final int tv_welfare_today_coin = 2131233965;
    public static final int tv_welfare_today_read = 2131233966;
    public static final int tv_welfare_today_receive = 2131233967;
    /**
     * This line is out of numeric order: 2131233964 falls between tv_welfare_still_more_read
     * (2131233963) and tv_welfare_today_coin (2131233965), though it sits after
     * tv_welfare_today_receive (2131233967). Apart from this line, values rise from each line to
     * the next, so no two names share a value. File order carries no meaning; only the
     * name-to-number pairing does.
     */
    public static final int tv_welfare_task_wait = 2131233964;
    public static final int tv_window_coin = 2131233968;
    public static final int type_16_9 = 2131233971;
    public static final int type_4_3 = 2131233972;
    public static final int type_center_crop = 2131233973;
    public static final int type_default = 2131233974;
    public static final int type_match_parent = 2131233975;
    public static final int type_original = 2131233976;
    public static final int uniform = 2131233977;
    public static final int unlabeled = 2131233978;
    public static final int up = 2131233979;
    public static final int upush_notification1 = 2131233984;
    public static final int upush_notification2 = 2131233985;
    public static final int useLogo = 2131233986;
    public static final int user_center_ad_btn = 2131233987;
    public static final int user_center_ad_img = 2131233988;
    public static final int user_center_ad_video = 2131233989;
    public static final int user_center_ad_wrapper_container = 2131233990;
    public static final int v_statusBar = 2131234011;
    public static final int version_layout = 2131234012;
    public static final int version_textview = 2131234013;
    public static final int vertical = 2131234014;
    public static final int video_close_confirm_selector = 2131234015;
    public static final int video_close_confirm_selector_layout = 2131234016;
    public static final int video_close_dialog_buy_vip = 2131234017;
    public static final int video_close_dialog_confirm = 2131234018;
    public static final int video_cover = 2131234021;
    public static final int video_current_time = 2131234022;
    public static final int video_item = 2131234033;
    public static final int video_layout = 2131234034;
    public static final int video_quality_wrapper_area = 2131234038;
    public static final int view_ad_mask = 2131234042;
    public static final int view_add_bookshelf = 2131234043;
    public static final int view_additional_book_cover_hot = 2131234044;
    public static final int view_additional_book_cover_quality = 2131234045;
    /**
     * view_auth_code_base_line1 to 4 are consecutive (2131234046 to 2131234049), matching the four
     * tv_auth_code ids one for one by name, not by a fixed numeric offset.
     */
    public static final int view_auth_code_base_line1 = 2131234046;
    public static final int view_auth_code_base_line2 = 2131234047;
    public static final int view_auth_code_base_line3 = 2131234048;
    public static final int view_auth_code_base_line4 = 2131234049;
    public static final int view_chaprer_end = 2131234053;
    public static final int view_line = 2131234060;
    public static final int view_night = 2131234062;
    public static final int view_offset_helper = 2131234063;
    public static final int viewstub_catalog_ad = 2131234067;
    public static final int vip_agree_ll = 2131234073;
    public static final int vip_charge_btn = 2131234076;
    public static final int vip_dialog_ali_pay = 2131234078;
    public static final int vip_dialog_ali_pay_select = 2131234079;
    public static final int vip_dialog_charge = 2131234080;
    public static final int vip_dialog_charge_desc = 2131234081;
    public static final int vip_dialog_charge_price = 2131234082;
    public static final int vip_dialog_close = 2131234083;
    public static final int vip_dialog_qq_pay = 2131234084;
    public static final int vip_dialog_qq_pay_desc = 2131234085;
    public static final int vip_dialog_qq_pay_icon = 2131234086;
    public static final int vip_dialog_qq_pay_select = 2131234087;
    public static final int vip_dialog_wx_pay = 2131234088;
    public static final int vip_dialog_wx_pay_desc = 2131234089;
    public static final int vip_dialog_wx_pay_icon = 2131234090;
    public static final int vip_dialog_wx_pay_select = 2131234091;
    public static final int vip_feedback_btn = 2131234092;
    public static final int vip_payment_discount_price = 2131234094;
    public static final int vip_payment_item_pic = 2131234095;
    public static final int vip_payment_item_title = 2131234096;
    public static final int vip_payment_original_price = 2131234097;
    public static final int vip_right_title = 2131234098;
    public static final int vip_scrollView = 2131234099;
    public static final int visible = 2131234104;
    public static final int volume_flip_dialog_close = 2131234105;
    public static final int volume_flip_dialog_desc = 2131234106;
    public static final int volume_flip_dialog_reward_btn = 2131234107;
    public static final int volume_flip_dialog_reward_btn_desc = 2131234108;
    public static final int volume_image_tip = 2131234109;
    public static final int volume_progressbar = 2131234110;
    public static final int volume_video_cover_mask = 2131234111;
    public static final int webview = 2131234114;
    public static final int webview_loading_iv = 2131234115;
    public static final int webview_loading_layout = 2131234116;
    public static final int webview_loading_tv = 2131234118;
    public static final int webview_reload_btn = 2131234120;
    public static final int webview_speaker = 2131234121;
    public static final int when_playing = 2131234123;
    public static final int windmill = 2131234124;
    public static final int withText = 2131234125;
    public static final int wrap = 2131234126;
    public static final int wrap_content = 2131234127;
    public static final int wv_account_info = 2131234128;
    public static final int wv_info_auth = 2131234129;
    public static final int zk_native_ad_container = 2131234132;
    /**
     * Highest value in the class: 2131234133 is 0x7F080D55, entry 3413. All entries fit in the low
     * 16 bits, and every value is positive, so none equals View.NO_ID (-1) or 0.
     */
    public static final int zoom = 2131234133;

    /**
     * The class holds only constants; with a private constructor and a final class it can be
     * neither instantiated nor subclassed. Refer to the fields statically.
     */
    private id() {
    }
}

/**
 * These are resource IDs for the mipmap type, one public static final int per image. Each value is
 * an Android resource ID of the form 0xPPTTEEEE, where PP is the package, TT the type and EEEE the
 * entry. Every value here has the upper 16 bits 0x7F0C, so only the low entry part differs from
 * field to field. Because each field is a compile-time constant, javac copies the number into
 * every class that reads it. A changed value only takes effect in classes rebuilt against the new
 * table. A value is tied to the resource table it was built with, so an ID written to storage may
 * name a different image in another build.
 */
public static final class mipmap {
    /**
     * This is the lowest value in the table. 2131492864 is 0x7F0C0000, so its entry part is 0.
     */
    public static final int ad_list_dialog_icon_w = 2131492864;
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
    /**
     * IDs are not contiguous across the table. This value is 2131492877, three above the
     * 2131492874 on the line before. No code should derive one ID from a neighbouring field; each
     * image must be referenced through its own constant.
     */
    public static final int apk_info_down_icon = 2131492877;
    public static final int apk_info_up_icon = 2131492878;
    public static final int back_whte_icon = 2131492879;
    public static final int bk_arraw_getcash = 2131492881;
    public static final int bk_arraw_light = 2131492882;
    public static final int bk_arraw_menu = 2131492883;
    public static final int bk_arraw_night = 2131492884;
    public static final int bk_arraw_setting = 2131492885;
    public static final int bk_bind_phone_gift_dialog_bg = 2131492886;
    public static final int bk_bind_phone_thumb = 2131492887;
    public static final int bk_book_chapter_bg_shape = 2131492888;
    public static final int bk_book_chapter_bg_shape_night = 2131492889;
    public static final int bk_book_chapter_red_bg_shape = 2131492890;
    public static final int bk_book_chapter_red_bg_shape_night = 2131492891;
    /**
     * A night variant is not at a fixed offset from its day variant. Here the night entry is
     * 2131492892 and comes one below the day entry at 2131492893. The chapter background pair
     * above goes the other way, with 2131492888 for day and 2131492889 for night. Pick a variant
     * by naming its field, never by adding or subtracting one.
     */
    public static final int bk_book_child_commnetlist_bookmark_null_night_w = 2131492892;
    public static final int bk_book_child_commnetlist_bookmark_null_w = 2131492893;
    public static final int bk_book_end_urge_bg_w = 2131492894;
    public static final int bk_book_mark_down_arrow = 2131492895;
    public static final int bk_book_mark_icon = 2131492896;
    public static final int bk_book_mark_icon_h = 2131492897;
    public static final int bk_book_mark_shadow = 2131492898;
    public static final int bk_book_read_timecount_coin = 2131492899;
    public static final int bk_book_read_timecount_disable = 2131492900;
    public static final int bk_book_read_timecount_new_disable = 2131492901;
    public static final int bk_book_read_timecount_new_progress = 2131492902;
    public static final int bk_book_read_timecount_new_progress_bac = 2131492903;
    public static final int bk_book_read_timecount_progress = 2131492904;
    public static final int bk_book_read_timecount_progress_bac = 2131492905;
    public static final int bk_book_share_bg = 2131492906;
    public static final int bk_book_share_dialog_bg = 2131492907;
    public static final int bk_bookmark_delete_bg = 2131492908;
    public static final int bk_bookmark_delete_bg_night = 2131492909;
    public static final int bk_bookshelf_search_icon = 2131492910;
    public static final int bk_bookshelf_sign_bg = 2131492911;
    public static final int bk_bookshelf_sign_hot = 2131492912;
    public static final int bk_bookshelf_topic_guide_image_w = 2131492913;
    public static final int bk_btn_comment = 2131492914;
    public static final int bk_btn_shang = 2131492915;
    public static final int bk_btn_share = 2131492916;
    public static final int bk_chapter_end_remove_ad_night = 2131492917;
    public static final int bk_chapter_end_remove_ad_w = 2131492918;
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
    public static final int bk_guide_female_selector = 2131492937;
    public static final int bk_guide_male_selector = 2131492938;
    public static final int bk_guide_selector_defult = 2131492939;
    public static final int bk_guide_selector_female = 2131492940;
    public static final int bk_guide_selector_male = 2131492941;
    public static final int bk_guide_slogan = 2131492942;
    public static final int bk_history_item_bg = 2131492943;
    public static final int bk_icon_pause = 2131492946;
    public static final int bk_icon_play = 2131492947;
    public static final int bk_icon_stop = 2131492948;
    public static final int bk_light_left = 2131492949;
    public static final int bk_light_right = 2131492950;
    public static final int bk_line_large = 2131492951;
    public static final int bk_line_large_selected = 2131492952;
    public static final int bk_line_large_selected_night = 2131492953;
    public static final int bk_line_middle = 2131492954;
    public static final int bk_line_middle_selected = 2131492955;
    public static final int bk_line_small = 2131492956;
    public static final int bk_line_small_selected = 2131492957;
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
    public static final int bk_rollback = 2131492968;
    public static final int bk_shape_btn_buy_batch = 2131492969;
    public static final int bk_shape_btn_buy_batch_h = 2131492970;
    public static final int bk_shape_btn_buy_batch_l = 2131492971;
    public static final int bk_shape_btn_buy_batch_night = 2131492972;
    public static final int bk_share_iv = 2131492973;
    public static final int bk_share_iv1 = 2131492974;
    public static final int bk_share_iv2 = 2131492975;
    public static final int bk_share_iv_video = 2131492976;
    public static final int bk_share_qq_group = 2131492977;
    public static final int bk_share_qq_space = 2131492978;
    public static final int bk_share_wechat_circle = 2131492979;
    public static final int bk_share_wechat_group = 2131492980;
    public static final int bk_system_checkbox_selected = 2131492989;
    public static final int bk_system_checkbox_unselected = 2131492990;
    /**
     * The theme images alternate a plain entry and an "h" entry. For N from 1 to 6, bk_themeN is
     * 2131492991 + 2 × (N − 1) and bk_themeNh is one more. For example, bk_theme4 is 2131492997
     * and bk_theme4h is 2131492998. The pattern holds only for the values shown, so callers should
     * still select the field by name.
     */
    public static final int bk_theme1 = 2131492991;
    public static final int bk_theme1h = 2131492992;
    public static final int bk_theme2 = 2131492993;
    public static final int bk_theme2h = 2131492994;
    public static final int bk_theme3 = 2131492995;
    public static final int bk_theme3h = 2131492996;
    public static final int bk_theme4 = 2131492997;
    public static final int bk_theme4h = 2131492998;
    public static final int bk_theme5 = 2131492999;
    public static final int bk_theme5h = 2131493000;
    public static final int bk_theme6 = 2131493001;
    public static final int bk_theme6h = 2131493002;
    public static final int bk_update_exit = 2131493005;
    public static final int bk_webview_refresh = 2131493007;
    public static final int book_detial_video_silent = 2131493016;
    public static final int book_detial_video_voice = 2131493017;
    public static final int book_list_empty_img_w = 2131493021;
    public static final int book_shelf_history_read_icon = 2131493022;
    public static final int book_shelf_history_read_icon_new = 2131493023;
    public static final int book_view_book_comment_icon = 2131493029;
    public static final int book_view_book_comment_night_icon = 2131493030;
    public static final int book_view_bottom_ad_close = 2131493031;
    public static final int book_view_bottom_default_icon_w = 2131493032;
    public static final int book_view_coin_get_tip = 2131493033;
    public static final int book_view_comment_icon = 2131493034;
    public static final int book_view_end_notice_icon = 2131493035;
    public static final int book_view_end_smile_icon = 2131493036;
    public static final int book_view_end_video_icon = 2131493037;
    public static final int book_view_feedback_img = 2131493038;
    public static final int book_view_feedback_img_night = 2131493039;
    public static final int book_view_float_ad_bule_style_02_w = 2131493040;
    public static final int book_view_float_ad_click_icon_1 = 2131493041;
    public static final int book_view_float_ad_click_icon_2_w = 2131493042;
    public static final int book_view_float_ad_click_icon_3_w = 2131493043;
    public static final int book_view_float_ad_click_icon_4_w = 2131493044;
    public static final int book_view_float_ad_orange_style_01_w = 2131493045;
    public static final int book_view_float_ad_orange_style_03_w = 2131493046;
    public static final int book_view_float_ad_orange_style_05_w = 2131493047;
    public static final int book_view_float_ad_purple_style_04_w = 2131493048;
    public static final int book_view_float_ad_reward_tip_bg = 2131493049;
    public static final int book_view_guide_circular = 2131493050;
    public static final int book_view_guide_hand = 2131493051;
    public static final int book_view_like_guide_img = 2131493052;
    public static final int book_view_like_guide_img_night = 2131493053;
    public static final int book_view_like_img = 2131493054;
    public static final int book_view_like_img_night = 2131493055;
    public static final int book_view_like_selected_img = 2131493056;
    public static final int book_view_like_selected_img_night = 2131493057;
    public static final int book_view_lucky_desc_plus_new = 2131493058;
    public static final int book_view_lucky_desc_plus_new_dark = 2131493059;
    public static final int book_view_lucky_prize_top_plus = 2131493060;
    public static final int book_view_menu_icon = 2131493061;
    public static final int book_view_menu_icon_night = 2131493062;
    public static final int book_view_menu_more_btn = 2131493063;
    public static final int book_view_more_bg = 2131493064;
    public static final int book_view_more_bg_night = 2131493065;
    public static final int book_view_more_share_bookdetail = 2131493066;
    public static final int book_view_more_share_friends = 2131493067;
    public static final int book_view_more_share_qq = 2131493068;
    public static final int book_view_more_share_reward = 2131493069;
    public static final int book_view_more_share_wechat = 2131493070;
    public static final int book_view_not_like_img = 2131493071;
    public static final int book_view_not_like_img_night = 2131493072;
    public static final int book_view_not_like_selected_img = 2131493073;
    public static final int book_view_not_like_selected_img_night = 2131493074;
    public static final int book_view_open_menu_desc2_w = 2131493075;
    public static final int book_view_open_menu_desc_getcash_w = 2131493076;
    public static final int book_view_open_menu_guide_getcash_w = 2131493077;
    public static final int book_view_open_menu_guide_setting_w = 2131493078;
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
    public static final int bookview_add_bookshelf = 2131493097;
    public static final int bookview_back_to_detail = 2131493098;
    public static final int bookview_feed_back = 2131493099;
    public static final int bookview_hide_ad = 2131493100;
    public static final int bookview_recommend_vote = 2131493101;
    public static final int bookview_reward_video_disable = 2131493102;
    public static final int bookview_reward_video_disable_ad = 2131493103;
    public static final int bookview_reward_video_disable_ad_night = 2131493104;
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
    public static final int buy_view_close = 2131493118;
    public static final int catalog_lock_bg = 2131493119;
    public static final int catalog_lock_bg_night = 2131493120;
    public static final int chagrge_ali_icon = 2131493121;
    public static final int chagrge_qq_icon = 2131493122;
    /**
     * Background N for N from 1 to 9 is 2131493124 + N. For example, chapter_end_bg_1 is
     * 2131493125 and chapter_end_bg_9 is 2131493133. An index outside 1 to 9 has no field.
     * Arithmetic that ran past 9 would give 2131493134, which is the value of
     * chapter_end_coin_small on the next line.
     */
    public static final int chapter_end_bg_1 = 2131493125;
    public static final int chapter_end_bg_2 = 2131493126;
    public static final int chapter_end_bg_3 = 2131493127;
    public static final int chapter_end_bg_4 = 2131493128;
    public static final int chapter_end_bg_5 = 2131493129;
    public static final int chapter_end_bg_6 = 2131493130;
    public static final int chapter_end_bg_7 = 2131493131;
    public static final int chapter_end_bg_8 = 2131493132;
    public static final int chapter_end_bg_9 = 2131493133;
    public static final int chapter_end_coin_small = 2131493134;
    public static final int chapter_end_next_video_like_icon = 2131493135;
    public static final int chapter_end_next_video_play_icon = 2131493136;
    public static final int chapter_end_video_iocn = 2131493137;
    public static final int chapter_head_ad_reward_ad_icon = 2131493138;
    public static final int chapter_lock_icon = 2131493139;
    public static final int chapter_order_day_asc_icon = 2131493140;
    public static final int chapter_order_day_desc_icon = 2131493141;
    public static final int chapter_order_fu = 2131493142;
    public static final int chapter_order_night_asc_icon = 2131493143;
    public static final int chapter_order_night_desc_icon = 2131493144;
    public static final int chapter_order_zheng = 2131493145;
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
    public static final int coin_task_guide_content_w = 2131493167;
    public static final int coin_task_guide_new_w = 2131493168;
    public static final int common_close = 2131493175;
    public static final int common_gradient_btn_bg = 2131493176;
    public static final int common_gradient_btn_bg_night = 2131493177;
    public static final int common_main_theme_btn_bg = 2131493178;
    public static final int common_prize_goto_book_icon = 2131493179;
    public static final int common_round_btn1_w = 2131493180;
    public static final int default_avater = 2131493185;
    public static final int dialog_item_select_icon = 2131493187;
    public static final int dialog_lucky_bg_w = 2131493188;
    public static final int dialog_phone_auth_bg_w = 2131493189;
    public static final int down_arrow_icon = 2131493194;
    /**
     * These frame IDs follow the text order of the names, not the frame number. Frame 1 is
     * 2131493209, frames 10 to 13 are 2131493210 to 2131493213, and frames 2 to 9 are 2131493214
     * to 2131493221. Sorting the fields by value therefore gives the sequence 1, 10, 11, 12, 13,
     * 2, …, 9. An animation must list the frames by name in the intended order rather than sort
     * them by ID.
     */
    public static final int finishloading1 = 2131493209;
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
    public static final int float_ad_close_icon = 2131493224;
    public static final int float_ad_reward_video_icon = 2131493225;
    public static final int float_page_click_tip = 2131493226;
    public static final int go_to_read_left_icon = 2131493227;
    public static final int ic_ad_close = 2131493241;
    public static final int ic_ad_close_gray = 2131493242;
    public static final int ic_ad_close_night = 2131493243;
    public static final int ic_ad_dialog_bg_w = 2131493244;
    public static final int ic_ad_dialog_no_feed_bg_w = 2131493245;
    public static final int ic_ad_download = 2131493246;
    public static final int ic_ad_forecast = 2131493247;
    public static final int ic_ad_forecast_night = 2131493248;
    public static final int ic_ad_hint = 2131493249;
    public static final int ic_ad_list_back_dark = 2131493250;
    public static final int ic_ad_list_back_light = 2131493251;
    public static final int ic_ad_list_guide_down = 2131493252;
    public static final int ic_ad_list_header_day_w = 2131493253;
    public static final int ic_ad_list_header_night_w = 2131493254;
    public static final int ic_ad_list_listen_back_dark = 2131493255;
    public static final int ic_ad_list_listen_back_light = 2131493256;
    public static final int ic_ad_vip_day = 2131493257;
    public static final int ic_ad_vip_night = 2131493258;
    public static final int ic_add_shelf_black = 2131493259;
    public static final int ic_add_shelf_gray = 2131493260;
    public static final int ic_adlist_dialog_money = 2131493261;
    public static final int ic_adlist_dialog_time = 2131493262;
    public static final int ic_ali_ad = 2131493263;
    public static final int ic_ali_ad_close = 2131493264;
    public static final int ic_ali_ad_close_night = 2131493265;
    public static final int ic_alipay = 2131493266;
    public static final int ic_alipay_center = 2131493267;
    public static final int ic_alipay_night = 2131493268;
    public static final int ic_author = 2131493271;
    public static final int ic_author1 = 2131493272;
    public static final int ic_author_night = 2131493274;
    public static final int ic_author_packet_bg_w = 2131493275;
    public static final int ic_author_packet_btn_w = 2131493276;
    public static final int ic_banner_video_1_w = 2131493278;
    public static final int ic_banner_video_2_w = 2131493279;
    public static final int ic_bind_phone = 2131493280;
    public static final int ic_bind_phone_desc = 2131493281;
    public static final int ic_bind_wechat = 2131493282;
    public static final int ic_book_end_comment = 2131493284;
    public static final int ic_book_end_reward = 2131493285;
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
    public static final int ic_comment_dz_off_dialog = 2131493305;
    public static final int ic_comment_dz_on = 2131493306;
    public static final int ic_comment_dz_on_dialog = 2131493307;
    public static final int ic_comment_more = 2131493308;
    public static final int ic_comment_more_dialog = 2131493309;
    public static final int ic_common_ad_list_dialog_bg_w = 2131493310;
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
    public static final int ic_float_ad_btn_download_prompt = 2131493341;
    public static final int ic_float_ad_close = 2131493342;
    public static final int ic_float_ad_download_prompt = 2131493343;
    public static final int ic_fragment_close = 2131493344;
    public static final int ic_fragment_close1 = 2131493345;
    public static final int ic_go_vip_day = 2131493347;
    public static final int ic_go_vip_night = 2131493348;
    public static final int ic_go_white = 2131493349;
    public static final int ic_gold_circle_big = 2131493350;
    public static final int ic_gold_circle_small = 2131493351;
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
    public static final int ic_lucky_prize_more = 2131493364;
    public static final int ic_message_null_w = 2131493365;
    public static final int ic_ml_bg = 2131493366;
    public static final int ic_navigation_back = 2131493367;
    public static final int ic_navigation_back1 = 2131493368;
    public static final int ic_navigation_back2 = 2131493369;
    public static final int ic_navigation_back_light = 2131493370;
    public static final int ic_navigation_back_new = 2131493371;
    public static final int ic_navigation_back_night = 2131493372;
    public static final int ic_navigation_back_video = 2131493373;
    public static final int ic_new_lucky_prize_task_finish_w = 2131493374;
    public static final int ic_new_user_task_close = 2131493375;
    public static final int ic_notify = 2131493377;
    public static final int ic_pay_item_tag = 2131493378;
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
    public static final int ic_sliver_circle_big = 2131493407;
    public static final int ic_sliver_circle_small = 2131493408;
    public static final int ic_sliver_header_big = 2131493409;
    public static final int ic_sliver_header_small = 2131493410;
    public static final int ic_sliver_second = 2131493411;
    public static final int ic_star_normal = 2131493412;
    public static final int ic_star_normal_new = 2131493414;
    public static final int ic_star_selected = 2131493415;
    public static final int ic_star_selected_new = 2131493417;
    public static final int ic_time = 2131493419;
    public static final int ic_time_notice = 2131493420;
    public static final int ic_vip_alipay = 2131493455;
    public static final int ic_vip_pay_check = 2131493457;
    public static final int ic_vip_pay_uncheck = 2131493458;
    public static final int ic_vip_qq = 2131493459;
    public static final int ic_vip_right0 = 2131493460;
    public static final int ic_vip_right1 = 2131493461;
    public static final int ic_vip_right2 = 2131493462;
    public static final int ic_vip_right3 = 2131493463;
    /**
     * No right4 field exists. right5 is 2131493464, directly after right3 at 2131493463. Code that
     * builds these names from an index 0 to 5 has to skip 4, and treating right5 as right3 plus
     * two would be off by one.
     */
    public static final int ic_vip_right5 = 2131493464;
    public static final int ic_vip_wechat = 2131493465;
    public static final int ic_vote = 2131493466;
    public static final int ic_wechat = 2131493467;
    public static final int ic_wechat_center = 2131493468;
    public static final int ic_wechat_night = 2131493469;
    public static final int icon_add = 2131493470;
    public static final int icon_add_unenable = 2131493471;
    public static final int icon_additional_click_me = 2131493472;
    public static final int icon_additional_click_me_night = 2131493473;
    public static final int icon_booklist_title = 2131493476;
    public static final int icon_classify_back = 2131493478;
    public static final int icon_code_signal_close = 2131493479;
    public static final int icon_code_signal_w = 2131493480;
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
    public static final int icon_read_task_coin_daytime = 2131493497;
    public static final int icon_read_task_coin_night = 2131493498;
    public static final int icon_read_task_dialog_close_daytime = 2131493499;
    public static final int icon_read_task_dialog_close_night = 2131493500;
    public static final int icon_read_task_finish_bg_night_w = 2131493501;
    public static final int icon_read_task_finish_bg_w = 2131493502;
    public static final int icon_read_task_new_coin_daytime = 2131493503;
    public static final int icon_read_task_new_coin_night = 2131493504;
    public static final int icon_read_task_progress = 2131493505;
    public static final int icon_read_task_progress_night = 2131493506;
    public static final int icon_read_task_sup = 2131493507;
    public static final int icon_read_task_sup_tv_bg = 2131493508;
    public static final int icon_read_task_top_trigger_coin = 2131493509;
    public static final int icon_reduce = 2131493510;
    public static final int icon_reduce_unenable = 2131493511;
    public static final int icon_shelf_book_cover = 2131493513;
    public static final int icon_user_login_dialog_close = 2131493522;
    public static final int icon_wechat = 2131493523;
    public static final int icon_welfare_book_bg = 2131493524;
    public static final int icon_welfare_book_off = 2131493525;
    public static final int icon_welfare_bubble_off = 2131493526;
    public static final int icon_welfare_bubble_on = 2131493527;
    public static final int icon_welfare_list_bg = 2131493528;
    public static final int icon_welfare_list_item_off = 2131493529;
    public static final int icon_welfare_list_item_on = 2131493530;
    public static final int icon_welfare_seekbar = 2131493531;
    public static final int icon_welfare_task_today_bg_w = 2131493532;
    public static final int icon_welfare_task_top_bg_w = 2131493533;
    public static final int icon_welfare_today_read = 2131493534;
    public static final int icon_welfare_today_receive = 2131493535;
    public static final int icon_welfare_today_receive_night = 2131493536;
    public static final int icon_white_dialog_close = 2131493537;
    public static final int img_excitation_coin = 2131493538;
    public static final int interact_download = 2131493539;
    public static final int iv_close_zhike_dialog = 2131493540;
    public static final int iv_send_packet_button = 2131493541;
    public static final int kp_icon_privacy_checked = 2131493544;
    public static final int kp_icon_privacy_uncheck = 2131493545;
    public static final int kp_red_packet_small_icon = 2131493546;
    public static final int le_hd_icon_guanbi_shen = 2131493547;
    public static final int le_hd_icon_guanbi_white = 2131493548;
    public static final int le_hd_icon_shuaxin = 2131493549;
    public static final int link = 2131493550;
    public static final int list_empty_catalog_img_night = 2131493554;
    public static final int list_empty_img = 2131493555;
    public static final int list_empty_img_night = 2131493556;
    public static final int listen_dialog_close_icon = 2131493557;
    public static final int listen_dialog_right_arrow = 2131493558;
    public static final int listen_pause_icon = 2131493559;
    public static final int listen_play_icon = 2131493560;
    public static final int listen_speed_icon = 2131493561;
    public static final int listen_timer_icon = 2131493562;
    public static final int listen_widget_pause_status = 2131493563;
    public static final int listen_widget_play_status = 2131493564;
    /**
     * This base entry and the eight gray entries after it are consecutive. gray_N is 2131493565 +
     * N, so N = 0 gives this field, gray_1 is 2131493566 and gray_8 is 2131493573. Any index
     * beyond 8 has no gray field.
     */
    public static final int loading_dialog_close = 2131493565;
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
    public static final int main_theme_color_btn_bg = 2131493616;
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
    public static final int operation_lucky_prize_reward_02 = 2131493633;
    public static final int operation_luckyprize_s_reward_01_w = 2131493634;
    public static final int placeholder_banner = 2131493636;
    public static final int placeholder_book_cover_vertical = 2131493638;
    /**
     * The declaration order here does not match the numeric order. The values run banner
     * 2131493636, bg_landscape 2131493637, book_cover_vertical 2131493638, and the lines are
     * arranged differently. Nothing should rely on the position of a field in this file.
     */
    public static final int placeholder_bg_landscape = 2131493637;
    public static final int placeholder_listen_circle = 2131493639;
    public static final int push_task_reward_icon_w = 2131493641;
    public static final int reader_bg_one = 2131493650;
    public static final int recommend_activity_img_def = 2131493651;
    public static final int recommend_add_off = 2131493652;
    public static final int recommend_add_on = 2131493653;
    public static final int recommend_book_holder = 2131493654;
    public static final int recommend_close = 2131493655;
    public static final int recommend_down = 2131493656;
    public static final int recommend_img_def = 2131493657;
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
    public static final int search_back = 2131493685;
    public static final int search_history = 2131493688;
    public static final int search_top = 2131493690;
    public static final int shadow_bg = 2131493695;
    public static final int single_lucky_prize_bg_w = 2131493707;
    public static final int special_prize_goto_book_icon_w = 2131493711;
    public static final int splash_logo_kupai = 2131493712;
    public static final int task_center_coin_icon = 2131493714;
    public static final int tiktok_play_tiktok = 2131493716;
    public static final int today_coin_bg_w = 2131493717;
    public static final int today_coin_close = 2131493718;
    public static final int update_after_close = 2131493720;
    public static final int usercenter_back_bg = 2131493724;
    public static final int video_ad_close_confirm_dialog_img_w = 2131493731;
    public static final int video_close_confirm_normal = 2131493733;
    public static final int video_close_confirm_selected = 2131493734;
    public static final int video_close_dialog_buy_vip = 2131493735;
    public static final int video_close_dialog_confirm = 2131493736;
    public static final int video_play_status_btn = 2131493755;
    public static final int video_reward_coin_disable_icon = 2131493756;
    public static final int video_reward_coin_icon = 2131493757;
    public static final int video_reward_timecount_progress = 2131493759;
    public static final int video_reward_timecount_progress_bac = 2131493760;
    public static final int video_silent = 2131493761;
    public static final int video_voice = 2131493762;
    public static final int vip_ali_pay = 2131493765;
    public static final int vip_charge_dialog_close = 2131493766;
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
    public static final int zk_land_page_bg_w = 2131493787;
    public static final int zk_land_page_exchange_code_bg = 2131493788;
    public static final int zk_land_page_exchange_code_bg_w = 2131493789;
    /**
     * This is the highest value in the table. 2131493790 is 0x7F0C039E, entry 926, so every field
     * lies between 0x7F0C0000 and 0x7F0C039E inclusive.
     */
    public static final int zk_land_scope_close = 2131493790;

    /**
     * The private constructor blocks instantiation. The class only carries static constants and is
     * final, so it is never created or subclassed.
     */
    private mipmap() {
    }
}

/**
 * Holds one int id per string resource, for calls such as Context.getString(int),
 * Resources.getString(int) or TextView.setText(int). An id only resolves against the resource
 * table it was assigned with. Changing a value by hand makes a lookup return a different string or
 * throw Resources.NotFoundException. All members are static constants, so nothing here holds
 * state.
 */
public static final class string {

    /**
     * Android ids use the 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry index.
     * For 0x7f0e0000 that gives package 0x7f, type 0x0e and entry 0x0000. Every field in this
     * class shares the 0x7f0e high half, so only the low 16 bits tell two fields apart.
     */
    static final public int abc_action_bar_home_description = 0x7f0e0000;

    /**
     * These are compile-time constant ints, so javac copies the value into every class that reads
     * them. If a value here changes and a caller is not recompiled, that caller keeps using the
     * old number.
     */
    static final public int abc_action_bar_up_description = 0x7f0e0001;

    static final public int abc_action_menu_overflow_description = 0x7f0e0002;

    static final public int abc_action_mode_done = 0x7f0e0003;

    static final public int abc_activity_chooser_view_see_all = 0x7f0e0004;

    static final public int abc_activitychooserview_choose_application = 0x7f0e0005;

    static final public int abc_capital_off = 0x7f0e0006;

    static final public int abc_capital_on = 0x7f0e0007;

    static final public int abc_font_family_body_1_material = 0x7f0e0008;

    static final public int abc_font_family_body_2_material = 0x7f0e0009;

    static final public int abc_font_family_button_material = 0x7f0e000a;

    static final public int abc_font_family_caption_material = 0x7f0e000b;

    static final public int abc_font_family_display_1_material = 0x7f0e000c;

    static final public int abc_font_family_display_2_material = 0x7f0e000d;

    static final public int abc_font_family_display_3_material = 0x7f0e000e;

    static final public int abc_font_family_display_4_material = 0x7f0e000f;

    static final public int abc_font_family_headline_material = 0x7f0e0010;

    static final public int abc_font_family_menu_material = 0x7f0e0011;

    static final public int abc_font_family_subhead_material = 0x7f0e0012;

    static final public int abc_font_family_title_material = 0x7f0e0013;

    static final public int abc_menu_alt_shortcut_label = 0x7f0e0014;

    static final public int abc_menu_ctrl_shortcut_label = 0x7f0e0015;

    static final public int abc_menu_delete_shortcut_label = 0x7f0e0016;

    static final public int abc_menu_enter_shortcut_label = 0x7f0e0017;

    static final public int abc_menu_function_shortcut_label = 0x7f0e0018;

    static final public int abc_menu_meta_shortcut_label = 0x7f0e0019;

    static final public int abc_menu_shift_shortcut_label = 0x7f0e001a;

    static final public int abc_menu_space_shortcut_label = 0x7f0e001b;

    static final public int abc_menu_sym_shortcut_label = 0x7f0e001c;

    static final public int abc_prepend_shortcut_label = 0x7f0e001d;

    static final public int abc_search_hint = 0x7f0e001e;

    static final public int abc_searchview_description_clear = 0x7f0e001f;

    static final public int abc_searchview_description_query = 0x7f0e0020;

    static final public int abc_searchview_description_search = 0x7f0e0021;

    static final public int abc_searchview_description_submit = 0x7f0e0022;

    static final public int abc_searchview_description_voice = 0x7f0e0023;

    static final public int abc_shareactionprovider_share_with = 0x7f0e0024;

    static final public int abc_shareactionprovider_share_with_application = 0x7f0e0025;

    static final public int abc_toolbar_collapse_description = 0x7f0e0026;

    /**
     * Entry numbers rise in the same order as the field names but are not contiguous. Code must
     * fetch an id by field or by name, never by adding an offset to a neighbouring id.
     */
    static final public int ad_download_active_msg = 0x7f0e0027;

    static final public int ad_download_countdown_msg = 0x7f0e0028;

    static final public int ad_list_chapter_coin_title = 0x7f0e0029;

    static final public int ad_list_guide_text = 0x7f0e002a;

    static final public int ad_list_lucky_prize_title = 0x7f0e002b;

    static final public int ad_list_task_finish_desc = 0x7f0e002c;

    static final public int ad_list_task_finish_desc1 = 0x7f0e002d;

    static final public int ad_list_task_finish_status = 0x7f0e002e;

    static final public int ad_list_today_completed_desc = 0x7f0e002f;

    static final public int ad_list_unback_desc = 0x7f0e0030;

    static final public int ad_minute_left_count = 0x7f0e0031;

    static final public int ad_minute_max_count = 0x7f0e0032;

    static final public int ad_minute_no_ad_desc = 0x7f0e0033;

    static final public int adlist_exposure_count = 0x7f0e0034;

    static final public int adlist_series_complete_red_packet = 0x7f0e0035;

    static final public int adlist_series_fail_dialog_title = 0x7f0e0036;

    static final public int adlist_series_red_news_desc = 0x7f0e0037;

    static final public int adlist_unback_tip_desc_01 = 0x7f0e0038;

    static final public int advertisement_txt = 0x7f0e0039;

    static final public int all_red_packet_completed_desc = 0x7f0e003a;

    static final public int app_name = 0x7f0e003b;

    static final public int appbar_scrolling_view_behavior = 0x7f0e003c;

    static final public int authsdk_app_name = 0x7f0e003d;

    /**
     * This field uses entry 0x003e and the next field uses 0x0043, so 0x7f0e003e + 1 is not the id
     * of bind_phone_before_comment.
     */
    static final public int back = 0x7f0e003e;

    static final public int bind_phone_before_comment = 0x7f0e0043;

    static final public int bind_phone_before_comment_cancel = 0x7f0e0044;

    static final public int bind_phone_before_comment_confirm = 0x7f0e0045;

    static final public int bind_phone_gift_content = 0x7f0e0046;

    /**
     * The value jumps from 0x7f0e0046 to 0x7f0e006a here, so any loop over a numeric range of
     * these ids lands on entries with no field in this class.
     */
    static final public int book_detail_title = 0x7f0e006a;

    static final public int book_end_sub_title = 0x7f0e0072;

    static final public int book_end_title = 0x7f0e0073;

    static final public int book_end_urge_info = 0x7f0e0074;

    static final public int book_list_empty_hint = 0x7f0e007c;

    static final public int book_view_ad_desc = 0x7f0e0080;

    static final public int book_view_add_bookshelf_success = 0x7f0e0081;

    static final public int book_view_bind_phone = 0x7f0e0082;

    static final public int book_view_code_signal_desc = 0x7f0e0083;

    static final public int book_view_coin_get_guide1 = 0x7f0e0084;

    static final public int book_view_coin_get_guide2 = 0x7f0e0085;

    static final public int book_view_end_btn_desc = 0x7f0e0086;

    static final public int book_view_end_title_desc = 0x7f0e0087;

    static final public int book_view_end_video_desc1 = 0x7f0e0088;

    static final public int book_view_end_video_desc2 = 0x7f0e0089;

    static final public int book_view_feed_back_success = 0x7f0e008a;

    static final public int book_view_flap_chapter_reward_tip_desc = 0x7f0e008b;

    static final public int book_view_make_money = 0x7f0e008c;

    static final public int book_view_recommend_add_bookshelf_success = 0x7f0e008d;

    static final public int book_view_recommend_add_bookshelf_tv_off = 0x7f0e008e;

    static final public int book_view_recommend_add_bookshelf_tv_on = 0x7f0e008f;

    static final public int book_view_top_add_bookshelf = 0x7f0e0091;

    static final public int book_view_top_feed_back = 0x7f0e0092;

    static final public int book_view_top_hide_ad = 0x7f0e0093;

    static final public int book_view_top_more = 0x7f0e0094;

    static final public int bookshelf = 0x7f0e0095;

    static final public int bookstore = 0x7f0e009d;

    static final public int bottom_sheet_behavior = 0x7f0e009f;

    static final public int brvah_app_name = 0x7f0e00a0;

    static final public int brvah_load_end = 0x7f0e00a1;

    static final public int brvah_load_failed = 0x7f0e00a2;

    static final public int brvah_loading = 0x7f0e00a3;

    static final public int buy_chapter_vip_btn_desc_free = 0x7f0e00a4;

    static final public int buy_chapter_vip_btn_desc_no_ad = 0x7f0e00a5;

    static final public int can_wechat_true = 0x7f0e00a6;

    /**
     * cancel, hms_cancel, upsdk_cancel, cp_library_dialog_cancel and the other cancel labels each
     * have their own id. Editing the text behind one of them leaves the others unchanged.
     */
    static final public int cancel = 0x7f0e00a7;

    static final public int certain = 0x7f0e00a8;

    static final public int chapter_end_add_book = 0x7f0e00a9;

    static final public int chapter_end_add_book_fal = 0x7f0e00aa;

    static final public int chapter_end_add_book_suc = 0x7f0e00ab;

    static final public int chapter_end_get_coin_desc = 0x7f0e00ac;

    static final public int chapter_end_get_coin_desc_task = 0x7f0e00ad;

    static final public int chapter_end_get_coin_success_desc = 0x7f0e00ae;

    static final public int chapter_end_get_coin_title = 0x7f0e00af;

    static final public int chapter_end_read = 0x7f0e00b0;

    static final public int chapter_end_reward_title = 0x7f0e00b1;

    static final public int chapter_end_un_reward_title = 0x7f0e00b2;

    static final public int chapter_end_video_coin_title = 0x7f0e00b3;

    static final public int chapter_order_asc = 0x7f0e00b4;

    static final public int chapter_order_desc = 0x7f0e00b5;

    static final public int character_counter_content_description = 0x7f0e00b6;

    static final public int character_counter_pattern = 0x7f0e00b7;

    /**
     * charge_cancel and charge_text sit 0x11 entries apart (0x00b9 and 0x00ca), another place
     * where the numbering skips.
     */
    static final public int charge_cancel = 0x7f0e00b9;

    static final public int charge_text = 0x7f0e00ca;

    static final public int choose_video_platform_title = 0x7f0e00cb;

    static final public int click_to_restart = 0x7f0e00ce;

    static final public int clipboard_router_dialog_btn_txt = 0x7f0e00cf;

    static final public int clipboard_router_dialog_title = 0x7f0e00d0;

    static final public int close_countdown_txt = 0x7f0e00d1;

    static final public int close_video_no_reward_desc = 0x7f0e00d2;

    static final public int coin_task_guide_count_down_txt = 0x7f0e00d3;

    static final public int coin_today_defeat_people = 0x7f0e00d4;

    static final public int coin_today_exchange_rate = 0x7f0e00d5;

    static final public int coin_today_read_chapter_num = 0x7f0e00d6;

    static final public int coin_today_read_chapter_num_unlimit = 0x7f0e00d7;

    static final public int comment_text = 0x7f0e00d9;

    static final public int complete_download_lucky_prize_desc = 0x7f0e00da;

    static final public int complete_download_lucky_prize_fail_desc = 0x7f0e00db;

    static final public int complete_read_lucky_prize_desc = 0x7f0e00dc;

    static final public int complete_scan_lucky_prize_desc = 0x7f0e00dd;

    static final public int complete_share_lucky_prize_desc = 0x7f0e00de;

    static final public int complete_tip_desc = 0x7f0e00df;

    static final public int complete_video_lucky_prize_desc = 0x7f0e00e0;

    /**
     * confirm, certain, yes and the prefixed confirm or ok labels are separate resources. Pick the
     * field whose text the screen expects, because their values differ.
     */
    static final public int confirm = 0x7f0e00e1;

    static final public int connect_message = 0x7f0e00e3;

    static final public int continue_play = 0x7f0e00ea;

    static final public int cp_game_account_info = 0x7f0e00eb;

    static final public int cp_game_authorization_switch = 0x7f0e00ec;

    static final public int cp_game_bind_cancel_bind_dialog_cancel = 0x7f0e00ed;

    static final public int cp_game_bind_cancel_bind_dialog_msg = 0x7f0e00ee;

    static final public int cp_game_bind_cancel_bind_dialog_ok = 0x7f0e00ef;

    static final public int cp_game_bind_cancel_bind_dialog_title = 0x7f0e00f0;

    static final public int cp_game_bind_card_card = 0x7f0e00f1;

    static final public int cp_game_bind_card_hint = 0x7f0e00f2;

    static final public int cp_game_bind_card_input_card_hint = 0x7f0e00f3;

    static final public int cp_game_bind_card_input_name_hint = 0x7f0e00f4;

    static final public int cp_game_bind_card_name = 0x7f0e00f5;

    static final public int cp_game_bind_card_notice_end = 0x7f0e00f6;

    static final public int cp_game_bind_card_notice_policy = 0x7f0e00f7;

    static final public int cp_game_bind_card_notice_start = 0x7f0e00f8;

    static final public int cp_game_bind_card_summit = 0x7f0e00f9;

    static final public int cp_game_bind_card_title = 0x7f0e00fa;

    static final public int cp_game_bind_card_webview_title = 0x7f0e00fb;

    static final public int cp_game_bind_id_bind_success = 0x7f0e00fc;

    static final public int cp_game_bind_id_data_error = 0x7f0e00fd;

    static final public int cp_game_bind_id_user_bind_fail = 0x7f0e00fe;

    static final public int cp_game_indulge_ban_login = 0x7f0e00ff;

    static final public int cp_game_indulge_forced_out_default_msg = 0x7f0e0100;

    static final public int cp_game_indulge_forced_out_ok = 0x7f0e0101;

    static final public int cp_game_indulge_forced_out_online_run = 0x7f0e0102;

    static final public int cp_game_indulge_prompt_default_ceiling = 0x7f0e0103;

    static final public int cp_game_indulge_prompt_default_msg = 0x7f0e0104;

    static final public int cp_game_indulge_prompt_default_title = 0x7f0e0105;

    static final public int cp_game_sms_pwd_pwd_login = 0x7f0e0106;

    static final public int cp_game_sms_pwd_sms_login = 0x7f0e0107;

    static final public int cp_game_verify_account_login = 0x7f0e0108;

    static final public int cp_game_verify_exit_dialog_ok = 0x7f0e0109;

    static final public int cp_library_account_loading = 0x7f0e010a;

    static final public int cp_library_account_login_loading = 0x7f0e010b;

    static final public int cp_library_account_page_code_login = 0x7f0e010c;

    static final public int cp_library_account_page_get_sms_code = 0x7f0e010d;

    static final public int cp_library_account_page_input_phone_hint = 0x7f0e010e;

    static final public int cp_library_account_page_input_sms_hint = 0x7f0e010f;

    static final public int cp_library_account_page_phone_num = 0x7f0e0110;

    static final public int cp_library_account_page_privacy = 0x7f0e0111;

    static final public int cp_library_account_page_pwd_login = 0x7f0e0112;

    static final public int cp_library_account_page_qq_text = 0x7f0e0113;

    static final public int cp_library_account_page_sms_code = 0x7f0e0114;

    static final public int cp_library_account_page_top_default_text = 0x7f0e0115;

    static final public int cp_library_account_page_wx_text = 0x7f0e0116;

    static final public int cp_library_account_sms_countdown_code = 0x7f0e0117;

    static final public int cp_library_account_status_registered_no_pwd = 0x7f0e0118;

    static final public int cp_library_account_status_unregistered = 0x7f0e0119;

    static final public int cp_library_agreement = 0x7f0e011a;

    static final public int cp_library_agreement_policy_not_check = 0x7f0e011b;

    static final public int cp_library_auth_agree = 0x7f0e011c;

    static final public int cp_library_authorization_login_text = 0x7f0e011d;

    static final public int cp_library_authorization_run = 0x7f0e011e;

    static final public int cp_library_authorization_switch_user = 0x7f0e011f;

    static final public int cp_library_base_loading = 0x7f0e0120;

    static final public int cp_library_dialog_cancel = 0x7f0e0121;

    static final public int cp_library_dialog_ok = 0x7f0e0122;

    static final public int cp_library_forget_confirm_btn = 0x7f0e0123;

    static final public int cp_library_forget_confirm_pwd = 0x7f0e0124;

    static final public int cp_library_forget_input_pwd_confirm_hint = 0x7f0e0125;

    static final public int cp_library_forget_input_pwd_hint = 0x7f0e0126;

    static final public int cp_library_forget_phone = 0x7f0e0127;

    static final public int cp_library_forget_phone_hint = 0x7f0e0128;

    static final public int cp_library_forget_title_change_pwd = 0x7f0e0129;

    static final public int cp_library_forget_title_fotget_pwd = 0x7f0e012a;

    static final public int cp_library_forget_title_set_pwd = 0x7f0e012b;

    static final public int cp_library_forget_update_pwd = 0x7f0e012c;

    static final public int cp_library_login_agree = 0x7f0e012d;

    static final public int cp_library_login_agree_and = 0x7f0e012e;

    static final public int cp_library_login_cancel_login = 0x7f0e012f;

    static final public int cp_library_login_coolid_passtoken_empty = 0x7f0e0130;

    static final public int cp_library_login_data_parse_abnormal = 0x7f0e0131;

    static final public int cp_library_login_header_subtitle = 0x7f0e0132;

    static final public int cp_library_login_header_title = 0x7f0e0133;

    static final public int cp_library_login_login_success = 0x7f0e0134;

    static final public int cp_library_login_md5_error = 0x7f0e0135;

    static final public int cp_library_login_startup_param_error = 0x7f0e0136;

    static final public int cp_library_member_policy = 0x7f0e0137;

    static final public int cp_library_msg_app_auth_code_error = 0x7f0e0138;

    static final public int cp_library_msg_call_api_too_often = 0x7f0e0139;

    static final public int cp_library_msg_check_auth_permission_denied = 0x7f0e013a;

    static final public int cp_library_msg_forbidden_login_error = 0x7f0e013b;

    static final public int cp_library_msg_last_step = 0x7f0e013c;

    static final public int cp_library_msg_param_error = 0x7f0e013d;

    static final public int cp_library_msg_process_code_error = 0x7f0e013e;

    static final public int cp_library_msg_skip = 0x7f0e013f;

    static final public int cp_library_msg_success = 0x7f0e0140;

    static final public int cp_library_msg_user_cancel = 0x7f0e0141;

    static final public int cp_library_network_connect_failed_retry = 0x7f0e0142;

    static final public int cp_library_network_connect_timeout_retry = 0x7f0e0143;

    static final public int cp_library_network_parse_data_error = 0x7f0e0144;

    static final public int cp_library_network_request_data_failed = 0x7f0e0145;

    static final public int cp_library_network_response_body_empty = 0x7f0e0146;

    static final public int cp_library_network_response_fail = 0x7f0e0147;

    static final public int cp_library_network_server_data_abnormal = 0x7f0e0148;

    static final public int cp_library_network_server_error_info_abnormal = 0x7f0e0149;

    static final public int cp_library_network_unavailable_check_network = 0x7f0e014a;

    static final public int cp_library_phone_input_pwd = 0x7f0e014b;

    static final public int cp_library_phone_login_page_forgot_pwd = 0x7f0e014c;

    static final public int cp_library_phone_number_error = 0x7f0e014d;

    static final public int cp_library_phone_number_not_null = 0x7f0e014e;

    static final public int cp_library_phone_pwd = 0x7f0e014f;

    static final public int cp_library_policy = 0x7f0e0150;

    static final public int cp_library_pwd_error = 0x7f0e0151;

    static final public int cp_library_pwd_not_null = 0x7f0e0152;

    static final public int cp_library_real_id_num_error = 0x7f0e0153;

    static final public int cp_library_real_id_num_not_null = 0x7f0e0154;

    static final public int cp_library_real_name_input_correct_name = 0x7f0e0155;

    static final public int cp_library_real_name_not_less_then_2 = 0x7f0e0156;

    static final public int cp_library_real_name_not_null = 0x7f0e0157;

    static final public int cp_library_security_real_name_auth_id_num = 0x7f0e0158;

    static final public int cp_library_security_real_name_auth_id_num_input_hint = 0x7f0e0159;

    static final public int cp_library_security_real_name_auth_name = 0x7f0e015a;

    static final public int cp_library_security_real_name_auth_name_input_hint = 0x7f0e015b;

    static final public int cp_library_sms_code_number_error = 0x7f0e015c;

    static final public int cp_library_sms_code_number_not_null = 0x7f0e015d;

    static final public int cp_library_tips_content_launch_login = 0x7f0e015e;

    static final public int cp_library_tips_content_launch_settings = 0x7f0e015f;

    static final public int cp_library_tips_content_return_back = 0x7f0e0160;

    static final public int cp_library_tips_dialog_know = 0x7f0e0161;

    static final public int cp_library_tips_dialog_title = 0x7f0e0162;

    static final public int cp_library_tips_set_pwd_fail = 0x7f0e0163;

    static final public int cp_library_tips_title_delete_account_success = 0x7f0e0164;

    static final public int cp_library_tips_title_real_name_auth_success = 0x7f0e0165;

    static final public int cp_library_tips_title_set_pwd_success = 0x7f0e0166;

    static final public int cp_library_update_diff = 0x7f0e0167;

    static final public int cp_pay_app_down = 0x7f0e0168;

    static final public int cp_pay_app_down_cancel = 0x7f0e0169;

    static final public int cp_pay_app_down_check_data = 0x7f0e016a;

    static final public int cp_pay_app_down_down_cancel = 0x7f0e016b;

    static final public int cp_pay_app_down_down_prompt = 0x7f0e016c;

    static final public int cp_pay_app_down_ing = 0x7f0e016d;

    static final public int cp_pay_app_down_install = 0x7f0e016e;

    static final public int cp_pay_app_down_install_prompt = 0x7f0e016f;

    static final public int cp_pay_app_down_net_check_fail = 0x7f0e0170;

    static final public int cp_pay_app_down_net_down_fail = 0x7f0e0171;

    static final public int cp_pay_app_down_progress = 0x7f0e0172;

    static final public int cp_pay_app_down_prompt = 0x7f0e0173;

    static final public int cp_pay_app_down_speed = 0x7f0e0174;

    static final public int cp_pay_app_down_title = 0x7f0e0175;

    static final public int cp_pay_base_confirm = 0x7f0e0176;

    static final public int cp_pay_base_loading = 0x7f0e0177;

    static final public int cp_pay_base_loading_two = 0x7f0e0178;

    static final public int cp_pay_base_money_reduce = 0x7f0e0179;

    static final public int cp_pay_base_money_symbol = 0x7f0e017a;

    static final public int cp_pay_base_money_zero = 0x7f0e017b;

    static final public int cp_pay_base_name = 0x7f0e017c;

    static final public int cp_pay_base_no_date = 0x7f0e017d;

    static final public int cp_pay_base_order_inquiry_in = 0x7f0e017e;

    static final public int cp_pay_base_pay_failure = 0x7f0e017f;

    static final public int cp_pay_coupons_dialog_not_coupons = 0x7f0e0180;

    static final public int cp_pay_coupons_dialog_title = 0x7f0e0181;

    static final public int cp_pay_coupons_dialog_use = 0x7f0e0182;

    static final public int cp_pay_give_pay_msg = 0x7f0e0183;

    static final public int cp_pay_integral_dialog_account = 0x7f0e0184;

    static final public int cp_pay_integral_dialog_dont = 0x7f0e0185;

    static final public int cp_pay_integral_dialog_et_hint = 0x7f0e0186;

    static final public int cp_pay_integral_dialog_input_error = 0x7f0e0187;

    static final public int cp_pay_integral_dialog_max_use = 0x7f0e0188;

    static final public int cp_pay_integral_dialog_no_integral = 0x7f0e0189;

    static final public int cp_pay_integral_dialog_single = 0x7f0e018a;

    static final public int cp_pay_integral_dialog_surpass = 0x7f0e018b;

    static final public int cp_pay_integral_dialog_title = 0x7f0e018c;

    static final public int cp_pay_integral_dialog_use = 0x7f0e018d;

    static final public int cp_pay_integral_dialog_use_hint = 0x7f0e018e;

    static final public int cp_pay_integral_dialog_using = 0x7f0e018f;

    static final public int cp_pay_integral_dialog_using_tips = 0x7f0e0190;

    static final public int cp_pay_integral_dialog_zero = 0x7f0e0191;

    static final public int cp_pay_pay_success_dialog_order = 0x7f0e0192;

    static final public int cp_pay_pay_success_dialog_pay_date = 0x7f0e0193;

    static final public int cp_pay_pay_success_dialog_pay_money = 0x7f0e0194;

    static final public int cp_pay_pay_success_dialog_pay_ok = 0x7f0e0195;

    static final public int cp_pay_pay_success_dialog_pay_type = 0x7f0e0196;

    static final public int cp_pay_payment_dialog_channel_ali_pay = 0x7f0e0197;

    static final public int cp_pay_payment_dialog_channel_union = 0x7f0e0198;

    static final public int cp_pay_payment_dialog_channel_wechat = 0x7f0e0199;

    static final public int cp_pay_payment_dialog_choose_pay_channel = 0x7f0e019a;

    static final public int cp_pay_payment_dialog_computing = 0x7f0e019b;

    static final public int cp_pay_payment_dialog_hint = 0x7f0e019c;

    static final public int cp_pay_payment_dialog_integral_price = 0x7f0e019d;

    static final public int cp_pay_payment_dialog_no_coupons = 0x7f0e019e;

    static final public int cp_pay_payment_dialog_no_integral = 0x7f0e019f;

    static final public int cp_pay_payment_dialog_no_pay_channel = 0x7f0e01a0;

    static final public int cp_pay_payment_dialog_original_price = 0x7f0e01a1;

    static final public int cp_pay_payment_dialog_pay = 0x7f0e01a2;

    static final public int cp_pay_payment_dialog_pay_in = 0x7f0e01a3;

    static final public int cp_pay_payment_dialog_union_pay_fail = 0x7f0e01a4;

    static final public int cp_pay_payment_dialog_use_fail = 0x7f0e01a5;

    static final public int cp_pay_payment_dialog_use_integral = 0x7f0e01a6;

    static final public int cp_pay_payment_dialog_use_no_integral = 0x7f0e01a7;

    static final public int cp_pay_scan_code_dialog_again = 0x7f0e01a8;

    static final public int cp_pay_scan_code_dialog_amount = 0x7f0e01a9;

    static final public int cp_pay_scan_code_dialog_msg = 0x7f0e01aa;

    static final public int cp_pay_scan_code_dialog_prompt = 0x7f0e01ab;

    static final public int cp_pay_scan_code_dialog_scan_hint = 0x7f0e01ac;

    static final public int cp_pay_scan_code_dialog_time_out = 0x7f0e01ad;

    static final public int cp_pay_scan_code_dialog_time_out_hint = 0x7f0e01ae;

    static final public int cp_pay_status_pay_cancel = 0x7f0e01af;

    static final public int cp_pay_status_pay_fail_msg = 0x7f0e01b0;

    /**
     * Four sets of pull-to-refresh labels exist under the prefixes cube_ptr_, pull_to_refresh_,
     * refresh_header_ and srl_. Each set has its own ids, so a wording change has to be made in
     * the set the view actually uses.
     */
    static final public int cube_ptr_hours_ago = 0x7f0e01b1;

    static final public int cube_ptr_last_update = 0x7f0e01b2;

    static final public int cube_ptr_load_complete = 0x7f0e01b3;

    static final public int cube_ptr_loading = 0x7f0e01b4;

    static final public int cube_ptr_minutes_ago = 0x7f0e01b5;

    static final public int cube_ptr_pull_down = 0x7f0e01b6;

    static final public int cube_ptr_pull_down_to_refresh = 0x7f0e01b7;

    static final public int cube_ptr_pull_up = 0x7f0e01b8;

    static final public int cube_ptr_pull_up_to_load = 0x7f0e01b9;

    static final public int cube_ptr_refresh_complete = 0x7f0e01ba;

    static final public int cube_ptr_refreshing = 0x7f0e01bb;

    static final public int cube_ptr_release_to_load = 0x7f0e01bc;

    static final public int cube_ptr_release_to_refresh = 0x7f0e01bd;

    static final public int cube_ptr_seconds_ago = 0x7f0e01be;

    static final public int default_title = 0x7f0e01c2;

    static final public int detail_text = 0x7f0e01c3;

    static final public int download_quickily = 0x7f0e01c9;

    static final public int error_network = 0x7f0e01ce;

    static final public int error_no_network = 0x7f0e01cf;

    static final public int error_parser = 0x7f0e01d0;

    static final public int error_read_sdcard = 0x7f0e01d1;

    static final public int error_sdcard_full = 0x7f0e01d2;

    static final public int error_sdcard_other = 0x7f0e01d3;

    static final public int error_timeout = 0x7f0e01d4;

    static final public int error_unknowhost = 0x7f0e01d5;

    static final public int error_unknown = 0x7f0e01d6;

    static final public int error_unknownetwork = 0x7f0e01d7;

    static final public int error_write_sdcard = 0x7f0e01d8;

    static final public int exit_message = 0x7f0e01db;

    static final public int exo_controls_fastforward_description = 0x7f0e01dc;

    static final public int exo_controls_fullscreen_description = 0x7f0e01dd;

    static final public int exo_controls_next_description = 0x7f0e01de;

    static final public int exo_controls_pause_description = 0x7f0e01df;

    static final public int exo_controls_play_description = 0x7f0e01e0;

    static final public int exo_controls_previous_description = 0x7f0e01e1;

    static final public int exo_controls_repeat_all_description = 0x7f0e01e2;

    static final public int exo_controls_repeat_off_description = 0x7f0e01e3;

    static final public int exo_controls_repeat_one_description = 0x7f0e01e4;

    static final public int exo_controls_rewind_description = 0x7f0e01e5;

    static final public int exo_controls_shuffle_description = 0x7f0e01e6;

    static final public int exo_controls_stop_description = 0x7f0e01e7;

    static final public int exo_download_completed = 0x7f0e01e8;

    static final public int exo_download_description = 0x7f0e01e9;

    static final public int exo_download_downloading = 0x7f0e01ea;

    static final public int exo_download_failed = 0x7f0e01eb;

    static final public int exo_download_notification_channel_name = 0x7f0e01ec;

    static final public int exo_download_removing = 0x7f0e01ed;

    static final public int exo_item_list = 0x7f0e01ee;

    static final public int exo_track_bitrate = 0x7f0e01ef;

    static final public int exo_track_mono = 0x7f0e01f0;

    static final public int exo_track_resolution = 0x7f0e01f1;

    static final public int exo_track_selection_auto = 0x7f0e01f2;

    static final public int exo_track_selection_none = 0x7f0e01f3;

    static final public int exo_track_selection_title_audio = 0x7f0e01f4;

    static final public int exo_track_selection_title_text = 0x7f0e01f5;

    static final public int exo_track_selection_title_video = 0x7f0e01f6;

    static final public int exo_track_stereo = 0x7f0e01f7;

    static final public int exo_track_surround = 0x7f0e01f8;

    static final public int exo_track_surround_5_point_1 = 0x7f0e01f9;

    static final public int exo_track_surround_7_point_1 = 0x7f0e01fa;

    static final public int exo_track_unknown = 0x7f0e01fb;

    /**
     * Behavior-name resources like appbar_scrolling_view_behavior. Layouts can reference both
     * fab_transformation_ entries by name.
     */
    static final public int fab_transformation_scrim_behavior = 0x7f0e01fd;

    static final public int fab_transformation_sheet_behavior = 0x7f0e01fe;

    static final public int feedback_btn_txt = 0x7f0e0200;

    static final public int first_login_redpacket_tip = 0x7f0e0205;

    static final public int float_ad_btn_desc = 0x7f0e0206;

    static final public int float_ad_count_down = 0x7f0e0207;

    static final public int float_reward_video_left_count_desc = 0x7f0e0208;

    static final public int footer_nothing = 0x7f0e0209;

    static final public int free_ad_bind_dialog_tip = 0x7f0e020a;

    static final public int free_ad_login_dialog_tip = 0x7f0e020b;

    static final public int fy_bind_phone_dialog_btn = 0x7f0e020c;

    static final public int fy_bind_phone_dialog_content = 0x7f0e020d;

    static final public int fy_login_phone_hint = 0x7f0e020e;

    /**
     * Behavior-name resource as well. It is referenced by name, so changing it affects every
     * layout that names it.
     */
    static final public int hide_bottom_view_on_scroll_behavior = 0x7f0e0214;

    static final public int hms_abort = 0x7f0e0224;

    static final public int hms_abort_message = 0x7f0e0225;

    static final public int hms_base_vmall = 0x7f0e0226;

    static final public int hms_bindfaildlg_message = 0x7f0e0227;

    static final public int hms_bindfaildlg_title = 0x7f0e0228;

    static final public int hms_cancel = 0x7f0e0229;

    static final public int hms_check_failure = 0x7f0e022a;

    static final public int hms_check_no_update = 0x7f0e022b;

    static final public int hms_checking = 0x7f0e022c;

    static final public int hms_confirm = 0x7f0e022d;

    static final public int hms_download_failure = 0x7f0e022e;

    static final public int hms_download_no_space = 0x7f0e022f;

    static final public int hms_download_retry = 0x7f0e0230;

    static final public int hms_downloading = 0x7f0e0231;

    static final public int hms_downloading_loading = 0x7f0e0232;

    static final public int hms_downloading_new = 0x7f0e0233;

    static final public int hms_gamebox_name = 0x7f0e0234;

    static final public int hms_install = 0x7f0e0235;

    static final public int hms_install_message = 0x7f0e0236;

    static final public int hms_push_channel = 0x7f0e0237;

    static final public int hms_push_google = 0x7f0e0238;

    static final public int hms_push_vmall = 0x7f0e0239;

    static final public int hms_retry = 0x7f0e023a;

    static final public int hms_update = 0x7f0e023b;

    static final public int hms_update_continue = 0x7f0e023c;

    static final public int hms_update_message = 0x7f0e023d;

    static final public int hms_update_message_new = 0x7f0e023e;

    static final public int hms_update_nettype = 0x7f0e023f;

    static final public int hms_update_title = 0x7f0e0240;

    /**
     * Used under the name key01 exactly as written. Resources.getIdentifier("key01", "string",
     * packageName) returns this same value at run time.
     */
    static final public int key01 = 0x7f0e0244;

    static final public int kill_process_reward_coin_desc = 0x7f0e0245;

    static final public int ksad_ad_default_adDescription_normal = 0x7f0e0246;

    static final public int ksad_ad_default_author = 0x7f0e0247;

    static final public int ksad_ad_default_username = 0x7f0e0248;

    static final public int ksad_ad_default_username_normal = 0x7f0e0249;

    static final public int ksad_ad_function_disable = 0x7f0e024a;

    static final public int ksad_click_to_next_video = 0x7f0e024b;

    static final public int ksad_data_error_toast = 0x7f0e024c;

    static final public int ksad_deep_link_dialog_content = 0x7f0e024d;

    static final public int ksad_default_no_more_tip_or_toast_txt = 0x7f0e024e;

    static final public int ksad_download_kwai_waiting = 0x7f0e024f;

    static final public int ksad_entry_tab_like_format = 0x7f0e0250;

    static final public int ksad_half_page_loading_error_tip = 0x7f0e0251;

    static final public int ksad_half_page_loading_no_comment_tip = 0x7f0e0252;

    static final public int ksad_half_page_loading_no_related_tip = 0x7f0e0253;

    static final public int ksad_has_joined_blacklist = 0x7f0e0254;

    static final public int ksad_has_removed_blacklist = 0x7f0e0255;

    static final public int ksad_in_blacklist = 0x7f0e0256;

    static final public int ksad_install_tips = 0x7f0e0257;

    static final public int ksad_launch_tips = 0x7f0e0258;

    static final public int ksad_look_related_button = 0x7f0e0259;

    static final public int ksad_look_related_title = 0x7f0e025a;

    static final public int ksad_network_dataFlow_tip = 0x7f0e025b;

    static final public int ksad_network_error_toast = 0x7f0e025c;

    static final public int ksad_no_title_common_dialog_negativebtn_title = 0x7f0e025d;

    static final public int ksad_no_title_common_dialog_positivebtn_title = 0x7f0e025e;

    static final public int ksad_operation_failed_tips = 0x7f0e025f;

    static final public int ksad_out_blacklist = 0x7f0e0260;

    static final public int ksad_page_load_more_tip = 0x7f0e0261;

    static final public int ksad_page_load_no_more_tip = 0x7f0e0262;

    static final public int ksad_page_loading_data_error_sub_title = 0x7f0e0263;

    static final public int ksad_page_loading_data_error_title = 0x7f0e0264;

    static final public int ksad_page_loading_data_limit_error_title = 0x7f0e0265;

    static final public int ksad_page_loading_error_retry = 0x7f0e0266;

    static final public int ksad_page_loading_network_error_sub_title = 0x7f0e0267;

    static final public int ksad_page_loading_network_error_title = 0x7f0e0268;

    static final public int ksad_photo_hot_enter_label_text = 0x7f0e0269;

    static final public int ksad_photo_hot_enter_watch_count_format = 0x7f0e026a;

    static final public int ksad_photo_hot_scroll_more_hot_label = 0x7f0e026b;

    static final public int ksad_request_install_content = 0x7f0e026c;

    static final public int ksad_request_install_nagative = 0x7f0e026d;

    static final public int ksad_request_install_positive = 0x7f0e026e;

    static final public int ksad_request_install_title = 0x7f0e026f;

    static final public int ksad_return_back = 0x7f0e0270;

    static final public int ksad_reward_default_tip = 0x7f0e0271;

    static final public int ksad_reward_success_tip = 0x7f0e0272;

    static final public int ksad_slide_left_tips = 0x7f0e0273;

    static final public int ksad_slide_up_tips = 0x7f0e0274;

    static final public int ksad_text_placeholder = 0x7f0e0275;

    static final public int ksad_trend_is_no_valid = 0x7f0e0276;

    static final public int ksad_trend_list_item_photo_count_format = 0x7f0e0277;

    static final public int ksad_trend_list_panel_title = 0x7f0e0278;

    static final public int ksad_trend_title_info_format = 0x7f0e0279;

    static final public int ksad_tube_author_name_label_text = 0x7f0e027a;

    static final public int ksad_tube_enter_paly_count = 0x7f0e027b;

    static final public int ksad_tube_episode_index = 0x7f0e027c;

    static final public int ksad_tube_hot_list_label_string = 0x7f0e027d;

    static final public int ksad_tube_more_episode = 0x7f0e027e;

    static final public int ksad_tube_update_default = 0x7f0e027f;

    static final public int ksad_tube_update_finished_format_text = 0x7f0e0280;

    static final public int ksad_tube_update_unfinished_format_text = 0x7f0e0281;

    static final public int ksad_video_no_found = 0x7f0e0282;

    static final public int ksad_watch_next_video = 0x7f0e0283;

    static final public int lead_to_store_text = 0x7f0e0284;

    /**
     * Field names match resource names exactly, case included. getIdentifier must be passed
     * "listendEnd" with the capital E. A lookup for "listendend" returns 0, which is never a valid
     * id.
     */
    static final public int listendEnd = 0x7f0e0286;

    /**
     * listenderr is all lower case, unlike listendEnd just above. The two names follow different
     * casing and must each be looked up as spelled.
     */
    static final public int listenderr = 0x7f0e0287;

    static final public int login_activity_bind_phone = 0x7f0e0288;

    static final public int login_activity_title = 0x7f0e0289;

    static final public int login_auth_code_count_down = 0x7f0e028a;

    static final public int login_auth_code_sub_title1 = 0x7f0e028b;

    static final public int login_auth_code_sub_title2 = 0x7f0e028c;

    static final public int login_auth_code_title = 0x7f0e028d;

    static final public int login_bind_phone_desc = 0x7f0e028e;

    static final public int login_privacy_tip_and = 0x7f0e028f;

    static final public int login_privacy_tip_end = 0x7f0e0290;

    static final public int login_privacy_tip_privacy = 0x7f0e0291;

    static final public int login_privacy_tip_start = 0x7f0e0292;

    static final public int login_privacy_tip_user = 0x7f0e0293;

    static final public int login_resend_auth_code = 0x7f0e0294;

    static final public int login_send_auth_code = 0x7f0e0295;

    static final public int login_send_auth_code_wating = 0x7f0e0296;

    static final public int login_third_login_type_title = 0x7f0e0297;

    static final public int login_title = 0x7f0e0298;

    static final public int look_quickily = 0x7f0e0299;

    static final public int lucky_prize_bottom_default_desc = 0x7f0e029a;

    static final public int lucky_prize_bottom_download_finish_desc = 0x7f0e029b;

    static final public int lucky_prize_detail_count_down_desc = 0x7f0e029c;

    static final public int lucky_prize_reward_desc = 0x7f0e029d;

    static final public int lucky_prize_share_count = 0x7f0e029e;

    static final public int lucky_prize_share_minute = 0x7f0e029f;

    static final public int lucky_prize_share_per_count = 0x7f0e02a0;

    static final public int lucky_prize_share_per_minute = 0x7f0e02a1;

    static final public int lucky_prize_title_desc = 0x7f0e02a2;

    static final public int menu_bind_dialog_tip = 0x7f0e02a3;

    static final public int menu_login_dialog_tip = 0x7f0e02a4;

    static final public int more_txt = 0x7f0e02a5;

    static final public int mtrl_chip_close_icon_content_description = 0x7f0e02a6;

    /**
     * nanpin and nvpin are plain string resources like the rest. Their values are 0x7f0e02a7 and
     * 0x7f0e02b8, and they are not adjacent entries.
     */
    static final public int nanpin = 0x7f0e02a7;

    static final public int new_lucky_prize_continue_read_desc = 0x7f0e02a8;

    static final public int new_user_phone_login_get = 0x7f0e02a9;

    static final public int next_chapter = 0x7f0e02ac;

    static final public int next_video_hot = 0x7f0e02ad;

    static final public int next_video_like = 0x7f0e02ae;

    static final public int next_video_title = 0x7f0e02af;

    /**
     * no and yes are ordinary fields. Because each is a static final int, either one can serve as
     * a case label in a switch over resource ids.
     */
    static final public int no = 0x7f0e02b0;

    static final public int no_url = 0x7f0e02b3;

    static final public int notification_desc = 0x7f0e02b4;

    static final public int notification_open = 0x7f0e02b5;

    static final public int notification_sub_desc = 0x7f0e02b6;

    static final public int notification_title = 0x7f0e02b7;

    static final public int nvpin = 0x7f0e02b8;

    static final public int obtain_success = 0x7f0e02b9;

    static final public int password_toggle_content_description = 0x7f0e02ba;

    /**
     * Despite the path_ prefix these four fields are string ids (type byte 0x0e), not drawable
     * ids. Pass them to string lookups, not to drawable lookups.
     */
    static final public int path_password_eye = 0x7f0e02bb;

    static final public int path_password_eye_mask_strike_through = 0x7f0e02bc;

    static final public int path_password_eye_mask_visible = 0x7f0e02bd;

    static final public int path_password_strike_through = 0x7f0e02be;

    static final public int permission_closed_desc = 0x7f0e02bf;

    static final public int permission_open_desc = 0x7f0e02c8;

    static final public int phone_already_binded_cancel1 = 0x7f0e02cb;

    static final public int phone_already_binded_confirm1 = 0x7f0e02cc;

    static final public int phone_already_binded_confirm2 = 0x7f0e02cd;

    static final public int phone_already_binded_msg1 = 0x7f0e02ce;

    static final public int phone_already_binded_msg2 = 0x7f0e02cf;

    static final public int phone_auto_bind = 0x7f0e02d0;

    static final public int phone_auto_login = 0x7f0e02d1;

    static final public int phone_auto_login_dialog_tip = 0x7f0e02d2;

    static final public int phone_rebind_desc = 0x7f0e02d3;

    static final public int phone_rebind_err_same_number = 0x7f0e02d4;

    static final public int phone_rebind_new_num_hint = 0x7f0e02d5;

    static final public int phone_rebind_next_stop = 0x7f0e02d6;

    static final public int phone_rebind_old_num_hint = 0x7f0e02d7;

    static final public int phone_rebind_title = 0x7f0e02d8;

    static final public int please_checked_privacy_tip = 0x7f0e02e1;

    static final public int previous_chapter = 0x7f0e02e6;

    /**
     * The pull_to_refresh_ labels are a set separate from cube_ptr_, refresh_header_ and srl_,
     * with ids of their own.
     */
    static final public int pull_to_refresh_pull_label = 0x7f0e02ea;

    static final public int pull_to_refresh_refreshing_label = 0x7f0e02eb;

    static final public int pull_to_refresh_release_label = 0x7f0e02ec;

    static final public int push_cat_body = 0x7f0e02ed;

    static final public int push_cat_head = 0x7f0e02ee;

    static final public int read_history = 0x7f0e02f1;

    static final public int recommend_vote_text = 0x7f0e02f3;

    static final public int red_packet_coin_count = 0x7f0e02f4;

    static final public int red_packet_dialog_umcommon_desc = 0x7f0e02f5;

    static final public int red_packet_left_count = 0x7f0e02f6;

    static final public int red_packet_max_count = 0x7f0e02f7;

    static final public int red_packet_max_money = 0x7f0e02f8;

    static final public int red_packet_max_no_ad_time = 0x7f0e02f9;

    static final public int red_packet_no_ad_desc = 0x7f0e02fa;

    static final public int red_packet_prize_rate_desc = 0x7f0e02fb;

    static final public int red_packet_scan_uncomplete_desc = 0x7f0e02fc;

    static final public int red_packet_tip_desc_01 = 0x7f0e02fd;

    static final public int red_packet_tip_desc_02 = 0x7f0e02fe;

    static final public int red_packet_tip_desc_03 = 0x7f0e02ff;

    static final public int red_packet_today_completed_desc = 0x7f0e0300;

    /**
     * refresh_header_ labels are another independent set of refresh texts. Their ids run from
     * 0x7f0e0301 to 0x7f0e0303.
     */
    static final public int refresh_header_on_pull_text = 0x7f0e0301;

    static final public int refresh_header_refreshing_text = 0x7f0e0302;

    static final public int refresh_header_release_to_refresh_text = 0x7f0e0303;

    static final public int refresh_text = 0x7f0e0304;

    static final public int replay = 0x7f0e0305;

    static final public int request_tip = 0x7f0e0306;

    static final public int retry = 0x7f0e0307;

    static final public int retry_after_network_err = 0x7f0e0308;

    static final public int retry_btn_text = 0x7f0e0309;

    static final public int retry_desc_text = 0x7f0e030a;

    static final public int reward_text = 0x7f0e030b;

    static final public int rewardvideo_btn_title_ad = 0x7f0e030c;

    static final public int rewardvideo_btn_title_video = 0x7f0e030d;

    static final public int search_menu_title = 0x7f0e0310;

    static final public int send_packet_desc = 0x7f0e0316;

    static final public int send_packet_title = 0x7f0e0317;

    static final public int series_complete_red_packet = 0x7f0e0318;

    static final public int series_fail_red_packet_dialog_title = 0x7f0e0319;

    static final public int series_fail_title = 0x7f0e031a;

    static final public int series_red_news_desc = 0x7f0e031b;

    /**
     * After session_expire (0x031c) the next field, share_text, is 0x032b, which skips 14 entries.
     */
    static final public int session_expire = 0x7f0e031c;

    static final public int share_text = 0x7f0e032b;

    static final public int skip_bind_dialog_sure = 0x7f0e032c;

    static final public int skip_login_dialog_sure = 0x7f0e032d;

    static final public int social_contract = 0x7f0e032e;

    static final public int social_expend = 0x7f0e032f;

    static final public int social_text_target = 0x7f0e0330;

    /**
     * The srl_ set covers header and footer states separately. A header text and a footer text
     * with a similar meaning, such as srl_header_finish and srl_footer_finish, are still distinct
     * ids.
     */
    static final public int srl_component_falsify = 0x7f0e0331;

    static final public int srl_content_empty = 0x7f0e0332;

    static final public int srl_footer_failed = 0x7f0e0333;

    static final public int srl_footer_finish = 0x7f0e0334;

    static final public int srl_footer_loading = 0x7f0e0335;

    static final public int srl_footer_nothing = 0x7f0e0336;

    static final public int srl_footer_pulling = 0x7f0e0337;

    static final public int srl_footer_refreshing = 0x7f0e0338;

    static final public int srl_footer_release = 0x7f0e0339;

    static final public int srl_header_failed = 0x7f0e033a;

    static final public int srl_header_finish = 0x7f0e033b;

    static final public int srl_header_loading = 0x7f0e033c;

    static final public int srl_header_pulling = 0x7f0e033d;

    static final public int srl_header_refreshing = 0x7f0e033e;

    static final public int srl_header_release = 0x7f0e033f;

    static final public int srl_header_secondary = 0x7f0e0340;

    static final public int srl_header_update = 0x7f0e0341;

    /**
     * Resources can be overridden by qualifiers such as locale. The id stays the same while the
     * text returned depends on the device configuration at lookup time.
     */
    static final public int status_bar_notification_info_overflow = 0x7f0e0342;

    static final public int system_default_channel = 0x7f0e0344;

    static final public int third_login_bind_dialog_cancel = 0x7f0e034b;

    static final public int third_login_bind_skip_dialog_tip = 0x7f0e034c;

    static final public int third_login_privacy_before = 0x7f0e034d;

    static final public int tips_not_wifi = 0x7f0e034e;

    static final public int tips_not_wifi_cancel = 0x7f0e034f;

    static final public int tips_not_wifi_confirm = 0x7f0e0350;

    /**
     * The tt_appdownloader_ and tt_mediation_ fields form one contiguous run from 0x7f0e0351 to
     * 0x7f0e038d with no skipped entry numbers. Even so, no code should step through them
     * arithmetically.
     */
    static final public int tt_appdownloader_button_cancel_download = 0x7f0e0351;

    static final public int tt_appdownloader_button_queue_for_wifi = 0x7f0e0352;

    static final public int tt_appdownloader_button_start_now = 0x7f0e0353;

    static final public int tt_appdownloader_download_percent = 0x7f0e0354;

    static final public int tt_appdownloader_download_remaining = 0x7f0e0355;

    static final public int tt_appdownloader_download_unknown_title = 0x7f0e0356;

    static final public int tt_appdownloader_duration_hours = 0x7f0e0357;

    static final public int tt_appdownloader_duration_minutes = 0x7f0e0358;

    static final public int tt_appdownloader_duration_seconds = 0x7f0e0359;

    static final public int tt_appdownloader_jump_unknown_source = 0x7f0e035a;

    static final public int tt_appdownloader_label_cancel = 0x7f0e035b;

    static final public int tt_appdownloader_label_cancel_directly = 0x7f0e035c;

    static final public int tt_appdownloader_label_ok = 0x7f0e035d;

    static final public int tt_appdownloader_label_reserve_wifi = 0x7f0e035e;

    static final public int tt_appdownloader_notification_download = 0x7f0e035f;

    static final public int tt_appdownloader_notification_download_complete_open = 0x7f0e0360;

    static final public int tt_appdownloader_notification_download_complete_with_install = 0x7f0e0361;

    static final public int tt_appdownloader_notification_download_complete_without_install = 0x7f0e0362;

    static final public int tt_appdownloader_notification_download_continue = 0x7f0e0363;

    static final public int tt_appdownloader_notification_download_delete = 0x7f0e0364;

    static final public int tt_appdownloader_notification_download_failed = 0x7f0e0365;

    static final public int tt_appdownloader_notification_download_install = 0x7f0e0366;

    static final public int tt_appdownloader_notification_download_open = 0x7f0e0367;

    static final public int tt_appdownloader_notification_download_pause = 0x7f0e0368;

    static final public int tt_appdownloader_notification_download_restart = 0x7f0e0369;

    static final public int tt_appdownloader_notification_download_resume = 0x7f0e036a;

    static final public int tt_appdownloader_notification_download_space_failed = 0x7f0e036b;

    static final public int tt_appdownloader_notification_download_waiting_net = 0x7f0e036c;

    static final public int tt_appdownloader_notification_download_waiting_wifi = 0x7f0e036d;

    static final public int tt_appdownloader_notification_downloading = 0x7f0e036e;

    static final public int tt_appdownloader_notification_install_finished_open = 0x7f0e036f;

    static final public int tt_appdownloader_notification_insufficient_space_error = 0x7f0e0370;

    static final public int tt_appdownloader_notification_need_wifi_for_size = 0x7f0e0371;

    static final public int tt_appdownloader_notification_no_internet_error = 0x7f0e0372;

    static final public int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f0e0373;

    static final public int tt_appdownloader_notification_paused_in_background = 0x7f0e0374;

    static final public int tt_appdownloader_notification_pausing = 0x7f0e0375;

    static final public int tt_appdownloader_notification_prepare = 0x7f0e0376;

    static final public int tt_appdownloader_notification_request_btn_no = 0x7f0e0377;

    static final public int tt_appdownloader_notification_request_btn_yes = 0x7f0e0378;

    static final public int tt_appdownloader_notification_request_message = 0x7f0e0379;

    static final public int tt_appdownloader_notification_request_title = 0x7f0e037a;

    static final public int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f0e037b;

    static final public int tt_appdownloader_resume_in_wifi = 0x7f0e037c;

    static final public int tt_appdownloader_tip = 0x7f0e037d;

    static final public int tt_appdownloader_wifi_recommended_body = 0x7f0e037e;

    static final public int tt_appdownloader_wifi_recommended_title = 0x7f0e037f;

    static final public int tt_appdownloader_wifi_required_body = 0x7f0e0380;

    static final public int tt_appdownloader_wifi_required_title = 0x7f0e0381;

    /**
     * Several tt_mediation_format_ names contain "format". If the texts carry placeholders, read
     * them with getString(int, Object...) and supply every argument the text expects, or
     * String.format throws at run time.
     */
    static final public int tt_mediation_format_adapter_name = 0x7f0e0382;

    static final public int tt_mediation_format_error_msg = 0x7f0e0383;

    static final public int tt_mediation_format_no_ad_error_msg = 0x7f0e0384;

    static final public int tt_mediation_format_setting_error_msg = 0x7f0e0385;

    static final public int tt_mediation_format_show_success_msg = 0x7f0e0386;

    static final public int tt_mediation_format_success_msg = 0x7f0e0387;

    static final public int tt_mediation_label_cancel = 0x7f0e0388;

    static final public int tt_mediation_label_ok = 0x7f0e0389;

    static final public int tt_mediation_permission_denied = 0x7f0e038a;

    static final public int tt_mediation_request_permission_descript_external_storage = 0x7f0e038b;

    static final public int tt_mediation_request_permission_descript_location = 0x7f0e038c;

    static final public int tt_mediation_request_permission_descript_read_phone_state = 0x7f0e038d;

    static final public int update_fail = 0x7f0e038e;

    static final public int update_fail_new = 0x7f0e038f;

    static final public int upsdk_app_dl_installing = 0x7f0e0390;

    static final public int upsdk_app_download_info_new = 0x7f0e0391;

    static final public int upsdk_app_download_installing = 0x7f0e0392;

    static final public int upsdk_app_size = 0x7f0e0393;

    static final public int upsdk_app_version = 0x7f0e0394;

    static final public int upsdk_appstore_install = 0x7f0e0395;

    static final public int upsdk_apptouch_store_url = 0x7f0e0396;

    static final public int upsdk_cancel = 0x7f0e0397;

    static final public int upsdk_checking_update_prompt = 0x7f0e0398;

    static final public int upsdk_choice_update = 0x7f0e0399;

    static final public int upsdk_connect_server_fail_prompt_toast = 0x7f0e039a;

    static final public int upsdk_detail = 0x7f0e039b;

    static final public int upsdk_getting_message_fail_prompt_toast = 0x7f0e039c;

    static final public int upsdk_no_available_network_prompt_toast = 0x7f0e039d;

    static final public int upsdk_ota_app_name = 0x7f0e039e;

    static final public int upsdk_ota_cancel = 0x7f0e039f;

    static final public int upsdk_ota_force_cancel_new = 0x7f0e03a0;

    static final public int upsdk_ota_notify_updatebtn = 0x7f0e03a1;

    static final public int upsdk_ota_title = 0x7f0e03a2;

    static final public int upsdk_storage_utils = 0x7f0e03a3;

    static final public int upsdk_store_url = 0x7f0e03a4;

    static final public int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f0e03a5;

    static final public int upsdk_third_app_dl_install_failed = 0x7f0e03a6;

    static final public int upsdk_third_app_dl_sure_cancel_download = 0x7f0e03a7;

    static final public int upsdk_update_check_no_new_version = 0x7f0e03a8;

    /**
     * The value jumps from 0x7f0e03a8 on the field above to 0x7f0e03d1 here, which skips 40
     * entries.
     */
    static final public int video_loading_failed = 0x7f0e03d1;

    static final public int vip_activity_title = 0x7f0e03db;

    static final public int vip_desc = 0x7f0e03dc;

    static final public int vip_desc1 = 0x7f0e03dd;

    static final public int vip_desc2 = 0x7f0e03de;

    static final public int vip_desc3 = 0x7f0e03df;

    static final public int vip_desc4 = 0x7f0e03e0;

    static final public int vip_desc5 = 0x7f0e03e1;

    static final public int vip_desc6 = 0x7f0e03e2;

    static final public int vip_desc_title = 0x7f0e03e3;

    static final public int vip_right0 = 0x7f0e03e4;

    static final public int vip_right1 = 0x7f0e03e5;

    static final public int vip_right2 = 0x7f0e03e6;

    static final public int vip_right3 = 0x7f0e03e7;

    static final public int vip_right4 = 0x7f0e03e8;

    static final public int vip_right5 = 0x7f0e03e9;

    static final public int vip_right_title = 0x7f0e03ea;

    static final public int watch_video_reward_desc = 0x7f0e03ed;

    static final public int welfare_end = 0x7f0e03f0;

    /**
     * yes, 0x7f0e03f1, is the highest id in this class. A new string resource can therefore
     * receive an id above it, and may be placed between existing fields in name order.
     */
    static final public int yes = 0x7f0e03f1;

    /**
     * The private constructor means no instance is ever created. The class exists only to hold the
     * static constants above.
     */
    private string() {
    }
}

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
