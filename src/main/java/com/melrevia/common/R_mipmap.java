package com.melrevia.common;

/**
 * Mipmap resource ids, resolved the same way as drawables. The value is not an image.
 */
public class R_mipmap {
    public static final int icon_white_dialog_close = 2131493537;
    public static final int le_hd_icon_guanbi_shen = 2131493547;
    public static final int le_hd_icon_guanbi_white = 2131493548;
    public static final int le_hd_icon_shuaxin = 2131493549;
    /**
     * loading_dialog_close sits directly below gray_1, so an offset of -1 from gray_1 lands on it,
     * not on a frame.
     */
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
    /**
     * The two vip icons are not adjacent, 2131493774 and 2131493779, so no offset reaches one from
     * the other.
     */
    public static final int vip_no_tips_icon = 2131493774;
    public static final int vip_tips_icon = 2131493779;

    R_mipmap() {
    }
}
