package com.melrevia.common;

public final class R {
    private R() {
    }

/**
 * Animation resource ids only. Each value refers to an entry in the app's resource table and holds
 * no animation itself.
 */
public static final class anim {
    public static final int le_hd_activity_left_in = 2130772008;
    public static final int le_hd_activity_left_out = 2130772009;
    public static final int le_hd_activity_right_in = 2130772010;
    public static final int le_hd_activity_right_out = 2130772011;
    public static final int le_hd_anim_dialog_enter = 2130772012;
    public static final int le_hd_anim_dialog_exit = 2130772013;

    private anim() {
    }
}

/**
 * Attribute resource ids. Every field is a compile-time constant, so classes that read one keep
 * their own copy of the number. A changed value reaches them only after they are recompiled.
 */
public static final class attr {
    public static final int alpha = 2130903081;
    public static final int coordinatorLayoutStyle = 2130903256;
    public static final int fastScrollEnabled = 2130903402;
    public static final int fastScrollHorizontalThumbDrawable = 2130903403;
    public static final int fastScrollHorizontalTrackDrawable = 2130903404;
    public static final int fastScrollVerticalThumbDrawable = 2130903405;
    public static final int fastScrollVerticalTrackDrawable = 2130903406;
    public static final int font = 2130903410;
    public static final int fontProviderAuthority = 2130903412;
    public static final int fontProviderCerts = 2130903413;
    public static final int fontProviderFetchStrategy = 2130903414;
    public static final int fontProviderFetchTimeout = 2130903415;
    public static final int fontProviderPackage = 2130903416;
    public static final int fontProviderQuery = 2130903417;
    public static final int fontStyle = 2130903418;
    public static final int fontVariationSettings = 2130903419;
    public static final int fontWeight = 2130903420;
    public static final int keylines = 2130903470;
    public static final int layoutManager = 2130903549;
    public static final int layout_anchor = 2130903550;
    public static final int layout_anchorGravity = 2130903551;
    public static final int layout_behavior = 2130903552;
    public static final int layout_dodgeInsetEdges = 2130903596;
    public static final int layout_insetEdge = 2130903605;
    public static final int layout_keyline = 2130903606;
    /**
     * Ids here rise in order but are not contiguous (2130903737 is followed by 2130903742). An
     * attribute id cannot be worked out by adding an offset to another one.
     */
    public static final int reverseLayout = 2130903737;
    public static final int round_radius = 2130903742;
    public static final int shape_mode = 2130903760;
    public static final int spanCount = 2130903775;
    public static final int stackFromEnd = 2130903836;
    public static final int statusBarBackground = 2130903842;
    public static final int stroke_color = 2130903846;
    public static final int stroke_width = 2130903847;
    public static final int ttcIndex = 2130903949;

