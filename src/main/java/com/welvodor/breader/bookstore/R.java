package com.welvodor.breader.bookstore;

public final class R {
    private R() {
    }

/**
 * Each field is an Android resource id for a color entry, not a color value. To get the ARGB
 * color, pass the id to the platform or AndroidX lookup, for example
 * ContextCompat.getColor(context, id). These fields are static final int constants, so Java copies
 * their values into any class that reads them at compile time. If a value here changes, every
 * caller must be recompiled with it, or the caller keeps the old number. Callers should use the
 * field name and never a literal number, because each id has to match the resource table packaged
 * with the same build.
 */
public static final class color {
  /**
   * The value splits as high byte, next byte, then low 16 bits. 2131034112 is 0x7F050000: 0x7F in
   * the top byte, 0x05 in the next byte, and entry 0x0000. Every field in this class shares the
   * 0x7F05 prefix, so only the low 16 bits differ between entries. Every value is therefore
   * positive as an int.
   */
  public static final int CoinNumDay = 2131034112;
  
  /**
   * This Night id happens to equal the Day id plus one. That comes only from the ordering of the
   * names, not from any pairing rule. Look up the Night field by name instead of adding 1 to a Day
   * id. The pattern fails elsewhere: additionalDay + 1 is additionalReadBookDay.
   */
  public static final int CoinNumNight = 2131034113;
  
  public static final int ColorEndDay = 2131034114;
  
  public static final int ColorEndNight = 2131034115;
  
  public static final int ColorStartDay = 2131034116;
  
  public static final int ColorStartNight = 2131034117;
  
  /**
   * FillColorDay and FillColorNight, with a capital F, are different ids from fillColorNight
   * further down. Field names here are case-sensitive, so changing one letter's case selects
   * another resource.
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
  
  /**
   * Not every entry has a matching Night field. additionalAddBookOff has
   * additionalAddBookOffNight, but additionalAddBookOn has none. Code that builds a night variant
   * by appending a suffix to a name would find nothing for such entries.
   */
  public static final int additionalAddBookOff = 2131034148;
  
  public static final int additionalAddBookOffNight = 2131034149;
  
  public static final int additionalAddBookOn = 2131034150;
  
  public static final int additionalAuthorDay = 2131034151;
  
  public static final int additionalAuthorNight = 2131034152;
  
  /**
   * additionalDay has no additionalNight counterpart in this class. The very next id, 2131034154,
   * belongs to additionalReadBookDay.
   */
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
   * The numbering skips here: background_pressed is 2131034168 and beige is 2131034173. Counting
   * fields from the top does not give the value of a later entry. Read the constant itself.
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
  
  /**
   * This is another break in the numbering: bookshelf_delete_night is 2131034205 and this entry is
   * 2131034207. The same warning applies; a field's position in the list does not give its id.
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
  
  public static final int channel_textselector = 2131034227;
  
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
  
  /**
   * The order of the entries is plain character order, with uppercase before lowercase. That is
   * why CoinNumDay, ColorEndDay and the other capitalised names come before the lowercase ones. It
   * is also why colorAccent sorts after chocolate.
   */
  public static final int colorAccent = 2131034239;
  
  public static final int colorBar_select = 2131034240;
  
  public static final int colorBar_unSelect = 2131034241;
  
  public static final int colorPrimary = 2131034242;
  
  public static final int colorPrimaryDark = 2131034243;
  
  public static final int colorRed = 2131034244;
  
  /**
   * The digits in names such as color_000000 and color_DD390F are only part of the field name. The
   * int value is still a resource id, here 2131034245. It is not that color packed into an int.
   * Passing the field straight to a method that expects an ARGB color would paint whatever color
   * the id bits happen to encode.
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
   * As with the color_ names above, the trailing hex in this name is not contained in the value.
   * The color must be read through the resource lookup.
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
  
  public static final int darkgray = 2131034370;
  
  public static final int darkgreen = 2131034371;
  
  /**
   * darkgray and darkgrey are two separate ids, 2131034370 and 2131034372. Swapping one spelling
   * for the other switches to a different resource entry. The same holds for dimgray/dimgrey,
   * lightgray/lightgrey and slategray/slategrey.
   */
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
   * This lowercase fillColorNight, 2131034419, is a separate entry from FillColorNight,
   * 2131034119, near the top. The two differ by 300 in value, and neither stands in for the other.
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
  
  /**
   * The theme-numbered fields do not form a complete grid. Theme 1 has FillProgressColor,
   * TextColor and fillColor entries. Theme 3 has only a FillProgressColor entry. Code that picks a
   * field by theme number has to cope with names that are absent.
   */
  public static final int theme1FillProgressColorDay = 2131034672;
  
  public static final int theme1TextColorDay = 2131034673;
  
  /**
   * The lowercase f puts this entry after theme1TextColorDay in the sort, 2131034674 against
   * 2131034673. Its capitalised relative theme1FillProgressColorDay sorts before both.
   */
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
   * This is the largest id in the class. 2131034723 minus the first id, 2131034112, is 611, or
   * 0x263. So it is 0x7F050263, and the entry index fits well within the low 16 bits.
   */
  public static final int yellow = 2131034723;
  
  /**
   * The constructor is private and the class is final, so no instance or subclass can exist. The
   * class is only a holder for the constants above, read as R.color.name.
   */
  private color() {}
}

/**
 * Holds the integer IDs of this package's mipmap resources, one constant per image name. It has
 * only static constants and a private constructor, so it is never instantiated. Pass these IDs to
 * resource-loading calls instead of writing the hex values by hand.
 */
public static final class mipmap {

