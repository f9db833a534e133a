package com.melrevia.common;

/**
 * View and tag ids. findViewById(int) matches on these numbers, so a layout and the code that
 * searches it must use the same constant. If no view in the inflated hierarchy carries the id,
 * findViewById returns null.
 */
public class R_id {
    /**
     * 2131230757 minus 0x7F080000 (2131230720) leaves 37, so the id is 0x7F080025. That is type
     * 0x08 for ids and entry 0x0025.
     */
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
    /**
     * 2131231436 is 0x7F0802CC, the value com.bikann.coolpad.R.id.dialog_tv_layout_btn_cancel also
     * holds. A view found by either constant is the same view.
     */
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
    /**
     * line1 and line3 are consecutive ids, 2131232484 and 2131232485. No line2 constant exists
     * here, so nothing sits between them.
     */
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
    R_id() {
    }
}
