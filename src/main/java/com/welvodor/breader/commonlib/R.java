package com.welvodor.breader.commonlib;

public final class R {
    private R() {
    }

/**
 * Generated table of color resource ids for this package; each field holds an id, not a color
 * value. Editing a value by hand breaks the link to the resource the build packages, so changes
 * belong in the resource files and the table is rebuilt from them. Fields are sorted by name in
 * byte order, with uppercase before underscore, so "colorRed" comes before "color_000000", and ids
 * rise in the same order.
 */
public static final class color {
  /**
   * Ids follow the Android 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry index.
   * For example, 2131034120 is 0x7F050008, which is package 0x7F, type 0x05, entry 8. Every field
   * here shares the 0x7F05 high half, so all ids lie between 0x7F050000 and 0x7F05FFFF; the last
   * one, 2131034723, is 0x7F050263. The id alone does not say whether the resource is a single
   * color or a state list. That is set by the resource file, and a state list has to be read with
   * getColorStateList, not getColor.
   */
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
  
  /**
   * Night and day variants are separate resources with separate ids. Switching theme by picking
   * one id or the other only works if both fields are kept.
   */
  public static final int activity_night_cover_color = 2131034146;
  
  public static final int activity_statusbar_night = 2131034147;
  
  /**
   * Ids are not consecutive. Here the value jumps from 2131034147 to 2131034158, so code must
   * never compute one id by adding an offset to another.
   */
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
  
  public static final int beige = 2131034173;
  
  public static final int bg_focus = 2131034176;
  
  public static final int bisque = 2131034177;
  
  public static final int bk_edit_line_color_night = 2131034178;
  
  public static final int bk_seekbar_background_color = 2131034179;
  
  public static final int bk_shape_flipage_btn_night = 2131034180;
  
  public static final int bk_text_color_day = 2131034181;
  
  public static final int bk_text_color_night = 2131034182;
  
  /**
   * Passing this int straight to a call that expects an ARGB color, such as setTextColor(int),
   * paints the id's bit pattern instead of black. It must first be resolved, for example with
   * Resources.getColor or ContextCompat.getColor.
   */
  public static final int black = 2131034183;
  
  /**
   * Names with a numeric suffix are separate resources. Their ids rise by one per name only
   * because of the sort order, not because of any relation between the colors.
   */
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
  
  /**
   * The day and night fields sit next to the plain name as three separate entries. Code that
   * chooses by mode has to reference the suffixed ids itself, because nothing in this table links
   * them.
   */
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
  
  public static final int chartreuse = 2131034237;
  
  public static final int chocolate = 2131034238;
  
  public static final int colorAccent = 2131034239;
  
  public static final int colorBar_select = 2131034240;
  
  public static final int colorBar_unSelect = 2131034241;
  
  public static final int colorPrimary = 2131034242;
  
  public static final int colorPrimaryDark = 2131034243;
  
  public static final int colorRed = 2131034244;
  
  /**
   * The hex in the name is part of the resource name only. The field still holds the id
   * 2131034245, and the color it resolves to is whatever the resource file defines.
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
  
  /**
   * The suffix is part of the name and does not tell the stored number. Compare this id,
   * 2131034275, against the color the resource file gives before relying on the name.
   */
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
   * Spelling variants such as darkgray and darkgrey get distinct ids (2131034370 and 2131034372).
   * Two ids being different therefore says nothing about whether the colors they resolve to
   * differ.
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
  
  public static final int grey = 2131034434;
  
  public static final int half_black = 2131034435;
  
  public static final int highlighted_text_material_dark = 2131034436;
  
  public static final int highlighted_text_material_light = 2131034437;
  
  public static final int history_theme_color = 2131034438;
  
  public static final int home_actionbar_color = 2131034439;
  
  public static final int home_black_textcolor = 2131034440;
  
  public static final int home_channel_label_color = 2131034441;
  
  public static final int home_channel_line_color = 2131034442;
  
  public static final int home_discription_textcolor = 2131034444;
  
  public static final int home_red_textcolor = 2131034445;
  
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
  
  /**
   * As with every field, this is only an id. Whether the resource behind it is a state list is
   * decided at resource level, so read it with getColorStateList when states must apply.
   */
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
  
  public static final int text_black = 2131034663;
  
  public static final int text_default_color = 2131034664;
  
  public static final int text_disenable_color = 2131034665;
  
  public static final int text_enable_color = 2131034666;
  
  public static final int text_gray = 2131034667;
  
  public static final int text_kill_process = 2131034668;
  
  public static final int text_orange_color_2 = 2131034669;
  
  public static final int text_popup_window_toast_bubble_color = 2131034670;
  
  public static final int text_primary = 2131034671;
  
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
  
  /**
   * The hex in this name is also just text. The field is the resource id 2131034700, not the color
   * value.
   */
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
  
  public static final int yellow = 2131034723;
  