    /**
     * Each value follows the platform's package/type/entry layout. The top byte 0x7f is the app's
     * own package, the next byte 0x0c is the type shared by every entry here, and the low 16 bits
     * are the entry index. Because the top byte is 0x7f, every value is a positive int. For
     * example, 0x7f0c0000 is entry 0 and 0x7f0c000a is entry 10.
     */
    public static final int ad_list_dialog_icon_w = 0x7f0c0000;
    public static final int ad_list_guide_click = 0x7f0c0001;
    public static final int ad_list_shadow = 0x7f0c0002;
    public static final int ad_logo_baidu = 0x7f0c0003;
    public static final int ad_logo_csj = 0x7f0c0004;
    public static final int ad_logo_gdt = 0x7f0c0005;
    public static final int ad_logo_ks = 0x7f0c0006;
    public static final int ad_permission_access_icon = 0x7f0c0007;
    public static final int ad_permission_close_icon = 0x7f0c0008;
    public static final int ad_permission_info_loading_w = 0x7f0c0009;
    public static final int ad_permission_line = 0x7f0c000a;
    /**
     * The entry index skips values in places, such as 0x7f0c000a followed by 0x7f0c000d. Never get
     * one ID by adding or subtracting from a neighbour's value.
     */
    public static final int apk_info_down_icon = 0x7f0c000d;
    public static final int apk_info_up_icon = 0x7f0c000e;
    public static final int back_whte_icon = 0x7f0c000f;
    public static final int bind_phone_gift_close = 0x7f0c0010;
    public static final int bk_arraw_getcash = 0x7f0c0011;
    public static final int bk_arraw_light = 0x7f0c0012;
    public static final int bk_arraw_menu = 0x7f0c0013;
    public static final int bk_arraw_night = 0x7f0c0014;
    public static final int bk_arraw_setting = 0x7f0c0015;
    public static final int bk_bind_phone_gift_dialog_bg = 0x7f0c0016;
    public static final int bk_bind_phone_thumb = 0x7f0c0017;
    public static final int bk_book_chapter_bg_shape = 0x7f0c0018;
    public static final int bk_book_chapter_bg_shape_night = 0x7f0c0019;
    public static final int bk_book_chapter_red_bg_shape = 0x7f0c001a;
    public static final int bk_book_chapter_red_bg_shape_night = 0x7f0c001b;
    public static final int bk_book_child_commnetlist_bookmark_null_night_w = 0x7f0c001c;
    public static final int bk_book_child_commnetlist_bookmark_null_w = 0x7f0c001d;
    public static final int bk_book_end_urge_bg_w = 0x7f0c001e;
    public static final int bk_book_mark_down_arrow = 0x7f0c001f;
    public static final int bk_book_mark_icon = 0x7f0c0020;
    public static final int bk_book_mark_icon_h = 0x7f0c0021;
    public static final int bk_book_mark_shadow = 0x7f0c0022;
    public static final int bk_book_read_timecount_coin = 0x7f0c0023;
    public static final int bk_book_read_timecount_disable = 0x7f0c0024;
    public static final int bk_book_read_timecount_new_disable = 0x7f0c0025;
    public static final int bk_book_read_timecount_new_progress = 0x7f0c0026;
    public static final int bk_book_read_timecount_new_progress_bac = 0x7f0c0027;
    public static final int bk_book_read_timecount_progress = 0x7f0c0028;
    public static final int bk_book_read_timecount_progress_bac = 0x7f0c0029;
    public static final int bk_book_share_bg = 0x7f0c002a;
    public static final int bk_book_share_dialog_bg = 0x7f0c002b;
    public static final int bk_bookmark_delete_bg = 0x7f0c002c;
    public static final int bk_bookmark_delete_bg_night = 0x7f0c002d;
    public static final int bk_bookshelf_search_icon = 0x7f0c002e;
    public static final int bk_bookshelf_sign_bg = 0x7f0c002f;
    public static final int bk_bookshelf_sign_hot = 0x7f0c0030;
    public static final int bk_bookshelf_topic_guide_image_w = 0x7f0c0031;
    public static final int bk_btn_comment = 0x7f0c0032;
    public static final int bk_btn_shang = 0x7f0c0033;
    public static final int bk_btn_share = 0x7f0c0034;
    public static final int bk_chapter_end_remove_ad_night = 0x7f0c0035;
    public static final int bk_chapter_end_remove_ad_w = 0x7f0c0036;
    public static final int bk_charge_btn_bg_w = 0x7f0c0037;
    public static final int bk_charge_help_btn_bg = 0x7f0c0038;
    public static final int bk_checkbox_buy_book_false = 0x7f0c0039;
    public static final int bk_checkbox_buy_book_true = 0x7f0c003a;
    public static final int bk_checkbox_buy_book_true_night = 0x7f0c003b;
    public static final int bk_checkbox_normal = 0x7f0c003c;
    public static final int bk_checkbox_normal_night = 0x7f0c003d;
    public static final int bk_checkbox_selected = 0x7f0c003e;
    public static final int bk_checkbox_selected_night = 0x7f0c003f;
    public static final int bk_circle = 0x7f0c0040;
    public static final int bk_common_btn_bg_yellow = 0x7f0c0041;
    public static final int bk_common_btn_bg_yellow_night = 0x7f0c0042;
    public static final int bk_eys_checkbox_selected = 0x7f0c0043;
    public static final int bk_eys_checkbox_unselected = 0x7f0c0044;
    public static final int bk_fastscroll_thumb = 0x7f0c0045;
    public static final int bk_fastscroll_thumb_night = 0x7f0c0046;
    public static final int bk_gift_btn_bg = 0x7f0c0047;
    public static final int bk_group = 0x7f0c0048;
    public static final int bk_guide_female_selector = 0x7f0c0049;
    public static final int bk_guide_male_selector = 0x7f0c004a;
    public static final int bk_guide_selector_defult = 0x7f0c004b;
    public static final int bk_guide_selector_female = 0x7f0c004c;
    public static final int bk_guide_selector_male = 0x7f0c004d;
    public static final int bk_guide_slogan = 0x7f0c004e;
    public static final int bk_history_item_bg = 0x7f0c004f;
    public static final int bk_icon_pause = 0x7f0c0052;
    public static final int bk_icon_play = 0x7f0c0053;
    public static final int bk_icon_stop = 0x7f0c0054;
    public static final int bk_light_left = 0x7f0c0055;
    public static final int bk_light_right = 0x7f0c0056;
    public static final int bk_line_large = 0x7f0c0057;
    public static final int bk_line_large_selected = 0x7f0c0058;
    public static final int bk_line_large_selected_night = 0x7f0c0059;
    public static final int bk_line_middle = 0x7f0c005a;
    public static final int bk_line_middle_selected = 0x7f0c005b;
    public static final int bk_line_small = 0x7f0c005c;
    public static final int bk_line_small_selected = 0x7f0c005d;
    public static final int bk_loading_logo = 0x7f0c005e;
    public static final int bk_lucky_prize_bubble_bg = 0x7f0c005f;
    public static final int bk_lucky_prize_detail_guide_timer = 0x7f0c0060;
    public static final int bk_lucky_prize_new_guide_hand = 0x7f0c0061;
    public static final int bk_openbook_bg = 0x7f0c0062;
    public static final int bk_operation_dialog_failover_bg_w = 0x7f0c0063;
    public static final int bk_read_chapter_with_ad = 0x7f0c0064;
    public static final int bk_read_chapter_with_ad_night = 0x7f0c0065;
    public static final int bk_read_chapter_without_ad = 0x7f0c0066;
    public static final int bk_read_chapter_without_ad_night = 0x7f0c0067;
    public static final int bk_rollback = 0x7f0c0068;
    public static final int bk_shape_btn_buy_batch = 0x7f0c0069;
    public static final int bk_shape_btn_buy_batch_h = 0x7f0c006a;
    public static final int bk_shape_btn_buy_batch_l = 0x7f0c006b;
    public static final int bk_shape_btn_buy_batch_night = 0x7f0c006c;
    public static final int bk_share_iv = 0x7f0c006d;
    public static final int bk_share_iv1 = 0x7f0c006e;
    public static final int bk_share_iv2 = 0x7f0c006f;
    public static final int bk_share_iv_video = 0x7f0c0070;
    public static final int bk_share_qq_group = 0x7f0c0071;
    public static final int bk_share_qq_space = 0x7f0c0072;
    public static final int bk_share_wechat_circle = 0x7f0c0073;
    public static final int bk_share_wechat_group = 0x7f0c0074;
    public static final int bk_system_checkbox_selected = 0x7f0c007d;
    public static final int bk_system_checkbox_unselected = 0x7f0c007e;
    /**
     * Each numbered theme is directly followed by its "h" variant, so the IDs alternate between
     * the two. Stepping through them by adding 1 lands on the variant, not the next theme. For
     * example, bk_theme1 is 0x7f0c007f, bk_theme1h is 0x7f0c0080, and bk_theme2 is 0x7f0c0081.
     */
    public static final int bk_theme1 = 0x7f0c007f;
    public static final int bk_theme1h = 0x7f0c0080;
    public static final int bk_theme2 = 0x7f0c0081;
    public static final int bk_theme2h = 0x7f0c0082;
    public static final int bk_theme3 = 0x7f0c0083;
    public static final int bk_theme3h = 0x7f0c0084;
    public static final int bk_theme4 = 0x7f0c0085;
    public static final int bk_theme4h = 0x7f0c0086;
    public static final int bk_theme5 = 0x7f0c0087;
    public static final int bk_theme5h = 0x7f0c0088;
    public static final int bk_theme6 = 0x7f0c0089;
    public static final int bk_theme6h = 0x7f0c008a;
    public static final int bk_update_exit = 0x7f0c008d;
    public static final int bk_web_view_reloading = 0x7f0c008e;
    public static final int bk_webview_refresh = 0x7f0c008f;
    public static final int book_detail_comment_more_icon = 0x7f0c0090;
    public static final int book_detail_comment_next_icon = 0x7f0c0091;
    public static final int book_detail_commit_right_iv_bg = 0x7f0c0092;
    public static final int book_detail_editor_recommend_bg = 0x7f0c0093;
    public static final int book_detail_free_mark = 0x7f0c0094;
    public static final int book_detail_grade_bg = 0x7f0c0095;
    public static final int book_detial_video_back = 0x7f0c0096;
    public static final int book_detial_video_share = 0x7f0c0097;
    public static final int book_detial_video_silent = 0x7f0c0098;
    public static final int book_detial_video_voice = 0x7f0c0099;
    public static final int book_detial_videofullscreen = 0x7f0c009a;
    public static final int book_list_empty_img_w = 0x7f0c009d;
    public static final int book_shelf_history_read_icon = 0x7f0c009e;
    public static final int book_shelf_history_read_icon_new = 0x7f0c009f;
    public static final int book_store_popular_bg = 0x7f0c00a4;
    public static final int book_view_book_comment_icon = 0x7f0c00a5;
    public static final int book_view_book_comment_night_icon = 0x7f0c00a6;
    public static final int book_view_bottom_ad_close = 0x7f0c00a7;
    public static final int book_view_bottom_default_icon_w = 0x7f0c00a8;
    public static final int book_view_coin_get_tip = 0x7f0c00a9;
    public static final int book_view_comment_icon = 0x7f0c00aa;
    public static final int book_view_end_notice_icon = 0x7f0c00ab;
    public static final int book_view_end_smile_icon = 0x7f0c00ac;
    public static final int book_view_end_video_icon = 0x7f0c00ad;
    public static final int book_view_feedback_img = 0x7f0c00ae;
    public static final int book_view_feedback_img_night = 0x7f0c00af;
    public static final int book_view_float_ad_bule_style_02_w = 0x7f0c00b0;
    public static final int book_view_float_ad_click_icon_1 = 0x7f0c00b1;
    public static final int book_view_float_ad_click_icon_2_w = 0x7f0c00b2;
    public static final int book_view_float_ad_click_icon_3_w = 0x7f0c00b3;
    public static final int book_view_float_ad_click_icon_4_w = 0x7f0c00b4;
    public static final int book_view_float_ad_orange_style_01_w = 0x7f0c00b5;
    public static final int book_view_float_ad_orange_style_03_w = 0x7f0c00b6;
    public static final int book_view_float_ad_orange_style_05_w = 0x7f0c00b7;
    public static final int book_view_float_ad_purple_style_04_w = 0x7f0c00b8;
    public static final int book_view_float_ad_reward_tip_bg = 0x7f0c00b9;
    public static final int book_view_guide_circular = 0x7f0c00ba;
    public static final int book_view_guide_hand = 0x7f0c00bb;
    public static final int book_view_like_guide_img = 0x7f0c00bc;
    public static final int book_view_like_guide_img_night = 0x7f0c00bd;
    public static final int book_view_like_img = 0x7f0c00be;
    public static final int book_view_like_img_night = 0x7f0c00bf;
    public static final int book_view_like_selected_img = 0x7f0c00c0;
    public static final int book_view_like_selected_img_night = 0x7f0c00c1;
    public static final int book_view_lucky_desc_plus_new = 0x7f0c00c2;
    public static final int book_view_lucky_desc_plus_new_dark = 0x7f0c00c3;
    public static final int book_view_lucky_prize_top_plus = 0x7f0c00c4;
    public static final int book_view_menu_icon = 0x7f0c00c5;
    public static final int book_view_menu_icon_night = 0x7f0c00c6;
    public static final int book_view_menu_more_btn = 0x7f0c00c7;
    public static final int book_view_more_bg = 0x7f0c00c8;
    public static final int book_view_more_bg_night = 0x7f0c00c9;
    public static final int book_view_more_share_bookdetail = 0x7f0c00ca;
    public static final int book_view_more_share_friends = 0x7f0c00cb;
    public static final int book_view_more_share_qq = 0x7f0c00cc;
    public static final int book_view_more_share_reward = 0x7f0c00cd;
    public static final int book_view_more_share_wechat = 0x7f0c00ce;
    public static final int book_view_not_like_img = 0x7f0c00cf;
    public static final int book_view_not_like_img_night = 0x7f0c00d0;
    public static final int book_view_not_like_selected_img = 0x7f0c00d1;
    public static final int book_view_not_like_selected_img_night = 0x7f0c00d2;
    public static final int book_view_open_menu_desc2_w = 0x7f0c00d3;
    public static final int book_view_open_menu_desc_getcash_w = 0x7f0c00d4;
    public static final int book_view_open_menu_guide_getcash_w = 0x7f0c00d5;
    public static final int book_view_open_menu_guide_setting_w = 0x7f0c00d6;
    public static final int book_view_settings_add_selected = 0x7f0c00d7;
    public static final int book_view_settings_add_unselected = 0x7f0c00d8;
    public static final int book_view_settings_cut_selected = 0x7f0c00d9;
    public static final int book_view_settings_cut_unselected = 0x7f0c00da;
    public static final int book_view_top_lucky_prize_guide_bubble_w = 0x7f0c00db;
    public static final int book_view_top_lucky_prize_guide_time_rect_w = 0x7f0c00dc;
    public static final int bookshelf_add_image = 0x7f0c00e1;
    public static final int bookshelf_list_read_arrow = 0x7f0c00e4;
    public static final int bookstore_floating = 0x7f0c00e5;
    public static final int bookstore_floating_close_btn = 0x7f0c00e6;
    public static final int bookstore_recommend_guide1 = 0x7f0c00e7;
    public static final int bookstore_recommend_guide2 = 0x7f0c00e8;
    public static final int bookview_add_bookshelf = 0x7f0c00e9;
    public static final int bookview_back_to_detail = 0x7f0c00ea;
    public static final int bookview_feed_back = 0x7f0c00eb;
    public static final int bookview_hide_ad = 0x7f0c00ec;
    public static final int bookview_recommend_vote = 0x7f0c00ed;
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
    public static final int bottom_bind_phone = 0x7f0c00fa;
    public static final int box_close = 0x7f0c00fb;
    public static final int box_text_bg = 0x7f0c00fc;
    public static final int bubble_content_bg = 0x7f0c00fd;
    public static final int buy_view_close = 0x7f0c00fe;
    public static final int catalog_lock_bg = 0x7f0c00ff;
    public static final int catalog_lock_bg_night = 0x7f0c0100;
    public static final int chagrge_ali_icon = 0x7f0c0101;
    public static final int chagrge_qq_icon = 0x7f0c0102;
    public static final int channel_glide = 0x7f0c0103;
    public static final int channel_glide_press = 0x7f0c0104;
    /**
     * These nine IDs run without gaps from 0x7f0c0105 to 0x7f0c010d in suffix order, because
     * single-digit suffixes sort the same as they count. Even so, looking them up by name is the
     * only order this class guarantees.
     */
    public static final int chapter_end_bg_1 = 0x7f0c0105;
    public static final int chapter_end_bg_2 = 0x7f0c0106;
    public static final int chapter_end_bg_3 = 0x7f0c0107;
    public static final int chapter_end_bg_4 = 0x7f0c0108;
    public static final int chapter_end_bg_5 = 0x7f0c0109;
    public static final int chapter_end_bg_6 = 0x7f0c010a;
    public static final int chapter_end_bg_7 = 0x7f0c010b;
    public static final int chapter_end_bg_8 = 0x7f0c010c;
    public static final int chapter_end_bg_9 = 0x7f0c010d;
    public static final int chapter_end_coin_small = 0x7f0c010e;
    public static final int chapter_end_next_video_like_icon = 0x7f0c010f;
    public static final int chapter_end_next_video_play_icon = 0x7f0c0110;
    public static final int chapter_end_video_iocn = 0x7f0c0111;
    public static final int chapter_head_ad_reward_ad_icon = 0x7f0c0112;
    public static final int chapter_lock_icon = 0x7f0c0113;
    public static final int chapter_order_day_asc_icon = 0x7f0c0114;
    public static final int chapter_order_day_desc_icon = 0x7f0c0115;
    public static final int chapter_order_fu = 0x7f0c0116;
    public static final int chapter_order_night_asc_icon = 0x7f0c0117;
    public static final int chapter_order_night_desc_icon = 0x7f0c0118;
    public static final int chapter_order_zheng = 0x7f0c0119;
    public static final int charge_wechat_icon = 0x7f0c0121;
    public static final int check_state = 0x7f0c0122;
    public static final int classi_default_w = 0x7f0c0123;
    public static final int classi_search = 0x7f0c0124;
    public static final int close_add_book_dialog = 0x7f0c0127;
    public static final int close_add_book_dialog_bg = 0x7f0c0128;
    public static final int close_charge_pic_w = 0x7f0c0129;
    public static final int close_open_calendar_dialog = 0x7f0c012a;
    public static final int close_open_novice_dialog = 0x7f0c012b;
    public static final int close_video_reward_pic_w = 0x7f0c012c;
    public static final int coin_ad_default = 0x7f0c012d;
    public static final int coin_champion_icon = 0x7f0c012e;
    public static final int coin_task_guide_content_w = 0x7f0c012f;
    public static final int coin_task_guide_new_w = 0x7f0c0130;
    public static final int comment_comment_unselect = 0x7f0c0131;
    public static final int comment_comment_unselect_new = 0x7f0c0132;
    public static final int comment_like_select = 0x7f0c0133;
    public static final int comment_like_unselect = 0x7f0c0134;
    public static final int comment_like_unselect_new = 0x7f0c0135;
    public static final int comment_vip_left = 0x7f0c0136;
    public static final int common_close = 0x7f0c0137;
    public static final int common_gradient_btn_bg = 0x7f0c0138;
    public static final int common_gradient_btn_bg_night = 0x7f0c0139;
    public static final int common_main_theme_btn_bg = 0x7f0c013a;
    public static final int common_prize_goto_book_icon = 0x7f0c013b;
    public static final int common_round_btn1_w = 0x7f0c013c;
    public static final int default_avater = 0x7f0c0141;
    public static final int dialog_item_select_icon = 0x7f0c0143;
    public static final int dialog_lucky_bg_w = 0x7f0c0144;
    public static final int dialog_phone_auth_bg_w = 0x7f0c0145;
    public static final int down_arrow_icon = 0x7f0c014a;
    public static final int drag_up_tip_one = 0x7f0c014b;
    public static final int drag_up_tip_two = 0x7f0c014c;
    public static final int failarmy_left_icon = 0x7f0c0152;
    public static final int failarmy_right_arrow_icon = 0x7f0c0153;
    public static final int failarmy_tip_finger = 0x7f0c0154;
    public static final int failarmy_tip_text_bg = 0x7f0c0155;
    public static final int failarmy_up_arrow_icon = 0x7f0c0156;
    public static final int finger_click_tip_icon = 0x7f0c0157;
    public static final int finger_point_right = 0x7f0c0158;
    /**
     * Names are listed in string order, so "finishloading10" to "13" come before "finishloading2".
     * The IDs follow that order. finishloading1 is 0x7f0c0159, finishloading10 is 0x7f0c015a, and
     * finishloading2 is 0x7f0c015e. A frame sequence built from ascending IDs would therefore show
     * frame 10 right after frame 1. Build such a list by name instead.
     */
    public static final int finishloading1 = 0x7f0c0159;
    public static final int finishloading10 = 0x7f0c015a;
    public static final int finishloading11 = 0x7f0c015b;
    public static final int finishloading12 = 0x7f0c015c;
    public static final int finishloading13 = 0x7f0c015d;
    public static final int finishloading2 = 0x7f0c015e;
    public static final int finishloading3 = 0x7f0c015f;
    public static final int finishloading4 = 0x7f0c0160;
    public static final int finishloading5 = 0x7f0c0161;
    public static final int finishloading6 = 0x7f0c0162;
    public static final int finishloading7 = 0x7f0c0163;
    public static final int finishloading8 = 0x7f0c0164;
    public static final int finishloading9 = 0x7f0c0165;
    public static final int fire_top = 0x7f0c0167;
    public static final int float_ad_close_icon = 0x7f0c0168;
    public static final int float_ad_reward_video_icon = 0x7f0c0169;
    public static final int float_page_click_tip = 0x7f0c016a;
    public static final int go_to_read_left_icon = 0x7f0c016b;
    public static final int home_channel_close_bg = 0x7f0c0172;
    public static final int hot_comment_drawable_left = 0x7f0c0174;
    public static final int hot_comment_like_icon = 0x7f0c0175;
    public static final int hot_comment_like_select_icon = 0x7f0c0176;
    public static final int hot_comment_right_icon = 0x7f0c0177;
    public static final int ic_ad_close = 0x7f0c0179;
    public static final int ic_ad_close_gray = 0x7f0c017a;
    public static final int ic_ad_close_night = 0x7f0c017b;
    public static final int ic_ad_dialog_bg_w = 0x7f0c017c;
    public static final int ic_ad_dialog_no_feed_bg_w = 0x7f0c017d;
    public static final int ic_ad_download = 0x7f0c017e;
    public static final int ic_ad_forecast = 0x7f0c017f;
    public static final int ic_ad_forecast_night = 0x7f0c0180;
    public static final int ic_ad_hint = 0x7f0c0181;
    public static final int ic_ad_list_back_dark = 0x7f0c0182;
    public static final int ic_ad_list_back_light = 0x7f0c0183;
    public static final int ic_ad_list_guide_down = 0x7f0c0184;
    public static final int ic_ad_list_header_day_w = 0x7f0c0185;
    public static final int ic_ad_list_header_night_w = 0x7f0c0186;
    public static final int ic_ad_list_listen_back_dark = 0x7f0c0187;
    public static final int ic_ad_list_listen_back_light = 0x7f0c0188;
    public static final int ic_ad_vip_day = 0x7f0c0189;
    public static final int ic_ad_vip_night = 0x7f0c018a;
    public static final int ic_add_shelf_black = 0x7f0c018b;
    public static final int ic_add_shelf_gray = 0x7f0c018c;
    public static final int ic_adlist_dialog_money = 0x7f0c018d;
    public static final int ic_adlist_dialog_time = 0x7f0c018e;
    public static final int ic_ali_ad = 0x7f0c018f;
    public static final int ic_ali_ad_close = 0x7f0c0190;
    public static final int ic_ali_ad_close_night = 0x7f0c0191;
    public static final int ic_alipay = 0x7f0c0192;
    public static final int ic_alipay_center = 0x7f0c0193;
    public static final int ic_alipay_night = 0x7f0c0194;
    public static final int ic_author = 0x7f0c0197;
    public static final int ic_author1 = 0x7f0c0198;
    public static final int ic_author_home = 0x7f0c0199;
    public static final int ic_author_night = 0x7f0c019a;
    public static final int ic_author_packet_bg_w = 0x7f0c019b;
    public static final int ic_author_packet_btn_w = 0x7f0c019c;
    public static final int ic_banner_video_1_w = 0x7f0c019e;
    public static final int ic_banner_video_2_w = 0x7f0c019f;
    public static final int ic_bind_phone = 0x7f0c01a0;
    public static final int ic_bind_phone_desc = 0x7f0c01a1;
    public static final int ic_bind_wechat = 0x7f0c01a2;
    public static final int ic_book = 0x7f0c01a3;
    public static final int ic_book_end_comment = 0x7f0c01a4;
    public static final int ic_book_end_reward = 0x7f0c01a5;
    public static final int ic_bottom_ad_close = 0x7f0c01a7;
    public static final int ic_chapter_content_btm = 0x7f0c01a8;
    public static final int ic_clock = 0x7f0c01a9;
    public static final int ic_close_black = 0x7f0c01aa;
    public static final int ic_close_dark = 0x7f0c01ab;
    public static final int ic_close_gray = 0x7f0c01ac;
    public static final int ic_close_white = 0x7f0c01ad;
    public static final int ic_close_white_with_circle = 0x7f0c01ae;
    public static final int ic_coin = 0x7f0c01af;
    public static final int ic_coin_ad_w = 0x7f0c01b0;
    public static final int ic_coin_get_success_w = 0x7f0c01b1;
    public static final int ic_coin_notice = 0x7f0c01b2;
    public static final int ic_collapse_history = 0x7f0c01b3;
    public static final int ic_comment = 0x7f0c01b4;
    public static final int ic_comment_count = 0x7f0c01b5;
    public static final int ic_comment_dark = 0x7f0c01b6;
    public static final int ic_comment_dialog_bg = 0x7f0c01b7;
    public static final int ic_comment_dz_off = 0x7f0c01b8;
    public static final int ic_comment_dz_off_dialog = 0x7f0c01b9;
    public static final int ic_comment_dz_on = 0x7f0c01ba;
    public static final int ic_comment_dz_on_dialog = 0x7f0c01bb;
    public static final int ic_comment_more = 0x7f0c01bc;
    public static final int ic_comment_more_dialog = 0x7f0c01bd;
    public static final int ic_common_ad_list_dialog_bg_w = 0x7f0c01be;
    public static final int ic_continue_download = 0x7f0c01c3;
    public static final int ic_continue_read = 0x7f0c01c4;
    public static final int ic_copper_circle_big = 0x7f0c01c5;
    public static final int ic_copper_circle_small = 0x7f0c01c6;
    public static final int ic_copper_header_big = 0x7f0c01c7;
    public static final int ic_copper_header_small = 0x7f0c01c8;
    public static final int ic_copper_three = 0x7f0c01c9;
    public static final int ic_default_ad = 0x7f0c01ca;
    public static final int ic_delete_history = 0x7f0c01cb;
    public static final int ic_delete_input = 0x7f0c01cc;
    public static final int ic_discover_classify = 0x7f0c01cd;
    public static final int ic_discover_event = 0x7f0c01ce;
    public static final int ic_discover_ranking = 0x7f0c01cf;
    public static final int ic_down_black = 0x7f0c01d0;
    public static final int ic_download_complete = 0x7f0c01d1;
    public static final int ic_editor_recommend_quot = 0x7f0c01d2;
    public static final int ic_expand_history = 0x7f0c01d3;
    public static final int ic_expand_less = 0x7f0c01d4;
    public static final int ic_expand_less_new = 0x7f0c01d5;
    public static final int ic_expand_less_new2 = 0x7f0c01d6;
    public static final int ic_expand_more = 0x7f0c01d7;
    public static final int ic_expand_more_new = 0x7f0c01d8;
    public static final int ic_expand_more_new2 = 0x7f0c01d9;
    public static final int ic_explore_all = 0x7f0c01da;
    public static final int ic_explore_none = 0x7f0c01db;
    public static final int ic_feedback = 0x7f0c01dc;
    public static final int ic_float_ad_btn_download_prompt = 0x7f0c01dd;
    public static final int ic_float_ad_close = 0x7f0c01de;
    public static final int ic_float_ad_download_prompt = 0x7f0c01df;
    public static final int ic_fragment_close = 0x7f0c01e0;
    public static final int ic_fragment_close1 = 0x7f0c01e1;
    public static final int ic_go_rank = 0x7f0c01e2;
    public static final int ic_go_vip_day = 0x7f0c01e3;
    public static final int ic_go_vip_night = 0x7f0c01e4;
    public static final int ic_go_white = 0x7f0c01e5;
    public static final int ic_gold_circle_big = 0x7f0c01e6;
    public static final int ic_gold_circle_small = 0x7f0c01e7;
    public static final int ic_gold_first = 0x7f0c01e8;
    public static final int ic_gold_header_big = 0x7f0c01e9;
    public static final int ic_gold_header_small = 0x7f0c01ea;
    public static final int ic_great_app = 0x7f0c01eb;
    public static final int ic_hot_app = 0x7f0c01ec;
    public static final int ic_img_bar = 0x7f0c01ed;
    public static final int ic_launcher = 0x7f0c01ee;
    public static final int ic_listen_book = 0x7f0c01ef;
    public static final int ic_listen_book_close = 0x7f0c01f0;
    public static final int ic_listen_book_new = 0x7f0c01f1;
    public static final int ic_lucky_dialog_w = 0x7f0c01f2;
    public static final int ic_lucky_prize_get_w = 0x7f0c01f3;
    public static final int ic_lucky_prize_more = 0x7f0c01f4;
    public static final int ic_message_null_w = 0x7f0c01f5;
    public static final int ic_ml_bg = 0x7f0c01f6;
    public static final int ic_navigation_back = 0x7f0c01f7;
    public static final int ic_navigation_back1 = 0x7f0c01f8;
    public static final int ic_navigation_back2 = 0x7f0c01f9;
    public static final int ic_navigation_back_light = 0x7f0c01fa;
    public static final int ic_navigation_back_new = 0x7f0c01fb;
    public static final int ic_navigation_back_night = 0x7f0c01fc;
    public static final int ic_navigation_back_video = 0x7f0c01fd;
    public static final int ic_new_lucky_prize_task_finish_w = 0x7f0c01fe;
    public static final int ic_new_user_task_close = 0x7f0c01ff;
    public static final int ic_notify = 0x7f0c0201;
    public static final int ic_pay_item_tag = 0x7f0c0202;
    public static final int ic_play_normal = 0x7f0c0205;
    public static final int ic_qqpay = 0x7f0c0206;
    public static final int ic_qqpay_night = 0x7f0c0207;
    public static final int ic_rank_bg = 0x7f0c0208;
    public static final int ic_rank_hot = 0x7f0c0209;
    public static final int ic_ranking_flag = 0x7f0c020a;
    public static final int ic_ranking_flag_2 = 0x7f0c020b;
    public static final int ic_ranking_flag_3 = 0x7f0c020c;
    public static final int ic_ranking_top_left_w = 0x7f0c020d;
    public static final int ic_ranking_top_right_w = 0x7f0c020e;
    public static final int ic_ranking_top_w = 0x7f0c020f;
    public static final int ic_recommend_app = 0x7f0c0210;
    public static final int ic_recommend_mark_refresh = 0x7f0c0211;
    public static final int ic_recommend_mark_refresh_night = 0x7f0c0212;
    public static final int ic_recommend_vote_w = 0x7f0c0213;
    public static final int ic_refresh = 0x7f0c0214;
    public static final int ic_reward_close = 0x7f0c0215;
    public static final int ic_reward_close_new = 0x7f0c0216;
    public static final int ic_reward_title = 0x7f0c0217;
    public static final int ic_right_arrow = 0x7f0c0218;
    public static final int ic_search = 0x7f0c0219;
    public static final int ic_send_comment_failed = 0x7f0c021a;
    public static final int ic_send_comment_success = 0x7f0c021b;
    public static final int ic_sending_comment = 0x7f0c021c;
    public static final int ic_share = 0x7f0c021d;
    public static final int ic_sliver_circle_big = 0x7f0c021f;
    public static final int ic_sliver_circle_small = 0x7f0c0220;
    public static final int ic_sliver_header_big = 0x7f0c0221;
    public static final int ic_sliver_header_small = 0x7f0c0222;
    public static final int ic_sliver_second = 0x7f0c0223;
    public static final int ic_star_normal = 0x7f0c0224;
    public static final int ic_star_normal_large = 0x7f0c0225;
    public static final int ic_star_normal_new = 0x7f0c0226;
    public static final int ic_star_selected = 0x7f0c0227;
    public static final int ic_star_selected_large = 0x7f0c0228;
    public static final int ic_star_selected_new = 0x7f0c0229;
    public static final int ic_time = 0x7f0c022b;
    public static final int ic_time_notice = 0x7f0c022c;
    public static final int ic_top_list_num_bg = 0x7f0c022d;

