package com.melrevia.common;

/**
 * Layout resource ids, used with LayoutInflater.inflate or setContentView. Views in the inflated
 * hierarchy are then found through the constants in R$id.
 */
public class R_layout {
    public static final int le_hd_dialog_progress_layout = 2131427884;
    public static final int le_hd_dialog_textview_layout = 2131427885;
    /**
     * PullToRefreshBase inflates a layout of this name as its header and looks up
     * pull_to_refresh_text, _progress and _image in it, each null-checked before use.
     */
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
    R_layout() {
    }
}