  /**
   * The private constructor and final class keep this a holder of constants only; it is never
   * instantiated or subclassed. All fields are compile-time constants, so javac copies their
   * values into any class that uses them, and those uses are legal as switch case labels. A
   * changed id only reaches a caller after that caller is recompiled.
   */
  private color() {}
}

/**
 * Holds one int view id per name and nothing else. The final class and private constructor mean it
 * is only ever read through its static fields. Every value shares the upper half 0x7F08, and the
 * values rise in ASCII name order, so upper-case names such as FixedBehind sort before lower-case
 * ones such as absolute. Inserting a new name therefore shifts the value of every later name.
 * Never store these ints on disk, in preferences or on a server and expect them to resolve to the
 * same view later.
 */
public static final class id {
   /**
    * Worked example of the layout: 2131230721 is 0x7F080001. The high byte 0x7F is the app's own
    * package, the next byte 0x08 is the id type, and the low 16 bits give entry 1. Every field
    * here is a positive int, because the sign bit stays clear under 0x7F.
    */
   public static final int BaseQuickAdapter_databinding_support = 2131230721;
   public static final int BaseQuickAdapter_dragging_support = 2131230722;
   public static final int BaseQuickAdapter_swiping_support = 2131230723;
   public static final int BaseQuickAdapter_viewholder_support = 2131230724;
   /**
    * The values are not contiguous: 2131230724 is followed by 2131230727, so entries 5 and 6 have
    * no name in this class. Never derive one id from another by adding an offset.
    */
   public static final int FixedBehind = 2131230727;
   public static final int FixedFront = 2131230728;
   /**
    * ImageButton and TextView are plain ids whose names match widget classes. They say nothing
    * about the type of view that carries them, so a cast after a lookup must follow the layout,
    * not the id name.
    */
   public static final int ImageButton = 2131230730;
   public static final int MatchLayout = 2131230732;
   public static final int Scale = 2131230736;
   public static final int TextView = 2131230737;
   public static final int Translate = 2131230738;
   public static final int absolute = 2131230740;
   /**
    * action, action0 and actions are three unrelated ids with different values. A lookup with the
    * wrong one finds a different view or none at all.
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
   /**
    * Distinct from action above, even though the names differ only by a trailing letter.
    */
   public static final int actions = 2131230778;
   public static final int activity_chooser_view_content = 2131230779;
   public static final int ad_api_video_view = 2131230783;
   public static final int ad_container = 2131230785;
   public static final int ad_container_wrapper = 2131230786;
   public static final int ad_content_container = 2131230787;
   public static final int ad_content_container_wrapper = 2131230788;
   public static final int ad_desc = 2131230789;
   public static final int ad_download_btn = 2131230791;
   public static final int ad_download_fragment_close = 2131230792;
   public static final int ad_download_fragment_content_layout = 2131230793;
   public static final int ad_download_lucky_prize_notification = 2131230794;
   public static final int ad_download_msg = 2131230795;
   public static final int ad_download_progress_bar = 2131230796;
   public static final int ad_gdt_native_content_container = 2131230798;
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
   public static final int ad_logo_container = 2131230860;
   public static final int ad_permission_container = 2131230861;
   public static final int ad_permission_loading = 2131230862;
   public static final int ad_suspend_item = 2131230863;
   public static final int ad_tag1 = 2131230864;
   public static final int ad_tag2 = 2131230865;
   public static final int ad_title = 2131230866;
   public static final int ad_user_permission_click = 2131230867;
   public static final int ad_user_privacy_click = 2131230868;
   public static final int ad_video_reward_icon = 2131230870;
   public static final int ad_video_reward_title_content = 2131230871;
   public static final int ad_video_view = 2131230872;
   public static final int ad_zk_list_divider = 2131230874;
   public static final int ad_zk_list_item_desc = 2131230875;
   public static final int ad_zk_list_item_img = 2131230876;
   public static final int ad_zk_list_item_layout = 2131230877;
   public static final int ad_zk_list_item_tag1 = 2131230878;
   public static final int add = 2131230879;
   public static final int add_book_shelf = 2131230880;
   public static final int alertTitle = 2131230884;
   public static final int allsize_textview = 2131230890;
   /**
    * always, never, ifRoom, withText and collapseActionView share names with menu show-as-action
    * options, but each is an app id in the 0x7F08 range. Passing one where a flag is expected
    * gives an unrelated large number, not the option.
    */
   public static final int always = 2131230891;
   public static final int amount_view = 2131230892;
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
   public static final int back_tiny = 2131230948;
   public static final int baidu_ad_landscape_close = 2131230949;
   public static final int baidu_ad_landscape_title = 2131230950;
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
   /**
    * bold and italic are ids, not style constants. Their values are far from any small flag value
    * a text style setter expects.
    */
   public static final int bold = 2131230982;
   public static final int book_detial_video_share = 2131231000;
   public static final int book_detial_volume = 2131231002;
   public static final int book_dialog = 2131231003;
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
   public static final int bookstore_recommend_guide1 = 2131231136;
   public static final int bookstore_recommend_guide2 = 2131231137;
   /**
    * bookview_reward_icon_video and bookview_reward_video_icon are different ids, 2131231141 and
    * 2131231142. Swapping them finds the other view or none.
    */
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
   public static final int btn_summit = 2131231171;
   public static final int buttonPanel = 2131231177;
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
   public static final int chapter_end_get_coin_img_1 = 2131231210;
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
   public static final int coin_user_coin_num = 2131231325;
   public static final int coin_user_defeat_percent = 2131231326;
   public static final int coin_user_read_chapter_num = 2131231327;
   public static final int collapseActionView = 2131231330;
   public static final int colossus_custom_progress_dialog = 2131231331;
   public static final int column = 2131231332;
   public static final int column_reverse = 2131231333;
   public static final int common_retry_layout = 2131231352;
   public static final int complete_layout = 2131231353;
   public static final int confirm_tv = 2131231354;
   public static final int container = 2131231358;
   /**
    * This is the app's own content id, not the platform's android.R.id.content. The two values
    * differ, and a lookup with this one only finds a view that some layout declares with this
    * name. The same holds for other names that echo platform ids, such as home, icon, title,
    * checkbox, message and text2.
    */
   public static final int content = 2131231359;
   public static final int contentPanel = 2131231360;
   public static final int content_layout = 2131231362;
   public static final int content_status = 2131231363;
   public static final int content_text = 2131231364;
   /**
    * content, content_layout, content_text and content_textview are four separate ids. Nearby
    * names here never alias each other.
    */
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
   public static final int fl_header = 2131231563;
   public static final int fl_img = 2131231564;
   public static final int fl_info_auth_container = 2131231565;
   public static final int fl_root = 2131231567;
   public static final int fl_web_view_container = 2131231568;
   public static final int flex = 2131231570;
   public static final int flex_end = 2131231571;
   public static final int flex_start = 2131231572;
   public static final int float_wrapper_express_ad_container = 2131231587;
   public static final int forever = 2131231589;
   public static final int fullscreen = 2131231592;
   public static final int fy_ad_btn_skip = 2131231593;
   public static final int fy_ad_layout_iv = 2131231594;
   public static final int fy_ad_skip = 2131231595;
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
   public static final int fy_coin_progress_view = 2131231652;
   public static final int fy_share_cancel_tv = 2131231701;
   public static final int fy_share_circle_tv = 2131231702;
   public static final int fy_share_group_tv = 2131231703;
   public static final int game_input_phone_num_line = 2131231707;
   public static final int game_input_pwd_line = 2131231708;
   public static final int game_input_sms_code_line = 2131231709;
   public static final int ghost_view = 2131231710;
   /**
    * gone is an id of 2131231711, not View.GONE. Using it as a visibility argument passes a value
    * the visibility setter does not recognise as any of its states.
    */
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
   /**
    * home here is not android.R.id.home. A menu handler that should react to the toolbar's up
    * button must compare against the platform id, not this one.
    */
   public static final int home = 2131231762;
   public static final int homeAsUp = 2131231763;
   /**
    * horizontal and vertical are ids, not orientation constants. They cannot stand in for
    * LinearLayout orientation values.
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
   public static final int img_code_signal_book_cover = 2131231799;
   public static final int img_code_signal_close = 2131231800;
   public static final int img_list_empty = 2131231809;
   public static final int img_read_task_coin = 2131231814;
   public static final int img_read_task_coin_top = 2131231815;
   public static final int img_read_task_finish = 2131231816;
   public static final int img_right = 2131231819;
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
    * item_touch_helper_previous_elevation and ksad_item_touch_helper_previous_elevation are
    * separate entries. Code that stores a value under one will not find it under the other.
    */
   public static final int item_touch_helper_previous_elevation = 2131231844;
   public static final int iv_ad = 2131231846;
   public static final int iv_ad_img = 2131231848;
   public static final int iv_ad_list_guide = 2131231849;
   public static final int iv_ad_logo = 2131231850;
   public static final int iv_ad_pic = 2131231851;
   public static final int iv_anim_refresh_header = 2131231859;
   public static final int iv_app_icon = 2131231860;
   public static final int iv_avater = 2131231863;
   public static final int iv_back = 2131231864;
   public static final int iv_book = 2131231867;
   public static final int iv_book_cover = 2131231868;
   public static final int iv_btn = 2131231875;
   public static final int iv_card_clear = 2131231876;
   public static final int iv_check_alipay = 2131231878;
   public static final int iv_check_qq = 2131231879;
   public static final int iv_check_wechat = 2131231880;
   public static final int iv_clear_tel = 2131231882;
   public static final int iv_close = 2131231883;
   public static final int iv_close_ad = 2131231884;
   public static final int iv_coin = 2131231886;
   public static final int iv_coin_circle = 2131231887;
   public static final int iv_coupons_right = 2131231892;
   public static final int iv_cover = 2131231893;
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
   public static final int iv_img = 2131231935;
   public static final int iv_img_1 = 2131231936;
   public static final int iv_img_2 = 2131231937;
   public static final int iv_img_3 = 2131231938;
   public static final int iv_integral_right = 2131231940;
   public static final int iv_listen_book_close = 2131231949;
   public static final int iv_listen_status = 2131231952;
   public static final int iv_logo = 2131231953;
   public static final int iv_luckybox_close = 2131231954;
   public static final int iv_my_avater = 2131231959;
   public static final int iv_name_clear = 2131231960;
   public static final int iv_notice_back_gif = 2131231963;
   public static final int iv_notice_gif = 2131231964;
   public static final int iv_operation_event_close = 2131231966;
   public static final int iv_operation_event_img = 2131231967;
   public static final int iv_privacy_back = 2131231970;
   public static final int iv_qr_code = 2131231973;
   public static final int iv_recommend_vote = 2131231977;
   public static final int iv_red_packet = 2131231978;
   public static final int iv_second = 2131231988;
   public static final int iv_three = 2131231992;
   public static final int iv_toast_icon = 2131231993;
   public static final int iv_video_play_bg = 2131232005;
   public static final int iv_watermark = 2131232008;
   public static final int kill_process_center_area = 2131232011;
   public static final int kill_process_left_area = 2131232012;
   public static final int kill_process_lock_bg = 2131232013;
   public static final int kill_process_lock_desc = 2131232014;
   public static final int kill_process_lock_play_video = 2131232015;
   public static final int kill_process_right_area = 2131232017;
   public static final int kill_process_unlock_video_mask = 2131232018;
   public static final int kill_process_video_bg = 2131232019;
   public static final int kill_process_video_mask = 2131232020;
   public static final int kill_process_video_no_ad_desc = 2131232021;
   public static final int kill_process_video_play_reward_video = 2131232022;
   public static final int kill_process_video_reward_coin = 2131232023;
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
   public static final int ksad_item_touch_helper_previous_elevation = 2131232180;
   public static final int ksad_js_bottom = 2131232181;
   public static final int ksad_js_slide_black = 2131232182;
   public static final int ksad_js_top = 2131232183;
   public static final int ksad_kwad_titlebar = 2131232184;
   public static final int ksad_kwad_titlebar_title = 2131232185;
   public static final int ksad_kwad_web_navi_back = 2131232186;
   public static final int ksad_kwad_web_navi_close = 2131232187;
   /**
    * ksad_kwad_web_title_bar and ksad_kwad_web_titlebar are distinct, consecutive ids, 2131232188
    * and 2131232189. The underscore matters, so copy the name exactly.
    */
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
   /**
    * ksad_video_thumb_image and ksad_video_thumb_img are different ids. So are
    * ksad_video_thumb_container and the left, mid and right entries below them.
    */
   public static final int ksad_video_thumb_image = 2131232398;
   public static final int ksad_video_thumb_img = 2131232399;
   public static final int ksad_video_thumb_left = 2131232400;
   public static final int ksad_video_thumb_mid = 2131232401;
   public static final int ksad_video_thumb_right = 2131232402;
   /**
    * ksad_video_webView and ksad_video_webview differ only in letter case, yet they hold different
    * values, 2131232403 and 2131232404. Java field names are case-sensitive, so each spelling
    * resolves to its own view.
    */
   public static final int ksad_video_webView = 2131232403;
   public static final int ksad_video_webview = 2131232404;
   public static final int ksad_web_card_container = 2131232405;
   public static final int ksad_web_card_frame = 2131232406;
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
   public static final int lay_read_task_finish = 2131232451;
   public static final int layout_bottom = 2131232468;
   public static final int layout_listen_book = 2131232473;
   public static final int layout_top = 2131232476;
   public static final int left = 2131232478;
   public static final int left_icon = 2131232479;
   public static final int line = 2131232483;
   public static final int line1 = 2131232484;
   public static final int line3 = 2131232485;
   public static final int listMode = 2131232486;
   public static final int list_common_bookinfo_large_info_layout = 2131232491;
   public static final int list_item = 2131232493;
   public static final int list_view = 2131232494;
   public static final int ll_ad_bg = 2131232498;
   public static final int ll_alipay_layout = 2131232500;
   public static final int ll_authorization_progress = 2131232502;
   public static final int ll_back_notice = 2131232503;
   public static final int ll_bottom_content = 2131232514;
   public static final int ll_bottom_progress = 2131232515;
   public static final int ll_btn_bottom = 2131232516;
   public static final int ll_channels_layout = 2131232518;
   public static final int ll_close_ad = 2131232523;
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
   public static final int ll_minute_header = 2131232560;
   public static final int ll_pay_alipay = 2131232562;
   public static final int ll_pay_layout = 2131232563;
   public static final int ll_pay_qq = 2131232565;
   public static final int ll_pay_wechat = 2131232566;
   public static final int ll_privacy_agreement_container = 2131232572;
   public static final int ll_reward = 2131232578;
   public static final int ll_reward_content = 2131232579;
   public static final int ll_reward_progress = 2131232580;
   public static final int ll_task_reward_desc = 2131232586;
   public static final int ll_third_lagin_tip = 2131232587;
   public static final int ll_third_login = 2131232588;
   public static final int ll_third_phone = 2131232589;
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
   /**
    * ltr and rtl are ids, not layout direction constants. Their values cannot be passed where a
    * direction is expected.
    */
   public static final int ltr = 2131232616;
   public static final int lucky_box_ad_img = 2131232617;
   public static final int lucky_box_ad_video = 2131232618;
   public static final int lucky_box_advertiser_logo = 2131232619;
   public static final int lucky_box_native_ad_container = 2131232620;
   public static final int lucky_box_native_ad_container_wrapper = 2131232621;
   public static final int lucky_box_reward_video_confirm_subtitle = 2131232622;
   public static final int lucky_box_tv_ad_logo = 2131232623;
   public static final int lucky_close = 2131232624;
   public static final int lucky_complete_tip = 2131232627;
   public static final int lucky_complete_tip_container = 2131232628;
   public static final int lucky_complete_tip_double = 2131232629;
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
   public static final int message = 2131232729;
   public static final int message_tv = 2131232735;
   public static final int middle = 2131232736;
   public static final int mini = 2131232738;
   /**
    * monospace, sans and serif are ids, not typefaces or family names. Resolving a font needs the
    * font name, not these ints.
    */
   public static final int monospace = 2131232739;
   public static final int more_layout = 2131232742;
   public static final int mtrl_child_content_container = 2131232746;
   public static final int mtrl_internal_children_alpha_tag = 2131232747;
   public static final int multiply = 2131232748;
   public static final int name_layout = 2131232749;
   public static final int name_textview = 2131232750;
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
    * night_CoverView, night_ad_coverView and night_cover_view are three separate ids, 2131232806,
    * 2131232807 and 2131232808. The first and last differ only in case and underscores, so a
    * lookup must use the exact spelling the layout declares.
    */
   public static final int night_CoverView = 2131232806;
   public static final int night_ad_coverView = 2131232807;
   public static final int night_cover_view = 2131232808;
   public static final int no_wrap = 2131232811;
   /**
    * none, normal and selected are ids like every other field. No enum or state value can be read
    * from them.
    */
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
   public static final int ral_more = 2131232950;
   public static final int ral_read_task_view = 2131232951;
   public static final int ral_read_task_view_top = 2131232952;
   public static final int rb_game_pwd_login_title = 2131232977;
   public static final int rb_game_sms_login_title = 2131232978;
   public static final int recom_refresh_layout = 2131232983;
   public static final int recommend_head_refresh = 2131233006;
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
   public static final int rl_ad_list_guide = 2131233093;
   public static final int rl_ad_video = 2131233094;
   public static final int rl_bottom_container = 2131233103;
   public static final int rl_choose_coupons = 2131233107;
   public static final int rl_choose_integral = 2131233108;
   public static final int rl_guide_desc_back = 2131233122;
   public static final int rl_guide_desc_close = 2131233123;
   public static final int rl_listen_widget = 2131233131;
   public static final int rl_qr_code_layout = 2131233139;
   public static final int rl_rank_content = 2131233140;
   public static final int rl_rank_first = 2131233141;
   public static final int rl_rank_sencond = 2131233142;
   public static final int rl_rank_three = 2131233143;
   public static final int rl_splash_ad_bottom_logo_container = 2131233149;
   public static final int rl_splash_ad_container = 2131233150;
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
   public static final int rv_empty = 2131233173;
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
   /**
    * When an id from this block is used as a key to View.setTag(int, Object), the platform accepts
    * it because the package byte is 0x7F. Keys with no package byte or with the framework's byte
    * are rejected with an IllegalArgumentException. Each key must stay unique, or two tags
    * overwrite each other on the same view.
    */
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
    * tag_position, tag_scheme and the other tag_ entries fit the keyed setTag rule for the same
    * reason. Their package byte is 0x7F, so a keyed setTag accepts them. Reusing one key for two
    * different kinds of value on the same view loses the first value.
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
   /**
    * tt_appdownloader_download_progress and tt_appdownloader_download_progress_new are separate
    * ids, 2131233488 and 2131233489. The one with the suffix is not an alias of the plain one.
    */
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
    * These five tag_key entries follow the same keyed setTag rule. Each key addresses its own slot
    * on a view, so the admob and gdt entries never share stored values.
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
   public static final int tv_add_bookshelf = 2131233527;
   public static final int tv_agreement_hint = 2131233536;
   public static final int tv_agreement_policy = 2131233537;
   public static final int tv_anim_refresh_header = 2131233538;
   public static final int tv_app_detail = 2131233539;
   public static final int tv_app_developer = 2131233540;
   public static final int tv_app_name = 2131233541;
   public static final int tv_app_privacy = 2131233542;
   public static final int tv_app_version = 2131233543;
   public static final int tv_auth_code1 = 2131233544;
   public static final int tv_auth_code2 = 2131233545;
   public static final int tv_auth_code3 = 2131233546;
   public static final int tv_auth_code4 = 2131233547;
   public static final int tv_auth_code_count_down = 2131233548;
   public static final int tv_author = 2131233549;
   public static final int tv_author_switch_account = 2131233552;
   public static final int tv_back_notice_info = 2131233554;
   public static final int tv_base_title = 2131233556;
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
   public static final int tv_chapter_name = 2131233601;
   public static final int tv_close = 2131233612;
   public static final int tv_code_signal_add_book = 2131233614;
   public static final int tv_code_signal_book_name = 2131233615;
   public static final int tv_code_signal_read_book = 2131233616;
   public static final int tv_code_signal_title = 2131233617;
   public static final int tv_coin = 2131233618;
   public static final int tv_colin_num = 2131233620;
   public static final int tv_commit_integral = 2131233635;
   public static final int tv_confirm = 2131233636;
   public static final int tv_content = 2131233638;
   public static final int tv_continue = 2131233644;
   public static final int tv_count = 2131233647;
   public static final int tv_couponsName = 2131233649;
   public static final int tv_coupons_date = 2131233650;
   public static final int tv_coupons_hint = 2131233651;
   public static final int tv_coupons_money = 2131233652;
   public static final int tv_coupons_tag = 2131233653;
   public static final int tv_coupons_use = 2131233654;
   public static final int tv_current = 2131233655;
   public static final int tv_desc = 2131233657;
   public static final int tv_duration = 2131233661;
   public static final int tv_empty = 2131233671;
   public static final int tv_empty_hint = 2131233672;
   public static final int tv_error_msg = 2131233674;
   public static final int tv_finish_page = 2131233680;
   public static final int tv_first_name = 2131233687;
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
   public static final int tv_how_get_vote = 2131233709;
   public static final int tv_integral = 2131233711;
   public static final int tv_integral_hint = 2131233712;
   public static final int tv_integral_money = 2131233713;
   public static final int tv_intro = 2131233714;
   public static final int tv_left_btn = 2131233727;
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
   public static final int tv_privacy_tip = 2131233805;
   public static final int tv_progress = 2131233806;
   public static final int tv_prompt = 2131233807;
   public static final int tv_rank = 2131233808;
   public static final int tv_read = 2131233812;
   public static final int tv_read_now = 2131233815;
   public static final int tv_read_task_btm = 2131233816;
   public static final int tv_read_task_finish = 2131233817;
   public static final int tv_read_task_go = 2131233818;
   public static final int tv_read_task_read_num = 2131233820;
   public static final int tv_rebind_next = 2131233822;
   public static final int tv_remain_time = 2131233833;
   public static final int tv_replay = 2131233834;
   public static final int tv_resend_auth_code = 2131233836;
   public static final int tv_retry_btn = 2131233840;
   public static final int tv_retry_desc = 2131233841;
   public static final int tv_reward_content = 2131233843;
   public static final int tv_reward_des = 2131233844;
   public static final int tv_reward_desc = 2131233845;
   public static final int tv_reward_tip = 2131233846;
   public static final int tv_reward_title = 2131233847;
   public static final int tv_right_btn = 2131233849;
   public static final int tv_score = 2131233854;
   public static final int tv_second_name = 2131233858;
   public static final int tv_shelf = 2131233870;
   public static final int tv_store = 2131233880;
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
   public static final int tv_toast = 2131233918;
   public static final int tv_toast_content = 2131233919;
   public static final int tv_top_decorate = 2131233922;
   public static final int tv_total = 2131233924;
   public static final int tv_total_count = 2131233927;
   public static final int tv_usable_integral = 2131233932;
   public static final int tv_user_tip = 2131233936;
   public static final int tv_vip_desc1 = 2131233950;
   public static final int tv_vip_desc2 = 2131233951;
   public static final int tv_vip_desc3 = 2131233952;
   public static final int tv_volume = 2131233955;
   public static final int tv_vote_first = 2131233956;
   public static final int tv_vote_second = 2131233957;
   public static final int tv_vote_three = 2131233958;
   public static final int tv_votes = 2131233959;
   /**
    * type_16_9 and type_4_3 are ids. The digits in their names are not a ratio that can be read
    * from the value.
    */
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
   public static final int view_add_bookshelf = 2131234043;
   public static final int view_auth_code_base_line1 = 2131234046;
   public static final int view_auth_code_base_line2 = 2131234047;
   public static final int view_auth_code_base_line3 = 2131234048;
   public static final int view_auth_code_base_line4 = 2131234049;
   public static final int view_line = 2131234060;
   public static final int view_night = 2131234062;
   public static final int view_offset_helper = 2131234063;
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
   /**
    * visible is an id of 2131234104, not View.VISIBLE. The same holds for invisible and gone.
    * Visibility calls need the View constants instead.
    */
   public static final int visible = 2131234104;
   public static final int volume_flip_dialog_close = 2131234105;
   public static final int volume_flip_dialog_desc = 2131234106;
   public static final int volume_flip_dialog_reward_btn = 2131234107;
   public static final int volume_flip_dialog_reward_btn_desc = 2131234108;
   public static final int volume_image_tip = 2131234109;
   public static final int volume_progressbar = 2131234110;
   public static final int volume_video_cover_mask = 2131234111;
   public static final int webview = 2131234114;
   public static final int when_playing = 2131234123;
   public static final int windmill = 2131234124;
   public static final int withText = 2131234125;
   public static final int wrap = 2131234126;
   /**
    * wrap_content is an id, not the layout parameter constant. The two values cannot stand in for
    * each other when sizing a view.
    */
   public static final int wrap_content = 2131234127;
   public static final int wv_account_info = 2131234128;
   public static final int wv_info_auth = 2131234129;
   /**
    * This is the last entry: 2131234133 is 0x7F080D55, entry 3413. With 1861 names in the class,
    * that leaves gaps of unused entry numbers between 1 and 3413. Because every field is a static
    * final int with a constant initializer, the value is copied into each class that reads it at
    * build time. A changed value only takes effect after every dependent class is rebuilt. The
    * same constant status lets these fields serve as switch case labels.
    */
   public static final int zoom = 2131234133;