    /**
     * This constant and the rest of the class follow the same layout and the same rule: refer to
     * each ID by its name.
     */
    public static final int ic_vip_alipay = 0x7f0c024f;
    public static final int ic_vip_pay_check = 0x7f0c0251;
    public static final int ic_vip_pay_uncheck = 0x7f0c0252;
    public static final int ic_vip_qq = 0x7f0c0253;
    public static final int ic_vip_right0 = 0x7f0c0254;
    public static final int ic_vip_right1 = 0x7f0c0255;
    public static final int ic_vip_right2 = 0x7f0c0256;
    public static final int ic_vip_right3 = 0x7f0c0257;
    public static final int ic_vip_right5 = 0x7f0c0258;
    public static final int ic_vip_wechat = 0x7f0c0259;
    public static final int ic_vote = 0x7f0c025a;
    public static final int ic_wechat = 0x7f0c025b;
    public static final int ic_wechat_center = 0x7f0c025c;
    public static final int ic_wechat_night = 0x7f0c025d;
    public static final int icon_add = 0x7f0c025e;
    public static final int icon_add_unenable = 0x7f0c025f;
    public static final int icon_additional_click_me = 0x7f0c0260;
    public static final int icon_additional_click_me_night = 0x7f0c0261;
    public static final int icon_booklist_title = 0x7f0c0264;
    public static final int icon_classify_back = 0x7f0c0266;
    public static final int icon_code_signal_close = 0x7f0c0267;
    public static final int icon_code_signal_w = 0x7f0c0268;
    public static final int icon_failarmy_dialog_close = 0x7f0c0269;
    public static final int icon_listen_widget_earphone = 0x7f0c026a;
    public static final int icon_login_one_yuan_w = 0x7f0c026b;
    public static final int icon_login_phone_auto = 0x7f0c026c;
    public static final int icon_mark_recommend = 0x7f0c026d;
    public static final int icon_mark_update = 0x7f0c026e;
    public static final int icon_novice_add_book_off_bg = 0x7f0c026f;
    public static final int icon_novice_book_list_bg = 0x7f0c0270;
    public static final int icon_novice_book_type = 0x7f0c0271;
    public static final int icon_novice_go_home_bg = 0x7f0c0272;
    public static final int icon_phone_login = 0x7f0c0273;
    public static final int icon_privacy_checked = 0x7f0c0276;
    public static final int icon_privacy_uncheck = 0x7f0c0277;
    public static final int icon_qq = 0x7f0c0278;
    public static final int icon_read_task_coin_daytime = 0x7f0c0279;
    public static final int icon_read_task_coin_night = 0x7f0c027a;
    public static final int icon_read_task_dialog_close_daytime = 0x7f0c027b;
    public static final int icon_read_task_dialog_close_night = 0x7f0c027c;
    public static final int icon_read_task_finish_bg_night_w = 0x7f0c027d;
    public static final int icon_read_task_finish_bg_w = 0x7f0c027e;
    public static final int icon_read_task_new_coin_daytime = 0x7f0c027f;
    public static final int icon_read_task_new_coin_night = 0x7f0c0280;
    public static final int icon_read_task_progress = 0x7f0c0281;
    public static final int icon_read_task_progress_night = 0x7f0c0282;
    public static final int icon_read_task_sup = 0x7f0c0283;
    public static final int icon_read_task_sup_tv_bg = 0x7f0c0284;
    public static final int icon_read_task_top_trigger_coin = 0x7f0c0285;
    public static final int icon_reduce = 0x7f0c0286;
    public static final int icon_reduce_unenable = 0x7f0c0287;
    public static final int icon_shelf_book_cover = 0x7f0c0289;
    public static final int icon_theme_tag_bg = 0x7f0c0291;
    public static final int icon_user_login_dialog_close = 0x7f0c0292;
    public static final int icon_wechat = 0x7f0c0293;
    public static final int icon_welfare_book_bg = 0x7f0c0294;
    public static final int icon_welfare_book_off = 0x7f0c0295;
    public static final int icon_welfare_bubble_off = 0x7f0c0296;
    public static final int icon_welfare_bubble_on = 0x7f0c0297;
    public static final int icon_welfare_list_bg = 0x7f0c0298;
    public static final int icon_welfare_list_item_off = 0x7f0c0299;
    public static final int icon_welfare_list_item_on = 0x7f0c029a;
    public static final int icon_welfare_seekbar = 0x7f0c029b;
    public static final int icon_welfare_task_today_bg_w = 0x7f0c029c;
    public static final int icon_welfare_task_top_bg_w = 0x7f0c029d;
    public static final int icon_welfare_today_read = 0x7f0c029e;
    public static final int icon_welfare_today_receive = 0x7f0c029f;
    public static final int icon_welfare_today_receive_night = 0x7f0c02a0;
    public static final int icon_white_dialog_close = 0x7f0c02a1;
    public static final int img_excitation_coin = 0x7f0c02a2;
    public static final int interact_download = 0x7f0c02a3;
    public static final int iv_close_zhike_dialog = 0x7f0c02a4;
    public static final int iv_send_packet_button = 0x7f0c02a5;
    public static final int kp_icon_privacy_checked = 0x7f0c02a8;
    public static final int kp_icon_privacy_uncheck = 0x7f0c02a9;
    public static final int kp_red_packet_small_icon = 0x7f0c02aa;
    public static final int le_hd_icon_guanbi_shen = 0x7f0c02ab;
    public static final int le_hd_icon_guanbi_white = 0x7f0c02ac;
    public static final int le_hd_icon_shuaxin = 0x7f0c02ad;
    public static final int link = 0x7f0c02ae;
    public static final int list_classify_rank_one = 0x7f0c02af;
    public static final int list_classify_rank_three = 0x7f0c02b0;
    public static final int list_classify_rank_two = 0x7f0c02b1;
    public static final int list_empty_catalog_img_night = 0x7f0c02b2;
    public static final int list_empty_img = 0x7f0c02b3;
    public static final int list_empty_img_night = 0x7f0c02b4;
    public static final int listen_dialog_close_icon = 0x7f0c02b5;
    public static final int listen_dialog_right_arrow = 0x7f0c02b6;
    public static final int listen_pause_icon = 0x7f0c02b7;
    public static final int listen_play_icon = 0x7f0c02b8;
    public static final int listen_speed_icon = 0x7f0c02b9;
    public static final int listen_timer_icon = 0x7f0c02ba;
    public static final int listen_widget_pause_status = 0x7f0c02bb;
    public static final int listen_widget_play_status = 0x7f0c02bc;
    public static final int loading_dialog_close = 0x7f0c02bd;
    /**
     * The eight gray variants are consecutive, from 0x7f0c02be for _1 to 0x7f0c02c5 for _8. Since
     * every suffix is a single digit, string order and numeric order agree here. A ninth suffix
     * "10" would sort after "1", like the finishloading frames.
     */
    public static final int loading_dialog_close_gray_1 = 0x7f0c02be;
    public static final int loading_dialog_close_gray_2 = 0x7f0c02bf;
    public static final int loading_dialog_close_gray_3 = 0x7f0c02c0;
    public static final int loading_dialog_close_gray_4 = 0x7f0c02c1;
    public static final int loading_dialog_close_gray_5 = 0x7f0c02c2;
    public static final int loading_dialog_close_gray_6 = 0x7f0c02c3;
    public static final int loading_dialog_close_gray_7 = 0x7f0c02c4;
    public static final int loading_dialog_close_gray_8 = 0x7f0c02c5;
    public static final int lucky_box_w = 0x7f0c02c9;
    public static final int lucky_close = 0x7f0c02ca;
    public static final int lucky_continue_w = 0x7f0c02cb;
    public static final int lucky_prize_bottom_download_finish_icon = 0x7f0c02cc;
    public static final int lucky_prize_bubble_bg = 0x7f0c02cd;
    public static final int lucky_prize_bubble_down_bg_w = 0x7f0c02ce;
    public static final int lucky_prize_detail_bar_back = 0x7f0c02cf;
    public static final int lucky_prize_download_close = 0x7f0c02d0;
    public static final int lucky_prize_error_up = 0x7f0c02d1;
    public static final int lucky_prize_fireworks = 0x7f0c02d2;
    public static final int lucky_prize_free_ad_close = 0x7f0c02d3;

