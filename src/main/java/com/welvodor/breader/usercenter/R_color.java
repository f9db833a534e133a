package com.welvodor.breader.usercenter;

/**
 * Holds this package's color resource IDs as int constants. Each value is a resource identifier,
 * not a color. All of them share the upper half 0x7F05 and differ only in the low 16-bit entry
 * number. For example, 2131034120 is 0x7F050008 (entry 8), and the last one, 2131034723, is
 * 0x7F050263 (entry 611).
 */
public class R_color {
    /**
     * Entry numbers here start at 8 rather than 0, so no name maps to 0x7F050000 through
     * 0x7F050007.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131034120;
    /**
     * These are compile-time constants, so javac copies their values into every class that reads
     * them. A changed value reaches a caller only once that caller is recompiled. usercenter's
     * R.color extends this class, so R.color.<name> is the same field.
     */
    public static final int abc_background_cache_hint_selector_material_light = 2131034121;
    /**
     * To get an entry number, subtract 2131034112 (0x7F050000). 2131034122 − 2131034112 = 10, so
     * this is entry 10 (0x7F05000A).
     */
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
    /**
     * The entry numbers jump here, from 35 (0x7F050023) to 46 (0x7F05002E). Neighbouring names
     * need not have neighbouring IDs, so never derive one constant by adding an offset to another.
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
    /**
     * beige is entry 61 and background_pressed just above is 56. Entries 57 to 60 have no name in
     * this table.
     */
    public static final int beige = 2131034173;
    /**
     * bgColor_default (62) comes before bg_focus (64). In this table names follow character-code
     * order: digits, then uppercase, then underscore, then lowercase.
     */
    public static final int bgColor_default = 2131034174;
    public static final int bgColor_overlay = 2131034175;
    public static final int bg_focus = 2131034176;
    public static final int bisque = 2131034177;
    public static final int bk_edit_line_color_night = 2131034178;
    public static final int bk_seekbar_background_color = 2131034179;
    public static final int bk_shape_flipage_btn_night = 2131034180;
    public static final int bk_text_color_day = 2131034181;
    public static final int bk_text_color_night = 2131034182;
    /**
     * black10 through black80 sort as text. They happen to rise numerically only because each
     * suffix has two digits; black65 is entry 77 (0x7F05004D).
     */
    public static final int black = 2131034183;
    public static final int black10 = 2131034184;
    public static final int black20 = 2131034185;
    public static final int black30 = 2131034186;
    public static final int black40 = 2131034187;
    public static final int black50 = 2131034188;
    public static final int black65 = 2131034189;
    public static final int black80 = 2131034190;
    /**
     * black_text_color (79) follows black80 because underscore has a higher code than any digit.
     */
    public static final int black_text_color = 2131034191;
    public static final int blanchedalmond = 2131034192;
    public static final int blank = 2131034193;
    public static final int blue = 2131034194;
    public static final int blue_tran = 2131034195;
    public static final int blueviolet = 2131034196;
    public static final int book_view_chapter_title_color = 2131034197;
    /**
     * The unsuffixed name and the _day and _night names are three separate IDs. The plain one is
     * its own entry, not an alias for either variant.
     */
    public static final int book_view_coin_get_color = 2131034198;
    public static final int book_view_coin_get_color_day = 2131034199;
    public static final int book_view_coin_get_color_night = 2131034200;
    public static final int book_view_eyes_mode_color = 2131034201;
    public static final int book_view_settings_btn_text_color = 2131034202;
    public static final int book_view_settings_progress_color = 2131034203;
    public static final int book_view_settings_text_color = 2131034204;
    public static final int bookshelf_delete_night = 2131034205;
    /**
     * Entry 95. Entry 94, between bookshelf_delete_night (93) and this one, has no name here.
     */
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
    /**
     * chartreuse is entry 125. cardview_shadow_start_color is 114, so entries 115 to 124 are
     * skipped.
     */
    public static final int chartreuse = 2131034237;
    public static final int chocolate = 2131034238;
    public static final int colorAccent = 2131034239;
    public static final int colorBar_select = 2131034240;
    public static final int colorBar_unSelect = 2131034241;
    public static final int colorPrimary = 2131034242;
    public static final int colorPrimaryDark = 2131034243;
    /**
     * colorRed (132) sorts before color_000000 (133) because 'R' has a lower code than '_'.
     * Mixed-case names do not group by their lowercase spelling.
     */
    public static final int colorRed = 2131034244;
    /**
     * The hex digits in a name are not the value. color_000000 is 0x7F050085, not 0xFF000000. Pass
     * it through the resource lookup, for example ContextCompat.getColor, to get the ARGB int. A
     * setter that expects a color would draw the ID's bits as a color.
     */
    public static final int color_000000 = 2131034245;
    /**
     * Like the line above, color_DD390F is entry 134 (0x7F050086). Its value says nothing about
     * the red or green parts of the color it names.
     */
    public static final int color_DD390F = 2131034246;
    /**
     * Entry 135. Digits come before uppercase and uppercase before lowercase, which gives the
     * order color_000000, color_DD390F, color_FFB64E, color_scroll_bar.
     */
    public static final int color_FFB64E = 2131034247;
    public static final int color_scroll_bar = 2131034248;
    public static final int common_sub_text_color = 2131034249;
    /**
     * Entry 139. Entry 138, after common_sub_text_color (137), is unnamed.
     */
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
     * The B3000000 suffix is part of the name only. The constant is 0x7F0500A3 and carries no
     * alpha or RGB bits of its own.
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
    /**
     * Entry 193. As with color_000000, the digits are only part of the name. The color comes from
     * resolving the ID.
     */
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
    public static final int custom_background_white_press = 2131034359;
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
     * darkgray (0x7F050102) and darkgrey (0x7F050104) are distinct IDs. Comparing two IDs
     * therefore cannot show whether two names resolve to the same color; resolve both and compare
     * the results.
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
    /**
     * darkslategray (270) and darkslategrey (271) are two IDs. The same holds for dimgray/dimgrey,
     * lightgray/lightgrey, lightslategray/lightslategrey and slategray/slategrey below.
     */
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
    /**
     * The suffixes 1, 10 and 7 sort as text, not as numbers. emui_color_gray_10 is entry 299
     * (0x7F05012B) and emui_color_gray_7 is entry 300 (0x7F05012C). Code that walks IDs expecting
     * numeric order would get gray_10 before gray_7.
     */
    public static final int emui_color_gray_1 = 2131034410;
    public static final int emui_color_gray_10 = 2131034411;
    public static final int emui_color_gray_7 = 2131034412;
    public static final int error_color_material_dark = 2131034413;
    public static final int error_color_material_light = 2131034414;
    public static final int excitation_black = 2131034415;
    public static final int exo_edit_mode_background_color = 2131034416;
    public static final int exo_error_message_background_color = 2131034417;
    public static final int feedback_et_bg_color = 2131034418;
    /**
     * firebrick is entry 309. Entries 307 and 308, after feedback_et_bg_color (306), are unnamed.
     */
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
    /**
     * gray and grey are separate entries with separate IDs. Choosing one spelling over the other
     * in code selects a different resource.
     */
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
    /**
     * Entry 332. Entry 331, after home_channel_line_color (330), is unnamed.
     */
    public static final int home_discription_textcolor = 2131034444;
    public static final int home_red_textcolor = 2131034445;
    /**
     * honeydew is entry 336. Entries 334 and 335, after home_red_textcolor (333), are unnamed.
     */
    public static final int honeydew = 2131034448;
    public static final int hotpink = 2131034449;
    /**
     * index1 to index3 are entries 338 to 340. The digit belongs to the name, and each value is
     * still a 0x7F05 color ID.
     */
    public static final int index1 = 2131034450;
    public static final int index2 = 2131034451;
    public static final int index3 = 2131034452;
    public static final int indianred = 2131034453;
    public static final int indigo = 2131034454;
    public static final int innerCircle = 2131034455;
    public static final int ivory = 2131034456;
    public static final int khaki = 2131034457;
    /**
     * alpha20 and alpha50 describe transparency only in words. Entries 346 and 347 carry no alpha
     * bits.
     */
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
    /**
     * Entry 412. The suffixes 800, 900 and 950 rise with the entries (412 to 414) only because all
     * three have three digits.
     */
    public static final int material_blue_grey_800 = 2131034524;
    public static final int material_blue_grey_900 = 2131034525;
    public static final int material_blue_grey_950 = 2131034526;
    public static final int material_deep_teal_200 = 2131034527;
    public static final int material_deep_teal_500 = 2131034528;
    /**
     * The material_grey_* suffixes sort as text. material_grey_300 is entry 418 (0x7F0501A2) and
     * material_grey_50 is entry 419 (0x7F0501A3), so 50 gets the higher ID.
     */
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
    /**
     * Names with other prefixes (abc_, mtrl_, ksad_, cp_, tt_, upsdk_) fall in the same 0x7F05
     * range as every other name here. A prefix does not give its own block of numbers.
     */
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
    /**
     * p_color_orange (476) sits between outerCircle (475) and palegoldenrod (477), because '_'
     * sorts before 'a'.
     */
    public static final int p_color_orange = 2131034588;
    public static final int palegoldenrod = 2131034589;
    public static final int palegreen = 2131034590;
    public static final int paleturquoise = 2131034591;
    public static final int palevioletred = 2131034592;
    public static final int papayawhip = 2131034593;
    public static final int peachpuff = 2131034594;
    public static final int peru = 2131034595;
    public static final int pickerview_bg_topbar = 2131034596;
    public static final int pickerview_timebtn_nor = 2131034597;
    public static final int pickerview_timebtn_pre = 2131034598;
    public static final int pickerview_topbar_title = 2131034599;
    public static final int pickerview_wheelview_textcolor_center = 2131034600;
    public static final int pickerview_wheelview_textcolor_divider = 2131034601;
    public static final int pickerview_wheelview_textcolor_out = 2131034602;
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
    /**
     * pureRed (504) and pureWhite (505) come before purple (506). Uppercase 'R' and 'W' sort
     * before lowercase 'r'.
     */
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
    public static final int setting_item_bold_line_color = 2131034637;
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
    /**
     * state_blue1 (537) directly follows state_blue (536). A name sorts before any longer name
     * that starts with it.
     */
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
    /**
     * text_black is entry 551. Entries 549 and 550, after teal (548), are unnamed.
     */
    public static final int text_black = 2131034663;
    public static final int text_default_color = 2131034664;
    public static final int text_disenable_color = 2131034665;
    public static final int text_enable_color = 2131034666;
    public static final int text_gray = 2131034667;
    public static final int text_kill_process = 2131034668;
    public static final int text_orange_color_2 = 2131034669;
    public static final int text_popup_window_toast_bubble_color = 2131034670;
    public static final int text_primary = 2131034671;
    /**
     * Another jump in entry numbers: text_primary is entry 559 and thistle is entry 573. The same
     * rule applies: no arithmetic between IDs.
     */
    public static final int thistle = 2131034685;
    public static final int tomato = 2131034686;
    public static final int tooltip_background_dark = 2131034687;
    public static final int tooltip_background_light = 2131034688;
    public static final int trans = 2131034689;
    public static final int tt_appdownloader_notification_material_background_color = 2131034690;
    public static final int tt_appdownloader_notification_title_color = 2131034691;
    /**
     * tt_appdownloader_s1, s13, s18, s4 and s8 follow text order, so s4 and s8 get higher IDs than
     * s13 and s18.
     */
    public static final int tt_appdownloader_s1 = 2131034692;
    public static final int tt_appdownloader_s13 = 2131034693;
    public static final int tt_appdownloader_s18 = 2131034694;
    public static final int tt_appdownloader_s4 = 2131034695;
    public static final int tt_appdownloader_s8 = 2131034696;
    /**
     * tt_mediation_transparent (585) precedes ttdownloader_transparent (586) because '_' sorts
     * before 'd'.
     */
    public static final int tt_mediation_transparent = 2131034697;
    public static final int ttdownloader_transparent = 2131034698;
    public static final int turquoise = 2131034699;
    /**
     * Entry 588 (0x7F05024C). The 007dff in the name is text only, and the ID carries no RGB bits.
     */
    public static final int upsdk_blue_text_007dff = 2131034700;
    public static final int upsdk_category_button_select_pressed = 2131034701;
    /**
     * Same text order as emui_color_gray_*: gray_1 is 590, gray_10 is 591 and gray_7 is 592.
     */
    public static final int upsdk_color_gray_1 = 2131034702;
    public static final int upsdk_color_gray_10 = 2131034703;
    public static final int upsdk_color_gray_7 = 2131034704;
    public static final int upsdk_white = 2131034705;
    public static final int usercenter_bg_color = 2131034706;
    public static final int usercenter_item_line_color = 2131034707;
    public static final int usercenter_nick_et_bg_color = 2131034708;
    public static final int usercenter_pick_line_color = 2131034709;
    public static final int usercenter_read_color = 2131034710;
    public static final int usercenter_sign_default_color = 2131034711;
    public static final int usercenter_sign_select_color = 2131034712;
    public static final int userinfo_black_textcolor = 2131034713;
    public static final int violet = 2131034714;
    public static final int vip_activity_header_bg_color = 2131034715;
    public static final int vip_activity_text_color = 2131034716;
    public static final int wheat = 2131034717;
    public static final int white = 2131034718;
    /**
     * white50, white80 and white90 are entries 607 to 609, consecutive although their suffixes
     * step by 30 and 10. The suffix sets neither the ID nor any alpha in it.
     */
    public static final int white50 = 2131034719;
    public static final int white80 = 2131034720;
    public static final int white90 = 2131034721;
    /**
     * whitesmoke (610) follows white90 (609) because every digit sorts before 's'.
     */
    public static final int whitesmoke = 2131034722;
    /**
     * This is the highest ID in the table, 0x7F050263, which is entry 611. It is still far below
     * the 16-bit limit of 65535 for the entry part.
     */
    public static final int yellow = 2131034723;

    /**
     * The private constructor, together with final on the class, means the class is never
     * instantiated or subclassed. Its only use is reading the static constants.
     */
    R_color() {
    }
}