    /**
     * The private constructor leaves the class as a holder of constants that is never
     * instantiated.
     */
    private attr() {
    }
}

/**
 * Color resource ids, not color values. Resolve a field with Resources.getColor before drawing
 * with it. If aliceblue is passed straight to a method that expects an ARGB int, that method
 * paints whatever color the number 2131034158 encodes, which has nothing to do with the resource.
 */
public static final class color {
    /**
     * Android resource ids keep the package and type in the upper 16 bits and the entry index in
     * the lower 16. For example, 2131034158 is 0x7F05002E, which splits into 0x7F05 and entry
     * 0x002E. All ids in this class share the same upper half.
     */
    public static final int aliceblue = 2131034158;
    public static final int antiquewhite = 2131034159;
    /**
     * The entry indexes have gaps: antiquewhite is 2131034159 and aqua is 2131034161. Code that
     * walks the palette by adding one to an id can land on a color not listed here.
     */
    public static final int aqua = 2131034161;
    public static final int aquamarine = 2131034162;
    public static final int azure = 2131034163;
    public static final int beige = 2131034173;
    public static final int bisque = 2131034177;
    public static final int black = 2131034183;
    public static final int blanchedalmond = 2131034192;
    public static final int blank = 2131034193;
    public static final int blue = 2131034194;
    public static final int blue_tran = 2131034195;
    public static final int blueviolet = 2131034196;
    public static final int brown = 2131034213;
    public static final int btn_selected = 2131034214;
    public static final int btn_stroke = 2131034215;
    public static final int burlywood = 2131034216;
    public static final int cadetblue = 2131034222;
    public static final int chartreuse = 2131034237;
    public static final int chocolate = 2131034238;
    public static final int colorAccent = 2131034239;
    public static final int colorPrimary = 2131034242;
    public static final int colorPrimaryDark = 2131034243;
    public static final int coral = 2131034255;
    public static final int cornflowerblue = 2131034256;
    public static final int cornsilk = 2131034257;
    public static final int crimson = 2131034322;
    public static final int cyan = 2131034366;
    public static final int darkblue = 2131034367;
    public static final int darkcyan = 2131034368;
    public static final int darkgoldenrod = 2131034369;
    /**
     * The gray and grey spellings are separate entries with different ids, as are darkslategray
     * and darkslategrey. Code that compares ids treats each pair as two distinct colors.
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
    /**
     * The name holds "night" but the id is a single fixed entry. Choosing it over another color
     * depends on the caller, because nothing in this class switches on mode.
     */
    public static final int dialog_cover_night_color = 2131034401;
    public static final int dimgray = 2131034406;
    public static final int dimgrey = 2131034407;
    public static final int dodgerblue = 2131034408;
    public static final int excitation_black = 2131034415;
    public static final int firebrick = 2131034421;
    public static final int floralwhite = 2131034422;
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
    public static final int honeydew = 2131034448;
    public static final int hotpink = 2131034449;
    public static final int indianred = 2131034453;
    public static final int indigo = 2131034454;
    public static final int ivory = 2131034456;
    public static final int khaki = 2131034457;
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
    public static final int magenta = 2131034520;
    public static final int maroon = 2131034523;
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
    public static final int navajowhite = 2131034575;
    public static final int navy = 2131034576;
    public static final int notification_action_color_filter = 2131034578;
    public static final int notification_icon_bg_color = 2131034579;
    public static final int oldlace = 2131034581;
    public static final int olive = 2131034582;
    public static final int olivedrab = 2131034583;
    public static final int orange = 2131034584;
    public static final int orangered = 2131034585;
    public static final int orchid = 2131034586;
    public static final int palegoldenrod = 2131034589;
    public static final int palegreen = 2131034590;
    public static final int paleturquoise = 2131034591;
    public static final int palevioletred = 2131034592;
    public static final int papayawhip = 2131034593;
    public static final int peachpuff = 2131034594;
    public static final int peru = 2131034595;
    public static final int pink = 2131034603;
    public static final int plum = 2131034604;
    public static final int powderblue = 2131034607;
    public static final int purple = 2131034618;
    public static final int red = 2131034620;
    public static final int ripple_material_light = 2131034622;
    public static final int rosybrown = 2131034623;
    public static final int royalblue = 2131034624;
    public static final int saddlebrown = 2131034625;
    public static final int salmon = 2131034626;
    public static final int sandybrown = 2131034627;
    public static final int seagreen = 2131034628;
    public static final int seashell = 2131034632;
    public static final int secondary_text_default_material_light = 2131034634;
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
    public static final int steelblue = 2131034652;
    public static final int tan = 2131034659;
    public static final int teal = 2131034660;
    public static final int thistle = 2131034685;
    public static final int tomato = 2131034686;
    public static final int trans = 2131034689;
    public static final int turquoise = 2131034699;
    public static final int violet = 2131034714;
    public static final int wheat = 2131034717;
    public static final int white = 2131034718;
    public static final int whitesmoke = 2131034722;
    public static final int yellow = 2131034723;