    public static final int lucky_prize_operation_reward_tip_icon = 0x7f0c02d5;
    public static final int lucky_prize_scroll_mark_bg = 0x7f0c02d6;
    public static final int lucky_prize_video_bg_w = 0x7f0c02d7;
    public static final int lucky_video_bg_w = 0x7f0c02d8;
    public static final int luckybox_open_w = 0x7f0c02d9;
    public static final int main_theme_color_btn_bg = 0x7f0c02f0;
    public static final int main_theme_color_btn_bg_night = 0x7f0c02f1;
    public static final int new_lucky_prize_close = 0x7f0c02f2;
    public static final int new_lucky_prize_item_common_close = 0x7f0c02f3;
    public static final int new_lucky_prize_time_animation_icon_w = 0x7f0c02f4;
    public static final int new_lucyk_prize_reward_desc_bg_w = 0x7f0c02f5;
    public static final int notification_close = 0x7f0c02f6;
    public static final int notification_coin_icon = 0x7f0c02f7;
    public static final int notification_permission_1_w = 0x7f0c02f8;
    public static final int notification_permission_2_w = 0x7f0c02f9;
    public static final int notification_permission_3_w = 0x7f0c02fa;
    public static final int open_calendar_bg_w = 0x7f0c02fb;
    public static final int open_calendar_btn_bg = 0x7f0c02fc;
    public static final int open_red_packet_w = 0x7f0c02fd;
    public static final int operation_event_tag_img = 0x7f0c0300;
    public static final int operation_lucky_prize_reward_02 = 0x7f0c0301;
    public static final int operation_luckyprize_s_reward_01_w = 0x7f0c0302;
    public static final int operations_event_empty_img = 0x7f0c0303;
    public static final int placeholder_banner = 0x7f0c0304;
    public static final int placeholder_bg_landscape = 0x7f0c0305;
    public static final int placeholder_book_cover_vertical = 0x7f0c0306;
    public static final int placeholder_listen_circle = 0x7f0c0307;
    public static final int push_task_reward_icon_w = 0x7f0c0309;
    /**
     * The one- and two-digit names interleave in string order: rank1, rank11, rank2, rank22,
     * rank3, rank33. So rank2 is 0x7f0c030e, two entries after rank1, not one.
     */
    public static final int rank1 = 0x7f0c030c;
    public static final int rank11 = 0x7f0c030d;
    public static final int rank2 = 0x7f0c030e;
    public static final int rank22 = 0x7f0c030f;
    public static final int rank3 = 0x7f0c0310;
    public static final int rank33 = 0x7f0c0311;
    public static final int reader_bg_one = 0x7f0c0312;
    public static final int recommend_activity_img_def = 0x7f0c0313;
    public static final int recommend_add_off = 0x7f0c0314;
    public static final int recommend_add_on = 0x7f0c0315;
    public static final int recommend_book_holder = 0x7f0c0316;
    public static final int recommend_close = 0x7f0c0317;
    public static final int recommend_down = 0x7f0c0318;
    public static final int recommend_img_def = 0x7f0c0319;
    public static final int recommend_moneybag = 0x7f0c031a;
    public static final int recommend_shelf = 0x7f0c031b;
    public static final int recommend_star = 0x7f0c031c;
    public static final int recommend_store = 0x7f0c031d;
    public static final int red_packet_close = 0x7f0c031e;
    public static final int red_packet_complete_tip_w = 0x7f0c031f;
    public static final int red_packet_count_bg_w = 0x7f0c0320;
    public static final int red_packet_desc_bg = 0x7f0c0321;
    public static final int red_packet_dialog_close_select = 0x7f0c0322;
    public static final int red_packet_dialog_close_unselect = 0x7f0c0323;
    public static final int red_packet_list_finger = 0x7f0c0324;
    public static final int red_packet_notice_icon = 0x7f0c0325;
    public static final int red_packet_small_icon = 0x7f0c0326;
    public static final int red_packet_tip_finger = 0x7f0c0327;
    public static final int red_packet_tip_heart_icon = 0x7f0c0328;
    public static final int red_packet_video_close = 0x7f0c0329;
    public static final int red_packet_video_play_bg = 0x7f0c032a;
    public static final int red_packet_video_play_icon = 0x7f0c032b;

