package com.melrevia.common;

/**
 * Animation resource ids only. Each value refers to an entry in the app's resource table and holds
 * no animation itself.
 */
public class R_anim {
    public static final int le_hd_activity_left_in = 2130772008;
    public static final int le_hd_activity_left_out = 2130772009;
    public static final int le_hd_activity_right_in = 2130772010;
    public static final int le_hd_activity_right_out = 2130772011;
    public static final int le_hd_anim_dialog_enter = 2130772012;
    public static final int le_hd_anim_dialog_exit = 2130772013;

    /**
     * Not private: R.anim extends this class, and a private constructor would stop that subclass
     * from compiling.
     */
    R_anim() {
    }
}