    /**
     * Never instantiated; the class exists only to carry the constants above.
     */
    private color() {
    }
}

/**
 * Dimension resource ids, not sizes. Resources.getDimension or getDimensionPixelSize converts the
 * referenced value for the current display density, so one id can give different pixel counts on
 * different screens.
 */
public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131099743;
    public static final int compat_button_inset_vertical_material = 2131099744;
    public static final int compat_button_padding_horizontal_material = 2131099745;
    public static final int compat_button_padding_vertical_material = 2131099746;
    public static final int compat_control_corner_material = 2131099747;
    public static final int compat_notification_large_icon_max_height = 2131099748;
    public static final int compat_notification_large_icon_max_width = 2131099749;
    /**
     * These three ids are consecutive, 2131100386 to 2131100388. Code should still name each one
     * rather than step from the first.
     */
    public static final int fastscroll_default_thickness = 2131100386;
    public static final int fastscroll_margin = 2131100387;
    public static final int fastscroll_minimum_range = 2131100388;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131100401;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131100402;
    public static final int item_touch_helper_swipe_escape_velocity = 2131100403;
    public static final int notification_action_icon_size = 2131100544;
    public static final int notification_action_text_size = 2131100545;
    public static final int notification_big_circle_margin = 2131100546;
    public static final int notification_content_margin_start = 2131100547;
    public static final int notification_large_icon_height = 2131100548;
    public static final int notification_large_icon_width = 2131100549;
    public static final int notification_main_column_padding_top = 2131100550;
    public static final int notification_media_narrow_margin = 2131100551;
    public static final int notification_right_icon_size = 2131100552;
    public static final int notification_right_side_padding_top = 2131100553;
    public static final int notification_small_icon_background_padding = 2131100554;
    public static final int notification_small_icon_size_as_large = 2131100555;
    public static final int notification_subtext_size = 2131100556;
    public static final int notification_top_pad = 2131100557;
    public static final int notification_top_pad_large_text = 2131100558;

    private dimen() {
    }
}

/**
 * Drawable resource ids. Resolve them with Resources.getDrawable, or pass them to methods that
 * take an id, such as setImageResource or setBackgroundResource. Passing the number where a
 * Drawable or color int is expected does not load the image.
 */
public static final class drawable {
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
    public static final int vip_tips_selecter = 2131166352;

    /**
     * Never instantiated; the class only holds constants.
     */
    private drawable() {
    }
}

/**
 * View and tag ids. findViewById(int) matches on these numbers, so a layout and the code that
 * searches it must use the same constant. If no view in the inflated hierarchy carries the id,
 * findViewById returns null.
 */
public static final class id {
    public static final int action_container = 2131230757;
    public static final int action_divider = 2131230759;
    public static final int action_image = 2131230760;
    public static final int action_text = 2131230766;
    public static final int actions = 2131230778;
    public static final int async = 2131230926;
    public static final int blocking = 2131230981;
    public static final int bottom = 2131231146;
    public static final int chronometer = 2131231269;
    public static final int circle = 2131231270;
    public static final int colossus_custom_progress_dialog = 2131231331;
    public static final int custom_dialog_parent_view = 2131231372;
    public static final int dialog_ll_01 = 2131231428;
    public static final int dialog_ll_02 = 2131231429;
    public static final int dialog_progress_layout_ib_close = 2131231431;
    public static final int dialog_progress_layout_pb_message = 2131231432;
    public static final int dialog_progress_layout_tv_message = 2131231433;
    public static final int dialog_tv_content = 2131231434;
    public static final int dialog_tv_layout_btn_cancel = 2131231436;
    public static final int dialog_tv_layout_btn_sure = 2131231437;
    public static final int end = 2131231495;
    public static final int forever = 2131231589;
    public static final int icon = 2131231773;
    public static final int icon_group = 2131231774;
    public static final int info = 2131231833;
    public static final int italic = 2131231837;
    public static final int item_touch_helper_previous_elevation = 2131231844;
    public static final int left = 2131232478;
    public static final int line1 = 2131232484;
    public static final int line3 = 2131232485;
    public static final int none = 2131232812;
    public static final int normal = 2131232813;
    public static final int notification_background = 2131232819;
    public static final int notification_main_column = 2131232826;
    public static final int notification_main_column_container = 2131232827;
    public static final int pull_to_refresh_image = 2131232914;
    public static final int pull_to_refresh_progress = 2131232916;
    public static final int pull_to_refresh_text = 2131232917;
    public static final int pull_to_refresh_text_ll = 2131232918;
    public static final int pull_to_refresh_update_time = 2131232919;
    public static final int right = 2131233085;
    public static final int right_icon = 2131233086;
    public static final int right_side = 2131233087;
    public static final int round_rect = 2131233163;
    public static final int start = 2131233395;
    /**
     * When the tag_ ids serve as keys for View.setTag(int, Object), they work because they are app
     * resource ids. A key without an application package in its top byte makes that call throw
     * IllegalArgumentException.
     */
    public static final int tag_transition_group = 2131233415;
    public static final int tag_unhandled_key_event_manager = 2131233417;
    public static final int tag_unhandled_key_listeners = 2131233418;
    public static final int text = 2131233434;
    public static final int text2 = 2131233435;
    public static final int time = 2131233456;
    public static final int title = 2131233458;
    public static final int top = 2131233471;