    public static final int reward_close_tip_icon = 0x7f0c032c;
    public static final int reward_user_default = 0x7f0c032d;
    public static final int reward_video_close_guide = 0x7f0c032e;
    public static final int reward_video_confirm_btn1 = 0x7f0c032f;
    public static final int reward_video_confirm_btn2 = 0x7f0c0330;
    public static final int reward_video_confirm_dialog_bg = 0x7f0c0331;
    public static final int reward_video_confirm_dialog_img = 0x7f0c0332;
    public static final int search_back = 0x7f0c0335;
    public static final int search_close = 0x7f0c0336;
    public static final int search_empty_icon_w = 0x7f0c0337;
    public static final int search_history = 0x7f0c0338;
    public static final int search_open = 0x7f0c0339;
    public static final int search_top = 0x7f0c033a;

    public static final int shadow_bg = 0x7f0c033f;
    public static final int single_lucky_prize_bg_w = 0x7f0c034b;
    public static final int sousuo = 0x7f0c034c;
    public static final int speaker1 = 0x7f0c034d;
    public static final int speaker2 = 0x7f0c034e;
    public static final int special_prize_goto_book_icon_w = 0x7f0c034f;
    public static final int splash_logo_kupai = 0x7f0c0350;
    public static final int task_center_coin_icon = 0x7f0c0352;
    public static final int text_time_bg = 0x7f0c0353;
    public static final int tiktok_play_tiktok = 0x7f0c0354;
    public static final int today_coin_bg_w = 0x7f0c0355;
    public static final int today_coin_close = 0x7f0c0356;
    public static final int update_after_close = 0x7f0c0358;
    public static final int usercenter_back_bg = 0x7f0c035c;
    public static final int video_ad_close_confirm_dialog_img_w = 0x7f0c0363;
    public static final int video_bookstore_replay_img = 0x7f0c0364;
    public static final int video_close_confirm_normal = 0x7f0c0365;
    public static final int video_close_confirm_selected = 0x7f0c0366;
    public static final int video_close_dialog_buy_vip = 0x7f0c0367;
    public static final int video_close_dialog_confirm = 0x7f0c0368;
    public static final int video_comment_icon = 0x7f0c0369;
    public static final int video_detail_clear_icon = 0x7f0c036a;
    public static final int video_detail_clear_restore = 0x7f0c036b;
    public static final int video_detail_collection_icon = 0x7f0c036c;
    public static final int video_detail_collection_select_icon = 0x7f0c036d;
    public static final int video_detail_comment_icon = 0x7f0c036e;
    public static final int video_detail_feedback_icon = 0x7f0c036f;
    public static final int video_detail_like_icon = 0x7f0c0370;
    public static final int video_detail_like_select_icon = 0x7f0c0371;
    public static final int video_failarmy_star_icon = 0x7f0c0372;
    public static final int video_feed_collection_icon = 0x7f0c0373;
    public static final int video_feed_cover_defult_w = 0x7f0c0374;
    public static final int video_feed_like_count_icon = 0x7f0c0375;
    public static final int video_feed_play_count_icon = 0x7f0c0376;
    public static final int video_like_normal_icon = 0x7f0c0377;
    public static final int video_like_select_icon = 0x7f0c0378;
    public static final int video_my_like_empty_w = 0x7f0c0379;
    public static final int video_play_history_empty_w = 0x7f0c037a;
    public static final int video_play_status_btn = 0x7f0c037b;
    public static final int video_reward_coin_disable_icon = 0x7f0c037c;
    public static final int video_reward_coin_icon = 0x7f0c037d;
    public static final int video_reward_dialog_close_icon = 0x7f0c037e;
    public static final int video_reward_timecount_progress = 0x7f0c037f;
    public static final int video_reward_timecount_progress_bac = 0x7f0c0380;
    public static final int video_silent = 0x7f0c0381;
    public static final int video_voice = 0x7f0c0382;
    public static final int videofeed_top_mylike_icon = 0x7f0c0383;
    public static final int vip_ali_pay = 0x7f0c0385;
    public static final int vip_charge_dialog_close = 0x7f0c0386;
    public static final int vip_flip_page_icon = 0x7f0c0389;
    public static final int vip_free_read_icon = 0x7f0c038a;
    public static final int vip_listen = 0x7f0c038b;
    public static final int vip_listen_book_icon = 0x7f0c038c;
    public static final int vip_no_ad_icon = 0x7f0c038d;
    public static final int vip_no_tips_icon = 0x7f0c038e;
    public static final int vip_page_icon = 0x7f0c038f;
    public static final int vip_qq_pay = 0x7f0c0390;
    public static final int vip_qq_pay_unable = 0x7f0c0391;
    public static final int vip_tips_bg = 0x7f0c0392;
    public static final int vip_tips_icon = 0x7f0c0393;
    public static final int vip_waitting = 0x7f0c0394;
    public static final int vip_wechat_pay = 0x7f0c0395;
    public static final int volume_flip_tip_icon_w = 0x7f0c0396;
    public static final int windmill_bg = 0x7f0c0397;
    public static final int windmill_fg = 0x7f0c0398;
    public static final int zk_land_page_bg_w = 0x7f0c039b;
    public static final int zk_land_page_exchange_code_bg = 0x7f0c039c;
    public static final int zk_land_page_exchange_code_bg_w = 0x7f0c039d;
    public static final int zk_land_scope_close = 0x7f0c039e;