   /**
    * The private constructor keeps callers from creating instances, so the ids are reached only
    * through the static fields.
    */
   private id() {}
}

/**
 * Holds the integer IDs of string resources, one public static final int per resource name, for
 * lookups such as Resources.getString(int). This nested class string inside R has the binary name
 * R$string. In this file the IDs rise strictly as the names go down in alphabetical order. A new
 * entry placed out of that order breaks the pattern that lets a name be found next to its numeric
 * neighbours.
 */
public static final class string {
    /**
     * Every field here is a compile-time constant, so javac copies the number into each class that
     * reads it rather than loading this field at run time. If a value changes, every class that
     * uses it must be recompiled too. A class left stale keeps the old number and then resolves a
     * different string, or gets Resources.NotFoundException if no string has that ID. Worked
     * example in the platform's 0xPPTTEEEE layout: 2131623936 is 0x7F0E0000, meaning package byte
     * 0x7F, type byte 0x0E and entry 0x0000.
     */
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
    public static final int abc_font_family_body_1_material = 2131623944;
    public static final int abc_font_family_body_2_material = 2131623945;
    public static final int abc_font_family_button_material = 2131623946;
    public static final int abc_font_family_caption_material = 2131623947;
    public static final int abc_font_family_display_1_material = 2131623948;
    public static final int abc_font_family_display_2_material = 2131623949;
    public static final int abc_font_family_display_3_material = 2131623950;
    public static final int abc_font_family_display_4_material = 2131623951;
    public static final int abc_font_family_headline_material = 2131623952;
    public static final int abc_font_family_menu_material = 2131623953;
    public static final int abc_font_family_subhead_material = 2131623954;
    public static final int abc_font_family_title_material = 2131623955;
    public static final int abc_menu_alt_shortcut_label = 2131623956;
    public static final int abc_menu_ctrl_shortcut_label = 2131623957;
    public static final int abc_menu_delete_shortcut_label = 2131623958;
    public static final int abc_menu_enter_shortcut_label = 2131623959;
    public static final int abc_menu_function_shortcut_label = 2131623960;
    public static final int abc_menu_meta_shortcut_label = 2131623961;
    public static final int abc_menu_shift_shortcut_label = 2131623962;
    public static final int abc_menu_space_shortcut_label = 2131623963;
    public static final int abc_menu_sym_shortcut_label = 2131623964;
    public static final int abc_prepend_shortcut_label = 2131623965;
    public static final int abc_search_hint = 2131623966;
    public static final int abc_searchview_description_clear = 2131623967;
    public static final int abc_searchview_description_query = 2131623968;
    public static final int abc_searchview_description_search = 2131623969;
    public static final int abc_searchview_description_submit = 2131623970;
    public static final int abc_searchview_description_voice = 2131623971;
    public static final int abc_shareactionprovider_share_with = 2131623972;
    public static final int abc_shareactionprovider_share_with_application = 2131623973;
    public static final int abc_toolbar_collapse_description = 2131623974;
    public static final int ad_download_active_msg = 2131623975;
    public static final int ad_download_countdown_msg = 2131623976;
    public static final int ad_list_chapter_coin_title = 2131623977;
    public static final int ad_list_guide_text = 2131623978;
    public static final int ad_list_lucky_prize_title = 2131623979;
    public static final int ad_list_task_finish_desc = 2131623980;
    public static final int ad_list_task_finish_desc1 = 2131623981;
    public static final int ad_list_task_finish_status = 2131623982;
    public static final int ad_list_today_completed_desc = 2131623983;
    public static final int ad_list_unback_desc = 2131623984;
    public static final int ad_minute_left_count = 2131623985;
    public static final int ad_minute_max_count = 2131623986;
    public static final int ad_minute_no_ad_desc = 2131623987;
    public static final int adlist_exposure_count = 2131623988;
    public static final int adlist_series_complete_red_packet = 2131623989;
    public static final int adlist_series_fail_dialog_title = 2131623990;
    public static final int adlist_series_red_news_desc = 2131623991;
    public static final int adlist_unback_tip_desc_01 = 2131623992;
    public static final int advertisement_txt = 2131623993;
    public static final int all_red_packet_completed_desc = 2131623994;
    public static final int app_name = 2131623995;
    public static final int appbar_scrolling_view_behavior = 2131623996;
    public static final int authsdk_app_name = 2131623997;
    public static final int back = 2131623998;
    /**
     * The numbering jumps here from 2131623998 to 2131624003, which is entries 0x003E to 0x0043.
     * Names that sit next to each other therefore do not have IDs that sit next to each other.
     * Never compute one constant from another by adding an offset; always refer to the named
     * field.
     */
    public static final int bind_phone_before_comment = 2131624003;
    public static final int bind_phone_before_comment_cancel = 2131624004;
    public static final int bind_phone_before_comment_confirm = 2131624005;
    public static final int bind_phone_gift_content = 2131624006;
    public static final int book_detail_title = 2131624042;
    public static final int book_list_empty_hint = 2131624060;
    public static final int book_view_coin_get_guide1 = 2131624068;
    public static final int book_view_coin_get_guide2 = 2131624069;
    public static final int book_view_end_btn_desc = 2131624070;
    public static final int book_view_end_title_desc = 2131624071;
    public static final int book_view_end_video_desc1 = 2131624072;
    public static final int book_view_end_video_desc2 = 2131624073;
    public static final int bottom_sheet_behavior = 2131624095;
    public static final int brvah_app_name = 2131624096;
    public static final int brvah_load_end = 2131624097;
    public static final int brvah_load_failed = 2131624098;
    public static final int brvah_loading = 2131624099;
    public static final int buy_chapter_vip_btn_desc_free = 2131624100;
    public static final int buy_chapter_vip_btn_desc_no_ad = 2131624101;
    public static final int can_wechat_true = 2131624102;
    public static final int cancel = 2131624103;
    public static final int certain = 2131624104;
    public static final int chapter_end_get_coin_desc = 2131624108;
    public static final int chapter_end_get_coin_desc_task = 2131624109;
    public static final int chapter_end_get_coin_success_desc = 2131624110;
    public static final int chapter_end_get_coin_title = 2131624111;
    public static final int chapter_end_video_coin_title = 2131624115;
    public static final int character_counter_content_description = 2131624118;
    public static final int character_counter_pattern = 2131624119;
    public static final int charge_cancel = 2131624121;
    public static final int charge_text = 2131624138;
    public static final int click_to_restart = 2131624142;
    public static final int close_countdown_txt = 2131624145;
    public static final int close_video_no_reward_desc = 2131624146;
    public static final int coin_today_defeat_people = 2131624148;
    public static final int coin_today_exchange_rate = 2131624149;
    public static final int coin_today_read_chapter_num = 2131624150;
    public static final int coin_today_read_chapter_num_unlimit = 2131624151;
    public static final int complete_download_lucky_prize_desc = 2131624154;
    public static final int complete_download_lucky_prize_fail_desc = 2131624155;
    public static final int complete_read_lucky_prize_desc = 2131624156;
    public static final int complete_scan_lucky_prize_desc = 2131624157;
    public static final int complete_share_lucky_prize_desc = 2131624158;
    public static final int complete_tip_desc = 2131624159;
    public static final int complete_video_lucky_prize_desc = 2131624160;
    public static final int confirm = 2131624161;
    public static final int connect_message = 2131624163;
    public static final int cp_game_account_info = 2131624171;
    public static final int cp_game_authorization_switch = 2131624172;
    public static final int cp_game_bind_cancel_bind_dialog_cancel = 2131624173;
    public static final int cp_game_bind_cancel_bind_dialog_msg = 2131624174;
    public static final int cp_game_bind_cancel_bind_dialog_ok = 2131624175;
    public static final int cp_game_bind_cancel_bind_dialog_title = 2131624176;
    public static final int cp_game_bind_card_card = 2131624177;
    public static final int cp_game_bind_card_hint = 2131624178;
    public static final int cp_game_bind_card_input_card_hint = 2131624179;
    public static final int cp_game_bind_card_input_name_hint = 2131624180;
    public static final int cp_game_bind_card_name = 2131624181;
    public static final int cp_game_bind_card_notice_end = 2131624182;
    public static final int cp_game_bind_card_notice_policy = 2131624183;
    public static final int cp_game_bind_card_notice_start = 2131624184;
    public static final int cp_game_bind_card_summit = 2131624185;
    public static final int cp_game_bind_card_title = 2131624186;
    public static final int cp_game_bind_card_webview_title = 2131624187;
    public static final int cp_game_bind_id_bind_success = 2131624188;
    public static final int cp_game_bind_id_data_error = 2131624189;
    public static final int cp_game_bind_id_user_bind_fail = 2131624190;
    public static final int cp_game_indulge_ban_login = 2131624191;
    public static final int cp_game_indulge_forced_out_default_msg = 2131624192;
    public static final int cp_game_indulge_forced_out_ok = 2131624193;
    public static final int cp_game_indulge_forced_out_online_run = 2131624194;
    public static final int cp_game_indulge_prompt_default_ceiling = 2131624195;
    public static final int cp_game_indulge_prompt_default_msg = 2131624196;
    public static final int cp_game_indulge_prompt_default_title = 2131624197;
    public static final int cp_game_sms_pwd_pwd_login = 2131624198;
    public static final int cp_game_sms_pwd_sms_login = 2131624199;
    public static final int cp_game_verify_account_login = 2131624200;
    public static final int cp_game_verify_exit_dialog_ok = 2131624201;
    public static final int cp_library_account_loading = 2131624202;
    public static final int cp_library_account_login_loading = 2131624203;
    public static final int cp_library_account_page_code_login = 2131624204;
    public static final int cp_library_account_page_get_sms_code = 2131624205;
    public static final int cp_library_account_page_input_phone_hint = 2131624206;
    public static final int cp_library_account_page_input_sms_hint = 2131624207;
    public static final int cp_library_account_page_phone_num = 2131624208;
    public static final int cp_library_account_page_privacy = 2131624209;
    public static final int cp_library_account_page_pwd_login = 2131624210;
    public static final int cp_library_account_page_qq_text = 2131624211;
    public static final int cp_library_account_page_sms_code = 2131624212;
    public static final int cp_library_account_page_top_default_text = 2131624213;
    public static final int cp_library_account_page_wx_text = 2131624214;
    public static final int cp_library_account_sms_countdown_code = 2131624215;
    public static final int cp_library_account_status_registered_no_pwd = 2131624216;
    public static final int cp_library_account_status_unregistered = 2131624217;
    public static final int cp_library_agreement = 2131624218;
    public static final int cp_library_agreement_policy_not_check = 2131624219;
    public static final int cp_library_auth_agree = 2131624220;
    public static final int cp_library_authorization_login_text = 2131624221;
    public static final int cp_library_authorization_run = 2131624222;
    public static final int cp_library_authorization_switch_user = 2131624223;
    public static final int cp_library_base_loading = 2131624224;
    public static final int cp_library_dialog_cancel = 2131624225;
    public static final int cp_library_dialog_ok = 2131624226;
    public static final int cp_library_forget_confirm_btn = 2131624227;
    public static final int cp_library_forget_confirm_pwd = 2131624228;
    public static final int cp_library_forget_input_pwd_confirm_hint = 2131624229;
    public static final int cp_library_forget_input_pwd_hint = 2131624230;
    public static final int cp_library_forget_phone = 2131624231;
    public static final int cp_library_forget_phone_hint = 2131624232;
    public static final int cp_library_forget_title_change_pwd = 2131624233;
    public static final int cp_library_forget_title_fotget_pwd = 2131624234;
    public static final int cp_library_forget_title_set_pwd = 2131624235;
    public static final int cp_library_forget_update_pwd = 2131624236;
    public static final int cp_library_login_agree = 2131624237;
    public static final int cp_library_login_agree_and = 2131624238;
    public static final int cp_library_login_cancel_login = 2131624239;
    public static final int cp_library_login_coolid_passtoken_empty = 2131624240;
    public static final int cp_library_login_data_parse_abnormal = 2131624241;
    public static final int cp_library_login_header_subtitle = 2131624242;
    public static final int cp_library_login_header_title = 2131624243;
    public static final int cp_library_login_login_success = 2131624244;
    public static final int cp_library_login_md5_error = 2131624245;
    public static final int cp_library_login_startup_param_error = 2131624246;
    public static final int cp_library_member_policy = 2131624247;
    public static final int cp_library_msg_app_auth_code_error = 2131624248;
    public static final int cp_library_msg_call_api_too_often = 2131624249;
    public static final int cp_library_msg_check_auth_permission_denied = 2131624250;
    public static final int cp_library_msg_forbidden_login_error = 2131624251;
    public static final int cp_library_msg_last_step = 2131624252;
    public static final int cp_library_msg_param_error = 2131624253;
    public static final int cp_library_msg_process_code_error = 2131624254;
    public static final int cp_library_msg_skip = 2131624255;
    public static final int cp_library_msg_success = 2131624256;
    public static final int cp_library_msg_user_cancel = 2131624257;
    public static final int cp_library_network_connect_failed_retry = 2131624258;
    public static final int cp_library_network_connect_timeout_retry = 2131624259;
    public static final int cp_library_network_parse_data_error = 2131624260;
    public static final int cp_library_network_request_data_failed = 2131624261;
    public static final int cp_library_network_response_body_empty = 2131624262;
    public static final int cp_library_network_response_fail = 2131624263;
    public static final int cp_library_network_server_data_abnormal = 2131624264;
    public static final int cp_library_network_server_error_info_abnormal = 2131624265;
    public static final int cp_library_network_unavailable_check_network = 2131624266;
    public static final int cp_library_phone_input_pwd = 2131624267;
    public static final int cp_library_phone_login_page_forgot_pwd = 2131624268;
    public static final int cp_library_phone_number_error = 2131624269;
    public static final int cp_library_phone_number_not_null = 2131624270;
    public static final int cp_library_phone_pwd = 2131624271;
    public static final int cp_library_policy = 2131624272;
    public static final int cp_library_pwd_error = 2131624273;
    public static final int cp_library_pwd_not_null = 2131624274;
    public static final int cp_library_real_id_num_error = 2131624275;
    public static final int cp_library_real_id_num_not_null = 2131624276;
    public static final int cp_library_real_name_input_correct_name = 2131624277;
    public static final int cp_library_real_name_not_less_then_2 = 2131624278;
    public static final int cp_library_real_name_not_null = 2131624279;
    public static final int cp_library_security_real_name_auth_id_num = 2131624280;
    public static final int cp_library_security_real_name_auth_id_num_input_hint = 2131624281;
    public static final int cp_library_security_real_name_auth_name = 2131624282;
    public static final int cp_library_security_real_name_auth_name_input_hint = 2131624283;
    public static final int cp_library_sms_code_number_error = 2131624284;
    public static final int cp_library_sms_code_number_not_null = 2131624285;
    public static final int cp_library_tips_content_launch_login = 2131624286;
    public static final int cp_library_tips_content_launch_settings = 2131624287;
    public static final int cp_library_tips_content_return_back = 2131624288;
    public static final int cp_library_tips_dialog_know = 2131624289;
    public static final int cp_library_tips_dialog_title = 2131624290;
    public static final int cp_library_tips_set_pwd_fail = 2131624291;
    public static final int cp_library_tips_title_delete_account_success = 2131624292;
    public static final int cp_library_tips_title_real_name_auth_success = 2131624293;
    public static final int cp_library_tips_title_set_pwd_success = 2131624294;
    public static final int cp_library_update_diff = 2131624295;
    public static final int cp_pay_app_down = 2131624296;
    public static final int cp_pay_app_down_cancel = 2131624297;
    public static final int cp_pay_app_down_check_data = 2131624298;
    public static final int cp_pay_app_down_down_cancel = 2131624299;
    public static final int cp_pay_app_down_down_prompt = 2131624300;
    public static final int cp_pay_app_down_ing = 2131624301;
    public static final int cp_pay_app_down_install = 2131624302;
    public static final int cp_pay_app_down_install_prompt = 2131624303;
    public static final int cp_pay_app_down_net_check_fail = 2131624304;
    public static final int cp_pay_app_down_net_down_fail = 2131624305;
    public static final int cp_pay_app_down_progress = 2131624306;
    public static final int cp_pay_app_down_prompt = 2131624307;
    public static final int cp_pay_app_down_speed = 2131624308;
    public static final int cp_pay_app_down_title = 2131624309;
    public static final int cp_pay_base_confirm = 2131624310;
    public static final int cp_pay_base_loading = 2131624311;
    public static final int cp_pay_base_loading_two = 2131624312;
    public static final int cp_pay_base_money_reduce = 2131624313;
    public static final int cp_pay_base_money_symbol = 2131624314;
    public static final int cp_pay_base_money_zero = 2131624315;
    public static final int cp_pay_base_name = 2131624316;
    public static final int cp_pay_base_no_date = 2131624317;
    public static final int cp_pay_base_order_inquiry_in = 2131624318;
    public static final int cp_pay_base_pay_failure = 2131624319;
    public static final int cp_pay_coupons_dialog_not_coupons = 2131624320;
    public static final int cp_pay_coupons_dialog_title = 2131624321;
    public static final int cp_pay_coupons_dialog_use = 2131624322;
    public static final int cp_pay_give_pay_msg = 2131624323;
    public static final int cp_pay_integral_dialog_account = 2131624324;
    public static final int cp_pay_integral_dialog_dont = 2131624325;
    public static final int cp_pay_integral_dialog_et_hint = 2131624326;
    public static final int cp_pay_integral_dialog_input_error = 2131624327;
    public static final int cp_pay_integral_dialog_max_use = 2131624328;
    public static final int cp_pay_integral_dialog_no_integral = 2131624329;
    public static final int cp_pay_integral_dialog_single = 2131624330;
    public static final int cp_pay_integral_dialog_surpass = 2131624331;
    public static final int cp_pay_integral_dialog_title = 2131624332;
    public static final int cp_pay_integral_dialog_use = 2131624333;
    public static final int cp_pay_integral_dialog_use_hint = 2131624334;
    public static final int cp_pay_integral_dialog_using = 2131624335;
    public static final int cp_pay_integral_dialog_using_tips = 2131624336;
    public static final int cp_pay_integral_dialog_zero = 2131624337;
    public static final int cp_pay_pay_success_dialog_order = 2131624338;
    public static final int cp_pay_pay_success_dialog_pay_date = 2131624339;
    public static final int cp_pay_pay_success_dialog_pay_money = 2131624340;
    public static final int cp_pay_pay_success_dialog_pay_ok = 2131624341;
    public static final int cp_pay_pay_success_dialog_pay_type = 2131624342;
    public static final int cp_pay_payment_dialog_channel_ali_pay = 2131624343;
    public static final int cp_pay_payment_dialog_channel_union = 2131624344;
    public static final int cp_pay_payment_dialog_channel_wechat = 2131624345;
    public static final int cp_pay_payment_dialog_choose_pay_channel = 2131624346;
    public static final int cp_pay_payment_dialog_computing = 2131624347;
    public static final int cp_pay_payment_dialog_hint = 2131624348;
    public static final int cp_pay_payment_dialog_integral_price = 2131624349;
    public static final int cp_pay_payment_dialog_no_coupons = 2131624350;
    public static final int cp_pay_payment_dialog_no_integral = 2131624351;
    public static final int cp_pay_payment_dialog_no_pay_channel = 2131624352;
    public static final int cp_pay_payment_dialog_original_price = 2131624353;
    public static final int cp_pay_payment_dialog_pay = 2131624354;
    public static final int cp_pay_payment_dialog_pay_in = 2131624355;
    public static final int cp_pay_payment_dialog_union_pay_fail = 2131624356;
    public static final int cp_pay_payment_dialog_use_fail = 2131624357;
    public static final int cp_pay_payment_dialog_use_integral = 2131624358;
    public static final int cp_pay_payment_dialog_use_no_integral = 2131624359;
    public static final int cp_pay_scan_code_dialog_again = 2131624360;
    public static final int cp_pay_scan_code_dialog_amount = 2131624361;
    public static final int cp_pay_scan_code_dialog_msg = 2131624362;
    public static final int cp_pay_scan_code_dialog_prompt = 2131624363;
    public static final int cp_pay_scan_code_dialog_scan_hint = 2131624364;
    public static final int cp_pay_scan_code_dialog_time_out = 2131624365;
    public static final int cp_pay_scan_code_dialog_time_out_hint = 2131624366;
    public static final int cp_pay_status_pay_cancel = 2131624367;
    public static final int cp_pay_status_pay_fail_msg = 2131624368;
    public static final int cube_ptr_hours_ago = 2131624369;
    public static final int cube_ptr_last_update = 2131624370;
    public static final int cube_ptr_load_complete = 2131624371;
    public static final int cube_ptr_loading = 2131624372;
    public static final int cube_ptr_minutes_ago = 2131624373;
    public static final int cube_ptr_pull_down = 2131624374;
    public static final int cube_ptr_pull_down_to_refresh = 2131624375;
    public static final int cube_ptr_pull_up = 2131624376;
    public static final int cube_ptr_pull_up_to_load = 2131624377;
    public static final int cube_ptr_refresh_complete = 2131624378;
    public static final int cube_ptr_refreshing = 2131624379;
    public static final int cube_ptr_release_to_load = 2131624380;
    public static final int cube_ptr_release_to_refresh = 2131624381;
    public static final int cube_ptr_seconds_ago = 2131624382;
    public static final int default_title = 2131624386;
    public static final int download_quickily = 2131624393;
    public static final int error_network = 2131624398;
    public static final int error_no_network = 2131624399;
    public static final int error_parser = 2131624400;
    public static final int error_read_sdcard = 2131624401;
    public static final int error_sdcard_full = 2131624402;
    public static final int error_sdcard_other = 2131624403;
    public static final int error_timeout = 2131624404;
    public static final int error_unknowhost = 2131624405;
    public static final int error_unknown = 2131624406;
    public static final int error_unknownetwork = 2131624407;
    public static final int error_write_sdcard = 2131624408;
    public static final int exit_message = 2131624411;
    public static final int exo_controls_fastforward_description = 2131624412;
    public static final int exo_controls_fullscreen_description = 2131624413;
    public static final int exo_controls_next_description = 2131624414;
    public static final int exo_controls_pause_description = 2131624415;
    public static final int exo_controls_play_description = 2131624416;
    public static final int exo_controls_previous_description = 2131624417;
    public static final int exo_controls_repeat_all_description = 2131624418;
    public static final int exo_controls_repeat_off_description = 2131624419;
    public static final int exo_controls_repeat_one_description = 2131624420;
    public static final int exo_controls_rewind_description = 2131624421;
    public static final int exo_controls_shuffle_description = 2131624422;
    public static final int exo_controls_stop_description = 2131624423;
    public static final int exo_download_completed = 2131624424;
    public static final int exo_download_description = 2131624425;
    public static final int exo_download_downloading = 2131624426;
    public static final int exo_download_failed = 2131624427;
    public static final int exo_download_notification_channel_name = 2131624428;
    public static final int exo_download_removing = 2131624429;
    public static final int exo_item_list = 2131624430;
    public static final int exo_track_bitrate = 2131624431;
    public static final int exo_track_mono = 2131624432;
    public static final int exo_track_resolution = 2131624433;
    public static final int exo_track_selection_auto = 2131624434;
    public static final int exo_track_selection_none = 2131624435;
    public static final int exo_track_selection_title_audio = 2131624436;
    public static final int exo_track_selection_title_text = 2131624437;
    public static final int exo_track_selection_title_video = 2131624438;
    public static final int exo_track_stereo = 2131624439;
    public static final int exo_track_surround = 2131624440;
    public static final int exo_track_surround_5_point_1 = 2131624441;
    public static final int exo_track_surround_7_point_1 = 2131624442;
    public static final int exo_track_unknown = 2131624443;
    public static final int fab_transformation_scrim_behavior = 2131624445;
    public static final int fab_transformation_sheet_behavior = 2131624446;
    public static final int feedback_btn_txt = 2131624448;
    public static final int first_login_redpacket_tip = 2131624453;
    public static final int float_reward_video_left_count_desc = 2131624456;
    public static final int footer_nothing = 2131624457;
    public static final int free_ad_bind_dialog_tip = 2131624458;
    public static final int free_ad_login_dialog_tip = 2131624459;
    public static final int fy_bind_phone_dialog_btn = 2131624460;
    public static final int fy_bind_phone_dialog_content = 2131624461;
    public static final int fy_login_phone_hint = 2131624462;
    public static final int hide_bottom_view_on_scroll_behavior = 2131624468;
    public static final int hms_abort = 2131624484;
    public static final int hms_abort_message = 2131624485;
    public static final int hms_base_vmall = 2131624486;
    public static final int hms_bindfaildlg_message = 2131624487;
    public static final int hms_bindfaildlg_title = 2131624488;
    public static final int hms_cancel = 2131624489;
    public static final int hms_check_failure = 2131624490;
    public static final int hms_check_no_update = 2131624491;
    public static final int hms_checking = 2131624492;
    public static final int hms_confirm = 2131624493;
    public static final int hms_download_failure = 2131624494;
    public static final int hms_download_no_space = 2131624495;
    public static final int hms_download_retry = 2131624496;
    public static final int hms_downloading = 2131624497;
    public static final int hms_downloading_loading = 2131624498;
    public static final int hms_downloading_new = 2131624499;
    public static final int hms_gamebox_name = 2131624500;
    public static final int hms_install = 2131624501;
    public static final int hms_install_message = 2131624502;
    public static final int hms_push_channel = 2131624503;
    public static final int hms_push_google = 2131624504;
    public static final int hms_push_vmall = 2131624505;
    public static final int hms_retry = 2131624506;
    public static final int hms_update = 2131624507;
    public static final int hms_update_continue = 2131624508;
    public static final int hms_update_message = 2131624509;
    public static final int hms_update_message_new = 2131624510;
    public static final int hms_update_nettype = 2131624511;
    public static final int hms_update_title = 2131624512;
    public static final int key01 = 2131624516;
    public static final int kill_process_reward_coin_desc = 2131624517;
    public static final int ksad_ad_default_adDescription_normal = 2131624518;
    public static final int ksad_ad_default_author = 2131624519;
    public static final int ksad_ad_default_username = 2131624520;
    public static final int ksad_ad_default_username_normal = 2131624521;
    public static final int ksad_ad_function_disable = 2131624522;
    public static final int ksad_click_to_next_video = 2131624523;
    public static final int ksad_data_error_toast = 2131624524;
    public static final int ksad_deep_link_dialog_content = 2131624525;
    public static final int ksad_default_no_more_tip_or_toast_txt = 2131624526;
    public static final int ksad_download_kwai_waiting = 2131624527;
    public static final int ksad_entry_tab_like_format = 2131624528;
    public static final int ksad_half_page_loading_error_tip = 2131624529;
    public static final int ksad_half_page_loading_no_comment_tip = 2131624530;
    public static final int ksad_half_page_loading_no_related_tip = 2131624531;
    public static final int ksad_has_joined_blacklist = 2131624532;
    public static final int ksad_has_removed_blacklist = 2131624533;
    public static final int ksad_in_blacklist = 2131624534;
    public static final int ksad_install_tips = 2131624535;
    public static final int ksad_launch_tips = 2131624536;
    public static final int ksad_look_related_button = 2131624537;
    public static final int ksad_look_related_title = 2131624538;
    public static final int ksad_network_dataFlow_tip = 2131624539;
    public static final int ksad_network_error_toast = 2131624540;
    public static final int ksad_no_title_common_dialog_negativebtn_title = 2131624541;
    public static final int ksad_no_title_common_dialog_positivebtn_title = 2131624542;
    public static final int ksad_operation_failed_tips = 2131624543;
    public static final int ksad_out_blacklist = 2131624544;
    public static final int ksad_page_load_more_tip = 2131624545;
    public static final int ksad_page_load_no_more_tip = 2131624546;
    public static final int ksad_page_loading_data_error_sub_title = 2131624547;
    public static final int ksad_page_loading_data_error_title = 2131624548;
    public static final int ksad_page_loading_data_limit_error_title = 2131624549;
    public static final int ksad_page_loading_error_retry = 2131624550;
    public static final int ksad_page_loading_network_error_sub_title = 2131624551;
    public static final int ksad_page_loading_network_error_title = 2131624552;
    public static final int ksad_photo_hot_enter_label_text = 2131624553;
    public static final int ksad_photo_hot_enter_watch_count_format = 2131624554;
    public static final int ksad_photo_hot_scroll_more_hot_label = 2131624555;
    public static final int ksad_request_install_content = 2131624556;
    public static final int ksad_request_install_nagative = 2131624557;
    public static final int ksad_request_install_positive = 2131624558;
    public static final int ksad_request_install_title = 2131624559;
    public static final int ksad_return_back = 2131624560;
    public static final int ksad_reward_default_tip = 2131624561;
    public static final int ksad_reward_success_tip = 2131624562;
    public static final int ksad_slide_left_tips = 2131624563;
    public static final int ksad_slide_up_tips = 2131624564;
    public static final int ksad_text_placeholder = 2131624565;
    public static final int ksad_trend_is_no_valid = 2131624566;
    public static final int ksad_trend_list_item_photo_count_format = 2131624567;
    public static final int ksad_trend_list_panel_title = 2131624568;
    public static final int ksad_trend_title_info_format = 2131624569;
    public static final int ksad_tube_author_name_label_text = 2131624570;
    public static final int ksad_tube_enter_paly_count = 2131624571;
    public static final int ksad_tube_episode_index = 2131624572;
    public static final int ksad_tube_hot_list_label_string = 2131624573;
    public static final int ksad_tube_more_episode = 2131624574;
    public static final int ksad_tube_update_default = 2131624575;
    public static final int ksad_tube_update_finished_format_text = 2131624576;
    public static final int ksad_tube_update_unfinished_format_text = 2131624577;
    public static final int ksad_video_no_found = 2131624578;
    public static final int ksad_watch_next_video = 2131624579;
    public static final int lead_to_store_text = 2131624580;
    public static final int login_activity_bind_phone = 2131624584;
    public static final int login_activity_title = 2131624585;
    public static final int login_auth_code_count_down = 2131624586;
    public static final int login_auth_code_sub_title1 = 2131624587;
    public static final int login_auth_code_sub_title2 = 2131624588;
    public static final int login_auth_code_title = 2131624589;
    public static final int login_bind_phone_desc = 2131624590;
    public static final int login_privacy_tip_and = 2131624591;
    public static final int login_privacy_tip_end = 2131624592;
    public static final int login_privacy_tip_privacy = 2131624593;
    public static final int login_privacy_tip_start = 2131624594;
    public static final int login_privacy_tip_user = 2131624595;
    public static final int login_resend_auth_code = 2131624596;
    public static final int login_send_auth_code = 2131624597;
    public static final int login_send_auth_code_wating = 2131624598;
    public static final int login_third_login_type_title = 2131624599;
    public static final int login_title = 2131624600;
    public static final int look_quickily = 2131624601;
    public static final int lucky_prize_bottom_default_desc = 2131624602;
    public static final int lucky_prize_bottom_download_finish_desc = 2131624603;
    public static final int lucky_prize_detail_count_down_desc = 2131624604;
    public static final int lucky_prize_reward_desc = 2131624605;
    public static final int lucky_prize_share_count = 2131624606;
    public static final int lucky_prize_share_minute = 2131624607;
    public static final int lucky_prize_share_per_count = 2131624608;
    public static final int lucky_prize_share_per_minute = 2131624609;
    public static final int lucky_prize_title_desc = 2131624610;
    public static final int menu_bind_dialog_tip = 2131624611;
    public static final int menu_login_dialog_tip = 2131624612;
    public static final int more_txt = 2131624613;
    public static final int mtrl_chip_close_icon_content_description = 2131624614;
    public static final int nanpin = 2131624615;
    public static final int new_lucky_prize_continue_read_desc = 2131624616;
    public static final int new_user_phone_login_get = 2131624617;
    public static final int no = 2131624624;
    public static final int no_url = 2131624627;
    public static final int notification_desc = 2131624628;
    public static final int notification_open = 2131624629;
    public static final int notification_sub_desc = 2131624630;
    public static final int notification_title = 2131624631;
    public static final int nvpin = 2131624632;
    public static final int obtain_success = 2131624633;
    public static final int password_toggle_content_description = 2131624634;
    public static final int path_password_eye = 2131624635;
    public static final int path_password_eye_mask_strike_through = 2131624636;
    public static final int path_password_eye_mask_visible = 2131624637;
    public static final int path_password_strike_through = 2131624638;
    public static final int permission_closed_desc = 2131624639;
    public static final int permission_open_desc = 2131624648;
    public static final int phone_already_binded_cancel1 = 2131624651;
    public static final int phone_already_binded_confirm1 = 2131624652;
    public static final int phone_already_binded_confirm2 = 2131624653;
    public static final int phone_already_binded_msg1 = 2131624654;
    public static final int phone_already_binded_msg2 = 2131624655;
    public static final int phone_auto_bind = 2131624656;
    public static final int phone_auto_login = 2131624657;
    public static final int phone_auto_login_dialog_tip = 2131624658;
    public static final int phone_rebind_desc = 2131624659;
    public static final int phone_rebind_err_same_number = 2131624660;
    public static final int phone_rebind_new_num_hint = 2131624661;
    public static final int phone_rebind_next_stop = 2131624662;
    public static final int phone_rebind_old_num_hint = 2131624663;
    public static final int phone_rebind_title = 2131624664;
    public static final int please_checked_privacy_tip = 2131624673;
    public static final int pull_to_refresh_pull_label = 2131624682;
    public static final int pull_to_refresh_refreshing_label = 2131624683;
    public static final int pull_to_refresh_release_label = 2131624684;
    public static final int push_cat_body = 2131624685;
    public static final int push_cat_head = 2131624686;
    public static final int read_history = 2131624689;
    public static final int red_packet_coin_count = 2131624692;
    public static final int red_packet_dialog_umcommon_desc = 2131624693;
    public static final int red_packet_left_count = 2131624694;
    public static final int red_packet_max_count = 2131624695;
    public static final int red_packet_max_money = 2131624696;
    public static final int red_packet_max_no_ad_time = 2131624697;
    public static final int red_packet_no_ad_desc = 2131624698;
    public static final int red_packet_prize_rate_desc = 2131624699;
    public static final int red_packet_scan_uncomplete_desc = 2131624700;
    public static final int red_packet_tip_desc_01 = 2131624701;
    public static final int red_packet_tip_desc_02 = 2131624702;
    public static final int red_packet_tip_desc_03 = 2131624703;
    public static final int red_packet_today_completed_desc = 2131624704;
    public static final int refresh_header_on_pull_text = 2131624705;
    public static final int refresh_header_refreshing_text = 2131624706;
    public static final int refresh_header_release_to_refresh_text = 2131624707;
    public static final int refresh_text = 2131624708;
    public static final int replay = 2131624709;
    public static final int request_tip = 2131624710;
    public static final int retry = 2131624711;
    public static final int retry_after_network_err = 2131624712;
    public static final int retry_btn_text = 2131624713;
    public static final int retry_desc_text = 2131624714;
    public static final int rewardvideo_btn_title_ad = 2131624716;
    public static final int rewardvideo_btn_title_video = 2131624717;
    public static final int search_menu_title = 2131624720;
    public static final int send_packet_desc = 2131624726;
    public static final int send_packet_title = 2131624727;
    public static final int series_complete_red_packet = 2131624728;
    public static final int series_fail_red_packet_dialog_title = 2131624729;
    public static final int series_fail_title = 2131624730;
    public static final int series_red_news_desc = 2131624731;
    public static final int session_expire = 2131624732;
    public static final int skip_bind_dialog_sure = 2131624748;
    public static final int skip_login_dialog_sure = 2131624749;
    public static final int social_contract = 2131624750;
    public static final int social_expend = 2131624751;
    public static final int social_text_target = 2131624752;
    public static final int srl_component_falsify = 2131624753;
    public static final int srl_content_empty = 2131624754;
    public static final int srl_footer_failed = 2131624755;
    public static final int srl_footer_finish = 2131624756;
    public static final int srl_footer_loading = 2131624757;
    public static final int srl_footer_nothing = 2131624758;
    public static final int srl_footer_pulling = 2131624759;
    public static final int srl_footer_refreshing = 2131624760;
    public static final int srl_footer_release = 2131624761;
    public static final int srl_header_failed = 2131624762;
    public static final int srl_header_finish = 2131624763;
    public static final int srl_header_loading = 2131624764;
    public static final int srl_header_pulling = 2131624765;
    public static final int srl_header_refreshing = 2131624766;
    public static final int srl_header_release = 2131624767;
    public static final int srl_header_secondary = 2131624768;
    public static final int srl_header_update = 2131624769;
    public static final int status_bar_notification_info_overflow = 2131624770;
    public static final int system_default_channel = 2131624772;
    public static final int third_login_bind_dialog_cancel = 2131624779;
    public static final int third_login_bind_skip_dialog_tip = 2131624780;
    public static final int third_login_privacy_before = 2131624781;
    public static final int tips_not_wifi = 2131624782;
    public static final int tips_not_wifi_cancel = 2131624783;
    public static final int tips_not_wifi_confirm = 2131624784;
    public static final int tt_appdownloader_button_cancel_download = 2131624785;
    public static final int tt_appdownloader_button_queue_for_wifi = 2131624786;
    public static final int tt_appdownloader_button_start_now = 2131624787;
    public static final int tt_appdownloader_download_percent = 2131624788;
    public static final int tt_appdownloader_download_remaining = 2131624789;
    public static final int tt_appdownloader_download_unknown_title = 2131624790;
    public static final int tt_appdownloader_duration_hours = 2131624791;
    public static final int tt_appdownloader_duration_minutes = 2131624792;
    public static final int tt_appdownloader_duration_seconds = 2131624793;
    public static final int tt_appdownloader_jump_unknown_source = 2131624794;
    public static final int tt_appdownloader_label_cancel = 2131624795;
    public static final int tt_appdownloader_label_cancel_directly = 2131624796;
    public static final int tt_appdownloader_label_ok = 2131624797;
    public static final int tt_appdownloader_label_reserve_wifi = 2131624798;
    public static final int tt_appdownloader_notification_download = 2131624799;
    public static final int tt_appdownloader_notification_download_complete_open = 2131624800;
    public static final int tt_appdownloader_notification_download_complete_with_install = 2131624801;
    public static final int tt_appdownloader_notification_download_complete_without_install = 2131624802;
    public static final int tt_appdownloader_notification_download_continue = 2131624803;
    public static final int tt_appdownloader_notification_download_delete = 2131624804;
    public static final int tt_appdownloader_notification_download_failed = 2131624805;
    public static final int tt_appdownloader_notification_download_install = 2131624806;
    public static final int tt_appdownloader_notification_download_open = 2131624807;
    public static final int tt_appdownloader_notification_download_pause = 2131624808;
    public static final int tt_appdownloader_notification_download_restart = 2131624809;
    public static final int tt_appdownloader_notification_download_resume = 2131624810;
    public static final int tt_appdownloader_notification_download_space_failed = 2131624811;
    public static final int tt_appdownloader_notification_download_waiting_net = 2131624812;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 2131624813;
    public static final int tt_appdownloader_notification_downloading = 2131624814;
    public static final int tt_appdownloader_notification_install_finished_open = 2131624815;
    public static final int tt_appdownloader_notification_insufficient_space_error = 2131624816;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 2131624817;
    public static final int tt_appdownloader_notification_no_internet_error = 2131624818;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131624819;
    public static final int tt_appdownloader_notification_paused_in_background = 2131624820;
    public static final int tt_appdownloader_notification_pausing = 2131624821;
    public static final int tt_appdownloader_notification_prepare = 2131624822;
    public static final int tt_appdownloader_notification_request_btn_no = 2131624823;
    public static final int tt_appdownloader_notification_request_btn_yes = 2131624824;
    public static final int tt_appdownloader_notification_request_message = 2131624825;
    public static final int tt_appdownloader_notification_request_title = 2131624826;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131624827;
    public static final int tt_appdownloader_resume_in_wifi = 2131624828;
    public static final int tt_appdownloader_tip = 2131624829;
    public static final int tt_appdownloader_wifi_recommended_body = 2131624830;
    public static final int tt_appdownloader_wifi_recommended_title = 2131624831;
    public static final int tt_appdownloader_wifi_required_body = 2131624832;
    public static final int tt_appdownloader_wifi_required_title = 2131624833;
    public static final int tt_mediation_format_adapter_name = 2131624834;
    public static final int tt_mediation_format_error_msg = 2131624835;
    public static final int tt_mediation_format_no_ad_error_msg = 2131624836;
    public static final int tt_mediation_format_setting_error_msg = 2131624837;
    public static final int tt_mediation_format_show_success_msg = 2131624838;
    public static final int tt_mediation_format_success_msg = 2131624839;
    public static final int tt_mediation_label_cancel = 2131624840;
    public static final int tt_mediation_label_ok = 2131624841;
    public static final int tt_mediation_permission_denied = 2131624842;
    public static final int tt_mediation_request_permission_descript_external_storage = 2131624843;
    public static final int tt_mediation_request_permission_descript_location = 2131624844;
    public static final int tt_mediation_request_permission_descript_read_phone_state = 2131624845;
    public static final int update_fail = 2131624846;
    public static final int update_fail_new = 2131624847;
    public static final int upsdk_app_dl_installing = 2131624848;
    public static final int upsdk_app_download_info_new = 2131624849;
    public static final int upsdk_app_download_installing = 2131624850;
    public static final int upsdk_app_size = 2131624851;
    public static final int upsdk_app_version = 2131624852;
    public static final int upsdk_appstore_install = 2131624853;
    public static final int upsdk_apptouch_store_url = 2131624854;
    public static final int upsdk_cancel = 2131624855;
    public static final int upsdk_checking_update_prompt = 2131624856;
    public static final int upsdk_choice_update = 2131624857;
    public static final int upsdk_connect_server_fail_prompt_toast = 2131624858;
    public static final int upsdk_detail = 2131624859;
    public static final int upsdk_getting_message_fail_prompt_toast = 2131624860;
    public static final int upsdk_no_available_network_prompt_toast = 2131624861;
    public static final int upsdk_ota_app_name = 2131624862;
    public static final int upsdk_ota_cancel = 2131624863;
    public static final int upsdk_ota_force_cancel_new = 2131624864;
    public static final int upsdk_ota_notify_updatebtn = 2131624865;
    public static final int upsdk_ota_title = 2131624866;
    public static final int upsdk_storage_utils = 2131624867;
    public static final int upsdk_store_url = 2131624868;
    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131624869;
    public static final int upsdk_third_app_dl_install_failed = 2131624870;
    public static final int upsdk_third_app_dl_sure_cancel_download = 2131624871;
    public static final int upsdk_update_check_no_new_version = 2131624872;
    /**
     * Another jump in the sequence, from 2131624872 to 2131624913, a step of 41. This is the
     * largest gap in the list, so a contiguous range test such as "first <= id <= last" would also
     * accept numbers that no name here declares.
     */
    public static final int video_loading_failed = 2131624913;
    public static final int vip_activity_title = 2131624923;
    public static final int vip_desc = 2131624924;
    public static final int vip_desc1 = 2131624925;
    public static final int vip_desc2 = 2131624926;
    public static final int vip_desc3 = 2131624927;
    public static final int vip_desc4 = 2131624928;
    public static final int vip_desc5 = 2131624929;
    public static final int vip_desc6 = 2131624930;
    public static final int vip_desc_title = 2131624931;
    public static final int vip_right0 = 2131624932;
    public static final int vip_right1 = 2131624933;
    public static final int vip_right2 = 2131624934;
    public static final int vip_right3 = 2131624935;
    public static final int vip_right4 = 2131624936;
    public static final int vip_right5 = 2131624937;
    public static final int vip_right_title = 2131624938;
    public static final int watch_video_reward_desc = 2131624941;
    public static final int welfare_end = 2131624944;
    /**
     * This is the highest ID declared here. 2131624945 is 0x7F0E03F1, entry 1009 after the first
     * one, and it still carries type byte 0x0E. Every value in the class shares that byte and
     * stays below Integer.MAX_VALUE, so all of them are positive ints.
     */
    public static final int yes = 2131624945;

    /**
     * The private constructor stops this class from being instantiated, and the final modifier
     * stops it from being subclassed. The class is only a namespace for the constants above, and
     * they are read statically.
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
