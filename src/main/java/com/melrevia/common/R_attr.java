package com.melrevia.common;

/**
 * Attribute resource ids. Every field is a compile-time constant, so classes that read one keep
 * their own copy of the number. A changed value reaches them only after they are recompiled.
 */
public class R_attr {
    /**
     * 2130903081 minus 0x7F030000 (2130903040) leaves 41, so the id is 0x7F030029. That is type
     * 0x03 for attributes and entry 0x0029, and every id here shares the 0x7F03 half.
     */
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
    /**
     * From layout_behavior (2130903552) to layout_dodgeInsetEdges (2130903596) the ids jump by 44.
     * No constant here holds the 43 ids between them.
     */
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
    R_attr() {
    }
}