    /**
     * The private constructor stops instances from being made. All members are static compile-time
     * constants, so there is nothing to construct.
     */
    private mipmap() {
    }
}

/**
 * Holds one int constant per string resource, each being the ID passed to Resources.getString and
 * similar lookups. Every value follows the platform's packed resource-ID layout 0xPPTTEEEE: the
 * top byte is the package, the next byte is the resource type, and the low 16 bits are the entry
 * index. For example, the first field, 2131623936, is 0x7F0E0000: package 0x7F, type 0x0E, entry
 * 0. Every field here shares the 0x7F0E prefix, so an ID whose top 16 bits differ is not an entry
 * of this table.
 */
public static final class string {
    /**
     * This is the lowest value in the table, entry index 0. Every value is nonzero, so none
     * collides with 0, which the platform uses as Resources.ID_NULL ("no resource"). An int
     * variable holding one of these fields can therefore use 0 as "unset". Every value is also
     * positive, because the top byte 0x7F is below 0x80, so a check such as id > 0 holds for every
     * field.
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
    /**
     * Values are not contiguous. back is 0x7F0E003E and the next field, bind_phone_before_comment,
     * is 0x7F0E0043. Never compute one ID from another by adding an offset, and never loop over a
     * numeric range expecting to hit only these fields. Always go through the named field.
     */
    public static final int back = 2131623998;
    public static final int bind_phone_before_comment = 2131624003;
    public static final int bind_phone_before_comment_cancel = 2131624004;
    public static final int bind_phone_before_comment_confirm = 2131624005;
    public static final int bind_phone_gift_content = 2131624006;
    public static final int bind_phone_gift_open_btn_txt = 2131624007;
    /**
     * The capital K is kept as it stands, and code must use this exact spelling. It sorts before
     * book_comment_activity_title because 'K' (0x4B) orders before 'k' (0x6B) in ASCII, which is
     * why its value, 2131624008, sits one below that field's 2131624009.
     */
    public static final int booK_comment_reply_title = 2131624008;
    public static final int book_comment_activity_title = 2131624009;
    public static final int book_comment_add_bookshelf = 2131624010;
    public static final int book_comment_comment_count_title = 2131624011;
    public static final int book_comment_empty = 2131624012;
    public static final int book_comment_popularity_title = 2131624013;
    public static final int book_comment_reply_empty = 2131624014;
    public static final int book_comment_reply_input_hint = 2131624015;
    public static final int book_comment_retention_title = 2131624016;
    public static final int book_comment_send_comment = 2131624017;
    public static final int book_comment_send_reply = 2131624018;
    public static final int book_comment_toast_send_success = 2131624019;
    public static final int book_comment_toast_sending = 2131624020;
    public static final int book_comment_words_count = 2131624021;
    public static final int book_comment_write_comment_title = 2131624022;
    public static final int book_comment_write_hint = 2131624023;
    public static final int book_comment_write_title = 2131624024;
    public static final int book_detail_add_bookshelf = 2131624025;
    public static final int book_detail_add_bookshelf_success = 2131624026;
    public static final int book_detail_added_bookshelf = 2131624027;
    public static final int book_detail_comment_subtitle = 2131624028;
    public static final int book_detail_comment_title = 2131624029;
    public static final int book_detail_copyright_title = 2131624030;
    public static final int book_detail_editor_recommend_title = 2131624031;
    public static final int book_detail_free_text = 2131624032;
    public static final int book_detail_intro_title = 2131624033;
    public static final int book_detail_more_comment_title = 2131624034;
    public static final int book_detail_rate_title = 2131624035;
    public static final int book_detail_read_now = 2131624036;
    public static final int book_detail_recommend_title = 2131624037;
    public static final int book_detail_tag1_title = 2131624038;
    public static final int book_detail_tag2_title = 2131624039;
    public static final int book_detail_tag3_title = 2131624040;
    public static final int book_detail_tag4_title = 2131624041;
    public static final int book_detail_title = 2131624042;
    public static final int book_detail_update_time_complete = 2131624043;
    public static final int book_detail_update_time_day = 2131624044;
    public static final int book_detail_update_time_hour = 2131624045;
    public static final int book_detail_update_time_mins = 2131624046;
    public static final int book_detail_update_time_now = 2131624047;
    public static final int book_detail_update_time_series = 2131624048;
    public static final int book_detail_update_time_series1 = 2131624049;
    public static final int book_end_sub_title = 2131624050;
    public static final int book_end_title = 2131624051;
    public static final int book_end_urge_info = 2131624052;
    /**
     * This is another jump. book_end_urge_info is entry 0x74 and this field is entry 0x7A, so
     * entries 0x75 to 0x79 match no field here.
     */
    public static final int book_list_assist_default_title = 2131624058;
    public static final int book_list_default_title = 2131624059;
    public static final int book_list_empty_hint = 2131624060;
    public static final int book_recommend_mark_refresh = 2131624061;
    public static final int book_recommend_mark_time = 2131624062;
    public static final int book_recommend_refresh_toast_content = 2131624063;
    public static final int book_view_ad_desc = 2131624064;
    public static final int book_view_add_bookshelf_success = 2131624065;
    public static final int book_view_bind_phone = 2131624066;
    public static final int book_view_code_signal_desc = 2131624067;
    public static final int book_view_coin_get_guide1 = 2131624068;
    public static final int book_view_coin_get_guide2 = 2131624069;
    public static final int book_view_end_btn_desc = 2131624070;
    public static final int book_view_end_title_desc = 2131624071;
    public static final int book_view_end_video_desc1 = 2131624072;
    public static final int book_view_end_video_desc2 = 2131624073;
    public static final int book_view_feed_back_success = 2131624074;
    public static final int book_view_flap_chapter_reward_tip_desc = 2131624075;
    public static final int book_view_make_money = 2131624076;
    public static final int book_view_recommend_add_bookshelf_success = 2131624077;
    public static final int book_view_recommend_add_bookshelf_tv_off = 2131624078;
    public static final int book_view_recommend_add_bookshelf_tv_on = 2131624079;
    public static final int book_view_recommend_title = 2131624080;
    public static final int book_view_top_add_bookshelf = 2131624081;
    public static final int book_view_top_feed_back = 2131624082;
    public static final int book_view_top_hide_ad = 2131624083;
    public static final int book_view_top_more = 2131624084;
    public static final int bookshelf = 2131624085;
    /**
     * bookshelf is entry 0x95 and bookstore is entry 0x9D, a step of 8 between neighbouring
     * fields.
     */
    public static final int bookstore = 2131624093;
    public static final int bookstore_recommend = 2131624094;
    public static final int bottom_sheet_behavior = 2131624095;
    public static final int brvah_app_name = 2131624096;
    public static final int brvah_load_end = 2131624097;
    public static final int brvah_load_failed = 2131624098;
    public static final int brvah_loading = 2131624099;
    public static final int buy_chapter_vip_btn_desc_free = 2131624100;
    public static final int buy_chapter_vip_btn_desc_no_ad = 2131624101;
    public static final int can_wechat_true = 2131624102;
    /**
     * Several fields end in cancel, for example cp_library_dialog_cancel, hms_cancel, upsdk_cancel
     * and tt_mediation_label_cancel. Each has its own ID and none aliases another, so swapping one
     * name for another makes the lookup read a different resource even where the names look
     * interchangeable.
     */
    public static final int cancel = 2131624103;
    public static final int certain = 2131624104;
    public static final int chapter_end_add_book = 2131624105;
    public static final int chapter_end_add_book_fal = 2131624106;
    public static final int chapter_end_add_book_suc = 2131624107;
    public static final int chapter_end_get_coin_desc = 2131624108;
    public static final int chapter_end_get_coin_desc_task = 2131624109;
    public static final int chapter_end_get_coin_success_desc = 2131624110;
    public static final int chapter_end_get_coin_title = 2131624111;
    public static final int chapter_end_read = 2131624112;
    public static final int chapter_end_reward_title = 2131624113;
    public static final int chapter_end_un_reward_title = 2131624114;
    public static final int chapter_end_video_coin_title = 2131624115;
    public static final int chapter_order_asc = 2131624116;
    public static final int chapter_order_desc = 2131624117;
    public static final int character_counter_content_description = 2131624118;
    public static final int character_counter_pattern = 2131624119;
    public static final int charge_cancel = 2131624121;
    /**
     * charge_cancel is 0x7F0E00B9 and charge_text is 0x7F0E00CA, a step of 17. Neighbouring names
     * in one group therefore do not imply neighbouring numbers.
     */
    public static final int charge_text = 2131624138;
    public static final int choose_video_platform_title = 2131624139;
    public static final int classify_header_text = 2131624140;
    public static final int click_play_again = 2131624141;
    public static final int click_to_restart = 2131624142;
    public static final int clipboard_router_dialog_btn_txt = 2131624143;
    public static final int clipboard_router_dialog_title = 2131624144;
    public static final int close_countdown_txt = 2131624145;
    public static final int close_video_no_reward_desc = 2131624146;
    public static final int coin_task_guide_count_down_txt = 2131624147;
    public static final int coin_today_defeat_people = 2131624148;
    public static final int coin_today_exchange_rate = 2131624149;
    public static final int coin_today_read_chapter_num = 2131624150;
    public static final int coin_today_read_chapter_num_unlimit = 2131624151;
    public static final int comment_text = 2131624153;
    public static final int complete_download_lucky_prize_desc = 2131624154;
    public static final int complete_download_lucky_prize_fail_desc = 2131624155;
    public static final int complete_read_lucky_prize_desc = 2131624156;
    public static final int complete_scan_lucky_prize_desc = 2131624157;
    public static final int complete_share_lucky_prize_desc = 2131624158;
    public static final int complete_tip_desc = 2131624159;
    public static final int complete_video_lucky_prize_desc = 2131624160;
    /**
     * confirm, certain, cp_library_dialog_ok and hms_confirm are four separate IDs, so the choice
     * between them is made only by name.
     */
    public static final int confirm = 2131624161;
    public static final int connect_message = 2131624163;
    public static final int continue_play = 2131624170;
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
    public static final int default_book_list_content = 2131624383;
    public static final int default_content = 2131624384;
    public static final int default_network = 2131624385;
    public static final int default_title = 2131624386;
    public static final int detail_text = 2131624387;
    public static final int discover_item_classify = 2131624389;
    public static final int discover_item_event = 2131624390;
    public static final int discover_item_ranking = 2131624391;
    public static final int discover_tab_title = 2131624392;
    public static final int download_quickily = 2131624393;
    public static final int drag_up_next_video = 2131624394;
    public static final int editor_recommend_title = 2131624395;
    public static final int editor_txt = 2131624396;
    public static final int end_time_format = 2131624397;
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
    public static final int event_empty = 2131624409;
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
    public static final int explore_more_list_text = 2131624444;
    public static final int fab_transformation_scrim_behavior = 2131624445;
    public static final int fab_transformation_sheet_behavior = 2131624446;
    public static final int failarmy_click_tip_text = 2131624447;
    public static final int feedback_btn_txt = 2131624448;
    public static final int finger_click_try_tip = 2131624451;
    public static final int finger_click_video_tip = 2131624452;
    public static final int first_login_redpacket_tip = 2131624453;
    public static final int float_ad_btn_desc = 2131624454;
    public static final int float_ad_count_down = 2131624455;
    public static final int float_reward_video_left_count_desc = 2131624456;
    public static final int footer_nothing = 2131624457;
    public static final int free_ad_bind_dialog_tip = 2131624458;
    public static final int free_ad_login_dialog_tip = 2131624459;
    public static final int fy_bind_phone_dialog_btn = 2131624460;
    public static final int fy_bind_phone_dialog_content = 2131624461;
    public static final int fy_login_phone_hint = 2131624462;
    public static final int hide_bottom_view_on_scroll_behavior = 2131624468;
    /**
     * hide_bottom_view_on_scroll_behavior is entry 0x214 and hms_abort is entry 0x224, a step of
     * 16. The hms_ group itself then runs without gaps from 0x224 up to hms_update_title.
     */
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
    public static final int home_mychannel_drag_text = 2131624513;
    public static final int home_mychannel_text = 2131624514;
    public static final int home_otherchannel_text = 2131624515;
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
    public static final int library_activity_title = 2131624581;
    public static final int listendEnd = 2131624582;
    public static final int listenderr = 2131624583;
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
    public static final int newest_text = 2131624619;
    public static final int next_chapter = 2131624620;
    public static final int next_video_hot = 2131624621;
    public static final int next_video_like = 2131624622;
    public static final int next_video_title = 2131624623;
    /**
     * no is entry 0x270 (2131624624) and no_url is entry 0x273 (2131624627). The two are not
     * adjacent in value even though they are adjacent here.
     */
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
    public static final int previous_chapter = 2131624678;
    public static final int pull_to_refresh_pull_label = 2131624682;
    public static final int pull_to_refresh_refreshing_label = 2131624683;
    public static final int pull_to_refresh_release_label = 2131624684;
    public static final int push_cat_body = 2131624685;
    public static final int push_cat_head = 2131624686;
    public static final int rank_list_activity_title = 2131624688;
    public static final int read_history = 2131624689;
    public static final int recommend_txt = 2131624690;
    public static final int recommend_vote_text = 2131624691;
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
    public static final int reward_text = 2131624715;
    public static final int rewardvideo_btn_title_ad = 2131624716;
    public static final int rewardvideo_btn_title_video = 2131624717;
    public static final int search_explore_all_recommend = 2131624718;
    public static final int search_history_title = 2131624719;
    public static final int search_menu_title = 2131624720;
    public static final int search_recommend_title = 2131624721;
    public static final int search_result_count = 2131624722;
    public static final int search_result_failed = 2131624723;
    public static final int search_result_failed_recommend_title = 2131624724;
    public static final int search_txt = 2131624725;
    public static final int send_packet_desc = 2131624726;
    public static final int send_packet_title = 2131624727;
    public static final int series_complete_red_packet = 2131624728;
    public static final int series_fail_red_packet_dialog_title = 2131624729;
    public static final int series_fail_title = 2131624730;
    public static final int series_red_news_desc = 2131624731;
    public static final int session_expire = 2131624732;
    public static final int share_text = 2131624747;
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
     * upsdk_update_check_no_new_version is entry 0x3A8 and video_collect_failarmy is entry 0x3C7,
     * a step of 31, the widest between any two neighbouring fields in this class.
     */
    public static final int video_collect_failarmy = 2131624903;
    public static final int video_detail_add_shelf = 2131624904;
    public static final int video_detail_collection = 2131624905;
    public static final int video_detail_comment = 2131624906;
    public static final int video_detail_has_add_shelf = 2131624907;
    public static final int video_detail_has_collection = 2131624908;
    public static final int video_detail_like = 2131624909;
    public static final int video_feed_comment_title = 2131624910;
    public static final int video_feed_title = 2131624911;
    public static final int video_hot_comment = 2131624912;
    public static final int video_loading_failed = 2131624913;
    public static final int video_my_likes = 2131624914;
    public static final int video_my_likes_empty = 2131624915;
    public static final int video_nodata_footer_tip = 2131624916;
    public static final int video_play_history_empty = 2131624917;
    public static final int video_play_no_wifi_tip = 2131624918;
    public static final int video_play_tip = 2131624919;
    public static final int video_see_more_content = 2131624920;
    public static final int video_task_reward_tip = 2131624921;
    public static final int video_to_see_video = 2131624922;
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
     * This is the highest value, 2131624945 = 0x7F0E03F1, entry index 1009. The entry field is 16
     * bits wide and tops out at 0xFFFF, so the table is far from that limit. Adding entries past
     * 0xFFFF would spill into the type byte and no longer encode a string ID.
     */
    public static final int yes = 2131624945;

    /**
     * The class only carries constants and has no state, so the private constructor blocks
     * instantiation with new. All access goes through the static fields.
     */
    private string() {}
}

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
