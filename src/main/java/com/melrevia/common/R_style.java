package com.melrevia.common;

/**
 * Style and theme ids, for example the theme argument of Dialog(Context, int). The value only
 * identifies a style entry and carries none of its attributes.
 */
public class R_style {
    /**
     * Named for an animation but still a style id; pass it where a style resource is expected,
     * such as PopupWindow.setAnimationStyle.
     */
    public static final int PopuAnimationDown = 2131689722;
    /**
     * These ids are not consecutive (2131689794, 795, 797, 800, 802), so use each named constant
     * rather than an offset.
     */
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
    R_style() {
    }
}
