package com.melrevia.common;

/**
 * Color resource ids, not color values. Resolve a field with Resources.getColor before drawing
 * with it. If aliceblue is passed straight to a method that expects an ARGB int, that method
 * paints whatever color the number 2131034158 encodes, which has nothing to do with the resource.
 */
public class R_color {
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
    /**
     * black, state_black, half_black and excitation_black are four separate ids. Resolving one
     * says nothing about the others.
     */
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
    /**
     * colorAccent, colorPrimary and colorPrimaryDark are color resources with type byte 0x05. They
     * are not theme attributes and cannot stand where an R_attr id (type 0x03) is expected.
     */
    public static final int colorAccent = 2131034239;
    public static final int colorPrimary = 2131034242;
    public static final int colorPrimaryDark = 2131034243;
    public static final int coral = 2131034255;
    public static final int cornflowerblue = 2131034256;
    public static final int cornsilk = 2131034257;
    /**
     * Between cornsilk (2131034257) and crimson (2131034322) the ids skip 64 entries that have no
     * constant here.
     */
    public static final int crimson = 2131034322;
    /**
     * cyan and aqua are separate ids, as are magenta and fuchsia. Comparing ids tells them apart
     * whatever colors they store.
     */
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
    /**
     * 2131034646 minus 0x7F050000 (2131034112) leaves 534, or 0x216, so this is 0x7F050216.
     * com.bikann.coolpad.R.color.state_black holds the same number, so both constants name one
     * resource.
     */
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
    /**
     * white is 0x7F05025E, the same number as com.bikann.coolpad.R.color.white. Changing it here
     * alone would make the two constants point at different entries.
     */
    public static final int white = 2131034718;
    public static final int whitesmoke = 2131034722;
    /**
     * yellow, 0x7F050263, is the highest entry here. com.bikann.coolpad.R.color gives its own new
     * name entry 0xF600, well above this one, so the two ranges do not overlap.
     */
    public static final int yellow = 2131034723;

    /**
     * Never instantiated; the class exists only to carry the constants above.
     */
    R_color() {
    }
}