    /**
     * Never instantiated; the class only holds constants.
     */
    private id() {
    }
}

/**
 * The value is the id of an integer resource; Resources.getInteger returns the number itself.
 */
public static final class integer {
    public static final int status_bar_notification_info_maxnum = 2131296271;

    private integer() {
    }
}

/**
 * Layout resource ids, used with LayoutInflater.inflate or setContentView. Views in the inflated
 * hierarchy are then found through the constants in R.id.
 */
public static final class layout {
    public static final int le_hd_dialog_progress_layout = 2131427884;
    public static final int le_hd_dialog_textview_layout = 2131427885;
    public static final int le_hd_view_pull_refresh_header_layout = 2131427886;
    public static final int notification_action = 2131427984;
    public static final int notification_action_tombstone = 2131427985;
    public static final int notification_template_custom_big = 2131427994;
    public static final int notification_template_icon_group = 2131427995;
    public static final int notification_template_part_chronometer = 2131427999;
    public static final int notification_template_part_time = 2131428000;

    /**
     * Never instantiated; the class only holds constants.
     */
    private layout() {
    }
}

/**
 * Mipmap resource ids, resolved the same way as drawables. The value is not an image.
 */
public static final class mipmap {
    public static final int icon_white_dialog_close = 2131493537;
    public static final int le_hd_icon_guanbi_shen = 2131493547;
    public static final int le_hd_icon_guanbi_white = 2131493548;
    public static final int le_hd_icon_shuaxin = 2131493549;
    public static final int loading_dialog_close = 2131493565;
    /**
     * The eight gray frames have consecutive ids, 2131493566 through 2131493573. An offset from
     * loading_dialog_close_gray_1 reaches the right frame only while they stay consecutive.
     */
    public static final int loading_dialog_close_gray_1 = 2131493566;
    public static final int loading_dialog_close_gray_2 = 2131493567;
    public static final int loading_dialog_close_gray_3 = 2131493568;
    public static final int loading_dialog_close_gray_4 = 2131493569;
    public static final int loading_dialog_close_gray_5 = 2131493570;
    public static final int loading_dialog_close_gray_6 = 2131493571;
    public static final int loading_dialog_close_gray_7 = 2131493572;
    public static final int loading_dialog_close_gray_8 = 2131493573;
    public static final int vip_no_tips_icon = 2131493774;
    public static final int vip_tips_icon = 2131493779;

    private mipmap() {
    }
}

/**
 * String resource ids. Context.getString and Resources.getString look up the text for the current
 * locale, so one id can give different text per configuration. String.valueOf(retry) gives the
 * digits 2131624711, not the text.
 */
public static final class string {
    public static final int back = 2131623998;
    public static final int cancel = 2131624103;
    public static final int certain = 2131624104;
    public static final int connect_message = 2131624163;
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
    public static final int no = 2131624624;
    public static final int pull_to_refresh_pull_label = 2131624682;
    public static final int pull_to_refresh_refreshing_label = 2131624683;
    public static final int pull_to_refresh_release_label = 2131624684;
    public static final int request_tip = 2131624710;
    public static final int retry = 2131624711;
    public static final int status_bar_notification_info_overflow = 2131624770;
    public static final int update_fail = 2131624846;
    public static final int update_fail_new = 2131624847;
    public static final int yes = 2131624945;

    private string() {
    }
}

/**
 * Style and theme ids, for example the theme argument of Dialog(Context, int). The value only
 * identifies a style entry and carries none of its attributes.
 */
public static final class style {
    public static final int PopuAnimationDown = 2131689722;
    public static final int TextAppearance_Compat_Notification = 2131689794;
    public static final int TextAppearance_Compat_Notification_Info = 2131689795;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131689797;
    public static final int TextAppearance_Compat_Notification_Time = 2131689800;
    public static final int TextAppearance_Compat_Notification_Title = 2131689802;
    public static final int Widget_Compat_NotificationActionContainer = 2131689974;
    public static final int Widget_Compat_NotificationActionText = 2131689975;
    public static final int Widget_Support_CoordinatorLayout = 2131690022;
    public static final int dialogProgressGrayStyle = 2131690046;
    public static final int dialog_bg_blank = 2131690048;
    public static final int dialog_default_style = 2131690049;

    /**
     * Never instantiated; the class only holds constants.
     */
    private style() {
    }
}
}
