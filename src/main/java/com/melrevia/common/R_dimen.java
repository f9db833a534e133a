package com.melrevia.common;

/**
 * Dimension resource ids, not sizes. Resources.getDimension or getDimensionPixelSize converts the
 * referenced value for the current display density, so one id can give different pixel counts on
 * different screens.
 */
public class R_dimen {
    /**
     * 2131099743 minus 0x7F060000 (2131099648) leaves 95, so the id is 0x7F06005F. That is type
     * 0x06 for dimensions and entry 0x005F, and every id here shares the 0x7F06 half.
     */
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
    /**
     * getDimensionPixelSize rounds the scaled value to whole pixels, while getDimensionPixelOffset
     * truncates it. Use one consistently wherever two sizes must match exactly.
     */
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

    /**
     * Not private: R.dimen extends this class, and a private constructor would stop that subclass
     * from compiling.
     */
    R_dimen() {
    }
}
